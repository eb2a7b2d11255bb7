/*
 * Click listener that shows the rate prompt through the static MainActivity.openRateDialog, which
 * is why it holds a MainActivity rather than any Activity.
 */
package ui.listeners;

import android.view.View;

import garvomex.batteryinfo.MainActivity;

/**
 * Opens the rate prompt.
 */
public class TopBarButton2Listener implements View.OnClickListener {
    private final MainActivity activity;

    public TopBarButton2Listener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.openRateDialog(activity);
    }
}
