/*
 * Handles the reply to one class subscription, keeping the fragment and the item position it was
 * made for, and reports back through the fragment's handler.
 */
package com.DalleRex.dallerex.ui.Classroom.Fragment;

import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.Result;

class SubscribeCallback implements StringResultCallback {

    final ClassScheduleFr fragment;
    final int position;

    SubscribeCallback(ClassScheduleFr fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void Error(Throwable ex) {
        // Code 303 only shows the network error toast; code 0 would also step the schedule's page
        // back.
        fragment.handler.sendEmptyMessage(303);
    }

    @Override
    public void Success(String result) {
        LogUtils.e(result);
        fragment.result = GsonUtils.fromJson(result, Result.class);
        // The item update is posted before code 200 is sent, so the handler runs it first and then
        // shows the server message.
        if (fragment.result.getError() == 1) {
            fragment.handler.post(new MarkSubscribedRunnable(this));
            fragment.handler.sendEmptyMessage(200);
        } else {
            fragment.handler.sendEmptyMessage(201);
        }
    }
}
