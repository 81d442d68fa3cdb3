package com.welvivan.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.welvivan.AppTestBase;
import com.welvivan.R;
import com.welvivan.activity.home.HomeActivity;
import com.welvivan.common.SharedPreferencesUtils;
import com.welvivan.common.StaticDataUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeTabTest extends AppTestBase {

    static HomeActivity home() {
        signIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        GridView grid = home.findViewById(R.id.grid_view);
        await(() -> grid.getAdapter() != null && !SharedPreferencesUtils.getStringValue(StaticDataUtils.pay_type).isEmpty());
        return home;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsTheSignedInChildTheSchoolsModulesAndTheUnreadBadge() {
        HomeActivity home = home();
        assertEquals("李小米/小一班", text(home, R.id.student_name));
        assertEquals("示例实验幼儿园", text(home, R.id.school_name));
        assertTrue(text(home, R.id.welcome_text).endsWith("李华"));

        GridView grid = home.findViewById(R.id.grid_view);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.append(text(grid.getAdapter().getView(i, null, grid), R.id.model_name)).append(' ');
        }
        assertEquals("园所通知 视频直播 通讯录 积分排行 每周食谱 更多 ", names.toString());
        assertEquals("1", SharedPreferencesUtils.getStringValue(StaticDataUtils.isOnlinePay));
        assertEquals("true", SharedPreferencesUtils.getStringValue(StaticDataUtils.isMore));
        assertEquals(View.VISIBLE, home.findViewById(R.id.change_kid_btn).getVisibility());

        ViewGroup tabbar = home.findViewById(R.id.tabbar);
        TextView badge = (TextView) ((ViewGroup) tabbar.getChildAt(2)).getChildAt(1);
        await(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("3", badge.getText().toString());

        tabbar.getChildAt(3).performClick();
        assertEquals(3, ((ViewPager) home.findViewById(R.id.view_pager)).getCurrentItem());
    }
}
