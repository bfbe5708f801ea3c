/*
 * Wraps the reply for a topic page: an error code and message, plus a data block. The data block
 * holds the topic's details and its list of posts, reusing FindIndexBean's dynamic entry type.
 */
package com.DalleRex.dallerex.ui.Find.bean;

import java.util.List;

/**
 * 话题页：话题信息及其下的动态
 */
public class TopicBean {

    private int error;
    private String errorMsg;
    private DataBean data;

    public int getError() { return error; }
    public String getErrorMsg() { return errorMsg; }
    public DataBean getData() { return data; }

    public static class DataBean {

        private TopicInfoBean topic_info;
        private List<FindIndexBean.BlogDataBean.DynamicBean> dynamic_list;

        public TopicInfoBean getTopic_info() { return topic_info; }
        public List<FindIndexBean.BlogDataBean.DynamicBean> getDynamic_list() { return dynamic_list; }
    }
}
