/*
 * Holds the app's custom JPUSH_MESSAGE permission name as a string constant.
 */
package com.brirovio.hxp;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.brirovio.hxp.permission.JPUSH_MESSAGE";
  }
}
