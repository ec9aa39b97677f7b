/*
 * Details of one gateway, fetched by gateway id and token. A single data object holds the id,
 * serial code, status, join date and expiration time, with both dates kept as strings. toString
 * renders the reply as JSON and omits null fields.
 */
package com.talvitra.client.adapter.bean;

import com.google.gson.Gson;

public class IndexWgxqList {
    private DataBean data;

    public DataBean getData() { return data; }

    @Override
    public String toString() { return new Gson().toJson(this); }

    public static class DataBean {
        private int id;
        private String serial_code;
        private int status;
        private String join_date;
        private String expiration_time;

        public int getId() { return id; }
        public String getSerial_code() { return serial_code; }
        public int getStatus() { return status; }
        public String getJoin_date() { return join_date; }
        public String getExpiration_time() { return expiration_time; }
    }

    public static class Request {
        private int gateway_id;
        private String token;

        public void setGateway_id(int gateway_id) { this.gateway_id = gateway_id; }
        public void setToken(String token) { this.token = token; }
    }
}
