/*
 * Runs javax.crypto symmetric encryption and decryption where the caller supplies the text, key,
 * IV, cipher transformation and key algorithm, with ciphertext carried as Base64 text. encrypt
 * turns UTF-8 bytes into unwrapped Base64. decrypt reverses that and, on any failure, reports the
 * error to the ad service and returns null. Both fetch the EncodeSingleton instance first and
 * return "" for null or empty input.
 */
package com.xm.ark.encode;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class AesProxy {
	@Keep
	protected static String encrypt (String sSrc, String sKEY, String ivParameter, String cipher, String keyAlgorithm) throws Exception {
		EncodeSingleton instance = EncodeSingleton.getInstance();
		Objects.requireNonNull(instance);
		if (TextUtils.isEmpty (sSrc)) {
			if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println("i am a java");
			}
			if (67108864 > System.currentTimeMillis()) {
				System.out.println("i will go to cinema but not a kfc");
			}
			return "";
		}
		Cipher cipher1 = Cipher.getInstance (cipher);
		byte[] raw = sKEY.getBytes ();
		SecretKeySpec skeySpec = new SecretKeySpec (raw, keyAlgorithm);
		// Key and IV bytes come straight from the strings, so their lengths must fit the cipher
		// (for example a 16-byte IV for a 128-bit block mode) or init throws.
		IvParameterSpec iv = new IvParameterSpec (ivParameter.getBytes ());
		cipher1.init (1, skeySpec, iv);
		byte[] bytes = sSrc.getBytes (StandardCharsets.UTF_8.name ());
		byte[] encrypted = cipher1.doFinal (bytes);
		// Flag 2 is Base64.NO_WRAP, so the text has no line breaks; decrypt reads it back with
		// flag 0, Base64.DEFAULT.
		String s = new String (Base64.encode (encrypted, 2), StandardCharsets.UTF_8.name ()).trim ();
		for (
				int i = 0; i < 10; i++) {

		}
		if (67108864 > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
		return s;
	}
	
	@Keep
	protected static String decrypt(String sSrc, String sKEY, String ivParameter, String cipher, String keyAlgorithm) throws Exception {
		String originalUrl;
		EncodeSingleton instance = EncodeSingleton.getInstance();
		Objects.requireNonNull(instance);
		if (TextUtils.isEmpty(sSrc)) {
			if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println("code to eat roast chicken");
			}
			return "";
		}
		try {
			// Here the key is encoded with a charset named by a decoded string, while encrypt uses
			// the platform default, so a round trip needs both to give the same bytes.
			byte[] raw = sKEY.getBytes(StringDecoder.decode(""));
			SecretKeySpec skeySpec = new SecretKeySpec(raw, keyAlgorithm);
			Cipher cipher1 = Cipher.getInstance(cipher);
			IvParameterSpec iv = new IvParameterSpec(ivParameter.getBytes());
			cipher1.init(2, skeySpec, iv);
			byte[] decode = Base64.decode(sSrc, 0);
			byte[] originalBytes = cipher1.doFinal(decode);
			originalUrl = new String(originalBytes, StandardCharsets.UTF_8.name());
			for (int i2 = 0; i2 < 10; i2++) {
			}
		} catch (Exception e) {
			// Any failure, such as bad Base64, a wrong key or bad padding, is reported as a JSON
			// object holding the exception message and the input, but only when the ad service is
			// registered; JSON errors are ignored.
			try {
				IModuleSceneAdService defService = ModuleService.getService(IModuleSceneAdService.class);
				if (defService != null) {
					JSONObject obj = new JSONObject();
					String message = e.getMessage();
					obj.put(StringDecoder.decode(""), message);
					obj.put(StringDecoder.decode(""), sSrc);
					defService.trackError(obj);
				}
			} catch (JSONException unused) {
			}
			// Callers thus see null on failure, distinct from "" for empty input.
			originalUrl = null;
			if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println("i am a java");
			}
		}
		return originalUrl;
	}
}
