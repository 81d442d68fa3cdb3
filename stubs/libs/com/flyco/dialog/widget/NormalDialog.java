/*
 * Stand-in for FlycoDialog (com.flyco.dialog), written for this app: a plain dialog with a title,
 * a content text and one or two buttons (default two: 取消 / 确定).
 * setOnBtnClickL(l1, l2): l1 for the left button, l2 for the right one; setOnBtnClickL(l) sets the
 * single button of btnNum(1) (HomeActivity and SettingActivity set both forms on one dialog).
 * A button without a listener dismisses the dialog.
 */
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;

/**
 * NormalDialog builds its layout in code in onCreate from the values of the chained setters. It
 * has none of the rounded corners, dividers or button press colours that the library's
 * NormalDialog can be given. As in the library, a button with no listener dismisses the dialog.
 */
public class NormalDialog extends Dialog {

    /** 标题和内容居中 */
    public static final int STYLE_TWO = 1;

    private String mTitle = "";
    private String mContent = "";
    private int mStyle;
    private float mTitleTextSize = 18;
    private int mBtnNum = 2;
    private String[] mBtnTexts;
    private OnBtnClickL[] mListeners = new OnBtnClickL[0];
    private OnBtnClickL mSingleListener;

    public NormalDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public NormalDialog title(String title) {
        mTitle = title;
        return this;
    }

    public NormalDialog content(String content) {
        mContent = content;
        return this;
    }

    public NormalDialog style(int style) {
        mStyle = style;
        return this;
    }

    public NormalDialog titleTextSize(float titleTextSize) {
        mTitleTextSize = titleTextSize;
        return this;
    }

    public NormalDialog btnNum(int btnNum) {
        mBtnNum = btnNum;
        return this;
    }

    public NormalDialog btnText(String... btnTexts) {
        mBtnTexts = btnTexts;
        return this;
    }

    /**
     * This stub takes an empty call or three listeners without a check and ignores a third
     * listener. The library throws IllegalStateException for a count outside 1 to 3.
     */
    public void setOnBtnClickL(OnBtnClickL... onBtnClickLs) {
        if (onBtnClickLs.length == 1) {
            mSingleListener = onBtnClickLs[0];
        } else {
            mListeners = onBtnClickLs;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (15 * density);
        int gravity = mStyle == STYLE_TWO ? Gravity.CENTER : Gravity.START;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setMinimumWidth((int) (280 * density));

        TextView title = new TextView(context);
        title.setText(mTitle);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSize);
        title.setTextColor(Color.parseColor("#333333"));
        title.setGravity(gravity);
        title.setPadding(padding, padding, padding, 0);
        root.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView content = new TextView(context);
        content.setText(mContent);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        content.setTextColor(Color.parseColor("#666666"));
        content.setGravity(gravity);
        content.setPadding(padding, padding, padding, padding);
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        if (mBtnNum == 1) {
            String text = mBtnTexts != null && mBtnTexts.length > 0 ? mBtnTexts[0] : "确定";
            OnBtnClickL listener = mSingleListener;
            buttons.addView(createButton(text, listener, padding), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        } else {
            String left = mBtnTexts != null && mBtnTexts.length > 0 ? mBtnTexts[0] : "取消";
            String right = mBtnTexts != null && mBtnTexts.length > 1 ? mBtnTexts[1] : "确定";
            buttons.addView(createButton(left, mListeners.length > 0 ? mListeners[0] : null, padding), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            buttons.addView(createButton(right, mListeners.length > 1 ? mListeners[1] : null, padding), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }

    private TextView createButton(String text, final OnBtnClickL listener, int padding) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setTextColor(Color.parseColor("#1E93FF"));
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, padding, 0, padding);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBtnClick();
                } else {
                    dismiss();
                }
            }
        });
        return button;
    }
}
