/*
 * Extends Result with DataBean as its type argument; the categories sit in DataBean.list.
 */
package com.DalleRex.dallerex.ui.Mine.bean;

import com.DalleRex.dallerex.utils.Result;

import java.util.List;

/**
 * Answer of user/UserCategory: the skill categories, each with its child tags.
 */
public class JiNengBean extends Result<JiNengBean.DataBean> {

    public static class DataBean {

        private List<CateList> list;

        public List<CateList> getList() {
            return list;
        }
    }

    /**
     * Recursive: children reuses CateList, so a category and its tags share one shape, and a tree
     * of any depth decodes into it.
     */
    public static class CateList {

        private String cat_id;
        private String cat_name;
        private List<CateList> children;

        public String getCat_id() {
            return cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public List<CateList> getChildren() {
            return children;
        }
    }
}
