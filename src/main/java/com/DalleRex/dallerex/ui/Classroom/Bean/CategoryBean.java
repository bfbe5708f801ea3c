/*
 * Holds a list of live-index category entries in a Serializable wrapper. Java serialization of an
 * instance works only if the list and each of its elements are also serializable.
 */
package com.DalleRex.dallerex.ui.Classroom.Bean;

import com.DalleRex.dallerex.ui.main.bean.LiveIndexExtraBean;

import java.io.Serializable;
import java.util.List;

public class CategoryBean  implements Serializable {

   List<LiveIndexExtraBean.DataBean.Category> data;

    public CategoryBean(List<LiveIndexExtraBean.DataBean.Category> data) {
        this.data = data;
    }

    public List<LiveIndexExtraBean.DataBean.Category> getData() {
        return data;
    }

    public void setData(List<LiveIndexExtraBean.DataBean.Category> data) {
        this.data = data;
    }
}
