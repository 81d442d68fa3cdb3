/*
 * Stand-in for JPush (极光推送, an outside push service) SDK class cn.jpush.android.service.JCommonService,
 * the Service the app subclasses (activity/jpush/PushService) so the push connection can live in its
 * process. The stand-in keeps no connection: a plain Service that cannot be bound.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
