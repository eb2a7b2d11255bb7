/*
 * Robolectric tests of the main screen and the process-wide setup it triggers: the battery
 * figures, the notification checkbox and its stored state, the open counter behind the rate
 * prompt, the top-bar buttons, the ads block and the update check.
 */
package garvomex.batteryinfo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.BatteryManager;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import b.b.b.a.f.a.qd2;
import b.b.b.a.f.a.ve2;
import com.sanojpunchihewa.updatemanager.UpdateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * A charging, good-health reading. Voltage is in millivolts, so 4200 shows as 4.2 V, and
     * temperature is in tenths of a degree, so 315 shows as 31.5 c.
     */
    private static Intent battery(int level, int scale) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, scale)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4200).putExtra(BatteryManager.EXTRA_TEMPERATURE, 315)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
    }

    private static String key(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    /**
     * getNextStartedService removes what it returns, so calling this also throws away an earlier
     * start.
     */
    private static Intent nextStartedService() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    @Test
    public void applicationContextIsSetBeforeAnyComponent() {
        // appContext must already be set when a test begins, before any component reads
        // preferences through AppPreferences.
        assertSame(RuntimeEnvironment.getApplication(), Application.appContext);
    }

    @Test
    public void showsBatteryFigures() {
        // The reading is sent before the activity is set up, so it is already there when the
        // activity asks for the battery state.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery(45, 50));
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals("Charging", activity.statusText.getText().toString());
        assertEquals("4.2 V", activity.voltageText.getText().toString());
        assertEquals("31.5 c", activity.temperatureText.getText().toString());
        assertEquals("Li-ion", activity.technologyText.getText().toString());
        assertEquals("Good", activity.healthText.getText().toString());
        BitmapDrawable gauge = (BitmapDrawable) activity.progressBar.getDrawable();
        // 45 of 50 is 90 percent; the gauge must be a drawn bitmap 400 pixels wide.
        assertEquals(400, gauge.getBitmap().getWidth());
    }

    @Test
    public void levelAboveScaleDrawsNoGaugeButShowsTheRest() {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery(110, 100));
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // 110 on a scale of 100 is more than full, so no gauge is drawn, yet the other figures
        // must still show.
        assertNull(activity.progressBar.getDrawable());
        assertEquals("4.2 V", activity.voltageText.getText().toString());
    }

    @Test
    public void firstLaunchTurnsTheNotificationOnAndCountsOpens() {
        // With nothing stored, the first launch must store service_state as true, tick the box,
        // start the notification service and count one open.
        MainActivity first = Robolectric.setupActivity(MainActivity.class);
        SharedPreferences prefs = AppPreferences.get();
        assertTrue(prefs.getBoolean(key(R.string.service_state), false));
        assertTrue(first.notificationCheckBox.isChecked());
        assertEquals(BatteryNotificationService.class.getName(), nextStartedService().getComponent().getClassName());
        assertEquals(1, prefs.getInt(key(R.string.app_open_count), 0));

        // A second launch must count two opens but start no service.
        Robolectric.setupActivity(MainActivity.class);
        assertEquals(2, prefs.getInt(key(R.string.app_open_count), 0));
        assertNull("only the first launch starts the service", nextStartedService());
    }

    @Test
    public void thirtyFirstLaunchShowsTheRatePromptAndLaterStoresOne() {
        // With 30 stored, this launch raises the count to 31 and the prompt must appear; its
        // negative button then sets the count back to 1.
        AppPreferences.putInt(R.string.app_open_count, 30);
        Robolectric.setupActivity(MainActivity.class);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, AppPreferences.get().getInt(key(R.string.app_open_count), 0));
    }

    @Test
    public void giveFiveStarsStoresThirtyOneAndOpensTheRateLink() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The positive button must store 31 and open the rate link.
        MainActivity.openRateDialog(activity);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(31, AppPreferences.get().getInt(key(R.string.app_open_count), 0));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(key(R.string.url_rate_app), opened.getDataString());
    }

    @Test
    public void notificationBoxStoresTheStateAndStopsOrStartsTheService() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Drains the start made by the first launch, so the start read at the end is the one made
        // by the second click.
        nextStartedService();
        // The box is ticked after the first launch, so this click unticks it: the state must
        // become false and the service must be stopped.
        activity.notificationCheckBox.performClick();
        assertFalse(AppPreferences.get().getBoolean(key(R.string.service_state), true));
        assertEquals(BatteryNotificationService.class.getName(),
                shadowOf(activity).getNextStoppedService().getComponent().getClassName());
        activity.notificationCheckBox.performClick();
        assertTrue(AppPreferences.get().getBoolean(key(R.string.service_state), false));
        assertEquals(BatteryNotificationService.class.getName(), nextStartedService().getComponent().getClassName());
    }

    @Test
    public void topBarButtonsOpenAboutAndTheRatePrompt() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.top_bar_right_btn_1).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // No dialog exists yet, so the dialog found after the second button was opened by that
        // click.
        assertNull(ShadowDialog.getLatestDialog());
        activity.findViewById(R.id.top_bar_right_btn_2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void adsBlockRunsOncePerProcessAndTheBannerIsInPlace() {
        Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // The ve2 singleton's a_5 must be set after the first launch and still be the same object
        // after a second one, so that block runs once per process.
        qd2 adsManager = ve2.b().a_5;
        assertNotNull(adsManager);
        assertNotNull(ve2.b().d);
        MainActivity second = Robolectric.setupActivity(MainActivity.class);
        assertSame(adsManager, ve2.b().a_5);
        assertNotNull(second.adView);
    }

    @Test
    public void updateCheckRunsInFlexibleModeAndFindsNoUpdate() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        UpdateManager manager = activity.updateManager;
        // b_4 must be 0, the mode the test name calls flexible.
        assertEquals(0, manager.b_4);
        // The manager's listener f must be in the set d of its c, and the no-update line must have
        // been logged.
        assertTrue(((b.b.b.c.a.a.e) manager.c).b_4.d.contains(manager.f));
        assertTrue(ShadowLog.getLogsForTag("InAppUpdateManager").stream()
                .anyMatch(log -> log.msg.equals("No Update available")));
    }
}
