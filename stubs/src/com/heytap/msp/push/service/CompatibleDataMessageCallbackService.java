/*
 * Stand-in for the OPPO (HeyTap) push SDK (not served): the service that receives data messages of
 * older ColorOS versions.
 */
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class CompatibleDataMessageCallbackService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
