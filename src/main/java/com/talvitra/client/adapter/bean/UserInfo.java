/*
 * Request sends a user name, password, token and type code. The reply carries resp_code, resp_desc
 * and one user's data: id, name, phone, icon URL, password and a list of pwds entries. toString
 * renders the reply as JSON.
 */
package com.talvitra.client.adapter.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserInfo {
    private int resp_code;
    private String resp_desc;
    private DataBean data;

    public int getResp_code() { return resp_code; }
    public String getResp_desc() { return resp_desc; }
    public DataBean getData() { return data; }

    @Override
    public String toString() { return new Gson().toJson(this); }

    public static class DataBean {
        /**
         * SerializedName binds each X-suffixed field to the plain JSON key, so "id" in the reply
         * fills idX. Renaming these Java fields does not change the keys that are read.
         */
        @SerializedName("id")
        private int idX;
        @SerializedName("name")
        private String nameX;
        @SerializedName("phone")
        private String phoneX;
        @SerializedName("icon_url")
        private String icon_urlX;
        @SerializedName("password")
        private String passwordX;
        /**
         * No annotation here, so the JSON key must be exactly pwds.
         */
        private List<PwdsBean> pwds;

        public int getIdX() { return idX; }
        public String getNameX() { return nameX; }
        public String getPhoneX() { return phoneX; }
        public String getIcon_urlX() { return icon_urlX; }
        public String getPasswordX() { return passwordX; }
        public List<PwdsBean> getPwds() { return pwds; }

        public static class PwdsBean {
            private String pwd1;

            public String getPwd1() { return pwd1; }
        }
    }

    public static class Request {
        private String user_name;
        private String password;
        private String token;
        private int type;

        public void setUser_name(String user_name) { this.user_name = user_name; }
        public void setPassword(String password) { this.password = password; }
        public void setToken(String token) { this.token = token; }
        public void setType(int type) { this.type = type; }
    }
}
