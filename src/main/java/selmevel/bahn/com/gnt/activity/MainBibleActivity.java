/*
 * Main screen: it starts the analytics and ad SDKs, sets up the toolbar and navigation drawer,
 * puts the book list into the content area and schedules the daily devotion alarm that
 * AlarmReceiver handles. The interstitial is created before MoPub.initializeSdk because the
 * initialization listener loads it, and onInterstitialLoaded then shows it straight away. A static
 * field exposes the running instance to other classes, and setSubtitle lets them change the
 * toolbar title.
 */
package selmevel.bahn.com.gnt.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.Calendar;

import selmevel.bahn.com.gnt.R;
import selmevel.bahn.com.gnt.app.BrisaTiaChurch;
import com.brisatia.fragments.BooksFragment;
import com.brisatia.fragments.DrawerFragment;

public class MainBibleActivity extends AppCompatActivity implements MoPubInterstitial.InterstitialAdListener, DrawerFragment.DrawerCallbacks {
    /**
     * Tag for this class's log output.
     */
    static String logTag = "PARROT";
    /**
     * Static handle to the current instance, set in onCreate and cleared when it is destroyed, for
     * use by other classes.
     */
    public static AppCompatActivity activity = null;
    private Toolbar toolbar;
    private SharedPreferences settings;
    private DrawerFragment drawerFragment;
    private DrawerLayout drawerLayout;
    private MoPubInterstitial interstitial;


    /**
     * Builds the callback for MoPub.initializeSdk. Loading starts only after the SDK reports it is
     * ready, and it relies on interstitial already being assigned.
     */
    private SdkInitializationListener createSdkListener() {
        return new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {

                Log.d(logTag, "MoPub SDK initialized");

                interstitial.load();


            }
        };

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new com.flurry.android.FlurryAgent.Builder().withLogEnabled(true).build(this, getString(R.string.flurryapi));
        StartAppSDK.init(this, getString(R.string.startappid), false);


        setContentView(R.layout.mainactivity);

        interstitial = new MoPubInterstitial(MainBibleActivity.this,getString(R.string.adunit1));
        interstitial.setInterstitialAdListener(MainBibleActivity.this);

        // The same ad unit string identifies the app to the SDK configuration and to the
        // interstitial.
        MoPub.initializeSdk(this, new SdkConfiguration.Builder(getString(R.string.adunit1)).build(), createSdkListener());



        // This is the same preferences file that SplashWelcomeActivity fills with default font and
        // background settings on first launch.
        settings = getSharedPreferences("setting", Context.MODE_PRIVATE);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        activity = MainBibleActivity.this;
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        drawerFragment = (DrawerFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        // setUpDrawer is given the fragment's container id, the DrawerLayout and the toolbar.
        // Callbacks are registered afterwards so that drawer events reach this activity.
        drawerFragment.setUpDrawer(R.id.fragment_navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), toolbar);
        drawerFragment.setCallbacks(this);


        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerLayout.setBackgroundColor(Color.parseColor(BrisaTiaChurch.getBackgroundColor(MainBibleActivity.this)));


        showSection("Bibles");
        // Runs on every creation; scheduleDevotionAlarm explains why repeated calls do not stack
        // alarms.
        scheduleDevotionAlarm();


    }

    @Override
    protected void onPause() {
        super.onPause();
        MoPub.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        MoPub.onStop(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MoPub.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        interstitial.destroy();
        // Cleared only if it still points here, so a newer instance created before this one is
        // destroyed keeps its handle.
        if (activity == this) {
            activity = null;
        }
    }

    /**
     * Only "Bibles" is handled: it replaces the content with a new BooksFragment and sets the
     * title to "Bibles". Any other name leaves the content unchanged and sets the title to the app
     * name.
     */
    private void showSection(String sectionName) {
        BooksFragment thisPage = null;
        String pageTitle = getString(R.string.app_name);
        switch (sectionName) {
            case "Bibles":
                thisPage = new BooksFragment();
                pageTitle = "Bibles";
                break;

        }
        if (thisPage != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container_body, thisPage);
            transaction.commit();
        }
        // The title goes through Html.fromHtml so that it shows in small bold text.
        getSupportActionBar().setTitle(Html.fromHtml("<small><b>" + pageTitle + "</small>"));


    }



    private void scheduleDevotionAlarm() {
        AlarmManager alarmManager = (AlarmManager) this.getSystemService(ALARM_SERVICE);
        Intent myIntent = new Intent(MainBibleActivity.this, AlarmReceiver.class);
        // The fixed request code 100 and FLAG_UPDATE_CURRENT make each call yield the same
        // PendingIntent. setRepeating then replaces any alarm already set for it instead of adding
        // a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(MainBibleActivity.this, 100, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Calendar calendar = Calendar.getInstance();
        // HOUR_OF_DAY is 24-hour, so this is 11:59:00 in the morning of the current date, or of
        // the next day once that time has passed, so that the alarm does not fire at once.
        calendar.set(Calendar.HOUR_OF_DAY, 11);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 0);
        // For example, called at 09:00 the first alarm is at 11:59 the same day, and called at
        // 14:00 it moves to 11:59 the next day.
        if (calendar.before(Calendar.getInstance())) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        long frequency = AlarmManager.INTERVAL_DAY;
        // RTC_WAKEUP wakes the device at that wall-clock time, and the alarm then repeats every
        // INTERVAL_DAY, which is 24 hours.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), frequency, pendingIntent);
    }

    /**
     * Sets the toolbar title with the same small bold styling as showSection.
     */
    public void setSubtitle(String sectionName) {

        getSupportActionBar().setTitle(Html.fromHtml("<small><b>" + sectionName + "</small>"));



    }


    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {

        this.interstitial.show();

    }




    /**
     * Failures are ignored and no retry is made, so this launch shows no interstitial.
     */
    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {

    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {

    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {

    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {

    }
}
