package com.talvitra.client.adapter.bean;

import java.util.List;

/**
 * Paged list of notices for a user. Request picks the user, a type code, a page number and a page
 * size. Each DataBean in the reply carries a status, text, two timestamps, a user with a name, and
 * the device with its gateway and group. Unlike most beans here, DataBean has setters for status,
 * update time and user info, so a caller can change those parts of an entry after it arrives while
 * the rest stays as received.
 */
public class FireNoticeInfo {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int id;
        private int status;
        private String content;
        /**
         * Both timestamps stay as the strings received; nothing here parses them.
         */
        private String create_time;
        private String update_time;
        /**
         * Null when the reply has no userInfo object; setUserInfo lets a caller attach or replace
         * one.
         */
        private UserInfoBean userInfo;
        private DeviceInfoBean deviceInfo;

        public int getId() { return id; }
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
        public String getContent() { return content; }
        public String getCreate_time() { return create_time; }
        public String getUpdate_time() { return update_time; }
        public void setUpdate_time(String update_time) { this.update_time = update_time; }
        public UserInfoBean getUserInfo() { return userInfo; }
        public void setUserInfo(UserInfoBean userInfo) { this.userInfo = userInfo; }
        public DeviceInfoBean getDeviceInfo() { return deviceInfo; }

        public static class UserInfoBean {
            private String name;

            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
        }

        public static class DeviceInfoBean {
            private String gateway_name;
            private String gateway_serial_code;
            private int group_id;
            private String group_name;
            private String name;
            private int type;
            /**
             * Each of these serial codes is kept apart from the gateway's own serial code and is
             * null when the reply omits it.
             */
            private String ctrl_serial_code;
            private String cam_serial_code;

            public String getGateway_name() { return gateway_name; }
            public String getGateway_serial_code() { return gateway_serial_code; }
            public int getGroup_id() { return group_id; }
            public String getGroup_name() { return group_name; }
            public String getName() { return name; }
            public int getType() { return type; }
            public String getCtrl_serial_code() { return ctrl_serial_code; }
            public String getCam_serial_code() { return cam_serial_code; }
        }
    }

    public static class Request {
        private int user_id;
        private int type;
        /**
         * pageNo and pageSize are sent as given and stay 0 when not set.
         */
        private int pageNo;
        private int pageSize;

        public void setUser_id(int user_id) { this.user_id = user_id; }
        public void setType(int type) { this.type = type; }
        public void setPageNo(int pageNo) { this.pageNo = pageNo; }
        public void setPageSize(int pageSize) { this.pageSize = pageSize; }
    }
}
