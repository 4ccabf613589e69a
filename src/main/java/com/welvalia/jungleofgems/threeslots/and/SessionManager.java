/*
 * Keeps one product code for the whole process in a static field, and hands out one lazily built
 * instance that refuses to be cloned.
 */
package com.welvalia.jungleofgems.threeslots.and;

public class SessionManager {
    private static String SKUToBePurchased = null;
    private static SessionManager singletonObject;

    public static String getSKUToBePurchased() {
        return SKUToBePurchased;
    }

    public static void setSKUToBePurchased(String sKUToBePurchased) {
        SKUToBePurchased = sKUToBePurchased;
    }

    /**
     * Synchronized, so two threads calling at once cannot each create a separate instance.
     */
    public static synchronized SessionManager getSingletonObject() {
        if (singletonObject == null)
            singletonObject = new SessionManager();
        return singletonObject;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException(); 
    }
}
