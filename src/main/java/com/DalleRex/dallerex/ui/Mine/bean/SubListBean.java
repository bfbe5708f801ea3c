/*
 * Models a result holding an int error code, a message and a SubList payload whose one ArrayList
 * carries SubBean rows. Each SubBean is a flat record of strings, including the fields named for
 * money and times, with one getter and setter per field and no conversion. Any arithmetic or date
 * handling therefore happens in callers after parsing. All three classes are Serializable, and the
 * concrete ArrayList field type keeps the list itself serializable.
 */
package com.DalleRex.dallerex.ui.Mine.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Declares no serialVersionUID, so the JVM computes one from this class's shape, and any member
 * change makes older serialized copies unreadable.
 */
public class SubListBean implements Serializable {

    private SubList data;
    /**
     * Defaults to 0 until setError runs.
     */
    private int error;
    private String errorMsg;

    public SubList getData() {
        return data;
    }

    public int getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setData(SubList data) {
        this.data = data;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public static class SubList implements Serializable {
        /**
         * Null until setList is called, which is not the same as an empty list. getList returns
         * this same ArrayList, so changes made by a caller alter the bean.
         */
        private ArrayList<SubBean> list;

        public ArrayList<SubBean> getList() {
            return list;
        }

        public void setList(ArrayList<SubBean> list) {
            this.list = list;
        }
    }

    public static class SubBean implements Serializable {
        /**
         * Every row field is a String. Amount fields such as money, freeze_money and user_money
         * need parsing before arithmetic: for example, new BigDecimal("12.50").add(new
         * BigDecimal("0.50")) gives 13.00, and BigDecimal throws on null or non-numeric text.
         */
        private String add_time;

        private String admin_name;

        private String freeze_money;

        private String id;

        private String money;

        private String pay_time;

        private String shengmoney;

        private String shouxufei;

        /**
         * stats and stats_name are stored independently. setStats does not update stats_name, so
         * keeping them in step is up to whoever fills the row.
         */
        private String stats;

        private String stats_name;

        private String type;

        private String user_id;

        private String user_money;

        public String getAdd_time() {
            return add_time;
        }

        public String getAdmin_name() {
            return admin_name;
        }

        public String getFreeze_money() {
            return freeze_money;
        }

        public String getId() {
            return id;
        }

        public String getMoney() {
            return money;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getShengmoney() {
            return shengmoney;
        }

        public String getShouxufei() {
            return shouxufei;
        }

        public String getStats() {
            return stats;
        }

        public String getStats_name() {
            return stats_name;
        }

        public String getType() {
            return type;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_money() {
            return user_money;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setAdmin_name(String admin_name) {
            this.admin_name = admin_name;
        }

        public void setFreeze_money(String freeze_money) {
            this.freeze_money = freeze_money;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public void setShengmoney(String shengmoney) {
            this.shengmoney = shengmoney;
        }

        public void setShouxufei(String shouxufei) {
            this.shouxufei = shouxufei;
        }

        public void setStats(String stats) {
            this.stats = stats;
        }

        public void setStats_name(String stats_name) {
            this.stats_name = stats_name;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser_money(String user_money) {
            this.user_money = user_money;
        }
    }
}
