/*
 * Holds a list of entries that each carry a title and content text; the nested Request declares no
 * fields, so it carries no parameters.
 */
package com.talvitra.client.adapter.bean;

import java.util.List;

public class Userguide {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String title;
        private String content;

        public String getTitle() { return title; }
        public String getContent() { return content; }
    }

    public static class Request {
    }
}
