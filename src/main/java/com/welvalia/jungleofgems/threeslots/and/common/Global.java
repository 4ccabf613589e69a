/*
 * Holds game-wide static values: two vertical bar positions, six coin pack amounts and one mutable
 * purchase flag per pack, each starting false.
 */
package com.welvalia.jungleofgems.threeslots.and.common;

public class Global {
	public static final float TOP_BAR_POS_Y = 0.97f;
	public static final float BOTTOM_BAR_POS_Y = 0.1f;
	
	public final static int COIN_BUY1000 = 1000;
	public final static int COIN_BUY3200 = 3200;
	public final static int COIN_BUY8000 = 8000;
	public final static int COIN_BUY20000 = 20000;
	public final static int COIN_BUY80000 = 80000;
	public final static int COIN_BUY200000 = 200000;
	
	/**
	 * These flags live only in memory, so each fresh class load starts them at false again.
	 */
	public static boolean isPurchasedCOIN_1000 = false;
	public static boolean isPurchasedCOIN_3200 = false;
	public static boolean isPurchasedCOIN_8000 = false;
	public static boolean isPurchasedCOIN_20000 = false;
	public static boolean isPurchasedCOIN_80000 = false;
	public static boolean isPurchasedCOIN_200000 = false;
	
}
