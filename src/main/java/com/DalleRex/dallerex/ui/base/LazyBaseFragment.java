/*
 * Delays a fragment's first-show work until it is both visible and has a view, since the
 * visibility hint may arrive before or after onViewCreated. onFragmentFirstShow runs once, from
 * whichever of onViewCreated or setUserVisibleHint first sees both conditions, and later visible
 * hints call onFragmentChange instead.
 */
package com.DalleRex.dallerex.ui.base;

import android.os.Bundle;
import android.view.View;

import com.DalleRex.dallerex.utils.LogUtils;

public abstract class LazyBaseFragment extends BaseFragment {
    private boolean isShowing = false;
    private boolean isFirstShow = true;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.e(isShowing + ";" + isFirstShow);
        if (isShowing && isFirstShow) {
            onFragmentFirstShow();
            isFirstShow = false;
        }
    }

    @Override
    public int setContextView() {
        return getContentView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isShowing = isVisibleToUser;
        if (isShowing && !isFirstShow && getView() != null) {
            // Only reached while visible, so the argument here is always true.
            onFragmentChange(isShowing);
        } else {
            if (isShowing && isFirstShow && getView() != null) {
                onFragmentFirstShow();
                isFirstShow = false;
            }
        }
    }

    public abstract int getContentView();

    protected abstract void onFragmentFirstShow();

    protected abstract void onFragmentChange(boolean b);

}
