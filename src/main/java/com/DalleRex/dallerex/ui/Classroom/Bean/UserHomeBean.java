package com.DalleRex.dallerex.ui.Classroom.Bean;

import com.DalleRex.dallerex.ui.Find.bean.FindIndexBean;
import java.util.List;

/**
 * A page of a user's dynamics on the user home page.
 */
public class UserHomeBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<FindIndexBean.BlogDataBean.DynamicBean> list;

        public List<FindIndexBean.BlogDataBean.DynamicBean> getList() {
            return list;
        }
    }
}
