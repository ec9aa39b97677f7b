/*
 * Holds a resp_code and resp_desc result; Request carries only a phone value.
 */
package com.talvitra.client.adapter.bean;

import com.google.gson.Gson;

public class Yzm {
    private int resp_code;
    private String resp_desc;

    /**
     * Integer code from the payload; 0 if the field was absent.
     */
    public int getResp_code() { return resp_code; }
    public String getResp_desc() { return resp_desc; }

    @Override
    public String toString() { return new Gson().toJson(this); }

    public static class Request {
        private String phone;

        public void setPhone(String phone) { this.phone = phone; }
    }
}
