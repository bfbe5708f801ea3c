/*
 * Activity base that calls SlideHelper.init on create and SlideHelper.release on destroy, then
 * tells one optional installed callback that it was destroyed.
 */
package com.talbevio.android.slide;

import android.app.Application;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class ActivityInterfaceImpl extends AppCompatActivity implements ActivityCallbackHolder
{
	/**
	 * One slot: each set call replaces the last, and null turns reporting off.
	 */
	private Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		SlideHelper.init(this);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		SlideHelper.release(this);
		// Runs after SlideHelper.release; with no callback set, destroy just skips reporting.
		if (mActivityLifecycleCallbacks != null)
		{
			mActivityLifecycleCallbacks.onActivityDestroyed(this);
		}
	}

	@Override
	public void setActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback)
	{
		mActivityLifecycleCallbacks = callback;
	}
}
