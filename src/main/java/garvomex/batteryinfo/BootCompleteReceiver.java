/*
 * Starts BatteryNotificationService when a broadcast arrives and the saved service-state
 * preference is true. The key is resolved through Application.appContext, so Application.onCreate
 * must already have run. On API 26 and up it uses startForegroundService, which the service
 * satisfies by calling startForeground in onCreate.
 */
package garvomex.batteryinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;


public class BootCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences prefs = AppPreferences.get();
        String key = Application.appContext.getString(R.string.service_state);
        // If the flag has never been saved, the default of false leaves the service stopped.
        boolean serviceState = prefs.getBoolean(key, false);
        Intent serviceIntent = new Intent(context, BatteryNotificationService.class);
        if(serviceState) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                context.startForegroundService(serviceIntent);
            else context.startService(serviceIntent);
        }
    }
}
