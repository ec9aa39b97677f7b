/*
 * Entries reported for one gateway, requested by gateway_id. Each entry holds its id, the device
 * name, text and a creation time string. getData is null when the reply has no list.
 */
package com.talvitra.client.adapter.bean;

import java.util.List;

public class ProblemWglist {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int id;
        private String device_name;
        private String content;
        private String create_time;

        public int getId() { return id; }
        public String getDevice_name() { return device_name; }
        public String getContent() { return content; }
        public String getCreate_time() { return create_time; }
    }

    public static class Request {
        private int gateway_id;

        public void setGateway_id(int gateway_id) { this.gateway_id = gateway_id; }
    }
}
