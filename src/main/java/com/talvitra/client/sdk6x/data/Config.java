/*
 * Holds the video platform account as mutable static fields shared across the process.
 */
package com.talvitra.client.sdk6x.data;

/**
 * 视频平台的登录账号
 */
public class Config {
    public static String userName = "admin";
    public static String password = "admin12345";
}
