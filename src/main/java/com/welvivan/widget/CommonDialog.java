/*
 * Builds Android dialogs from layout resources and places their windows. setWindow stretches a
 * dialog to full width at a gravity with zero offsets, while setWindowWrap sizes it to its content
 * and turns dp offsets into pixels. The loading dialog is centred with tip text and a running
 * Lottie animation, then returned unshown. The permission dialog is shown at the bottom at once,
 * and each of its two buttons closes it.
 */
package com.welvivan.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.welvivan.R;

public class CommonDialog {

    public static void setWindow(Dialog dialog, int gravity) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attr;
        // A dialog with no window is left as it is; the edited attributes only take effect once
        // passed back through setAttributes.
        if (window != null) {
            attr = window.getAttributes();
            attr.width = WindowManager.LayoutParams.MATCH_PARENT;
            attr.x = 0;
            attr.y = 0;
            window.setAttributes(attr);
            window.setGravity(gravity);
        }
    }

    // x and y offsets are given in dp and scaled by the screen density
    public static void setWindowWrap(Dialog dialog, int gravity, Context context, int x, int y) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attr;
        if (window != null) {
            attr = window.getAttributes();
            final DisplayMetrics dm = context.getResources().getDisplayMetrics();
            final float density = dm.density;
            attr.width = WindowManager.LayoutParams.WRAP_CONTENT;
            // The cast truncates toward zero, so x = 3 at density 1.75 gives 5.25, stored as 5 px,
            // and x = 16 at density 2.0 gives 32 px.
            attr.x = (int) (x * density);
            attr.y = (int) (y * density);
            window.setAttributes(attr);
            window.setGravity(gravity);
        }
    }

    /**
     * 加载中弹窗
     */
    public static Dialog showLoadingDialog(Context context, String tips) {
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        dialog.setContentView(view);
        TextView noticeTv = view.findViewById(R.id.notice_tv);
        LottieAnimationView loadingImg = view.findViewById(R.id.loading_img);

        noticeTv.setText(tips);
        loadingImg.setAnimation("common_loading.json");
        loadingImg.playAnimation();
        setWindow(dialog, Gravity.CENTER);
        // The dialog is not shown here, so the caller must call show() and later dismiss it.
        return dialog;
    }

    public static void showPermissionDialog(Context context, String title, String text, String cancelStr, String submitStr, View.OnClickListener submitClick) {
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_permission_view, null);
        dialog.setContentView(v);

        TextView titleTv = v.findViewById(R.id.title);
        TextView cancelTv = v.findViewById(R.id.cancel);
        TextView submitTv = v.findViewById(R.id.submit);
        TextView textTv = v.findViewById(R.id.text);

        titleTv.setText(title);
        textTv.setText(text);
        cancelTv.setText(cancelStr);
        submitTv.setText(submitStr);
        cancelTv.setOnClickListener(view -> dialog.cancel());
        submitTv.setOnClickListener(view -> {
            // The dialog closes before submitClick runs, and a null submitClick leaves the button
            // as a plain close.
            dialog.cancel();
            if (submitClick != null) {
                submitClick.onClick(view);
            }
        });

        // No reference is returned, so the caller cannot dismiss this dialog; only its buttons or
        // the system close it.
        setWindow(dialog, Gravity.BOTTOM);
        dialog.show();
    }
}
