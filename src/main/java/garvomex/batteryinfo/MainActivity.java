/*
 * Shows live battery details on one screen: a receiver registered between onResume and onPause
 * turns each battery-changed broadcast into a drawn gauge bitmap and text fields. onCreate wires
 * the toolbar buttons and views, starts ads and an in-app update check, and counts launches in
 * AppPreferences. That count turns the notification service on at first launch and offers a rating
 * dialog. setServiceState both stores the notification flag and starts or stops
 * BatteryNotificationService, and is used by the first-launch step and by the checkbox.
 */
package garvomex.batteryinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import b.b.b.a.c.q.e;
import b.b.b.a.f.a.bf2;
import b.b.b.a.f.a.df2;
import b.b.b.a.f.a.jc2;
import b.b.b.a.f.a.m9;
import b.b.b.a.f.a.nc2;
import b.b.b.a.f.a.qd2;
import b.b.b.a.f.a.qg2;
import b.b.b.a.f.a.ql;
import b.b.b.a.f.a.r9;
import b.b.b.a.f.a.rf2;
import b.b.b.a.f.a.ve2;
import b.b.b.a.f.a.xe2;
import b.b.b.a.f.a.ye2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.sanojpunchihewa.updatemanager.UpdateManager;

import java.util.Objects;

import ui.listeners.TopBarButton1Listener;
import ui.listeners.TopBarButton2Listener;

public class MainActivity extends AppCompatActivity {

    /**
     * Not a ProgressBar widget: the receiver draws the gauge into a bitmap and sets it on this
     * image view.
     */
    public ImageView progressBar;
    public UpdateManager updateManager;
    public TextView temperatureText, voltageText, technologyText, healthText, statusText;
    public CheckBox notificationCheckBox;
    /**
     * Launch count as read from AppPreferences before this launch is added, so 0 means the app has
     * never been opened.
     */
    public int openCount = 0;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = this.findViewById(R.id.top_bar);
        this.setSupportActionBar(toolbar);

        ImageView topBarRightBtn2 = this.findViewById(R.id.top_bar_right_btn_2);
        topBarRightBtn2.setVisibility(View.VISIBLE);
        topBarRightBtn2.setOnClickListener(new TopBarButton2Listener(this));

        ImageView topBarRightBtn1 = this.findViewById(R.id.top_bar_right_btn_1);
        topBarRightBtn1.setVisibility(View.VISIBLE);
        topBarRightBtn1.setOnClickListener(new TopBarButton1Listener(this));

        progressBar = this.findViewById(R.id.progress_bar);

        temperatureText = this.findViewById(R.id.txt_battery_temp);
        voltageText = this.findViewById(R.id.txt_battery_voltage);
        technologyText = this.findViewById(R.id.txt_battery_tech);
        healthText = this.findViewById(R.id.txt_battery_health);
        statusText = this.findViewById(R.id.txt_battery_status);

        // Initialize the Mobile Ads SDK
        b.b.b.a.a.u.c_2 initListener = new b.b.b.a.a.u.c_2() {};
        ve2 adsSettings = ve2.b();
        // Initialization runs under the settings lock and only while adsSettings.a_5 is still
        // null, so a second onCreate in the same process skips the whole block.
        synchronized (ve2.f) {
            if (adsSettings.a_5 == null) {
                try {
                    if (m9.b_4 == null) {
                        m9.b_4 = new m9();
                    }
                    m9.b_4.b(this, null);
                    adsSettings.a_5 = (qd2) new jc2(nc2.j.b_4, this).b(this, false);
                    adsSettings.a_5.C2(new df2(adsSettings, initListener, null));
                    adsSettings.a_5.M2(new r9());
                    adsSettings.a_5.N0();
                    adsSettings.a_5.d7(null, new b.b.b.a.d.b_2<>(new ye2(adsSettings, this)));
                    // The request configuration is sent only when at least one of its two values
                    // differs from -1.
                    if (adsSettings.c.a != -1 || adsSettings.c.b != -1) {
                        try {
                            adsSettings.a_5.s5(new rf2(adsSettings.c));
                        } catch (RemoteException ex) {
                            e.w2("Unable to set request configuration parcel.", ex);
                        }
                    }
                    qg2.a(this);
                    if (!nc2.j.f.a(qg2.p2) && !adsSettings.a().endsWith("0")) {
                        e.Y2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        adsSettings.d = new bf2(adsSettings);
                        ql.b_4.post(new xe2(adsSettings, initListener));
                    }
                } catch (RemoteException ex) {
                    e.F2("MobileAdsSettingManager initialization failed", ex);
                }
            }
        }

