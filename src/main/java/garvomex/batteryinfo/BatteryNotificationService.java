/*
 * Runs a foreground service that keeps an ongoing, low-priority notification showing the battery
 * percentage and charge state. On create and on each start it builds the notification, creating a
 * channel on API 26 and up, calls startForeground, and registers a receiver for
 * ACTION_BATTERY_CHANGED. Each broadcast is scaled to a percentage, its status is mapped to a
 * label, and both go to updateNotification, which rebuilds the custom view and small icon and
 * reposts them. The builder and manager fields are set in setupForegroundNotification and read in
 * updateNotification, so setup must run before any broadcast is handled. Both the foreground start
 * and every update use notification id 10721.
 */
package garvomex.batteryinfo;

import androidx.core.content.res.ResourcesCompat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Icon;
import android.os.BatteryManager;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import java.util.Objects;

public class BatteryNotificationService extends Service {

    /**
     * Replaced with a new instance on each update, not edited in place.
     */
    public RemoteViews remoteViews;
    public NotificationManager notificationManager;
    /**
     * Created once in setupForegroundNotification and reused by every update, so settings such as
     * ongoing and priority carry over to each rebuilt notification.
     */
    public Notification.Builder notificationBuilder;
    // Status bar icons for 0..100 percent, used below API 23
    public int[] levelIcons = {
            R.drawable.zero, R.drawable.one, R.drawable.two, R.drawable.three,
            R.drawable.four, R.drawable.five, R.drawable.six, R.drawable.seven,
            R.drawable.eight, R.drawable.nine, R.drawable.one_zero, R.drawable.one_one,
            R.drawable.one_two, R.drawable.one_three, R.drawable.one_four,
            R.drawable.one_five, R.drawable.one_six, R.drawable.one_seven,
            R.drawable.one_eight, R.drawable.one_nine, R.drawable.two_zero,
            R.drawable.two_one, R.drawable.two_two, R.drawable.two_three,
            R.drawable.two_four, R.drawable.two_five, R.drawable.two_six,
            R.drawable.two_seven, R.drawable.two_eight, R.drawable.two_nine,
            R.drawable.three_zero, R.drawable.three_one, R.drawable.three_two,
            R.drawable.three_three, R.drawable.three_four, R.drawable.three_five,
            R.drawable.three_six, R.drawable.three_seven, R.drawable.three_eight,
            R.drawable.three_nine, R.drawable.four_zero, R.drawable.four_one,
            R.drawable.four_two, R.drawable.four_three, R.drawable.four_four,
            R.drawable.four_five, R.drawable.four_six, R.drawable.four_seven,
            R.drawable.four_eight, R.drawable.four_nine, R.drawable.five_zero,
            R.drawable.five_one, R.drawable.five_two, R.drawable.five_three,
            R.drawable.five_four, R.drawable.five_five, R.drawable.five_six,
            R.drawable.five_seven, R.drawable.five_eight, R.drawable.five_nine,
            R.drawable.six_zero, R.drawable.six_one, R.drawable.six_two, R.drawable.six_three,
            R.drawable.six_four, R.drawable.six_five, R.drawable.six_six, R.drawable.six_seven,
            R.drawable.six_eight, R.drawable.six_nine, R.drawable.seven_zero,
            R.drawable.seven_one, R.drawable.seven_two, R.drawable.seven_three,
            R.drawable.seven_four, R.drawable.seven_five, R.drawable.seven_six,
            R.drawable.seven_seven, R.drawable.seven_eight, R.drawable.seven_nine,
            R.drawable.eight_zero, R.drawable.eight_one, R.drawable.eight_two, R.drawable.eight_three,
            R.drawable.eight_four, R.drawable.eight_five, R.drawable.eight_six, R.drawable.eight_seven,
            R.drawable.eight_eight, R.drawable.eight_nine, R.drawable.nine_zero,
            R.drawable.nine_one, R.drawable.nine_two, R.drawable.nine_three,
            R.drawable.nine_four, R.drawable.nine_five, R.drawable.nine_six,
            R.drawable.nine_seven, R.drawable.nine_eight, R.drawable.nine_nine,
            R.drawable.hundred };

