/*
 * A user's entries filtered by an int status, requested with a token and the user id. Each entry
 * carries an id, code, description and creation time string. status, like every int field here, is
 * 0 when not set, so an unset filter still sends 0.
 */
package com.talvitra.client.adapter.bean;

import java.util.List;

public class ServiceList {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int id;
        private String code;
        private String desc;
        private String create_time;

        public int getId() { return id; }
        public String getCode() { return code; }
        public String getDesc() { return desc; }
        public String getCreate_time() { return create_time; }
    }

    public static class Request {
        private String token;
        private int user_id;
        private int status;

        public void setToken(String token) { this.token = token; }
        public void setUser_id(int user_id) { this.user_id = user_id; }
        public void setStatus(int status) { this.status = status; }
    }
}
