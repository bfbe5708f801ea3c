/*
 * Handles the reply to a class booking request for one row. Success parses the envelope into the
 * activity's shared result field. Error value 1 posts a SubscribeSuccessTask to mark the row and
 * then sends message 200; any other value sends 201.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view;

import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.Result;

class ScheduleSubscribeCallback implements StringResultCallback {
    final ClassScheduleActivity activity;
    /**
     * Row index in scheduleList at the time of booking; SubscribeSuccessTask uses it to update
     * that row.
     */
    final int position;

    ScheduleSubscribeCallback(ClassScheduleActivity activity, int position) {

        this.activity = activity;
        this.position = position;
    }

    @Override
    public void Error(Throwable e) {
        // Message 303 only shows the network error toast; message 0 would also step the list's
        // page back.
        activity.handler.sendEmptyMessage(303);
    }

    @Override
    public void Success(String res) {
        LogUtils.e(res);
        activity.result = GsonUtils.fromJson(res, Result.class);
        if (activity.result.getError() == 1){
            activity.handler.post(new SubscribeSuccessTask(this));
            activity.handler.sendEmptyMessage(200);
        }else {
            activity.handler.sendEmptyMessage(201);
        }
    }
}
