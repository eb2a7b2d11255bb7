/*
 * Sends one sticky battery broadcast, then starts whichever activity the manifest marks as the
 * launcher, reads the main screen's views by id and draws the decor view into a PNG. The broadcast
 * has to come first so the activity finds the reading when it starts.
 */
package garvomex.batteryinfo;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.FileOutputStream;

/**
 * The start: does the host's part, runs the app on a battery state given as system properties
 * (battery.level, .scale, .status, .health, .voltage, .temperature, .technology), prints what the
 * main screen shows and writes target/main-screen.png. Surefire's patterns skip it; README has the
 * command.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Integer.getInteger falls back to the given default when a property is missing or not a
        // valid integer. With no properties the reading is 80 of 100, discharging, good health,
        // 4000 mV and 300 tenths of a degree.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, Integer.getInteger("battery.level", 80))
                .putExtra(BatteryManager.EXTRA_SCALE, Integer.getInteger("battery.scale", 100))
                .putExtra(BatteryManager.EXTRA_STATUS, Integer.getInteger("battery.status", BatteryManager.BATTERY_STATUS_DISCHARGING))
                .putExtra(BatteryManager.EXTRA_HEALTH, Integer.getInteger("battery.health", BatteryManager.BATTERY_HEALTH_GOOD))
                .putExtra(BatteryManager.EXTRA_VOLTAGE, Integer.getInteger("battery.voltage", 4000))
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, Integer.getInteger("battery.temperature", 300))
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, System.getProperty("battery.technology", "Li-ion")));

        // The launcher activity that the manifest names, started as the launcher would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // getLaunchIntentForPackage finds the launcher activity declared in the manifest; if there
        // is none it returns null and this line throws. The class is loaded by name, so this code
        // does not fix which activity that is.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, post-create, resume and visible, so the views are in place
        // before they are read.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        System.out.println("status:       " + text(activity, R.id.txt_battery_status));
        ImageView gauge = activity.findViewById(R.id.progress_bar);
        // A null drawable is how the screen shows a level above its scale, as MainActivityTest
        // checks.
        System.out.println("gauge:        " + (gauge.getDrawable() == null ? "not drawn" : "drawn with the percent, see the PNG"));
        System.out.println("voltage:      " + text(activity, R.id.txt_battery_voltage));
        System.out.println("temperature:  " + text(activity, R.id.txt_battery_temp));
        System.out.println("technology:   " + text(activity, R.id.txt_battery_tech));
        System.out.println("health:       " + text(activity, R.id.txt_battery_health));
        CheckBox box = activity.findViewById(R.id.checkBox_enable_noti);
        System.out.println("notification: " + (box.isChecked() ? "on" : "off"));

        View screen = activity.getWindow().getDecorView();
        // The decor view's size comes from the layout made during setup under the h640dp
        // qualifier; createBitmap throws if either side is zero.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The target directory must already exist, or FileOutputStream throws
        // FileNotFoundException; try-with-resources closes the file even if compress fails.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture:      target/main-screen.png");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
