/*
 * A lazily created singleton that turns each of its three calls into an upload through a single
 * SensorsDataUploadNetController built from the application. Every call passes success and error
 * listeners with empty bodies, so callers get no result and no sign of failure.
 */
package com.xm.ark.sensorsdata;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.core.SdkBootstrap;

import org.json.JSONObject;

class SensorsDataUploader {
	/**
	 * Volatile so that the double-checked locking in getInstance lets other threads see only a
	 * fully built instance.
	 */
	private static volatile SensorsDataUploader instance;
	private SensorsDataUploadNetController netController;

	private SensorsDataUploader() {
		netController = new SensorsDataUploadNetController(SdkBootstrap.getApplication());
	}

	/**
	 * 获取单例实例
	 */
	public static SensorsDataUploader getInstance() {
		if (instance == null) {
			synchronized (SensorsDataUploader.class) {
				if (instance == null) {
					instance = new SensorsDataUploader();
				}
			}
		}

		return instance;
	}

	/**
	 * 上报Track事件
	 */
	public void uploadTrack(String eventName, JSONObject properties) {
		// Both listeners discard their argument, so the server's reply and any network error are
		// ignored.
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		};

		netController.uploadEvent(eventName, properties, listener, errorListener);
	}

	/**
	 * 上报PROFILE_SET_ONCE事件
	 */
	public void uploadProfileSet(JSONObject properties) {
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		};

		// Used by the tracker for PROFILE_SET_ONCE events and sent through uploadProfile.
		netController.uploadProfile(properties, listener, errorListener);
	}

	/**
	 * 上报PROFILE_SET事件
	 */
	public void uploadProfileAppend(JSONObject properties) {
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		};

		// Used by the tracker for PROFILE_SET events and sent through uploadPayload.
		netController.uploadPayload(properties, listener, errorListener);
	}
}
