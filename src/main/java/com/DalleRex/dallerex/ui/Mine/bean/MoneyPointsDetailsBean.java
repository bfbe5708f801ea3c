/*
 * Describes the points lines reply as the data of the Result wrapper. DataBean holds a list of
 * PointsBean rows, each giving an explanation, a points amount and a time, all as text.
 */
package com.DalleRex.dallerex.ui.Mine.bean;

import com.DalleRex.dallerex.utils.Result;

import java.util.ArrayList;

/**
 * Answer of account/PointsList: the user's points lines.
 */
public class MoneyPointsDetailsBean extends Result<MoneyPointsDetailsBean.DataBean> {

    public static class DataBean {

        private ArrayList<PointsBean> list;

        public ArrayList<PointsBean> getList() {
            return list;
        }
    }

    /**
     * PointsBean is nested in the outer class, not in DataBean, so it is reached as
     * MoneyPointsDetailsBean.PointsBean.
     */
    public static class PointsBean {

        private String explain;
        /**
         * Points are text, so showing a sign or adding lines up needs parsing first.
         */
        private String points;
        private String time;

        public String getExplain() {
            return explain;
        }

        public String getPoints() {
            return points;
        }

        public String getTime() {
            return time;
        }
    }
}
