/*
 * Contact list for one user. Tongzhiquanyuan sends user_id and adds each entry's name and phone to
 * its list; it does not use the entry id.
 */
package com.talvitra.client.adapter.bean;

import java.util.List;

public class LxRen {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int id;
        private String name;
        private String phone;

        public int getId() { return id; }
        public String getName() { return name; }
        public String getPhone() { return phone; }
    }

    public static class Request {
        private int user_id;

        public void setUser_id(int user_id) { this.user_id = user_id; }
    }
}
