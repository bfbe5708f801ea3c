/*
 * Runs on the schedule fragment's handler to set the is_yuyue flag of the item at the callback's
 * position to "1" and redraw just that row.
 */
package com.DalleRex.dallerex.ui.Classroom.Fragment;

class MarkSubscribedRunnable implements Runnable {
    final SubscribeCallback callback;

    MarkSubscribedRunnable(SubscribeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.scheduleList.get(callback.position).setIs_yuyue("1");
        callback.fragment.adapter.notifyItemChanged(callback.position);
    }
}
