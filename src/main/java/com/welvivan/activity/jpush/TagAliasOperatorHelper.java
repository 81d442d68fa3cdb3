package com.welvivan.activity.jpush;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

/**
 * 极光推送别名设置：HomeActivity 登录后设置别名，SettingActivity 的推送开关设置 / 删除别名。
 * 每次操作按 sequence 记下，结果回来时取出对应的操作。
 */
public class TagAliasOperatorHelper {
    private static final String TAG = "JIGUANG-TagAliasHelper";

    public static final int ACTION_SET = 2;     //设置别名
    public static final int ACTION_DELETE = 3;  //删除别名

    private static TagAliasOperatorHelper mInstance;

    //正在进行的操作，key 为 sequence
    private SparseArray<TagAliasBean> setActionCache = new SparseArray<>();

    private TagAliasOperatorHelper() {
        JPushInterface.setMessageReceiver(new JPushMessageReceiver() {
            @Override
            public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
                TagAliasOperatorHelper.this.onAliasOperatorResult(context, jPushMessage);
            }
        });
    }

    public static synchronized TagAliasOperatorHelper getInstance() {
        if (mInstance == null) {
            mInstance = new TagAliasOperatorHelper();
        }
        return mInstance;
    }

    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        if (tagAliasBean == null || !tagAliasBean.isAliasAction()) {
            Log.w(TAG, "only alias actions are handled");
            return;
        }
        setActionCache.put(sequence, tagAliasBean);
        switch (tagAliasBean.getAction()) {
            case ACTION_SET:
                JPushInterface.setAlias(context, sequence, tagAliasBean.getAlias());
                break;
            case ACTION_DELETE:
                JPushInterface.deleteAlias(context, sequence);
                break;
            default:
                setActionCache.remove(sequence);
                Log.w(TAG, "unsupported alias action:" + tagAliasBean.getAction());
                break;
        }
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        int sequence = jPushMessage.getSequence();
        TagAliasBean tagAliasBean = setActionCache.get(sequence);
        setActionCache.remove(sequence);
        if (tagAliasBean == null) {
            Log.w(TAG, "no cached action for sequence:" + sequence);
            return;
        }
        String actionName = tagAliasBean.getAction() == ACTION_SET ? "set" : "delete";
        if (jPushMessage.getErrorCode() == 0) {
            Log.i(TAG, actionName + " alias success, alias:" + jPushMessage.getAlias());
        } else {
            Log.e(TAG, actionName + " alias failed, errorCode:" + jPushMessage.getErrorCode());
        }
    }

    public static class TagAliasBean {
        private int action;
        private String alias;
        private boolean isAliasAction;

        public int getAction() {
            return action;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public boolean isAliasAction() {
            return isAliasAction;
        }

        public void setAliasAction(boolean aliasAction) {
            isAliasAction = aliasAction;
        }
    }
}
