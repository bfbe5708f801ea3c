package com.DalleRex.dallerex.ui.Mine.bean;

import com.DalleRex.dallerex.utils.Result;

import java.util.List;

/**
 * Answer of an upload: the stored paths of the files.
 */
public class UpLoadListBean extends Result<UpLoadListBean.DataBean> {

    public static class DataBean {

        private List<String> file_path;

        public List<String> getFile_path() {
            return file_path;
        }
    }
}
