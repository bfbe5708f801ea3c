/*
 * Models a list of service messages: data wraps a list of ListBean rows, each holding seven String
 * fields with getters and no setters, so the rows are read-only once built.
 */
package com.DalleRex.dallerex.ui.Classroom.Bean;

import java.util.List;

/**
 * The list of service messages.
 */
public class IndexServiceBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One service message; its fields are those of LiveIndexBean.IndexService plus genre, but
         * IndexService has setters and this row has none.
         */
        public static class ListBean {

            private String title;
            private String content;
            private String add_time;
            private String type;
            private String href;
            private String typeid;
            private String genre;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getType() {
                return type;
            }

            public String getHref() {
                return href;
            }

            public String getTypeid() {
                return typeid;
            }

            public String getGenre() {
                return genre;
            }
        }
    }
}
