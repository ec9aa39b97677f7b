/*
 * Request to operate on one device. It names the device by id and serial code, gives its gateway
 * code and group, and adds device and operation type codes. The response keeps only resp_desc.
 * toString prints the object as JSON through a fresh Gson, which leaves out null fields.
 */
package com.talvitra.client.adapter.bean;

import com.google.gson.Gson;

public class DeviceAction {
    private String resp_desc;

    public String getResp_desc() { return resp_desc; }

    @Override
    public String toString() { return new Gson().toJson(this); }

    public static class Request {
        private int id;
        private String serial_code;
        private String gateway_code;
        private int group_id;
        private int device_type;
        private int operate_type;

        public void setId(int id) { this.id = id; }
        public void setSerial_code(String serial_code) { this.serial_code = serial_code; }
        public void setGateway_code(String gateway_code) { this.gateway_code = gateway_code; }
        public void setGroup_id(int group_id) { this.group_id = group_id; }
        public void setDevice_type(int device_type) { this.device_type = device_type; }
        public void setOperate_type(int operate_type) { this.operate_type = operate_type; }
    }
}
