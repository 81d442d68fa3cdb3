/*
 * Drives notice network traffic: listing and opening notices, and sending reader actions such as
 * confirm, praise, comment and comment deletion. Each request runs on a fresh background thread,
 * and its result reaches the ILoadPVListener from the constructor. Every handler is bound to the
 * path it was created for, and that path picks the model class the JSON reply is parsed into.
 * HttpErrorModel results, failures and parse errors all reach the same listener as error models.
 * The shared handler field keeps only the latest handler, for closeHttp.
 */
package com.welvivan.presenter;

import com.welvivan.common.HttpClient;
import com.welvivan.common.ParseJsonUtils;
import com.welvivan.common.SharedPreferencesUtils;
import com.welvivan.common.StaticDataUtils;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.model.NoticeCommentModel;
import com.welvivan.model.NoticeConfirmModel;
import com.welvivan.model.NoticePraiseModel;
import com.welvivan.model.NoticePriseListModel;
import com.welvivan.model.ParkNoticeDetailModel;
import com.welvivan.model.ParkNoticeListModel;

import java.util.HashMap;
import java.util.Map;

public class NoticePresenter {

	ILoadPVListener mListener;

	public NoticePresenter(ILoadPVListener listener) {
		mListener = listener;

	}

	/**
	 * Replaced by each request's handler, so with several requests in flight it refers only to the
	 * one created last.
	 */
	HttpClient.HttpHandler HttpHandler;

