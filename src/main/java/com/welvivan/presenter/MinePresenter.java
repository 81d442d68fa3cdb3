/*
 * Sends account-area requests, each on a new background thread, and reports every outcome to the
 * ILoadPVListener given to the constructor. Each public request method builds a string parameter
 * map, often adding the schoolId held in SharedPreferencesUtils. It passes that map to HttpClient
 * with a handler made by HttpHandler(requestType). The handler either forwards an HttpErrorModel
 * unchanged or parses the JSON string reply into the model class tied to that request path. The
 * shared handler field holds only the newest handler, which is the one closeHttp cancels.
 */
package com.welvivan.presenter;

import com.welvivan.common.HttpClient;
import com.welvivan.common.ParseJsonUtils;
import com.welvivan.common.SharedPreferencesUtils;
import com.welvivan.common.StaticDataUtils;
import com.welvivan.common.Utils;
import com.welvivan.model.HelpListModel;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.model.HttpSuccessModel;
import com.welvivan.model.KidInfoModel;
import com.welvivan.model.KidsListModel;
import com.welvivan.model.KindredModel;
import com.welvivan.model.UploadImgModel;

import java.util.HashMap;
import java.util.Map;

public class MinePresenter {

	/**
	 * Receives every outcome of this presenter's requests, both parsed models and errors; it must
	 * not be null, because the catch blocks call it again and would throw a second time.
	 */
	ILoadPVListener mListener;

	public MinePresenter(ILoadPVListener listener) {
		mListener = listener;

	}

	/**
	 * Each call to HttpHandler(requestType) overwrites this field, so when requests overlap it
	 * refers to whichever worker thread created its handler last.
	 */
	HttpClient.HttpHandler HttpHandler;

	/**
	 * Creates a callback bound to one request path and stores it in the field before returning it;
	 * the path must match a case label exactly, or a successful reply never reaches the listener.
	 */
	HttpClient.HttpHandler HttpHandler(final String requestType) {
		return HttpHandler = new HttpClient.HttpHandler() {

		@Override
		public void onSuccess(Object result) {
			// String switch on the captured path: for example, "student/info" with a JSON string
			// result is parsed into KidInfoModel, while an HttpErrorModel result skips parsing in
			// every case.
			switch (requestType) {
			case "student/list":
				try {
					if (result instanceof HttpErrorModel) {
						// 如果解析结果为错误
						mListener.onLoadComplete((HttpErrorModel) result);
					} else {
						// 如果解析结果没错
						KidsListModel model = ParseJsonUtils.getBean(
								(String) result, KidsListModel.class);

						mListener.onLoadComplete(model);
					}
				} catch (Exception e) {
					e.printStackTrace();
					mListener.onLoadComplete(HttpErrorModel.createError());
				}

				break;

			case "student/info":
				try {
					if (result instanceof HttpErrorModel) {
						// 如果解析结果为错误
						mListener.onLoadComplete((HttpErrorModel) result);
					} else {
						// 如果解析结果没错
						KidInfoModel model = ParseJsonUtils.getBean(
								(String) result, KidInfoModel.class);
						mListener.onLoadComplete(model);
					}
				} catch (Exception e) {
					e.printStackTrace();
					mListener.onLoadComplete(HttpErrorModel.createError());
				}

				break;
			// This text must stay identical, character for character, to the path sent in
			// changeKid, or successful replies are dropped.
			case "student/chanage":
				try {
					if (result instanceof HttpErrorModel) {
						// 如果解析结果为错误
						mListener.onLoadComplete((HttpErrorModel) result);
					} else {
						// 如果解析结果没错
						HttpSuccessModel model = ParseJsonUtils.getBean(
								(String) result, HttpSuccessModel.class);
						mListener.onLoadComplete(model);
					}
				} catch (Exception e) {
					e.printStackTrace();
					mListener.onLoadComplete(HttpErrorModel.createError());
				}

				break;
			// Four paths, student/chanage, student/edit, user/editPwd and user/editHeadPic, all
			// parse their reply as HttpSuccessModel.
			case "student/edit":
				try {
					if (result instanceof HttpErrorModel) {
						// 如果解析结果为错误
						mListener.onLoadComplete((HttpErrorModel) result);
					} else {
						// 如果解析结果没错
						HttpSuccessModel model = ParseJsonUtils.getBean(
								(String) result, HttpSuccessModel.class);
						mListener.onLoadComplete(model);
					}
				} catch (Exception e) {
					e.printStackTrace();
					mListener.onLoadComplete(HttpErrorModel.createError());
				}

				break;
			case "common/kindredList":
				try {
					if (result instanceof HttpErrorModel) {
						// 如果解析结果为错误
						mListener.onLoadComplete((HttpErrorModel) result);
					} else {
						// 如果解析结果没错
						KindredModel model = ParseJsonUtils.getBean(
								(String) result, KindredModel.class);
						mListener.onLoadComplete(model);
					}
				} catch (Exception e) {
					e.printStackTrace();
					mListener.onLoadComplete(HttpErrorModel.createError());
				}

				break;
			case "help/list":
				try {
					if (result instanceof HttpErrorModel) {
						// 如果解析结果为错误
						mListener.onLoadComplete((HttpErrorModel) result);
					} else {
						// 如果解析结果没错
						HelpListModel model = ParseJsonUtils.getBean(
								(String) result, HelpListModel.class);
						mListener.onLoadComplete(model);
					}
				} catch (Exception e) {
					e.printStackTrace();
					mListener.onLoadComplete(HttpErrorModel.createError());
				}

				break;
			case "user/editPwd":
				try {
					if (result instanceof HttpErrorModel) {
						// 如果解析结果为错误
						mListener.onLoadComplete((HttpErrorModel) result);
					} else {
						// 如果解析结果没错
						HttpSuccessModel model = ParseJsonUtils.getBean(
								(String) result, HttpSuccessModel.class);
						mListener.onLoadComplete(model);
					}
				} catch (Exception e) {
					e.printStackTrace();
					mListener.onLoadComplete(HttpErrorModel.createError());
				}

				break;
			case "user/editHeadPic":
				try {
					if (result instanceof HttpErrorModel) {
						// 如果解析结果为错误
						mListener.onLoadComplete((HttpErrorModel) result);
					} else {
						// 如果解析结果没错
						HttpSuccessModel model = ParseJsonUtils.getBean(
								(String) result, HttpSuccessModel.class);
						mListener.onLoadComplete(model);
					}
				} catch (Exception e) {
					e.printStackTrace();
					mListener.onLoadComplete(HttpErrorModel.createError());
				}

				break;
			// Upload replies parse into UploadImgModel, the only case here that yields that model.
			case "common/upload":
				try {
					if (result instanceof HttpErrorModel) {
						// 如果解析结果为错误
						mListener.onLoadComplete((HttpErrorModel) result);
					} else {
						// 如果解析结果没错
						UploadImgModel model = ParseJsonUtils.getBean(
								(String) result, UploadImgModel.class);
						mListener.onLoadComplete(model);
					}
				} catch (Exception e) {
					e.printStackTrace();
					mListener.onLoadComplete(HttpErrorModel.createError());
				}

				break;
			}
		}

		@Override
		public void onFailure(HttpErrorModel result) {
			// Failures bypass the switch, so the listener gets the HttpErrorModel from HttpClient
			// whatever the request path was.
			mListener.onLoadComplete(result);
		}
	};
	}

