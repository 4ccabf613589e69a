package com.welvalia.jungleofgems.threeslots.and;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
