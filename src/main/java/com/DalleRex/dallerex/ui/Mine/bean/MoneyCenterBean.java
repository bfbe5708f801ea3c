/*
 * Models a money-center response: MoneyCenterBean holds an int error code, an error message and a
 * MoneyBean with balance, points and money values. Both classes implement Serializable, so the
 * whole object can be passed through Java serialization, for example as an Android Intent extra.
 */
package com.DalleRex.dallerex.ui.Mine.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding or
 * removing fields changes it, and older serialized copies can then no longer be read.
 */
public class MoneyCenterBean implements Serializable{

    private MoneyBean data;
    private int error;
    private String errorMsg;

    public MoneyBean getData() {
        return data;
    }

    public int getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setData(MoneyBean data) {
        this.data = data;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Must stay Serializable too, since serializing the outer bean writes this field and a
     * non-serializable value would throw NotSerializableException.
     */
    public static class MoneyBean implements Serializable{
        /**
         * Balances and points are doubles defaulting to 0.0 when absent, while freeze_money and
         * user_money stay text and default to null.
         */
        private double sheng_balance;
        private double account_balance;
        private double yi_jiesuan_balance;
        private String freeze_money;
        private String user_money;
        private double account_points;

        public double getAccount_balance() {
            return account_balance;
        }

        public double getAccount_points() {
            return account_points;
        }

        public String getFreeze_money() {
            return freeze_money;
        }

        public double getSheng_balance() {
            return sheng_balance;
        }

        public String getUser_money() {
            return user_money;
        }

        public double getYi_jiesuan_balance() {
            return yi_jiesuan_balance;
        }

        public void setAccount_balance(double account_balance) {
            this.account_balance = account_balance;
        }

        public void setAccount_points(double account_points) {
            this.account_points = account_points;
        }

        public void setFreeze_money(String freeze_money) {
            this.freeze_money = freeze_money;
        }

        public void setSheng_balance(double sheng_balance) {
            this.sheng_balance = sheng_balance;
        }

        public void setUser_money(String user_money) {
            this.user_money = user_money;
        }

        public void setYi_jiesuan_balance(double yi_jiesuan_balance) {
            this.yi_jiesuan_balance = yi_jiesuan_balance;
        }

        @Override
        public String toString() {
            // Builds a debug string such as MoneyBean{sheng_balance=0.0, account_balance=0.0, ...}
            // for a fresh instance.
            return "MoneyBean{" +
                    "sheng_balance=" + sheng_balance +
                    ", account_balance=" + account_balance +
                    ", yi_jiesuan_balance=" + yi_jiesuan_balance +
                    ", freeze_money='" + freeze_money + '\'' +
                    ", user_money='" + user_money + '\'' +
                    ", account_points='" + account_points + '\'' +
                    '}';
        }
    }
}