	/**
	 * Cancels only the most recently stored handler; because handlers are created inside the
	 * worker threads, a call made before a just-started thread runs finds the previous handler, or
	 * null, in which case nothing happens.
	 */
	public void closeHttp() {
		if (HttpHandler != null) HttpHandler.onCancel();
	}

	/**
	 * Returns at once: both the handler and the network call are created on the new thread, so
	 * results arrive later through the listener.
	 */
	public void getMyKidsList() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				Map<String, String> params = new HashMap<String, String>();
				// schoolId is read from stored preferences when the worker thread runs, not when
				// the method is called.
				params.put("schoolId", SharedPreferencesUtils
						.getStringValue(StaticDataUtils.schoolId));
				HttpClient.getData("student/list", params, true, HttpHandler("student/list"));
			}
		}).start();

	}

	public void getKidInfo(final String id) {

		new Thread(new Runnable() {

			@Override
			public void run() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("schoolId", SharedPreferencesUtils
						.getStringValue(StaticDataUtils.schoolId));
				params.put("id", id);
				HttpClient.getData("student/info", params, true, HttpHandler("student/info"));
			}
		}).start();

	}

	/**
	 * Unlike the other requests, the school id comes from the caller instead of stored
	 * preferences.
	 */
	public void changeKid(final String studentId, final String school_id) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("schoolId", school_id);
				params.put("studentId", studentId);
				HttpClient.getData("student/chanage", params, true, HttpHandler("student/chanage"));
			}
		}).start();
	}

	public void editKid(final String id, final String headPic, final int sex,
			final String birthday, final String kindred) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("headPic", headPic);
				// The int sex is sent as its decimal text, so 1 becomes "1"; this request carries
				// no schoolId.
				params.put("sex", sex + "");
				params.put("birthday", birthday);
				params.put("kindred", kindred);
				params.put("id", id);
				HttpClient.getData("student/edit", params, true, HttpHandler("student/edit"));
			}
		}).start();
	}

	public void getKindredList() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("schoolId", SharedPreferencesUtils
						.getStringValue(StaticDataUtils.schoolId));
				HttpClient.getData("common/kindredList", params, true,
						HttpHandler("common/kindredList"));
			}
		}).start();
	}

	public void getHelpList() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("schoolId", SharedPreferencesUtils
						.getStringValue(StaticDataUtils.schoolId));
				HttpClient.getData("help/list", params, true, HttpHandler("help/list"));
			}
		}).start();
	}

	public void changePwd(final String oldPwd, final String newPwd) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("oldPwd", oldPwd);
				params.put("newPwd", newPwd);
				HttpClient.getData("user/editPwd", params, true, HttpHandler("user/editPwd"));
			}
		}).start();

	}

	public void changeHeadPic(final String pic) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("schoolId", SharedPreferencesUtils
						.getStringValue(StaticDataUtils.schoolId));
				params.put("pic", pic);
				HttpClient
						.getData("user/editHeadPic", params, true, HttpHandler("user/editHeadPic"));
			}
		}).start();
	}

	/**
	 * Uses HttpClient.uploadImage instead of getData: it passes the file path apart from the form
	 * parameters, and false as the last argument.
	 */
	public void uploadImg(final String imagePath) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("resType", "user");
				// deviceNo gets a fresh value from Utils.getRandenCode() on every upload.
				params.put("deviceNo", Utils.getRandenCode());
				HttpClient.uploadImage("common/upload", imagePath, params,
						HttpHandler("common/upload"), false);
			}
		}).start();
	}

}
