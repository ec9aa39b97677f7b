/*
 * Returns only resp_code. Its Request sends serial_code as an int, unlike the string serial codes
 * in the other beans.
 */
package com.talvitra.client.adapter.bean;

public class OutFireFeedBackResponse {
    private int resp_code;

    public int getResp_code() { return resp_code; }

    public static class Request {
        private int serial_code;

        public void setSerial_code(int serial_code) { this.serial_code = serial_code; }
    }
}
