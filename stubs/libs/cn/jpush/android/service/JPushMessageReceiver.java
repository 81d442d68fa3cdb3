/*
 * Stand-in for JPush (极光推送, an outside push service) SDK class
 * cn.jpush.android.service.JPushMessageReceiver: where the results of alias operations arrive.
 * The real SDK finds the receiver through the manifest; the stand-in is handed one with
 * JPushInterface.setMessageReceiver.
 */
package cn.jpush.android.service;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;

public abstract class JPushMessageReceiver {

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
