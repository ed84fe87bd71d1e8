/*
 * A singleton that builds a fixed map of device and app properties, merges it with a cached
 * profile and per-event properties, and passes track and profile events to SensorsDataUploader.
 * When PrivacyManager.isPrivacyAgreed() returns true, events are queued in pendingEvents;
 * otherwise they are sent at once. flush(false) rebuilds the common properties, replays the queue
 * in order and then empties it. profileAppend updates the shared profile cache that later track
 * events merge in.
 */
package com.xm.ark.sensorsdata;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.deviceActivate.PrivacyManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.NetworkTypeHelper;
import unnamed.ProfileCache;
import unnamed.SpStorage;

public class SensorsDataTracker {
	private static final String TAG = StringDecoder.decode("");
	/**
	 * Set by the constructor or flush(false); when it is null or empty, buildCommonProperties
	 * leaves the id out.
	 */
	private String androidId = null;
	/**
	 * A read-only snapshot that is replaced as a whole on each flush(false), never edited in
	 * place.
	 */
	private Map<String, Object> commonProperties;
	private final SpStorage installTimeStore;
	private SimpleDateFormat dateFormat;
	private final ProfileCache profileCache;
	/**
	 * Created on the first queued event; the list itself is the lock for both adding and
	 * replaying.
	 */
	private List<EventRecord> pendingEvents;

	private SensorsDataTracker() {
		if (!PrivacyManager.getInstance().isPrivacyAgreed()) {
			androidId = Machine.getDeviceAndroidId(SdkBootstrap.getApplication());
			commonProperties = buildCommonProperties();
		}
		profileCache = new ProfileCache();
		installTimeStore = new SpStorage();
	}

	/**
	 * 构建公共属性
	 */
	private Map<String, Object> buildCommonProperties() {
		HashMap<String, Object> deviceInfo = new HashMap<>();

		deviceInfo.put(StringDecoder.decode(""), StringDecoder.decode(""));

		try {
			// If the service lookup or either call throws, only the two SDK version entries are
			// lost; the rest of the map is still built.
			IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
			deviceInfo.put(StringDecoder.decode(""), service.getSDKVersionName());
			deviceInfo.put(StringDecoder.decode(""), service.getSDKVersionCode());
		} catch (Exception e) {
		}

		String devOsReleaseKey = StringDecoder.decode("");
		String devOsRelease = Build.VERSION.RELEASE;
		deviceInfo.put(devOsReleaseKey, devOsRelease == null ? StringDecoder.decode("") : devOsRelease);

		deviceInfo.put(StringDecoder.decode(""), StatisticsDataAUtils.getKnownManufacturer());

		String devModel = Build.MODEL;
		if (TextUtils.isEmpty(devModel)) {
			deviceInfo.put(StringDecoder.decode(""), StringDecoder.decode(""));
		} else {
			deviceInfo.put(StringDecoder.decode(""), devModel.trim());
		}

		// 获取应用版本名称
		try {
			PackageInfo packageInfo = SdkBootstrap.getApplication().getPackageManager().getPackageInfo(SdkBootstrap.getApplication().getPackageName(), 0);
			deviceInfo.put(StringDecoder.decode(""), packageInfo.versionName);
		} catch (Exception e) {
		}

		// 获取屏幕尺寸和方向
		DisplayMetrics displayMetrics = SdkBootstrap.getApplication().getResources().getDisplayMetrics();
		// The metrics size serves as the fallback that the catch below stores if the display
		// lookup throws.
		int screenWidth = displayMetrics.widthPixels;
		int screenHeight = displayMetrics.heightPixels;
		try {
			WindowManager windowManager = (WindowManager) SdkBootstrap.getApplication().getSystemService(StringDecoder.decode(""));
			Display display = windowManager.getDefaultDisplay();

			int displayRotation = display.getRotation();

			Point minSize = new Point();
			// The real display size replaces the metrics values, and the rotation plus both sizes
			// go to StatisticsDataAUtils helpers, which choose the value stored under each of the
			// two keys.
			display.getRealSize(minSize);
			screenWidth = minSize.x;
			screenHeight = minSize.y;

			deviceInfo.put(StringDecoder.decode(""), StatisticsDataAUtils.chooseIntUnlessModeZeroOrTwo(displayRotation, screenWidth, screenHeight));
			deviceInfo.put(StringDecoder.decode(""), StatisticsDataAUtils.chooseIntIfModeZeroOrTwo(displayRotation, screenWidth, screenHeight));
		} catch (Exception ex) {
			deviceInfo.put(StringDecoder.decode(""), screenWidth);
			deviceInfo.put(StringDecoder.decode(""), screenHeight);
		}

		if (!TextUtils.isEmpty(androidId)) {
			deviceInfo.put(StringDecoder.decode(""), androidId);
		}

		// Returned read-only, so the map shared by later dispatches cannot be changed through this
		// reference.
		return Collections.unmodifiableMap(deviceInfo);
	}

	/**
	 * 判断格式化后的时间是否与已保存的日期一致，未保存时视为一致
	 */
	private boolean matchesStoredDate(long timestamp) {
		// With nothing stored the answer is true. Otherwise the timestamp is formatted with a
		// formatter created once and reused, and the strings are compared, so it is true only when
		// the stored value equals today's formatted date.
		String storedDate = installTimeStore.loadValue();
		if (TextUtils.isEmpty(storedDate)) {
			return true;
		}

		if (dateFormat == null) {
			dateFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());
		}

