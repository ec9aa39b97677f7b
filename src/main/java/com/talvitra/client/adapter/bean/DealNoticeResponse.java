/*
 * Only resp_code comes back. The Request names a notice by id together with the acting user and a
 * status value; all three are ints that stay 0 if unset.
 */
package com.talvitra.client.adapter.bean;

public class DealNoticeResponse {
    private int resp_code;

    public int getResp_code() { return resp_code; }

    public static class Request {
        private int user_id;
        private int id;
        private int status;

        public void setUser_id(int user_id) { this.user_id = user_id; }
        public void setId(int id) { this.id = id; }
        public void setStatus(int status) { this.status = status; }
    }
}
