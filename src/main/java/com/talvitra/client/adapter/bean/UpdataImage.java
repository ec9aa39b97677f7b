/*
 * Request attaches a description and an image URL to an item by id. The reply lists photo URLs in
 * photoUrl, and toString renders it as JSON.
 */
package com.talvitra.client.adapter.bean;

import com.google.gson.Gson;

import java.util.List;

public class UpdataImage {
    private List<String> photoUrl;

    public List<String> getPhotoUrl() { return photoUrl; }

    @Override
    public String toString() { return new Gson().toJson(this); }

    public static class Request {
        private int id;
        private String desc;
        private String img_url;

        public void setId(int id) { this.id = id; }
        public void setDesc(String desc) { this.desc = desc; }
        public void setImg_url(String img_url) { this.img_url = img_url; }
    }
}
