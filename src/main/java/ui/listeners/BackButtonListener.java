/*
 * Click listener that finishes the activity it was built with, so a click closes that screen.
 */
package ui.listeners;

import android.app.Activity;
import android.view.View;

/**
 * Closes the screen that holds the top bar's back button.
 */
public class BackButtonListener implements View.OnClickListener {
    private final Activity activity;

    public BackButtonListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
