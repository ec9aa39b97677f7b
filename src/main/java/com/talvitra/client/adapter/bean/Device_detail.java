/*
 * Looks up one device by id. The reply's data holds that device's id, name, type, serial code and
 * status. getData is null when the reply has no data object.
 */
package com.talvitra.client.adapter.bean;

public class Device_detail {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private int id;
        private String name;
        private int type;
        private String serial_code;
        private int status;

        public int getId() { return id; }
        public String getName() { return name; }
        public int getType() { return type; }
        public String getSerial_code() { return serial_code; }
        public int getStatus() { return status; }
    }

    public static class Request {
        private int id;

        public void setId(int id) { this.id = id; }
    }
}
