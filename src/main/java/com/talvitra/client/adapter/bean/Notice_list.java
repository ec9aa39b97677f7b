/*
 * Notices for one group, requested by group_id. Each entry has an int type, the device name, text
 * and a creation time string. toString renders the list as JSON.
 */
package com.talvitra.client.adapter.bean;

import com.google.gson.Gson;

import java.util.List;

public class Notice_list {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    @Override
    public String toString() { return new Gson().toJson(this); }

    public static class DataBean {
        private int type;
        private String device_name;
        private String content;
        private String create_time;

        public int getType() { return type; }
        public String getDevice_name() { return device_name; }
        public String getContent() { return content; }
        public String getCreate_time() { return create_time; }
    }

    public static class Request {
        private int group_id;

        public void setGroup_id(int group_id) { this.group_id = group_id; }
    }
}
