package com.DalleRex.dallerex.ui.member.bean;

import com.DalleRex.dallerex.utils.Result;

import java.util.List;

/**
 * Answer of account/Degree: the degree levels (label, grade, current flag) and the degree table.
 */
public class MyDegreeBean extends Result<MyDegreeBean.DataBean> {

    public static class DataBean {

        private List<List<String>> degree_list;
        private List<Object> degree_info;

        public List<List<String>> getDegree_list() {
            return degree_list;
        }

        public List<Object> getDegree_info() {
            return degree_info;
        }
    }
}
