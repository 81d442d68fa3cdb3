/*
 * Shows a bottom-sheet picker and sends WeChat share or mini-program launch requests through the
 * WeChat open SDK. The four-argument showShare only builds the picker. Each choice hands the same
 * URL, title and text to the five-argument showShare, together with a scene value. toXCX and the
 * one-argument shareToXCX target the mini program whose id is in Contacts, and initDialog asks the
 * user to confirm before it calls toXCX. Every sending method creates its own IWXAPI from
 * Contacts.WX_APPID, so no SDK object is shared between calls.
 */
package com.welvivan.common;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.welvivan.R;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class CommonShareUtil {

    public static void showShare(final Context context, final String shareUrl, final String shareTitle, final String shareContent){
        final Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.share_dialog_circle, null);
        dialog.setContentView(contentView);
        // Layout params exist only after setContentView has attached the view. The width is set
        // here to the full screen width so the sheet spans the bottom edge.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);

        ImageView img_close = contentView.findViewById(R.id.cancel_btn);//关闭
        LinearLayout friend_circle_layout = contentView.findViewById(R.id.share_to_group); //朋友圈
        LinearLayout wechat_friend_layout = contentView.findViewById(R.id.share_to_wx);  //微信好友

        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        // The listeners below are attached after show() on the same thread, before any tap on the
        // sheet can be delivered.
        dialog.show();

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });

        friend_circle_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands over with the timeline scene, then cancels the sheet so it does not stay
                // open. The chat option below differs only in passing WXSceneSession.
                showShare(context, shareUrl, SendMessageToWX.Req.WXSceneTimeline, shareTitle, shareContent);
                dialog.cancel();
            }
        });

        wechat_friend_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShare(context, shareUrl, SendMessageToWX.Req.WXSceneSession, shareTitle, shareContent);
                dialog.cancel();
            }
        });
    }

    public static void showShare(Context context, String webpageUrl, int shareChannel, String shareTitle, String shareContent){
        // One IWXAPI is created per share, bound to the app id. The message wraps a webpage
        // object, so WeChat shows a link card with the title, description and thumbnail set below.
        IWXAPI api = WXAPIFactory.createWXAPI(context, Contacts.WX_APPID);

        WXWebpageObject webpageobject = new WXWebpageObject();
        webpageobject.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpageobject);
        msg.title = shareTitle;
        msg.description = shareContent;
        // ImageUtils scales the launcher icon to 300×300 and turns it into bytes, which become the
        // card's thumbnail.
        Bitmap scaledBitmap = ImageUtils.getScaledBitmap(context, R.mipmap.ic_launcher, 300, 300);
        msg.thumbData = ImageUtils.Bitmap2Bytes(scaledBitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction string joins the type with the current millisecond count, so each
        // request gets its own id. For example, "webpage" at 123 ms gives "webpage123".
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        /**
         * WXSceneSession 0  //聊天界面
         * WXSceneTimeLine 1 //朋友圈
         * WXSceneFavorite 2 //收藏
         * WXSceneSpecifiedSession 3 //指定联系人
         */
        req.scene = shareChannel;
        req.userOpenId = Contacts.WX_APPID;

        api.sendReq(req);
    }

    /**
     * Shows a toast, then opens the release build of the configured mini program. A non-empty
     * module selects the login page, with the module, a fixed code and the stored access token as
     * query parameters. For example, module "home" with token "abc" gives
     * pages/appLogin/appLogin?module=home&code=lebwx&token=abc. An empty module opens the launch
     * page. module must not be null, since equals is called on it.
     */
    public static void toXCX(Context context, String module){
        Toast.makeText(context, "请前往微信小程序查看详情", Toast.LENGTH_SHORT).show();
        IWXAPI api = WXAPIFactory.createWXAPI(context, Contacts.WX_APPID);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = Contacts.LBWX_XCXID; // 填小程序原始id
        if(!module.equals("")){
            String token = SharedPreferencesUtils.getStringValue(StaticDataUtils.accessToken);
            String param = "?module=" + module + "&code=lebwx" + "&token=" + token;
            req.path = "pages/appLogin/appLogin" + param;
        }else{
            req.path = "pages/launch/launch";
        }
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * Only shareType "2" launches a mini program, using the caller's user name and page path. Any
     * other value opens shareUrl through ACTION_VIEW in whatever app handles it. shareType must
     * not be null.
     */
    public static void shareToXCX(Context context, String shareUserName, final String shareType, String sharePath, String shareUrl){
        if(shareType.equals("2")){
            IWXAPI api = WXAPIFactory.createWXAPI(context, Contacts.WX_APPID);

            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = shareUserName; // 填小程序原始id
            req.path = sharePath;
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            api.sendReq(req);
        }else{
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(shareUrl));
            context.startActivity(intent);
        }
    }

    /**
     * Sends a mini-program card into a WeChat chat. The card opens the launch page of the Contacts
     * mini program, uses the app name as its title and uses lbwx_share_msg_bg, scaled to 300×300,
     * as its cover.
     */
    public static void shareToXCX(Context context){
        IWXAPI api = WXAPIFactory.createWXAPI(context, Contacts.WX_APPID);
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.share-site.example"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = Contacts.LBWX_XCXID;     // 小程序原始id
        miniProgramObj.path = "pages/launch/launch";            //小程序页面路径

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = context.getString(R.string.app_name);                    // 小程序消息title
        msg.description = "小程序消息Desc";//小程序消息desc

        Bitmap scaledBitmap = ImageUtils.getScaledBitmap(context, R.mipmap.lbwx_share_msg_bg, 300, 300);
        msg.thumbData = ImageUtils.Bitmap2Bytes(scaledBitmap);                      // 小程序消息封面图片

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("lbwx");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;            // 会话
        api.sendReq(req);
    }

    /**
     * A null type gives only the millisecond count; any other type is put in front of it.
     */
    private static String buildTransaction(final String type){
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Two-button confirmation. The first button only dismisses; the second calls toXCX with the
     * same module and then dismisses, so the mini program opens only after the user agrees.
     */
    public static void initDialog(Context context, String module){
        NormalDialog dialog = new NormalDialog(context);
        String msg = "请前往" + context.getString(R.string.app_name) + "微信小程序查看详情";
        dialog.content(msg)//
                .style(NormalDialog.STYLE_TWO)//
                .title(context.getString(R.string.app_name))
                .btnText("取消", "前往");
        dialog.titleTextSize(23);

        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                CommonShareUtil.toXCX(context, module);
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
