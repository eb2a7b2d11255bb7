/*
 * Robolectric tests of the About screen. Each test clicks a link or button, or calls a handler
 * directly, then reads from the shadow's queue the intent the activity started. Every read takes
 * the next started activity, so clicks and reads must come in the same order.
 */
package garvomex.batteryinfo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets a freshly set-up
     * activity and an empty start queue.
     */
    private final AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
    private final ShadowActivity shadow = shadowOf(activity);

    private String clickAndGetOpenedLink(int viewId) {
        activity.findViewById(viewId).performClick();
        // getNextStartedActivity removes the intent it returns; if the click started nothing it
        // returns null and the next line throws.
        Intent opened = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        return opened.getDataString();
    }

    @Test
    public void showsTitleAndVersionAndBackButtonClosesIt() {
        assertEquals("About", ((TextView) activity.findViewById(R.id.top_bar_heading)).getText().toString());
        assertEquals("1.0", activity.versionText.getText().toString());
        activity.findViewById(R.id.top_bar_left_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void layoutLinksOpenTheirPages() {
        assertEquals(activity.getString(R.string.url_web_site), clickAndGetOpenedLink(R.id.txt_website));
        assertEquals(activity.getString(R.string.url_privacy), clickAndGetOpenedLink(R.id.txt_privacy));
        assertEquals(activity.getString(R.string.url_terms), clickAndGetOpenedLink(R.id.txt_terms));

        // The handlers take the clicked View but are run with null here, so they must not use it.
        activity.openGooglePlay(null);
        assertEquals(activity.getString(R.string.url_play_store), shadow.getNextStartedActivity().getDataString());

        activity.openAppInGooglePlay(null);
        assertEquals(activity.getString(R.string.url_rate_app), shadow.getNextStartedActivity().getDataString());
        // Opening the rate link must also store 31 as the open count, the same value the main
        // screen's five-star button stores.
        assertEquals(31, AppPreferences.get().getInt(activity.getString(R.string.app_open_count), 0));
    }

    @Test
    public void feedbackOpensAMailChooser() {
        activity.openFeedback(null);
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"feedback@examplesoft.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void facebookFallsBackToHttpsWhenNoAppTakesTheFbLink() {
        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent
        // that nothing resolves. Only the https page is given a resolver, so the test passes only
        // if the handler falls back to https after the fb link fails.
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent https = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.facebook.com/pages/Examplesoft/0000000000000000"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(https, new ResolveInfo());
        activity.openFacebookPage(null);
        assertEquals("https", shadow.getNextStartedActivity().getData().getScheme());
    }
}
