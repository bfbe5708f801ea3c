/*
 * Models the invitation poster answer: an int error code, an error message, and an InviteImg
 * holding the image URL and two text lines as Strings.
 */
package com.DalleRex.dallerex.ui.Classroom.Bean;

/**
 * The invitation poster: its image and two lines of text.
 */
public class InviteImgBean {

    /**
     * All three values start out null or 0, so getData returns null when the answer carries no
     * data.
     */
    private int error;
    private String errorMsg;
    private InviteImg data;

    public int getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public InviteImg getData() {
        return data;
    }

    public static class InviteImg {

        private String img_url;
        private String img_text1;
        private String img_text2;

        public String getImg_url() {
            return img_url;
        }

        public String getImg_text1() {
            return img_text1;
        }

        public String getImg_text2() {
            return img_text2;
        }
    }
}
