/*
 * Describes the bill lines reply as the data of the Result wrapper. DataBean holds a list of
 * AccountList rows, each with a description, an amount and the time it was added.
 */
package com.DalleRex.dallerex.ui.Mine.bean;

import com.DalleRex.dallerex.utils.Result;

import java.util.ArrayList;

/**
 * Answer of account/AccountList: the user's bill lines.
 */
public class MoneyListBean extends Result<MoneyListBean.DataBean> {

    public static class DataBean {

        /**
         * The list is typed as ArrayList rather than List, so callers get the concrete type.
         */
        private ArrayList<AccountList> list;

        public ArrayList<AccountList> getList() {
            return list;
        }
    }

    /**
     * AccountList sits beside DataBean, not inside it, so outside code names it
     * MoneyListBean.AccountList.
     */
    public static class AccountList {

        private String info;
        private String money;
        private String add_time;

        public String getInfo() {
            return info;
        }

        public String getMoney() {
            return money;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
