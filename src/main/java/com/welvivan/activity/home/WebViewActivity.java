package com.welvivan.activity.home;

import com.welvivan.activity.DWebViewActivity;

//网页（用户协议、隐私策略、帮助文章、积分规则）：extras title，url；与 DWebViewActivity 同一个页面
public class WebViewActivity extends DWebViewActivity {
}
