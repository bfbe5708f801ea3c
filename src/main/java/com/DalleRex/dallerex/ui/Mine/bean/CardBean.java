/*
 * Holds a card-list response: CardBean carries an error code, an error message and a CardData,
 * whose list holds CardList records made only of string fields. Values pass through getters and
 * setters unchanged; nothing is checked or converted, so callers reach each record through
 * getData().getList() and must guard against nulls themselves.
 */
package com.DalleRex.dallerex.ui.Mine.bean;

import java.util.List;

public class CardBean {

    private CardData data;
    /**
     * A missing value reads as 0, the int default.
     */
    private int error;
    private String errorMsg;

    public CardData getData() {
        return data;
    }

    public int getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setData(CardData data) {
        this.data = data;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public static class CardData {
        /**
         * Null if never set or absent from the source, which differs from an empty list; both need
         * handling before iterating.
         */
        private List<CardList> list;

        public List<CardList> getList() {
            return list;
        }

        public void setList(List<CardList> list) {
            this.list = list;
        }
    }

    /**
     * Static nested, so records can be created without an enclosing CardBean; it sits beside
     * CardData rather than inside it, so its name is CardBean.CardList.
     */
    public static class CardList{

        private String longness_name;
        private String longness_name_b;
        private String type;
        private String yh_name;
        private String viptime;
        private String fanwei;
        private String name;

        public String getFanwei() {
            return fanwei;
        }

        public String getLongness_name() {
            return longness_name;
        }

        public String getLongness_name_b() {
            return longness_name_b;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getViptime() {
            return viptime;
        }

        public String getYh_name() {
            return yh_name;
        }

        public void setFanwei(String fanwei) {
            this.fanwei = fanwei;
        }

        public void setLongness_name(String longness_name) {
            this.longness_name = longness_name;
        }

        public void setLongness_name_b(String longness_name_b) {
            this.longness_name_b = longness_name_b;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setViptime(String viptime) {
            this.viptime = viptime;
        }

        public void setYh_name(String yh_name) {
            this.yh_name = yh_name;
        }
    }

}
