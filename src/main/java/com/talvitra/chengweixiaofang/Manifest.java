/*
 * Exposes one permission name string, JPUSH_MESSAGE, through the nested permission class.
 */
package com.talvitra.chengweixiaofang;

public final class Manifest {

  public static final class permission {

    public static final String JPUSH_MESSAGE = "com.talvitra.chengweixiaofang.permission.JPUSH_MESSAGE";
  }
}
