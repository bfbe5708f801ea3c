/*
 * Marks one booked row in the activity's list and redraws only that item; it runs through the
 * activity's handler after a successful booking.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view;

class SubscribeSuccessTask implements Runnable {
    final ScheduleSubscribeCallback callback;

    SubscribeSuccessTask(ScheduleSubscribeCallback callback) {

        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.scheduleList.get(callback.position).setIs_yuyue("1");
        callback.activity.adapter.notifyItemChanged(callback.position);
    }
}
