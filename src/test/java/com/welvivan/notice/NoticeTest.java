package com.welvivan.notice;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.welvivan.AppTestBase;
import com.welvivan.R;
import com.welvivan.activity.notice.NoticeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NoticeTest extends AppTestBase {

    @Test
    public void smoke() {
        signIn();
        NoticeActivity a = Robolectric.buildActivity(NoticeActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), NoticeActivity.class)).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("11", ((TextView) a.findViewById(R.id.no_read_num)).getText().toString());
    }
}
