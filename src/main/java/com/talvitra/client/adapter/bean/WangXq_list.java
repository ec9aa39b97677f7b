/*
 * Holds a nested result of groups, each with an id, a name and a list of devices, plus the request
 * parameters that go with it. Values reach the beans only through deserialization, because the
 * beans have getters but no setters. Request is the reverse: it can only be written and then
 * serialized.
 */
package com.talvitra.client.adapter.bean;

import com.google.gson.Gson;

import java.util.List;

public class WangXq_list {
    private DataBean data;

    public DataBean getData() { return data; }

    @Override
    public String toString() { return new Gson().toJson(this); }

    public static class DataBean {
        private List<GroupsBean> groups;

        public List<GroupsBean> getGroups() { return groups; }

        /**
         * One group; id and name identify it, and devices may be null if the payload omitted the
         * list.
         */
        public static class GroupsBean {
            private int id;
            private String name;
            private List<DevicesBean> devices;

            public int getId() { return id; }
            public String getName() { return name; }
            public List<DevicesBean> getDevices() { return devices; }

            /**
             * Device entry; type, status, power_status and online_status are raw integers whose
             * meanings are not defined here.
             */
            public static class DevicesBean {
                private String name;
                private String serial_code;
                private int type;
                private int status;
                private int power_status;
                private int online_status;

                public String getName() { return name; }
                public String getSerial_code() { return serial_code; }
                public int getType() { return type; }
                public int getStatus() { return status; }
                public int getPower_status() { return power_status; }
                public int getOnline_status() { return online_status; }
            }
        }
    }

    /**
     * Outgoing parameters; fields are private with setters only, so Gson's field-based
     * serialization writes gateway_id and token under these exact names.
     */
    public static class Request {
        private int gateway_id;
        private String token;

        public void setGateway_id(int gateway_id) { this.gateway_id = gateway_id; }
        public void setToken(String token) { this.token = token; }
    }
}
