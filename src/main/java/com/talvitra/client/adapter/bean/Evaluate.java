/*
 * Request-only body for rating a sheet: the sheet id, the rating user, an int score and free text.
 */
package com.talvitra.client.adapter.bean;

public class Evaluate {

    public static class Request {
        private int sheet_id;
        private int user_id;
        private int score;
        private String content;

        public void setSheet_id(int sheet_id) { this.sheet_id = sheet_id; }
        public void setUser_id(int user_id) { this.user_id = user_id; }
        public void setScore(int score) { this.score = score; }
        public void setContent(String content) { this.content = content; }
    }
}
