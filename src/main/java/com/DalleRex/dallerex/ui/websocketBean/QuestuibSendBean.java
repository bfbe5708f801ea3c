/*
 * Four string fields describing one question, each with a plain getter and setter and no checks on
 * the values.
 */
package com.DalleRex.dallerex.ui.websocketBean;

//本地推向服務器 发提问
public class QuestuibSendBean {
    /**
     * is_question is a String rather than a boolean, so the flag must be supplied as text.
     */
    private String is_question;
    private String question_id;
    private String question_message;
    private String question_uname;

    public String getIs_question() {
        return is_question;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public String getQuestion_message() {
        return question_message;
    }

    public String getQuestion_uname() {
        return question_uname;
    }

    public void setIs_question(String is_question) {
        this.is_question = is_question;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public void setQuestion_message(String question_message) {
        this.question_message = question_message;
    }

    public void setQuestion_uname(String question_uname) {
        this.question_uname = question_uname;
    }
}
