/*
 * Holds a page of live-room messages: an error code plus a DataBean whose list holds ListBean
 * entries, each with a sender name, text, type and question string. Only getters exist, so fields
 * nothing assigns stay 0 or null.
 */
package com.DalleRex.dallerex.ui.Classroom.Bean;

import java.util.List;

/**
 * A page of messages of a live room.
 */
public class LiveUserMessageBean {

    private int error;
    private DataBean data;

    public int getError() {
        return error;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null, not empty, when nothing assigned it.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String name;
            private String message;
            private String type;
            private String question;

            public String getName() {
                return name;
            }

            public String getMessage() {
                return message;
            }

            public String getType() {
                return type;
            }

            public String getQuestion() {
                return question;
            }
        }
    }
}
