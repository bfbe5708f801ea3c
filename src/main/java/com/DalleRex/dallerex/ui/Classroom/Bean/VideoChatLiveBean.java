/*
 * Models a live video chat response: an int error code and a message around a VideoChatLiveData
 * payload. The payload holds add_time, uptime, is_first_sx and a list of VideoChatBean.VideoChat
 * messages.
 */
package com.DalleRex.dallerex.ui.Classroom.Bean;

import java.util.List;

public class VideoChatLiveBean {

    private VideoChatLiveData data;
    private int error;
    private String errorMsg;

    public VideoChatLiveData getData() {
        return data;
    }

    public void setData(VideoChatLiveData data) {
        this.data = data;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public static class VideoChatLiveData {

        private String add_time;
        /**
         * Both times are kept as text; nothing here parses or orders them.
         */
        private String uptime;
        /**
         * Null until setContent runs. The setter stores the given list reference and the getter
         * returns that same reference.
         */
        private List<VideoChatBean.VideoChat> content;
        private String is_first_sx;
        /**
         * A second error code inside the payload, separate from the outer one. Setting either
         * leaves the other unchanged, so callers must check whichever one the response fills.
         */
        private int error;

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getUptime() {
            return uptime;
        }

        public void setUptime(String uptime) {
            this.uptime = uptime;
        }

        public List<VideoChatBean.VideoChat> getContent() {
            return content;
        }

        public void setContent(List<VideoChatBean.VideoChat> content) {
            this.content = content;
        }

        public String getIs_first_sx() {
            return is_first_sx;
        }

        public void setIs_first_sx(String is_first_sx) {
            this.is_first_sx = is_first_sx;
        }

        public int getError() {
            return error;
        }

        public void setError(int error) {
            this.error = error;
        }

    }
}
