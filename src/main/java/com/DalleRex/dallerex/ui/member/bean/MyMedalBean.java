/*
 * Holds the medal reply as a Result whose data is a DataBean with a count and a list of rows, each
 * row a list of ListBean medals with an image and a name. Two rows of three medals give
 * getList().size() of 2 and getList().get(0).size() of 3.
 */
package com.DalleRex.dallerex.ui.member.bean;

import com.DalleRex.dallerex.utils.Result;

import java.util.List;

/**
 * Answer of account/medal: the medal count and the medals in rows.
 */
public class MyMedalBean extends Result<MyMedalBean.DataBean> {

    public static class DataBean {

        private String count;
        private List<List<ListBean>> list;

        public String getCount() {
            return count;
        }

        public List<List<ListBean>> getList() {
            return list;
        }

        public static class ListBean {

            private String img;
            private String name;

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }
        }
    }
}
