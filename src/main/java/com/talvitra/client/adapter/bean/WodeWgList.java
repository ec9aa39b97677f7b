/*
 * Holds a list of entries, each with an id, name, serial_code, status and two time values, plus a
 * Request that sends user_id and paging values. The getters only read what deserialization filled
 * in, and the Request setters only prepare what serialization writes.
 */
package com.talvitra.client.adapter.bean;

import com.google.gson.Gson;

import java.util.List;

public class WodeWgList {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    @Override
    public String toString() { return new Gson().toJson(this); }

    public static class DataBean {
        private int id;
        private String name;
        private String serial_code;
        private int status;
        /**
         * Times are kept as raw strings and are never parsed here.
         */
        private String create_time;
        private String expiration_time;

        public int getId() { return id; }
        public String getName() { return name; }
        public String getSerial_code() { return serial_code; }
        public int getStatus() { return status; }
        public String getCreate_time() { return create_time; }
        public String getExpiration_time() { return expiration_time; }
    }

    /**
     * Page parameters; pageNo and pageSize are sent as given, with no range checks.
     */
    public static class Request {
        private int user_id;
        private int pageNo;
        private int pageSize;

        public void setUser_id(int user_id) { this.user_id = user_id; }
        public void setPageNo(int pageNo) { this.pageNo = pageNo; }
        public void setPageSize(int pageSize) { this.pageSize = pageSize; }
    }
}
