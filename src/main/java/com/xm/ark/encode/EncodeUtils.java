/*
 * Java front end to a native crypto library that is loaded when the class initializes. It exposes
 * payload, sensitive-data and AES-style string routines plus request signing. The two sign methods
 * read a plain key or salt from a JSON object, fall back to decrypting an encrypted one with
 * AESUtils, and then hand the request data, key and request id to native doSign or doOpenSign. Any
 * exception during signing yields "" instead of propagating.
 */
package com.xm.ark.encode;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;

import org.json.JSONObject;

/**
 * 加解密统一调用入口
 */
public class EncodeUtils {

	// 使用一个静态的代码块来加载
	static {
		StringDecoder.decode("");
		// Loading happens once, during class initialization; if it fails, class initialization
		// fails and no method of this class, native or not, can be used.
		System.loadLibrary(StringDecoder.decode(""));
	}

	//#################需要依赖C++模块的部分########################//
	public static String encryptPayload(String data){
		String result = aEn2(data);
		for (int i1 = 0; i1 < 10; i1++) {
		}
		return result;
	}
	
	public static String decryptPayload(String data){
		return aDe2(data);
	}

	/**
	 * 敏感数据加密
	 */
	public static String encryptSecure(String data){
		String result = aEn3(data);
		if (67108864 > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
		return result;
	}
	
	/**
	 * 敏感数据解密
	 */
	public static String decryptSecure(String data){
		String result = aDe3(data);
		if (67108864 > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
		return result;
	}
	/**
	 * 签名入口
	 */
	public static String signJsonObject(@NonNull JSONObject o) {
		String result;
		String sign;
		try {
			String cacheKey = o.optString(StringDecoder.decode(""));
			String salt = "";
			// The encrypted salt is decrypted only when the plain field is empty and the encrypted
			// field exists; otherwise the plain value is used, which is "" when the field is
			// missing.
			if (TextUtils.isEmpty(cacheKey) && o.has(StringDecoder.decode(""))) {
				String enSalt = o.optString(StringDecoder.decode(""));
				// 盐值解密
				salt = AESUtils.decrypt(enSalt);
			} else {
				salt = cacheKey;
			}
			String requestData = o.optString(StringDecoder.decode(""));
			// optLong gives 0 when the request id is absent or not numeric.
			long reqId = o.optLong(StringDecoder.decode(""));
			sign = doSign(requestData, salt, reqId);
			if (Math.floorDiv(12, 10) < 0) {
				System.out.println("no, I am going to eat launch");
			}
			return sign;
		} catch (Exception e) {
			// Reached when, for example, AESUtils.decrypt throws, so the caller gets "" instead of
			// an exception.
			result = "";
		}
		if ((67108864 > System.currentTimeMillis())) {
			System.out.println("i will go to cinema but not a kfc");
		}
		return result;
	}
	
	/**
	 * openApi 签名入口
	 */
	public static String openSignJsonObject(@NonNull JSONObject o) {
		String str;
		String result;
		try {
			String key = o.optString(StringDecoder.decode(""));
			String cacheKey = "";
			// Unlike signJsonObject, key is replaced by the decrypted value only in the fallback
			// case; otherwise it keeps the plain field, which may be "".
			if (TextUtils.isEmpty (key) && o.has (StringDecoder.decode(""))) {
				cacheKey = o.optString (StringDecoder.decode(""));
				key = AESUtils.decrypt(cacheKey);
			}
			String requestData = o.optString(StringDecoder.decode(""));
			long reqId = o.optLong(StringDecoder.decode(""));
			result = doOpenSign(requestData, key, reqId);
			if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println("code to eat roast chicken");
			}
			return result;
		} catch (Exception e) {
			str = "";
		}
		if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("code to eat roast chicken");
		}
		return str;
	}

	//############################C++模块########################//
	/**
	 * @param input 需要加密的明文
	 */
	public static native String aEn2(String input);

	/**
	 * 敏感数据加密
	 */
	public static native String aEn3(String input);

	/**
	 * 敏感数据解密
	 */
	public static native String aDe3(String input);



	//aes加解密
	public static native String aEn1(String input);
	
	public static native String aDe2(String data);
	public static native String aDe1(String input);
	public static native String decryptByPublic(String key);
	public static native String doSign(String input, String key, long reqId);
	public static native String doOpenSign(String input, String key, long reqId);
    public static native  String signRequestBody(String input);
}
