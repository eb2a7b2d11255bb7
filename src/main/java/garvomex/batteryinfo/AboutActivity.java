/*
 * Shows the about screen: it sets up the toolbar with a title and a back button, fills in the
 * installed version name, and offers click handlers that open a rating page, a social page, an
 * email chooser, a store listing or one of three web pages through implicit intents. Each handler
 * is public, returns void and takes a single View, which is the signature a layout's
 * android:onClick attribute requires.
 */
package garvomex.batteryinfo;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import ui.listeners.BackButtonListener;

public class AboutActivity extends AppCompatActivity  {
    public TextView versionText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        //Display Top Bar customize
        Toolbar tBar = findViewById(R.id.top_bar);
        // Makes the layout's toolbar act as this activity's action bar, so the custom title and
        // button views inside it take the place of the default bar.
        setSupportActionBar(tBar);

        //Display Top Bar Header Title customize
        TextView tBarTitle = findViewById(R.id.top_bar_heading);
        tBarTitle.setText(getResources().getString(R.string.title_activity_about));

        //Left button is being display here with a click listener
        ImageView leftButton = findViewById(R.id.top_bar_left_btn);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(new BackButtonListener(this));

        versionText = findViewById(R.id.txt_app_version);
        // The version name comes from this app's own package; if the lookup throws
        // NameNotFoundException, the text view keeps whatever text the layout gave it.
        try {
            //getting version name with given package name
            String appVersionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            versionText.setText(appVersionName);
        } catch (PackageManager.NameNotFoundException e) {

        }
    }

    public void openAppInGooglePlay(View v){
        // Writes the fixed count 31 to the app-open-count preference every time this handler runs,
        // before the rating URL is opened.
        AppPreferences.putInt(R.string.app_open_count,31);
        String url = getResources().getString (R.string.url_rate_app);
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        startActivity(intent);
    }

    public void openFacebookPage(View v){
        // First tries the app-scheme URI; if startActivity throws, for example because no
        // installed app handles that scheme, the catch opens the same page as an https URL
        // instead.
        try {
            String url = "fb://page/0000000000000000";
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);

        }catch (Exception e) {
            String url = "https://www.facebook.com/pages/Examplesoft/0000000000000000";
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    public void openFeedback(View v){
        Intent intent = new Intent(Intent.ACTION_SEND);

        intent.setDataAndType(Uri.parse("mailto:"), "plain/text");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@examplesoft.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, "--Write your feedback here--");
        // setType clears the data set by setDataAndType above, so the intent that is sent carries
        // only the message/rfc822 type and the extras.
        intent.setType("message/rfc822");

        // Wrapping the intent in a chooser makes the user pick a mail app each time, even if they
        // chose a default handler before.
        startActivity(Intent.createChooser(intent, "Send Feedback via Email"));
    }

    public void openGooglePlay(View v){
        String url = getResources().getString (R.string.url_play_store);
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        startActivity(intent);
    }

    public void openWebsite(View v){
        String url = getResources().getString(R.string.url_web_site);
        // The website URL is also the default, so any view id other than the three cases still
        // opens the website.
        switch (v.getId()) {
            case R.id.txt_website:
                url = getResources().getString(R.string.url_web_site);
                break;
            case R.id.txt_privacy:
                url = getResources().getString(R.string.url_privacy);
                break;
            case R.id.txt_terms:
                url = getResources().getString(R.string.url_terms);
                break;
        }
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }
}