    /**
     * Registered in both onCreate and onStartCommand, and unregistered in onDestroy.
     */
    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(Objects.equals(intent.getAction(), Intent.ACTION_BATTERY_CHANGED))
            {
                // A default of -1 marks a missing extra; the range check below stops such values
                // from reaching the notification.
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
                String state = "";

                switch (status) {
                    case BatteryManager.BATTERY_STATUS_CHARGING:
                        state = "Charging";
                        break;
                    case BatteryManager.BATTERY_STATUS_DISCHARGING:
                        state = "Dis-charging";
                        break;
                    case BatteryManager.BATTERY_STATUS_FULL:
                        state = "Full";
                        break;
                    case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                        state = "Not charging";
                        break;
                    default:
                        state = "Unknown";
                        break;
                }

                // Example: level 45 with scale 50 gives 45 * 100 / 50 = 90. A missing level or
                // scale leaves -1, and any result above 100 is also dropped, so updateNotification
                // only ever sees values from 0 to 100, which keeps the levelIcons index in bounds.
                int level_scaled = -1;
                if(scale > 0 && level >= 0)
                    level_scaled = level * 100 / scale;
                if(level_scaled < 0 || level_scaled > 100)
                    return;

                // updateNotification is static, so the enclosing service instance is passed
                // explicitly.
                updateNotification(BatteryNotificationService.this, level_scaled, state);
            }
        }
    };

    /**
     * Needs notificationBuilder and notificationManager already set by
     * setupForegroundNotification. level must be between 0 and 100, because below API 23 it
     * indexes levelIcons directly, with index equal to the percentage.
     */
    public static void updateNotification(BatteryNotificationService service, int level, String state) {
        String battPercText = String.valueOf(level);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and up, the small icon is the percentage drawn as text at runtime instead
            // of a bundled drawable.
            Icon ic = Icon.createWithBitmap(service.createTextBitmap(battPercText));
            service.notificationBuilder.setSmallIcon(ic);
        }
        else
            service.notificationBuilder.setSmallIcon(service.levelIcons[level]);

        service.remoteViews = new RemoteViews(service.getPackageName(), R.layout.layout_notification);
        service.notificationBuilder.setContent(service.remoteViews);
        service.remoteViews.setTextViewText(R.id.txt_noti_perc, battPercText);
        service.remoteViews.setProgressBar(R.id.noti_progress, 100, level, false);
        service.remoteViews.setTextViewText(R.id.txt_noti_status, state);
        Intent intent = new Intent(service.getApplicationContext(), MainActivity.class);
        // Tapping the noti_more view opens MainActivity; this matches the PendingIntent built in
        // setupForegroundNotification.
        PendingIntent pendingIntent = PendingIntent.getActivity(service.getApplicationContext(), 0, intent, 0);
        service.remoteViews.setOnClickPendingIntent(R.id.noti_more, pendingIntent);
        // Reusing the startForeground id replaces the foreground notification instead of adding a
        // second one.
        service.notificationManager.notify(10721, service.notificationBuilder.build());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        setupForegroundNotification();
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering returns the current value
        // and triggers an update right away, without waiting for the next change.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    public void onDestroy() {
        if(batteryReceiver != null)
            unregisterReceiver(batteryReceiver);
        // Clears the notifications this app has posted, including the battery one.
        if(notificationManager != null)
            notificationManager.cancelAll();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        setupForegroundNotification();
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // START_STICKY asks the system to recreate the service after it kills the process.
        return START_STICKY;
    }

    /**
     * The bitmap is ALPHA_8, so only the glyph coverage is kept; the status bar draws small icons
     * from their alpha channel.
     */
    public final Bitmap createTextBitmap(String text) {
            // Draw the percentage text into an alpha-only bitmap for the status bar icon
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            Typeface typeface = ResourcesCompat.getFont(getApplication(), R.font.roboto);
            paint.setTypeface(typeface);
            // Three digits get a smaller size so "100" fits the fixed 85-pixel width like the one-
            // and two-digit values.
            paint.setTextSize(text.equals("100")? 60: 65);
            paint.setFakeBoldText(true);
            paint.setTextAlign(Paint.Align.CENTER);

            Rect rect = new Rect();
            paint.getTextBounds(text, 0, text.length(), rect);
            // The bitmap is exactly as tall as the measured glyph bounds, and drawing with the
            // baseline at y = height puts digits, which have no descenders, flush with the bottom
            // edge.
            int height = rect.height();

            Bitmap bm = Bitmap.createBitmap(85, height, Bitmap.Config.ALPHA_8);
            Canvas canvas = new Canvas(bm);

            // With Align.CENTER, x = 35 is the horizontal center of the text, not its left edge.
            canvas.drawText(text, 35, height, paint);
            return bm;
    }

    // Create a new notification and start the service in the foreground
    public final void setupForegroundNotification()
    {
        // Until the first battery broadcast arrives, the notification shows 0 with an
        // "Initializing" status.
        remoteViews = new RemoteViews(getPackageName(), R.layout.layout_notification);
        remoteViews.setProgressBar(R.id.noti_progress, 100, 0, false);
        remoteViews.setTextViewText(R.id.txt_noti_perc, "0");
        remoteViews.setTextViewText(R.id.txt_noti_status, "Initializing");
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, 0);
        remoteViews.setOnClickPendingIntent(R.id.noti_more, pendingIntent);

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification channels exist only on API 26 and up; this one has low importance, no sound
        // and no badge, and is shown in full on the lock screen.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            String channelID = "examplesoft_bp";
            String channelDescription = "Examplesoft Battery Noti Channel";
            NotificationChannel channel = new NotificationChannel(channelID,
                    channelDescription, NotificationManager.IMPORTANCE_LOW);
            channel.setSound(null,null);
            channel.setShowBadge(false);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(channel);
            notificationBuilder = new Notification.Builder(getApplication(), channelID);
        }
        else
            notificationBuilder = new Notification.Builder(getApplication());

        // Uses the same icon choice as updateNotification, starting from the value 0.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            Icon ic = Icon.createWithBitmap(createTextBitmap("0"));
            notificationBuilder.setSmallIcon(ic);
        }
        else
            notificationBuilder.setSmallIcon(levelIcons[0]);

        // setOngoing stops the user from swiping the notification away while the service runs.
        notificationBuilder.setContent(remoteViews)
                .setOngoing(true)
                .setPriority(Notification.PRIORITY_LOW);
        startForeground(10721, notificationBuilder.build());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }
}
