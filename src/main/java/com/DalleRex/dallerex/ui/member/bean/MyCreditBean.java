/*
 * Holds the credit reply as a Result whose data is a DataBean with a total count and a list of
 * LimitBean lines, each an explanation with its score. Both count and score are strings, and the
 * count is not derived from the lines.
 */
package com.DalleRex.dallerex.ui.member.bean;

import com.DalleRex.dallerex.utils.Result;

import java.util.List;

/**
 * Answer of account/score: the credit count and its lines.
 */
public class MyCreditBean extends Result<MyCreditBean.DataBean> {

    public static class DataBean {

        private String count;
        private List<LimitBean> limit;

        public String getCount() {
            return count;
        }

        public List<LimitBean> getLimit() {
            return limit;
        }

        public static class LimitBean {

            private String explain;
            private String score;

            public String getExplain() {
                return explain;
            }

            public String getScore() {
                return score;
            }
        }
    }
}
