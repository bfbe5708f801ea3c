/*
 * Extends Result with DataBean as its type argument. DataBean.list holds the posts as the find
 * feed's DynamicBean rows, so they share that type.
 */
package com.DalleRex.dallerex.ui.Mine.bean;

import com.DalleRex.dallerex.ui.Find.bean.FindIndexBean;
import com.DalleRex.dallerex.utils.Result;

import java.util.List;

/**
 * Answer of user/LogList: the user's own posts, in the shape of the find feed.
 */
public class MineBlogBean extends Result<MineBlogBean.DataBean> {

    public static class DataBean {

        private List<FindIndexBean.BlogDataBean.DynamicBean> list;

        public List<FindIndexBean.BlogDataBean.DynamicBean> getList() {
            return list;
        }
    }

    /**
     * A smaller post shape made of id, content and created_time, all strings with getters only.
     */
    public static class MineBlog {

        private String id;
        private String content;
        private String created_time;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getCreated_time() {
            return created_time;
        }
    }
}
