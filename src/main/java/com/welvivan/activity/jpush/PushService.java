/*
 * Extends JCommonService and adds nothing, so it inherits all of its behaviour.
 */
package com.welvivan.activity.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
