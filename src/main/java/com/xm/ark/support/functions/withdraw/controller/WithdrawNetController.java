/*
 * Builds and sends JSON-body requests for the withdraw and points endpoints, each carrying the
 * user id under the same key. withDraw resolves its address through the inherited getUrl. The
 * other calls join the commerce host with an endpoint name and version through NetSeverUtils.
 * Every method passes the caller's success and error listeners to the request builder, and results
 * come back only through them.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.content.Context;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;

import org.json.JSONObject;

public class WithdrawNetController extends BaseNetController {

	public WithdrawNetController(Context context) {
		super(context);
	}

	@Override
	protected String getFunName() {
		return tag;
	}

	/**
	 * This is the only request here that sets SuccessCode(1) on the builder, and the only one
	 * whose URL does not come from the commerce host.
	 */
	public void withDraw(String uid, Response.Listener<JSONObject> response,
			Response.ErrorListener error) {
		String url = getUrl(api_umbrella_withdraw);
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put(param_uid, uid);
			requestBuilder()
					.Url(url)
					.Json(jsonObject)
					.Success(response)
					.Fail(error)
					.Method(1)
					.SuccessCode(1)
					.build()
					.request();
		} catch (Exception e) {
			// If putting a value into the JSON throws, the exception is only printed: the request
			// is never sent and neither listener is called.
			e.printStackTrace();
		}
	}

	/**
	 * Targets the commerce host and adds the withdraw id to the body next to the user id.
	 */
	public void withdrawApplyWithdrawId(String uid, String withdrawId,
			Response.Listener<JSONObject> response, Response.ErrorListener error) {
		String url = NetSeverUtils.getUrl(
				NetSeverUtils.getHostCommerceNew(),
				api_commerce_withdrawApplyWithdrawId,
				api_commerce_withdrawApplyWithdrawId_version);
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put(param_uid,uid);
			jsonObject.put(StringDecoder.decode(""), withdrawId);
			requestBuilder()
					.Url(url)
					.Json(jsonObject)
					.Success(response)
					.Fail(error)
					.Method(1)
					.build()
					.request();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the same request as the three-argument overload, with bindWxStatus added as a third
	 * body field.
	 */
	public void withdrawApplyWithdrawId(int bindWxStatus, String uid, String withdrawId,
									   Response.Listener<JSONObject> response, Response.ErrorListener error) {
		String url = NetSeverUtils.getUrl(
				NetSeverUtils.getHostCommerceNew(),
				api_commerce_withdrawApplyWithdrawId,
				api_commerce_withdrawApplyWithdrawId_version);
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put(param_uid,uid);
			jsonObject.put(StringDecoder.decode(""), withdrawId);
			jsonObject.put(StringDecoder.decode(""), bindWxStatus);
			requestBuilder()
					.Url(url)
					.Json(jsonObject)
					.Success(response)
					.Fail(error)
					.Method(1)
					.build()
					.request();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void pointsAllWithdrawPage(String uid,
			Response.Listener<JSONObject> response, Response.ErrorListener error) {
		String url = NetSeverUtils.getUrl(
				NetSeverUtils.getHostCommerceNew(),
				api_commerce_pointsAllWithdrawPage,
				api_commerce_pointsAllWithdrawPage_version);
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put(param_uid, uid);
			requestBuilder()
					.Url(url)
					.Json(jsonObject)
					.Success(response)
					.Fail(error)
					.Method(1)
					.build()
					.request();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 查询积分 拆现
	 */
	public void pointsWithdrawPage(String uid,
							   Response.Listener<JSONObject> response, Response.ErrorListener error) {
		// Uses the income-page endpoint name and version, so it reaches a different path from
		// pointsAllWithdrawPage even though both send only the user id.
		String url = NetSeverUtils.getUrl(
				NetSeverUtils.getHostCommerceNew(),
				api_commerce_pointsIncomePage,
				api_commerce_pointsIncomePage_version);
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put(param_uid, uid);
			requestBuilder()
					.Url(url)
					.Json(jsonObject)
					.Success(response)
					.Fail(error)
					.Method(1)
					.build()
					.request();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * These keys and endpoint names are decoded once, when the class is initialized, and are
	 * shared by every instance.
	 */
	private static final String tag = 
StringDecoder.decode("");
	private static final String api_umbrella_withdraw = 
StringDecoder.decode("Rl1MWFRBVkEY");
	private static final String param_uid =
StringDecoder.decode("");
	private static final String api_commerce_pointsAllWithdrawPage =
StringDecoder.decode("");
	private static final String api_commerce_pointsIncomePage =
			StringDecoder.decode("");
	private static final String api_commerce_pointsAllWithdrawPage_version =
StringDecoder.decode("");
	private static final String api_commerce_pointsIncomePage_version =
			StringDecoder.decode("");
	private static final String api_commerce_withdrawApplyWithdrawId =
StringDecoder.decode("");
	private static final String api_commerce_withdrawApplyWithdrawId_version =
StringDecoder.decode("");

}