        adView = this.findViewById(R.id.adView);
        // An AdRequest built with no options loads the banner declared in the layout.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        // The stored count is read before it is incremented, so openCount is 0 on the first
        // launch, 1 on the second, and so on.
        openCount = AppPreferences.get().getInt(Application.appContext.getString(R.string.app_open_count), 0);
        if (openCount == 0) {
            // First launch turns the notification service on and stores the flag before the
            // checkbox is set up, which is why the checkbox then reads as checked.
            setServiceState(MainActivity.this, true);
        }
        AppPreferences.putInt(R.string.app_open_count, openCount + 1);
        // The dialog appears on the 31st launch, when the count read is 30; the dialog buttons
        // then rewrite the count to decide whether it can reach 30 again.
        if (openCount == 30) {
            showRateDialog();
        }


        notificationCheckBox = this.findViewById(R.id.checkBox_enable_noti);
        // setChecked runs before the listener is attached, so restoring the saved state does not
        // call setServiceState a second time.
        notificationCheckBox.setChecked(AppPreferences.get().getBoolean(Application.appContext.getString(R.string.service_state), false));
        notificationCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setServiceState(MainActivity.this, isChecked);
            }
        });


        // In-app update check in flexible mode
        if (UpdateManager.g == null) {
            // The UpdateManager is kept in the static field g and reused, so later launches in the
            // same process share one instance.
            UpdateManager.g = new UpdateManager(this);
        }
        Log.d("InAppUpdateManager", "Instance created");
        UpdateManager manager = UpdateManager.g;
        Log.d("InAppUpdateManager", "Set update mode to : FLEXIBLE");
        // Mode value 0 is the one logged as FLEXIBLE just above.
        manager.b_4 = 0;
        updateManager = manager;
        b.b.b.c.a.d.c_2 installListener = manager.f;
        b.b.b.c.a.a.e appUpdateManagerImpl = (b.b.b.c.a.a.e) manager.c;
        synchronized (appUpdateManagerImpl) {
            b.b.b.c.a.f.c_2 listenerRegistry = appUpdateManagerImpl.b_4;
            // The listener manager.f is added under both the client lock and the registry lock; a
            // null listener fails here with the requireNonNull message instead of entering the
            // list.
            synchronized (listenerRegistry) {
                listenerRegistry.a.a(Log.INFO, "registerListener");
                Objects.requireNonNull(installListener, "Registered Play Core listener should not be null.");
                listenerRegistry.d.add(installListener);
                listenerRegistry.c();
            }
        }
        Log.d("InAppUpdateManager", "Checking for updates");
        manager.d_3.c(b.b.b.c.a.h.d.a, new b.c.a.a_2(manager));

    }

    /**
     * Updates every battery view from one ACTION_BATTERY_CHANGED intent; it runs on the main
     * thread, so it may touch the views directly.
     */
    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {


            String action = intent.getAction();
            // Objects.equals tolerates a null action, which simply skips the update.
            if (Objects.equals(action, Intent.ACTION_BATTERY_CHANGED)) {

                // Missing level or scale extras default to -1, which the percent guard below
                // rejects.
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                int chargingInfo = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
                // Status codes outside the four matched ones, including BATTERY_STATUS_UNKNOWN,
                // leave the label at Unknown.
                String statusString = "Unknown";

                if (chargingInfo == BatteryManager.BATTERY_STATUS_CHARGING) {
                    statusString = "Charging";
                } else if (chargingInfo == BatteryManager.BATTERY_STATUS_DISCHARGING) {
                    statusString = "Dis-charging";
                } else if (chargingInfo == BatteryManager.BATTERY_STATUS_NOT_CHARGING) {
                    statusString = "Not charging";
                } else if (chargingInfo == BatteryManager.BATTERY_STATUS_FULL) {
                    statusString = "Full";
                }

                statusText.setText(statusString);


                int batteryPercent = -1;
                if (scale > 0 && level >= 0) {
                    // Integer arithmetic scales the level to 0..100 and truncates, e.g. level 45
                    // of scale 50 gives 90 and level 2 of 3 gives 66.
                    batteryPercent = level * 100 / scale;
                }

                // The gauge is redrawn only for a valid percent; otherwise the previous bitmap
                // stays on screen.
                if (batteryPercent >= 0 && batteryPercent <= 100) {
                    // Draw the circular battery gauge into a bitmap
                    // The full track spans 275 degrees, so 90% sweeps 90 * 275 / 100 = 247
                    // degrees.
                    int sweepAngle = batteryPercent * 275 / 100;
                    Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
                    arcPaint.setStrokeWidth(30);
                    arcPaint.setStyle(Paint.Style.STROKE);
                    arcPaint.setStrokeCap(Paint.Cap.ROUND);
                    Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    textPaint.setTextSize(80.0F);
                    textPaint.setColor(getResources().getColor(R.color.colorTopBarHeaderText));
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    RectF arcBounds = new RectF();
                    // The 20 px inset keeps the 30 px stroke, which extends 15 px on each side of
                    // the arc path, inside the 400 px bitmap.
                    float inset = 20;
                    float outer = 380;
                    arcBounds.set(inset, inset, outer, outer);
                    Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    arcPaint.setShader(new LinearGradient(250.0F, 0.0F, 0.0F, 300.0F, Color.parseColor("#FFE5E7E9"),
                            Color.parseColor("#FFF2F3F4"), Shader.TileMode.CLAMP));
                    // The full 275 degree track is drawn first, starting at 135 degrees clockwise
                    // from the right-hand axis so the gap sits at the bottom; the level arc drawn
                    // next from the same start covers it from that end.
                    canvas.drawArc(arcBounds, 135.0F, 275.0F, false, arcPaint);
                    arcPaint.setShader(new LinearGradient(250.0F, 0.0F, 100.0F, 400.0F, Color.parseColor("#FF24D28D"),
                            Color.parseColor("#FF65F16A"), Shader.TileMode.CLAMP));
                    canvas.drawArc(arcBounds, 135.0F, sweepAngle, false, arcPaint);
                    // ascent() is negative, so the baseline (400 - ascent) / 2 lowers the text by
                    // half its ascent and centers the percent in the bitmap.
                    canvas.drawText(batteryPercent + "%", bitmap.getWidth() / 2, (bitmap.getHeight() - textPaint.ascent()) / 2.0F,
                            textPaint);
                    // The smaller size is set after the percent is drawn and applies only to the
                    // Battery label near the bottom edge, at y = 365.
                    textPaint.setTextSize(50.0F);
                    canvas.drawText("Battery", bitmap.getWidth() / 2, bitmap.getHeight() - 35, textPaint);
                    progressBar.setImageBitmap(bitmap);
                }


                // EXTRA_VOLTAGE is in millivolts and is held as a float so the division keeps
                // decimals, e.g. 4200 shows as 4.2 V; a missing extra shows 0.0 V.
                float voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
                voltageText.setText(voltage / 1000 + " V");

                // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so 315 shows as 31.5 c.
                float temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
                temperatureText.setText(String.valueOf(temperature / 10) + " c");

                String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
                // A missing technology extra gives null, which leaves the text view empty.
                technologyText.setText(technology);

                int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
                // Health codes other than the five matched, such as BATTERY_HEALTH_COLD, stay
                // Unknown.
                String healthString = "Unknown";

                if (health == BatteryManager.BATTERY_HEALTH_GOOD) {
                    healthString = "Good";
                } else if (health == BatteryManager.BATTERY_HEALTH_OVERHEAT) {
                    healthString = "Over Heat";
                } else if (health == BatteryManager.BATTERY_HEALTH_DEAD) {
                    healthString = "Dead";
                } else if (health == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE) {
                    healthString = "Over Voltage";
                } else if (health == BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE) {
                    healthString = "Unspecified Failure";
                }

                healthText.setText(healthString);


            }
        }
    };


    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with the registration in onResume, so the receiver only updates
        // views while the activity is in the foreground.
        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
        // battery state at once and the views fill in without waiting for a change.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    public final void showRateDialog() {

        AlertDialog.Builder alert = new MaterialAlertDialogBuilder(this);
        alert.setTitle("Rate our App");
        alert.setMessage("If you feel Happy with this App, take a moment to rate it. Thank you !");
        alert.setPositiveButton("Give 5 stars", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // Setting 31 puts the count past 30, and because onCreate only increments it, the
                // dialog is not shown again.
                AppPreferences.putInt(R.string.app_open_count, 31);
                Uri uri = Uri.parse(getResources().getString(R.string.url_rate_app));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

            }
        });
        alert.setNegativeButton("Later", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Resetting to 1 restarts the cycle: the dialog returns on the launch that reads
                // 30 again, the 30th launch from now.
                AppPreferences.putInt(R.string.app_open_count, 1);
                dialog.dismiss();
            }
        });
        alert.create().show();
    }

    public final void setServiceState(Context context, boolean state) {

        SharedPreferences.Editor editor = AppPreferences.get().edit();
        editor.putBoolean(Application.appContext.getString(R.string.service_state), state);
        // commit writes synchronously, so the flag is stored before the service is started or
        // stopped.
        editor.commit();


        // The context argument only builds the intent; the start and stop calls go through this
        // activity.
        Intent intent = new Intent(context, BatteryNotificationService.class);
        if (state) {
            // From Android O the start goes through startForegroundService, after which the
            // service has to call startForeground within a short time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
        } else {
            stopService(intent);
        }
    }

    /**
     * Static entry point that forwards to setServiceState on the given activity.
     */
    public static void applyServiceState(MainActivity activity, Context context, boolean state) {
        activity.setServiceState(context, state);
    }

    /**
     * Static entry point that shows the rating dialog on the given activity, independent of the
     * launch-count trigger.
     */
    public static void openRateDialog(MainActivity activity) {
        activity.showRateDialog();
    }

}
