/*
 * Wraps an error code and a data object whose list reuses LiveIndexBean.Article, so these rows
 * match the home page's article entries.
 */
package com.DalleRex.dallerex.ui.Classroom.Bean;

import java.util.List;

/**
 * A page of articles (news).
 */
public class ArticleListBean {

    private int error;
    private DataBean data;

    public int getError() {
        return error;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<LiveIndexBean.Article> list;

        public List<LiveIndexBean.Article> getList() {
            return list;
        }
    }
}
