/*
 * Click listener that starts AboutActivity from the activity it was built with; the main screen's
 * first top-bar button is expected to open About this way.
 */
package ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import garvomex.batteryinfo.AboutActivity;

/**
 * Opens the About screen.
 */
public class TopBarButton1Listener implements View.OnClickListener {
    private final Activity activity;

    public TopBarButton1Listener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, AboutActivity.class));
    }
}