		String currentDate = dateFormat.format(timestamp);
		return storedDate.equals(currentDate);
	}

	/**
	 * 派发事件
	 */
	private void dispatchEvent(EventType eventType, String eventName, JSONObject properties) {
		if (PrivacyManager.getInstance().isPrivacyAgreed()) {
			if (pendingEvents == null) {
				pendingEvents = new ArrayList<>();
			}

			synchronized (pendingEvents) {
				pendingEvents.add(new EventRecord(eventType, eventName, properties));
			}

		} else {
			try {
				if (eventType.isTrack()) {
					// Properties are copied in this order: common map, then cached profile, then
					// the event's own properties.
					JSONObject allProperties = new JSONObject(commonProperties);
					// synchronized 同步
					synchronized (profileCache) {
						// Locked on profileCache, the same lock profileAppend takes, so a profile
						// is never read while it is being merged.
						StatisticsDataAUtils.copyJson(profileCache.getProfile(), allProperties);
					}
					// 合并属性
					StatisticsDataAUtils.copyJson(properties, allProperties);

					String currentNetworkName = NetworkTypeHelper.getNetworkTypeName(SdkBootstrap.getApplication());
					boolean networkMatches = currentNetworkName.equals(StringDecoder.decode(""));
					allProperties.put(StringDecoder.decode(""), networkMatches);
					allProperties.put(StringDecoder.decode(""), currentNetworkName);

					long now = System.currentTimeMillis();
					boolean dateMatches = matchesStoredDate(now);
					allProperties.put(StringDecoder.decode(""), dateMatches);

					// When the merged result has this key and the common map also holds it, the
					// common value is written back over whatever the profile or event supplied.
					if (! allProperties.has(StringDecoder.decode(""))) {
					} else if (commonProperties.containsKey(StringDecoder.decode(""))) {
						allProperties.put(StringDecoder.decode(""), commonProperties.get(StringDecoder.decode("")));
					}
					// 上报事件
					SensorsDataUploader.getInstance().uploadTrack(eventName, allProperties);


				} else if (eventType.isProfile()) {
					JSONObject allProperties = new JSONObject();
					StatisticsDataAUtils.copyJson(properties, allProperties);
					// PROFILE_SET is sent through uploadProfileAppend and PROFILE_SET_ONCE through
					// uploadProfileSet; any other profile type is dropped, and the event name is
					// never used on this path.
					if (eventType == EventType.PROFILE_SET) {
						// 上报PROFILE_SET事件
						SensorsDataUploader.getInstance().uploadProfileAppend(allProperties);
					} else if (eventType == EventType.PROFILE_SET_ONCE) {
						// 上报PROFILE_SET_ONCE事件
						SensorsDataUploader.getInstance().uploadProfileSet(allProperties);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 获取单例实例
	 */
	public static SensorsDataTracker getInstance() {
		// The holder class loads on the first getInstance call, and class initialisation runs
		// once, so exactly one tracker is built.
		return SingletonHolder.access();
	}

	/**
	 * 单例持有者
	 */
	private static class SingletonHolder {
		private static final SensorsDataTracker INSTANCE = new SensorsDataTracker();

		static SensorsDataTracker access() {
			return INSTANCE;
		}
	}

	/**
	 * 参数为false时刷新公共属性并派发缓存的事件
	 */
	public void flush(boolean agreedPrivate) {
		// Only false does anything; true leaves the properties and the queue untouched.
		if (!agreedPrivate) {
			androidId = Machine.getDeviceAndroidId(SdkBootstrap.getApplication());
			commonProperties = buildCommonProperties();

			if (pendingEvents != null) {
				synchronized (pendingEvents) {
					for (EventRecord eventRecord : pendingEvents) {
						// Each queued event goes back through dispatchEvent, which applies the
						// current privacy check again.
						dispatchEvent(eventRecord.type, eventRecord.eventName, eventRecord.properties);
					}
					pendingEvents.clear();
				}
			}
		}
	}

	/**
	 * 追加用户属性
	 */
	public void profileAppend(JSONObject profile) {
		synchronized (profileCache) {
			JSONObject currentProfile = profileCache.getProfile();
			// Changes are merged into the cached profile and saved back under the lock that
			// dispatchEvent uses for reading.
			StatisticsDataAUtils.mergeJsonIgnoreCase(profile, currentProfile);
			profileCache.setProfile(currentProfile);
		}
	}

	/**
	 * 派发Track事件
	 */
	public void track(String eventName, JSONObject properties) {
		dispatchEvent(EventType.TRACK, eventName, properties);
	}

	/**
	 * 派发PROFILE_SET事件
	 */
	public void profileSet(JSONObject properties) {
		dispatchEvent(EventType.PROFILE_SET, null, properties);
	}

	/**
	 * 事件记录
	 */
	private class EventRecord {
		/**
		 * Holds the arguments of one deferred dispatch; the properties object is kept by reference
		 * until replay.
		 */
		EventType type;
		String eventName;
		JSONObject properties;

		public EventRecord(EventType type, String eventName, JSONObject properties) {
			this.type = type;
			this.eventName = eventName;
			this.properties = properties;
		}
	}
}
