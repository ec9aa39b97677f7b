/*
 * Request-only body for posting a message: token, text, a sheet id, and sender and receiver ids.
 * The fields have setters only, so no code here reads them back, and any id left unset stays 0.
 */
package com.talvitra.client.adapter.bean;

public class AddMsg {

    public static class Request {
        private String token;
        private String content;
        private int sheet_id;
        private int send_id;
        private int receive_id;

        public void setToken(String token) { this.token = token; }
        public void setContent(String content) { this.content = content; }
        public void setSheet_id(int sheet_id) { this.sheet_id = sheet_id; }
        public void setSend_id(int send_id) { this.send_id = send_id; }
        public void setReceive_id(int receive_id) { this.receive_id = receive_id; }
    }
}
