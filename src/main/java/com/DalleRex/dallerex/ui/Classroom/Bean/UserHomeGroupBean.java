/*
 * Carries a list of group rows under data; each row is five strings that its getters return
 * unchanged.
 */
package com.DalleRex.dallerex.ui.Classroom.Bean;

import java.util.List;

/**
 * A teacher's groups on the user home page.
 */
public class UserHomeGroupBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }
    }

    /**
     * No row field has a default, so a row that lacks qrcode or appid yields null from that
     * getter.
     */
    public static class ListBean {

        private String name;
        private String qrcode;
        private String type;
        private String target;
        private String appid;

        public String getName() {
            return name;
        }

        public String getQrcode() {
            return qrcode;
        }

        public String getType() {
            return type;
        }

        public String getTarget() {
            return target;
        }

        public String getAppid() {
            return appid;
        }
    }
}
