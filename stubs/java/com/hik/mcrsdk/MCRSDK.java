// Stand-in for the video platform's native media SDK (a device library): its set-up calls do nothing here.
package com.hik.mcrsdk;

public class MCRSDK {
    public static void init() {
    }

    public static void setPrint(int level, String path) {
    }
}
