/*
 * Keeps one ini file, named from the argument, in the app's files directory, mirrored by a static
 * Properties object that every method reads or writes under the class lock. createFile picks the
 * file, creates it if absent, and loads it after clearing old entries. getString only reads
 * memory. putString updates memory and then rewrites the whole file. A putString before any
 * createFile changes only memory, because no file has been chosen yet.
 */
package com.talvitra.client.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * 配置文件（files目录下的name.ini）的读写
 */
public class IniUtils {

    private static File file;
    private static final Properties properties = new Properties();

    public static synchronized void createFile(Context context, String name) {
        file = new File(context.getFilesDir(), name + ".ini");
        // Clearing first means that switching to another name drops the previous file's keys
        // instead of merging them.
        properties.clear();
        try {
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            InputStream in = new FileInputStream(file);
            try {
                properties.load(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // Any I/O failure is only printed, so properties stay empty or partly loaded and
            // callers get their default values.
            e.printStackTrace();
        }
    }

    public static synchronized String getString(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }

    public static synchronized void putString(String key, String value) {
        // Memory is updated before the null check, so the value is readable even when it cannot be
        // saved.
        properties.setProperty(key, value);
        if (file == null) {
            return;
        }
        try {
            // FileOutputStream truncates the file, so each call writes every current entry again,
            // not just the changed one.
            OutputStream out = new FileOutputStream(file);
            try {
                properties.store(out, null);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
