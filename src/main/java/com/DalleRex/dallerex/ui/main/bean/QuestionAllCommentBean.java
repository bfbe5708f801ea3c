/*
 * Response bean pairing the fields inherited from AppUpdateInfo with a list of QuestionComment
 * items held in data.
 */
package com.DalleRex.dallerex.ui.main.bean;

import com.DalleRex.dallerex.ui.base.AppUpdateInfo;

import java.util.List;

public class QuestionAllCommentBean extends AppUpdateInfo {

    private List<QuestionComment> data;

    public List<QuestionComment> getData() {
        return data;
    }

    public void setData(List<QuestionComment> data) {
        this.data = data;
    }
}
