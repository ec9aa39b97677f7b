/*
 * Lists a gateway's devices by group. Each DataBean is one group name with its devices. Each
 * device carries an id, type, name, serial code, group name, status, threshold, and manufacturing
 * and expiration dates. Request selects the gateway and a page, and toString renders the whole
 * nested tree as JSON.
 */
package com.talvitra.client.adapter.bean;

import com.google.gson.Gson;

import java.util.List;

public class GroupList {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    @Override
    public String toString() { return new Gson().toJson(this); }

    public static class DataBean {
        private String name;
        /**
         * Devices arrive nested under their group, yet each device also repeats group_name.
         */
        private List<DevicesBean> devices;

        public String getName() { return name; }
        public List<DevicesBean> getDevices() { return devices; }

        public static class DevicesBean {
            private int id;
            private int type;
            private String name;
            private String serial_code;
            private String group_name;
            private int status;
            /**
             * threshold and both dates stay as the strings received; nothing here converts them.
             */
            private String threshold;
            private String manufacturing_date;
            private String expiration_date;

            public int getId() { return id; }
            public int getType() { return type; }
            public String getName() { return name; }
            public String getSerial_code() { return serial_code; }
            public String getGroup_name() { return group_name; }
            public int getStatus() { return status; }
            public String getThreshold() { return threshold; }
            public String getManufacturing_date() { return manufacturing_date; }
            public String getExpiration_date() { return expiration_date; }
        }
    }

    public static class Request {
        private int gateway_id;
        private int pageNo;
        private int pageSize;

        public void setGateway_id(int gateway_id) { this.gateway_id = gateway_id; }
        public void setPageNo(int pageNo) { this.pageNo = pageNo; }
        public void setPageSize(int pageSize) { this.pageSize = pageSize; }
    }
}
