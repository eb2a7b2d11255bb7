/*
 * Robolectric tests of the parts that run without the main screen: the foreground notification
 * service, the boot receiver and the widget service. Battery readings go in as sticky
 * ACTION_BATTERY_CHANGED broadcasts, and the main looper is drained so receivers have run before
 * anything is read. The widget test uses a shadow that routes provider-wide updates to the placed
 * widgets.
 */
package garvomex.batteryinfo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class BackgroundComponentsTest {

    private final android.app.Application app = RuntimeEnvironment.getApplication();

    /**
     * The broadcast is sticky, so a receiver registered later still gets this reading; idling the
     * main looper delivers it to receivers that are already registered.
     */
    private void sendBattery(int level, int scale, int status) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, scale)
                .putExtra(BatteryManager.EXTRA_STATUS, status));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void notificationShowsAndFollowsTheBatteryUntilStopped() {
        ServiceController<BatteryNotificationService> controller =
                Robolectric.buildService(BatteryNotificationService.class).create().startCommand(0, 1);
        BatteryNotificationService service = controller.get();
        // The service must call startForeground, and the same id is then used to look up its
        // notification in the NotificationManager.
        assertEquals(10721, shadowOf(service).getLastForegroundNotificationId());

        // 37 on a scale of 50 is 37 * 100 / 50 = 74 percent, expected both as the text and as the
        // progress bar's value.
        sendBattery(37, 50, BatteryManager.BATTERY_STATUS_FULL);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(10721);
        // apply inflates the RemoteViews, so its texts and bar can be read like ordinary views.
        View content = notification.contentView.apply(app, null);
        assertEquals("74", text(content, R.id.txt_noti_perc));
        assertEquals("Full", text(content, R.id.txt_noti_status));
        assertEquals(74, ((ProgressBar) content.findViewById(R.id.noti_progress)).getProgress());
        assertEquals(Icon.TYPE_BITMAP, notification.getSmallIcon().getType());

        // The notification's more button must carry an intent that starts MainActivity.
        content.findViewById(R.id.noti_more).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A level of 120 on a scale of 100 must be ignored, so the text stays at the earlier 74.
        sendBattery(120, 100, BatteryManager.BATTERY_STATUS_FULL);
        assertEquals("74", text(shadowOf(manager).getNotification(10721).contentView.apply(app, null), R.id.txt_noti_perc));

        controller.destroy();
        // Destroying the service must cancel its notification, leaving none.
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void bootStartsTheServiceOnlyWhenTheStateIsOn() {
        // With no stored service_state, the boot broadcast must start nothing.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());

        // Once service_state is stored as true, the same boot broadcast must start the
        // notification service.
        AppPreferences.get().edit().putBoolean(app.getString(R.string.service_state), true).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BatteryNotificationService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    /** The home screen's part, which Robolectric leaves out: an update by provider reaches its widgets. */
    @Implements(AppWidgetManager.class)
    public static class HomeScreenAppWidgetManager extends ShadowAppWidgetManager {
        /**
         * Sends the views to every widget id the provider has, so that getViewFor shows what the
         * service drew.
         */
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    @Test
    @Config(shadows = HomeScreenAppWidgetManager.class)
    public void placedWidgetStartsItsServiceWhichShowsThePercent() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // createWidget delivers onUpdate to BatteryWidget, and that is what starts WidgetService.
        int widgetId = widgets.createWidget(BatteryWidget.class, R.layout.circular_battery_widget);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(WidgetService.class.getName(), started.getComponent().getClassName());

        // Robolectric does not run started services, so the test builds one from the intent the
        // provider sent.
        Robolectric.buildService(WidgetService.class, started).create().startCommand(0, 1);
        // 45 of 50 is 90 percent, expected as the text and as the progress bar's value.
        sendBattery(45, 50, BatteryManager.BATTERY_STATUS_CHARGING);
        View widget = widgets.getViewFor(widgetId);
        assertEquals("90", text(widget, R.id.appwidget_text));
        assertEquals(90, ((ProgressBar) widget.findViewById(R.id.widget_progress)).getProgress());
    }
}
