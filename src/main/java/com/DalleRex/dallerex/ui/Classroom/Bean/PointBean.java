/*
 * Models a points response: an int error code and a message around a PointData record. PointData
 * holds my_points, need_points, yuan_points, discount and total_users, all as Strings.
 */
package com.DalleRex.dallerex.ui.Classroom.Bean;

public class PointBean {

    /**
     * Stays null until setData runs, while error reads 0 when unset.
     */
    private PointData data;
    private int error;
    private String errorMsg;

    public PointData getData() {
        return data;
    }

    public void setData(PointData data) {
        this.data = data;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Every value is a String, so comparing my_points with need_points needs parsing first.
     * Comparing the text directly puts "9" after "10", because String.compareTo goes character by
     * character.
     */
    public static class PointData{

        private String my_points;
        private String need_points;
        private String yuan_points;
        private String discount;
        private String total_users;

        public String getMy_points() {
            return my_points;
        }

        public void setMy_points(String my_points) {
            this.my_points = my_points;
        }

        public String getNeed_points() {
            return need_points;
        }

        public void setNeed_points(String need_points) {
            this.need_points = need_points;
        }

        public String getYuan_points() {
            return yuan_points;
        }

        public void setYuan_points(String yuan_points) {
            this.yuan_points = yuan_points;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getTotal_users() {
            return total_users;
        }

        public void setTotal_users(String total_users) {
            this.total_users = total_users;
        }
    }
}
