/*
 * Widget provider that starts WidgetService whenever its widgets ask for an update, and stops it
 * when the last widget is removed; all drawing is left to that service.
 */
package garvomex.batteryinfo;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

/**
 * Home-screen widget. WidgetService keeps every placed widget's percentage up to date, so the
 * provider only starts it, and stops it when the last widget is removed.
 */
public class BatteryWidget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Runs on every update broadcast; starting a service that is already running only hands it
        // another onStartCommand.
        context.startService(new Intent(context, WidgetService.class));
    }

    @Override
    public void onDisabled(Context context) {
        context.stopService(new Intent(context, WidgetService.class));
    }
}
