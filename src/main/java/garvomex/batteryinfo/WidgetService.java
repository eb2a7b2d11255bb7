/*
 * Keeps the home-screen battery widget in step with the battery level while the service runs. Its
 * receiver is registered when the service is created or started and removed in onDestroy. It turns
 * each battery-changed broadcast into a percent and pushes that to the widget through
 * updateWidget.
 */
package garvomex.batteryinfo;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.IBinder;
import android.widget.RemoteViews;

public class WidgetService extends Service {


    /**
     * Builds a fresh RemoteViews with the percent as text and as progress out of 100, and applies
     * it to every instance of the BatteryWidget provider at once.
     */
    public static void updateWidget(final WidgetService context, int percent) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.circular_battery_widget);
        views.setTextViewText(R.id.appwidget_text, String.valueOf(percent));
        views.setProgressBar(R.id.widget_progress, 100, percent, false);

        ComponentName theWidget = new ComponentName(context, BatteryWidget.class);
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        manager.updateAppWidget(theWidget, views);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {

                // Level defaults to 0 here, so when only the level extra is missing the widget
                // shows 0; a missing scale of -1 still skips the update.
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

                int batteryPercent = -1;
                if (scale > 0 && level >= 0) {
                    // Same integer scaling as the activity, e.g. level 45 of scale 50 gives 90.
                    batteryPercent = level * 100 / scale;
                }

                if (batteryPercent >= 0 && batteryPercent <= 100) {
                    updateWidget(WidgetService.this, batteryPercent);
                }


            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // START_STICKY asks the system to recreate the service after it is killed, so widget
        // updates resume.
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

}
