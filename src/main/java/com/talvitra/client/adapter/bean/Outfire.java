/*
 * Request names a device by id and device code, plus its gateway code and group. The reply keeps
 * only resp_desc, and toString renders it as JSON without null fields.
 */
package com.talvitra.client.adapter.bean;

import com.google.gson.Gson;

public class Outfire {
    private String resp_desc;

    public String getResp_desc() { return resp_desc; }

    @Override
    public String toString() { return new Gson().toJson(this); }

    public static class Request {
        private int id;
        private String device_code;
        private String gateway_code;
        private int group_id;

        public void setId(int id) { this.id = id; }
        public void setDevice_code(String device_code) { this.device_code = device_code; }
        public void setGateway_code(String gateway_code) { this.gateway_code = gateway_code; }
        public void setGroup_id(int group_id) { this.group_id = group_id; }
    }
}
