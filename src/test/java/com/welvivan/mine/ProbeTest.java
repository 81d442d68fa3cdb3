package com.welvivan.mine;

import androidx.test.core.app.ApplicationProvider;
import com.welvivan.AppTestBase;
import com.welvivan.common.CommonShareUtil;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class ProbeTest extends AppTestBase {
    @Test
    public void probe() {
        ShadowLog.stream = System.out;
        CommonShareUtil.shareToXCX(ApplicationProvider.getApplicationContext());
        for (ShadowLog.LogItem i : ShadowLog.getLogs()) System.out.println("LOG " + i.tag + " | " + i.msg);
    }
}
