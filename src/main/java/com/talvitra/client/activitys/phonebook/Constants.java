/*
 * Shared key names for phonebook entries (name, number, sort key), plus a log tag that anyone can
 * change and that starts as null.
 */
package com.talvitra.client.activitys.phonebook;

public class Constants {

    public static String Log_TAG = null;
    public static final String NAME = "name";
    public static final String NUMBER = "number";
    public static final String SORT_KEY="sort_key";
}
