/*
 * Message thread for one item, requested by id and token. data holds an image URL and a list of
 * messages, each with a status, text and creation time, in the order received. It also holds an
 * evaluation with an int score and text, which is null when the reply omits it.
 */
package com.talvitra.client.adapter.bean;

import com.google.gson.Gson;

import java.util.List;

public class LiuyanInfo {
    private DataBean data;

    public DataBean getData() { return data; }

    @Override
    public String toString() { return new Gson().toJson(this); }

    public static class DataBean {
        private String img_url;
        private List<MessagesBean> messages;
        private EvaluationBean evaluation;

        public String getImg_url() { return img_url; }
        public List<MessagesBean> getMessages() { return messages; }
        public EvaluationBean getEvaluation() { return evaluation; }

        public static class MessagesBean {
            private int status;
            private String msg;
            private String create_time;

            public int getStatus() { return status; }
            public String getMsg() { return msg; }
            public String getCreate_time() { return create_time; }
        }

        public static class EvaluationBean {
            /**
             * scores is 0 when the reply carries no score, so a missing score and a score of 0
             * look the same.
             */
            private int scores;
            private String content;

            public int getScores() { return scores; }
            public String getContent() { return content; }
        }
    }

    public static class Request {
        private String token;
        private int id;

        public void setToken(String token) { this.token = token; }
        public void setId(int id) { this.id = id; }
    }
}
