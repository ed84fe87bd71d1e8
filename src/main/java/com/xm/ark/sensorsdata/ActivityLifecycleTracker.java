/*
 * Reports a session-start event through SensorsDataTracker when an activity starts more than 30
 * seconds after the last recorded pause. onActivityPaused writes the pause time into
 * lastPauseTimeStore and onActivityStarted reads it back, so both callbacks must be registered on
 * the same instance. Before reporting, it stores a formatted install date if none is saved yet and
 * clears the first-start flag. appStartTracked goes out as false on this instance's first report
 * and true on every later one.
 */
package com.xm.ark.sensorsdata;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CachedTimestamp;
import unnamed.FirstStartStore;
import unnamed.SpStorage;
import unnamed.TimeFormatter;

/**
 * Activity生命周期监听器，会话超时后重新进入时上报事件
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
	private static final String TAG = StringDecoder.decode("");
	/**
	 * A start counts as a new session only when its gap from the last pause is above this many
	 * milliseconds.
	 */
	private static final long SESSION_TIMEOUT_MILLIS = 30 * 1000L;

	private boolean appStartTracked = false;
	private SpStorage installStore;
	private FirstStartStore firstStartFlag;
	private CachedTimestamp lastPauseTimeStore;

	public ActivityLifecycleTracker() {
		installStore = new SpStorage();
		firstStartFlag = new FirstStartStore();
		lastPauseTimeStore = new CachedTimestamp();
	}

	/**
	 * 确保安装时间已保存
	 */
	private void ensureInstallTime() {
		String storedDate = installStore.loadValue();
		if (TextUtils.isEmpty(storedDate)) {
			String dateStr = TimeFormatter.format(System.currentTimeMillis(), StringDecoder.decode(""));
			installStore.saveValue(dateStr);
		}
	}

	/**
	 * 检查会话是否超时
	 */
	private boolean isSessionTimedOut() {
		// The current time is first raised to at least a fixed constant, and abs makes a pause
		// stamp later than now count by the size of its gap too. Example: pause at 100000 and
		// start at 131000 gives a gap of 31000, which is over 30000, so the event is sent; a start
		// at 125000 sends nothing.
		long now = Math.max(System.currentTimeMillis(), 946656000000L);
		long lastPause = lastPauseTimeStore.getCachedTime();
		return Math.abs(now - lastPause) > SESSION_TIMEOUT_MILLIS;
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		// 预留
	}

	@Override
	public void onActivityStarted(Activity activity) {
		try {
			if (isSessionTimedOut()) {
				ensureInstallTime();

				if (firstStartFlag.isFirstStart()) {
					firstStartFlag.setFirstStart(false);
				}

				JSONObject eventData = new JSONObject();
				eventData.put(StringDecoder.decode(""), appStartTracked);
				// The activity name has its own try, so a failure there still lets the event be
				// tracked without that field.
				try {
					eventData.put(StringDecoder.decode(""), activity.getClass().getName());
				} catch (Exception e) {
				}
				SensorsDataTracker.getInstance().track(StringDecoder.decode(""), eventData);

				appStartTracked = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityResumed(Activity activity) {
		// 预留
	}

	@Override
	public void onActivityPaused(Activity activity) {
		// Each pause overwrites the stamp, so only the most recent pause is measured against the
		// timeout.
		lastPauseTimeStore.setCachedTime(System.currentTimeMillis());
	}

	@Override
	public void onActivityStopped(Activity activity) {
		// 预留
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		// 预留
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		// 预留
	}
}
