/*
 * Holds the server base URL, which the app.host system property can override, and three numbered
 * operation types.
 */
package com.talvitra.client.http;

public final class Consts {

    public static final String APP_HOST = System.getProperty("app.host", "http://203.0.113.10:8080/cmsservice/client/");

    public static final int CLIENT_OPERATTYPE_FIRE_DETECTOR_RESET = 1;
    public static final int CLIENT_OPERATTYPE_LIGHT_ALARM_RESET = 2;
    public static final int CLIENT_OPERATTYPE_LIGHT_ALARM_START = 3;
}
