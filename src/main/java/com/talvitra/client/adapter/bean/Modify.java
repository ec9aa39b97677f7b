/*
 * Request to change a user's details: user id, phone, a password and an SMS code. Only resp_code
 * comes back, and toString renders it as JSON through Gson.
 */
package com.talvitra.client.adapter.bean;

import com.google.gson.Gson;

public class Modify {
    private int resp_code;

    public int getResp_code() { return resp_code; }

    @Override
    public String toString() { return new Gson().toJson(this); }

    public static class Request {
        private int user_id;
        private String phone;
        private String password;
        private String smscode;

        public void setUser_id(int user_id) { this.user_id = user_id; }
        public void setPhone(String phone) { this.phone = phone; }
        public void setPassword(String password) { this.password = password; }
        public void setSmscode(String smscode) { this.smscode = smscode; }
    }
}
