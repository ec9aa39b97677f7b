/*
 * Sets a user's icon URL by user id; the reply holds resp_code and resp_desc.
 */
package com.talvitra.client.adapter.bean;

public class UpdataTouxiang {
    private int resp_code;
    private String resp_desc;

    public int getResp_code() { return resp_code; }
    public String getResp_desc() { return resp_desc; }

    public static class Request {
        private int user_id;
        private String icon_url;

        public void setUser_id(int user_id) { this.user_id = user_id; }
        public void setIcon_url(String icon_url) { this.icon_url = icon_url; }
    }
}
