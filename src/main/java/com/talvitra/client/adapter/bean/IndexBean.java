/*
 * Summary reply with two parts. report is a set of overall int counters. gateways is a list in
 * which each gateway carries its id, name, serial code, two time strings, type, status and its own
 * statisticsDto counters. Request sends an id and a page number. toString dumps the full nested
 * structure as JSON and omits null parts.
 */
package com.talvitra.client.adapter.bean;

import com.google.gson.Gson;

import java.util.List;

public class IndexBean {
    private DataBean data;

    public DataBean getData() { return data; }

    @Override
    public String toString() { return new Gson().toJson(this); }

    public static class DataBean {
        private ReportBean report;
        private List<GatewaysBean> gateways;

        public ReportBean getReport() { return report; }
        public List<GatewaysBean> getGateways() { return gateways; }

        public static class ReportBean {
            /**
             * Every counter is a primitive int, so a counter missing from the reply reads as 0
             * rather than null.
             */
            private int gc;
            private int agc;
            private int egc;
            private int ogc;
            private int dc;
            private int anc;
            private int dnc;

            public int getGc() { return gc; }
            public int getAgc() { return agc; }
            public int getEgc() { return egc; }
            public int getOgc() { return ogc; }
            public int getDc() { return dc; }
            public int getAnc() { return anc; }
            public int getDnc() { return dnc; }
        }

        /**
         * Reached through getData().getGateways(); the data object and the list are each null when
         * the reply omits them.
         */
        public static class GatewaysBean {
            private int id;
            private String name;
            private String serial_code;
            /**
             * safe_time and join_date stay as the strings received.
             */
            private String safe_time;
            private String join_date;
            private int type;
            private int status;
            /**
             * Some counter names match ReportBean's, but the field sets differ and the two types
             * are filled separately.
             */
            private StatisticsDtoBean statisticsDto;

            public int getId() { return id; }
            public String getName() { return name; }
            public String getSerial_code() { return serial_code; }
            public String getSafe_time() { return safe_time; }
            public String getJoin_date() { return join_date; }
            public int getType() { return type; }
            public int getStatus() { return status; }
            public StatisticsDtoBean getStatisticsDto() { return statisticsDto; }

            public static class StatisticsDtoBean {
                private int dc;
                private int dnc;
                private int anc;
                private int adc;
                private int edc;

                public int getDc() { return dc; }
                public int getDnc() { return dnc; }
                public int getAnc() { return anc; }
                public int getAdc() { return adc; }
                public int getEdc() { return edc; }
            }
        }
    }

    public static class Request {
        private int id;
        private int pageNo;

        public void setId(int id) { this.id = id; }
        public void setPageNo(int pageNo) { this.pageNo = pageNo; }
    }
}
