/*
 * Sends POST requests to the API host through one shared OkHttpClient and delivers the results on
 * the main thread through HttpHandler subclasses. getData and uploadImage each add the login code
 * to the caller's map and sign it with paramSign. They then attach the stored access token and the
 * sign as headers and enqueue the call with the handler as its callback. HttpHandler keeps the
 * call so callers can cancel it. It turns OkHttp's background callbacks into messages for a
 * main-looper Handler, which sorts each response into onSuccess or onFailure by its code field.
 */
package com.welvivan.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.welvivan.model.HttpErrorModel;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpClient {

	protected static OkHttpClient client;

	/**
	 * Built lazily on first use, with 10-second connect, read and write timeouts, then reused for
	 * every request.
	 */
	protected static OkHttpClient getClient(){
		if (client == null) {
			OkHttpClient.Builder builder = new OkHttpClient.Builder();
			builder.connectTimeout(10, TimeUnit.SECONDS)
					.readTimeout(10, TimeUnit.SECONDS)
					.writeTimeout(10, TimeUnit.SECONDS);
			client = builder.build();
		}
		return client;
	}

	public static void getData(String method, Map<String, String> map, Boolean isToken, HttpHandler handler){
		// The code entry goes into the caller's map before the form body and the sign are built,
		// so both include it.
		map.put("code", Contacts.loginCode);
		RequestBody body =  ParamsUtils.toFormBody(map);
		String sign = "";
		// When isToken is false, the sign header is sent as an empty string.
		if (isToken){
			sign = paramSign(map);
		}
		String accessToken = SharedPreferencesUtils.getStringValue(StaticDataUtils.accessToken);
		Request request = new Request.Builder()
				.url("https://" + Contacts.host + Contacts.apiPath + method)
				.method("POST", body)
				.addHeader("Host", Contacts.host)
				.addHeader("Content-Type", "application/x-www-form-urlencoded")
				.addHeader("X-LBS-AccessToken", accessToken)
				.addHeader("X-LBS-Sign",sign)
				.build();

		client = getClient();
		Call call = client.newCall(request);
		// The handler keeps the call so its onCancel can cancel it later. enqueue returns at once,
		// and the response arrives on an OkHttp thread.
		handler.setCall(call);
		call.enqueue(handler);
	}

	public static void uploadImage(String method, String filePath, Map<String, String> map, HttpHandler handler, boolean video){
		map.put("code", Contacts.loginCode);
		String sign = paramSign(map);
		String accessToken = SharedPreferencesUtils.getStringValue(StaticDataUtils.accessToken);
		// A stored token held as the literal text "null" is sent as an empty header instead.
		if(accessToken.equals("null")){
			accessToken = "";
		}
		try {
			File file = new File(filePath);
			String contentType = "image/jpg";
			RequestBody requestFile;
			if(video){
				contentType = "video/x-msvideo";
				requestFile = RequestBody.create(MediaType.parse(contentType), file);
			}else {
				requestFile = RequestBody.create(MediaType.parse(contentType), file);
			}
			// The multipart file name is the full path, URL-encoded. resType and deviceNo are read
			// from the caller's map.
			filePath = URLEncoder.encode(filePath, "UTF-8");
			RequestBody multipartBody = new MultipartBody.Builder()
					.setType(MultipartBody.FORM)
					.addFormDataPart("file", filePath, requestFile)
					.addFormDataPart("resType", map.get("resType"))
					.addFormDataPart("code", Contacts.loginCode)
					.addFormDataPart("deviceNo", map.get("deviceNo"))
					.build();
			Request request = new Request.Builder()
					.url("https://" + Contacts.host + Contacts.apiPath + method)
					.post(multipartBody)
					.addHeader("Host", Contacts.host)
					.addHeader("X-LBS-AccessToken", accessToken)
					.addHeader("X-LBS-Sign",sign)
					.build();

			client = getClient();
			Call call = client.newCall(request);
			handler.setCall(call);
			call.enqueue(handler);

		}catch (Exception e){
			// Any exception here is only printed. The call is then never enqueued, so the handler
			// gets neither onSuccess nor onFailure.
			e.printStackTrace();
		}
	}

	/**
	 * Keys are sorted in descending order, so a map with keys a, b and code gives code=…&b=…&a=…
	 * after the key prefix, each pair ending in "&". Utils.getRandenCode()'s result is appended,
	 * and the whole string is MD5-hashed. The sign is characters 5 through 24 of the digest, 20
	 * characters in all, so the digest must be at least 25 characters long.
	 */
	public static String paramSign(Map<String, String> map){
		// 1. 加key
		String key = "key=" + "YOUR_SIGN_KEY";
		String pString = key + "&";
		// 2. 按照参数名ASCII字典序倒序排序
		TreeMap<String, String> paramKey = new TreeMap<String, String>(
				new Comparator<String>() {
					@Override
					public int compare(String name1, String name2) {
						// 降序排序
						return name2.compareTo(name1);
					}
				});
		// 3. 放入TreeMap进行排序
		for (String name : map.keySet()) {
			paramKey.put(name, map.get(name));
		}
		// 4. 拼接成字符串加"&"
		for (String k : paramKey.keySet()) {
			pString = pString + k + "=" + map.get(k) + "&";
		}
		// 5.加随机码
		pString = pString +  Utils.getRandenCode();
		// 6. MD5加密
		String md5Sign = MD5.MD5Sign(pString);
		return md5Sign.substring(5,15)+md5Sign.substring(15,25);
	}

	/***
	 * 回调
	 */
	public static abstract class HttpHandler implements okhttp3.Callback {
		/**
		 * Set by getData or uploadImage before enqueue. Until then it is null, and onCancel does
		 * nothing.
		 */
		private Call call;

		public void setCall(Call call){
			this.call = call;
		}

		public void onCancel(){
			if (call != null){
				call.cancel();
			}
		}

		@Override
		public void onFailure(Call call, IOException e) {
			// Runs on an OkHttp thread, so it only posts message 0; the main-thread handler then
			// calls the abstract onFailure.
			handler.sendEmptyMessage(0);
			call.cancel();
		}

		@Override
		public void onResponse(Call call, Response response) throws IOException {
			String json;
			try {
				json = response.body().string();
			} catch (IOException e) {
				// A body that cannot be read is handled the same way as a network failure.
				onFailure(call, e);
				return;
			}
			Message message = new Message();
			message.what = 1;
			message.obj = json;
			handler.sendMessage(message);
		}

		/**
		 * Bound to the main looper, so every onSuccess and onFailure of a subclass runs on the UI
		 * thread.
		 */
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					case 0:
						onFailure(HttpErrorModel.createError());
						break;
					case 1:
						String json = (String) msg.obj;
						Log.e("返回值:",json);
						try{
							JSONObject jsonObject = new JSONObject(json);
							// getString also turns a numeric code into text, so both 400 and "400"
							// match. Codes 400 and 4007 are parsed into HttpErrorModel and passed
							// to onSuccess, not onFailure, so subclasses must check the type of
							// the object they receive.
							if(jsonObject.has("code") && jsonObject.getString("code").equals("400")){
								HttpErrorModel errorModel = ParseJsonUtils.getBean(json.trim(), HttpErrorModel.class);
								onSuccess(errorModel);
							}else if(jsonObject.has("code") && jsonObject.getString("code").equals("401")){
								// token过期,需要退出重新登录，且只能执行一次
								if (SharedPreferencesUtils.getStringValue(StaticDataUtils.isTokenLogin) != null &&
										SharedPreferencesUtils.getStringValue(StaticDataUtils.isTokenLogin).equals("true")){
									// The flag is set to "false" before the error is delivered.
									// Only the first 401 after a token login reaches onSuccess; a
									// later 401 logs the user out through the application.
									SharedPreferencesUtils.setStringValue(StaticDataUtils.isTokenLogin, "false");
									HttpErrorModel errorModel = ParseJsonUtils.getBean(json.trim(), HttpErrorModel.class);
									onSuccess(errorModel);
								}else{
									LebaoweixiaoApplication.getInstance().outLogin();
								}
							}else if (jsonObject.has("code") && jsonObject.getString("code").equals("4007")){
								HttpErrorModel errorModel = ParseJsonUtils.getBean(json.trim(), HttpErrorModel.class);
								onSuccess(errorModel);
							}else{
								// Any other response, including one with no code field, goes to
								// onSuccess as the trimmed JSON string.
								onSuccess(json.trim());
							}
						}catch (JSONException e){
							e.printStackTrace();
							// A body that is not a JSON object ends in onFailure with a generic
							// error model.
							onFailure(HttpErrorModel.createError());
						}
						break;
				}
			}
		};

		public abstract void onSuccess(Object jsondata);

		public abstract void onFailure(HttpErrorModel errorModel);
	}
}
