/*
 * Tests the help list and the feedback screen for a signed-in account under Robolectric. The help
 * list loads its articles from the server. A tapped row opens WebViewActivity with that article's
 * title and URL. FeedBackActivity checks its inputs, uploads a picked picture and then submits.
 * MineTestBase helpers tap views and read texts and toasts, while await polls until the
 * asynchronous replies have arrived.
 */
package com.welvivan.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.welvivan.R;
import com.welvivan.activity.home.WebViewActivity;
import com.welvivan.activity.mine.FeedBackActivity;
import com.welvivan.activity.mine.HelpListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

public class HelpFeedbackTest extends MineTestBase {

    /** J26: help/list in the server's order; an article opens in WebViewActivity; the feedback button opens its screen. */
    @Test
    public void anArticleOpensInTheWebView() {
        signIn();
        HelpListActivity help = Robolectric.buildActivity(HelpListActivity.class).setup().get();
        RecyclerView rows = list(help.getWindow().getDecorView());
        // The server lists three articles; waiting for them keeps the taps below from hitting an
        // empty list.
        await(() -> rows.getAdapter().getItemCount() == 3);
        tapRow(rows, 1);
        assertEquals("如何切换孩子", text(rows.findViewHolderForAdapterPosition(1).itemView, R.id.name));
        // follow takes the activity the row started and opens it, so its title and WebView can be
        // read.
        WebViewActivity article = follow(help, WebViewActivity.class);
        assertEquals("如何切换孩子", text(article.getWindow().getDecorView(), R.id.center_text));
        WebView web = article.findViewById(R.id.webview);
        assertEquals("https://api.service-host.example/h5/help/change-kid", shadowOf(web).getLastLoadedUrl());

        click(help, R.id.feedback);
        follow(help, FeedBackActivity.class);
    }

    /** J26: feedback needs content and a phone; with a picture uploaded first, it is sent and the screen closes. */
    @Test
    public void feedbackWithAPictureIsSent() throws Exception {
        signIn();
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // The content check comes before the phone check, so an empty form reports content first.
        click(feedback, R.id.submit);
        assertEquals("请输入意见内容", toast());
        ((EditText) feedback.findViewById(R.id.content)).setText("希望增加食谱提醒");
        click(feedback, R.id.submit);
        assertEquals("请输入联系电话", toast());

        click(feedback, R.id.add_photo);
        pickPicture(feedback);
        // The upload result is only kept in the private field head_pic, read by reflection.
        Field pic = FeedBackActivity.class.getDeclaredField("head_pic");
        pic.setAccessible(true);
        // Polls until head_pic holds a server URL under files/feedback-, so submission happens
        // after the upload has finished.
        await(() -> {
            try {
                return ((String) pic.get(feedback)).startsWith("https://api.service-host.example/files/feedback-");
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        ((EditText) feedback.findViewById(R.id.mobile)).setText(PHONE);
        click(feedback, R.id.submit);
        // The screen finishes itself after a successful submission.
        await(feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", toast());
    }
}
