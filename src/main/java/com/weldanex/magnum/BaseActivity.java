/*
 * Base screen for the app's fragment activities: onCreate makes a Handler that delivers messages
 * to this activity, inflates the subclass's layout, records the activity in a static list shared
 * by every instance, then calls initViews so the views exist before subclasses look them up. The
 * request callbacks return null unless overridden, and onDestroy drops the activity from the
 * shared list.
 */
package com.weldanex.magnum;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.weldanex.magnum.gesture.RequestCallback;
import com.weldanex.magnum.util.Logger;

import java.util.ArrayList;

public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener,
		RequestCallback, Handler.Callback {

	public Handler handler;
	public static ArrayList<BaseActivity> activities = new ArrayList<BaseActivity>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new Handler(this);
		setContentView(getLayoutId());
		addActivity(this);
		initViews();
	}

	protected abstract int getLayoutId();

	protected abstract void initViews();

	@Override
	public String onRequestDone(int type) {

		return null;
	}

	@Override
	public String onRequestFailed(int type, String message) {
		return null;
	}

	public ArrayList<BaseActivity> addActivity(BaseActivity activity) {
		if (activities != null) {
			activities.add(activity);
		}
		return activities;
	}

	/**
	 * Removes the activity from the shared list when it is there; either way finish() is called,
	 * and false signals that it was not listed.
	 */
	public boolean finishActivity(Activity activity) {
		if (activities != null && activities.contains(activity)) {
			if (activities.remove(activity)) {
				activity.finish();
				return true;
			}
		}
		activity.finish();
		Logger.debug("---------no contains this activity");

		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.finishActivity(this);
	}

}