	HttpClient.HttpHandler HttpHandler(final String requestType) {
		// Stores the new handler in the field before returning it, so closeHttp can reach it.
		return HttpHandler = new HttpClient.HttpHandler() {

		@Override
		public void onSuccess(Object result) {
			// For example, "notice/praise" with a JSON string result is parsed into
			// NoticePraiseModel and then passed on; a path with no case label here leaves the
			// listener uncalled.
			switch (requestType) {
			case "notice/list":
				try {
					if (result instanceof HttpErrorModel) {
						// 如果解析结果为错误
						mListener.onLoadComplete((HttpErrorModel) result);
					} else {
						// 如果解析结果没错
						ParkNoticeListModel model = ParseJsonUtils.getBean(
								(String) result, ParkNoticeListModel.class);

						mListener.onLoadComplete(model);
					}
				} catch (Exception e) {
					e.printStackTrace();
					mListener.onLoadComplete(HttpErrorModel.createError());
				}

				break;

			case "notice/detail":
				try {
					if (result instanceof HttpErrorModel) {
						// 如果解析结果为错误
						mListener.onLoadComplete((HttpErrorModel) result);
					} else {
						// 如果解析结果没错
						ParkNoticeDetailModel model = ParseJsonUtils.getBean(
								(String) result, ParkNoticeDetailModel.class);

						mListener.onLoadComplete(model);
					}
				} catch (Exception e) {
					e.printStackTrace();
					mListener.onLoadComplete(HttpErrorModel.createError());
				}

				break;
			case "notice/confirm":
				try {
					if (result instanceof HttpErrorModel) {
						// 如果解析结果为错误
						mListener.onLoadComplete((HttpErrorModel) result);
					} else {
						// 如果解析结果没错
						NoticeConfirmModel model = ParseJsonUtils.getBean(
								(String) result, NoticeConfirmModel.class);

						mListener.onLoadComplete(model);
					}
				} catch (Exception e) {
					e.printStackTrace();
					mListener.onLoadComplete(HttpErrorModel.createError());
				}

				break;
			case "notice/praise":
				try {
					if (result instanceof HttpErrorModel) {
						// 如果解析结果为错误
						mListener.onLoadComplete((HttpErrorModel) result);
					} else {
						// 如果解析结果没错
						NoticePraiseModel model = ParseJsonUtils.getBean(
								(String) result, NoticePraiseModel.class);

						mListener.onLoadComplete(model);
					}
				} catch (Exception e) {
					e.printStackTrace();
					mListener.onLoadComplete(HttpErrorModel.createError());
				}

				break;
			case "notice/comment":
				try {
					if (result instanceof HttpErrorModel) {
						// 如果解析结果为错误
						mListener.onLoadComplete((HttpErrorModel) result);
					} else {
						// 如果解析结果没错
						NoticeCommentModel model = ParseJsonUtils.getBean(
								(String) result, NoticeCommentModel.class);

						mListener.onLoadComplete(model);
					}
				} catch (Exception e) {
					e.printStackTrace();
					mListener.onLoadComplete(HttpErrorModel.createError());
				}

				break;
			// This label keeps the leading slash because NoticePraiseList sends
			// "/notice/praiseList" with it; changing only one of the two leaves successful replies
			// unhandled.
			case "/notice/praiseList":
				try {
					if (result instanceof HttpErrorModel) {
						// 如果解析结果为错误
						mListener.onLoadComplete((HttpErrorModel) result);
					} else {
						// 如果解析结果没错
						NoticePriseListModel model = ParseJsonUtils.getBean(
								(String) result, NoticePriseListModel.class);

						mListener.onLoadComplete(model);
					}
				} catch (Exception e) {
					e.printStackTrace();
					mListener.onLoadComplete(HttpErrorModel.createError());
				}

				break;
			// Deleting a comment parses its reply with NoticeCommentModel, the same class used for
			// adding one.
			case "notice/deleteComment":
				try {
					if (result instanceof HttpErrorModel) {
						// 如果解析结果为错误
						mListener.onLoadComplete((HttpErrorModel) result);
					} else {
						// 如果解析结果没错
						NoticeCommentModel model = ParseJsonUtils.getBean(
								(String) result, NoticeCommentModel.class);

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
			// Failures skip the switch entirely and forward HttpClient's error model as is.
			mListener.onLoadComplete(result);
		}
	};
	}

	public void closeHttp() {
		// Only the most recently stored handler is cancelled; one created by a worker thread that
		// has not run yet is missed.
		if (HttpHandler != null) HttpHandler.onCancel();
	}

	/**
	 * page is an int sent as text, so 2 becomes "2"; schoolId is read from stored preferences when
	 * the thread runs.
	 */
	public void getNoticeList(final String type, final int page) {

		new Thread(new Runnable() {

			@Override
			public void run() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("schoolId", SharedPreferencesUtils
						.getStringValue(StaticDataUtils.schoolId));
				params.put("type", type);
				params.put("keyword", "");
				params.put("page", page + "");
				HttpClient.getData("notice/list", params, true, HttpHandler("notice/list"));
			}
		}).start();
	}

	public void getNoticeDetail(final String id) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("id", id);
				HttpClient.getData("notice/detail", params, true, HttpHandler("notice/detail"));
			}
		}).start();
	}

	/**
	 * Sends only the notice id, with no schoolId.
	 */
	public void NoticeConfirm(final String id) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("id", id);
				HttpClient.getData("notice/confirm", params, true, HttpHandler("notice/confirm"));
			}
		}).start();
	}

	/**
	 * The tag value is forwarded unchanged alongside the id and the stored schoolId.
	 */
	public void NoticePraise(final String id, final String tag) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("id", id);
				params.put("tag", tag);
				params.put("schoolId", SharedPreferencesUtils
						.getStringValue(StaticDataUtils.schoolId));
				HttpClient.getData("notice/praise", params, true, HttpHandler("notice/praise"));
			}
		}).start();
	}
	
	/**
	 * page arrives as a String and is sent as given, unlike getNoticeList, which converts an int.
	 */
	public void NoticePraiseList(final String id, final String page) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("id", id);
				params.put("page", page);
				HttpClient.getData("/notice/praiseList", params, true, HttpHandler("/notice/praiseList"));
			}
		}).start();
	}

	/**
	 * All five caller values go straight into the map; HashMap accepts nulls, so absent reply
	 * fields are still placed in it as null entries.
	 */
	public void addNoticeComment(final String id, final String content,
			final String replyToIdentityId, final String replyToType,
			final String pid) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("id", id);
				params.put("content", content);
				params.put("schoolId", SharedPreferencesUtils
						.getStringValue(StaticDataUtils.schoolId));
				params.put("replyToIdentityId", replyToIdentityId);
				params.put("replyToType", replyToType);
				params.put("pid", pid);
				HttpClient.getData("notice/comment", params, true, HttpHandler("notice/comment"));
			}
		}).start();
	}

	/**
	 * Sends the stored schoolId together with the comment id, and its reply is parsed like an
	 * added comment.
	 */
	public void DeleteNoticeComment(final String id) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("schoolId", SharedPreferencesUtils
						.getStringValue(StaticDataUtils.schoolId));
				params.put("id", id);
				HttpClient.getData("notice/deleteComment", params, true,
						HttpHandler("notice/deleteComment"));
			}
		}).start();
	}

}
