/*
 * Response and request for a single notify call. Tongzhiquanyuan fills Request with the user id
 * and each contact's name and phone, and treats resp_code 0 as success. It never reads resp_desc.
 */
package com.talvitra.client.adapter.bean;

public class Call {
    private int resp_code;
    private String resp_desc;

    public int getResp_code() { return resp_code; }
    public String getResp_desc() { return resp_desc; }

    public static class Request {
        private int user_id;
        private String name;
        private String phone;

        public void setUser_id(int user_id) { this.user_id = user_id; }
        public void setName(String name) { this.name = name; }
        public void setPhone(String phone) { this.phone = phone; }
    }
}
