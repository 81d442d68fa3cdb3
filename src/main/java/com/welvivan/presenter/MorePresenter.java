/*
 * Loads the app module list and saves a custom module order, each request on its own background
 * thread, with results going to the ILoadPVListener from the constructor. The request path bound
 * into each handler picks ModuleListModel or HttpSuccessModel for parsing. HttpErrorModel results
 * and failures pass straight to the listener.
 */
package com.welvivan.presenter;

import com.welvivan.common.HttpClient;
import com.welvivan.common.ParseJsonUtils;
import com.welvivan.common.SharedPreferencesUtils;
import com.welvivan.common.StaticDataUtils;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.model.HttpSuccessModel;
import com.welvivan.model.ModuleListModel;

import java.util.HashMap;
import java.util.Map;

public class MorePresenter {

	ILoadPVListener mListener;

	public MorePresenter(ILoadPVListener listener) {
		mListener = listener;

	}

	/**
	 * Overwritten by every request, so closeHttp reaches only the newest handler.
	 */
	HttpClient.HttpHandler HttpHandler;

	HttpClient.HttpHandler HttpHandler(final String requestType) {
		return HttpHandler = new HttpClient.HttpHandler() {

		@Override
		public void onSuccess(Object result) {
			switch (requestType) {
			case "module/list":
				try {
					if (result instanceof HttpErrorModel) {
						// 如果解析结果为错误
						mListener.onLoadComplete((HttpErrorModel) result);
					} else {
						// 如果解析结果没错
						ModuleListModel model = ParseJsonUtils.getBean(
								(String) result, ModuleListModel.class);

						mListener.onLoadComplete(model);
					}
				} catch (Exception e) {
					e.printStackTrace();
					mListener.onLoadComplete(HttpErrorModel.createError());
				}

				break;
			case "module/customSort":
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

			}
		}

		@Override
		public void onFailure(HttpErrorModel result) {
			mListener.onLoadComplete(result);
		}
	};
	}

	public void closeHttp() {
		// Does nothing while no request has created a handler yet.
		if (HttpHandler != null) HttpHandler.onCancel();
	}

	// 获取所有模块
	public void getList() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("schoolId", SharedPreferencesUtils
						.getStringValue(StaticDataUtils.schoolId));
				// appCateg is always "app", and schoolId comes from stored preferences at run
				// time.
				params.put("appCateg", "app");
				HttpClient.getData("module/list", params, true, HttpHandler("module/list"));
			}
		}).start();
	}

	public void update(final String list) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				Map<String, String> params = new HashMap<String, String>();
				// The list string is sent exactly as given, and no schoolId is added; its format
				// is left to the caller.
				params.put("list", list);
				HttpClient.getData("module/customSort", params, true, HttpHandler("module/customSort"));
			}
		}).start();
	}

}
