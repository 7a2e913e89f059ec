/*
 * Checks the devotion screens against the database: the day label reads "Day n" and the web view
 * holds exactly the stored text for that day. The page inside the main screen and the standalone
 * devotion activity both start at today's day of the year. The previous button steps back one day
 * and the today button returns to today. Neither screen may step below day 1. The last test fires
 * the daily alarm, checks the notification it posts, taps it into the standalone activity, and
 * uses that activity's toolbar button to return to the main screen.
 */
package selmevel.bahn.com.gnt;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Calendar;

import selmevel.bahn.com.gnt.activity.DevotsDetailedActivity;
import selmevel.bahn.com.gnt.activity.MainBibleActivity;
import selmevel.bahn.com.gnt.database.BibleDatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static selmevel.bahn.com.gnt.Screens.find;
import static selmevel.bahn.com.gnt.Screens.idle;
import static selmevel.bahn.com.gnt.Screens.launch;
import static selmevel.bahn.com.gnt.Screens.nextAlarm;
import static selmevel.bahn.com.gnt.Screens.open;
import static selmevel.bahn.com.gnt.Screens.text;
import static selmevel.bahn.com.gnt.Screens.title;

@RunWith(RobolectricTestRunner.class)
public class DevotionsTest {
    /**
     * The day of the year when the test instance is created, from 1 to 365 or 366; the screens are
     * expected to compute the same value.
     */
    private final int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

    /**
     * Opens its own connection so the expected text comes from the same data the screen reads.
     */
    private static String devotion(Context context, int day) {
        BibleDatabase database = new BibleDatabase(context);
        database.open();
        return database.getDevotion(day).getText();
    }

    private static void assertShows(View page, int day) {
        assertEquals("Day " + day, text(page, R.id.txt_devotions_day));
        WebView web = page.findViewById(R.id.webview);
        // Robolectric records the last loadDataWithBaseURL call, and its data must be the stored
        // devotion text unchanged.
        assertEquals(devotion(page.getContext(), day), shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void devotionsPageShowsTodayAndThePreviousDay() {
        MainBibleActivity main = launch();
        View page = open(main, R.id.txt_devotions).getView();
        assertEquals("Devotions", title(main));
        assertShows(page, today);
        page.findViewById(R.id.img_previous_devotion).performClick();
        // On 1 January today is 1 and stepping back must stay on day 1, so the expected day is
        // clamped the same way.
        assertShows(page, today == 1 ? 1 : today - 1);
        page.findViewById(R.id.img_today_devotions).performClick();
        assertShows(page, today);
    }

    @Test
    public void previousDoesNothingOnDayOne() throws Exception {
        MainBibleActivity main = launch();
        Object fragment = open(main, R.id.txt_devotions);
        // The standalone activity is built directly with no intent so its day-one behaviour can be
        // checked alongside the page's.
        DevotsDetailedActivity activity = Robolectric.buildActivity(DevotsDetailedActivity.class).setup().get();
        for (Object screen : new Object[]{fragment, activity}) {
            // The day field is named dayOfYear in the activity and day in the page fragment;
            // reflection forces it to 1 so the lower bound can be reached on any date.
            Field day = screen.getClass().getDeclaredField(screen == activity ? "dayOfYear" : "day");
            day.setAccessible(true);
            day.setInt(screen, 1);
            // The page fragment draws into the main screen's container_body, while the activity's
            // views live under its window's decor view.
            View page = screen == activity ? activity.getWindow().getDecorView() : main.findViewById(R.id.container_body);
            // With the field forced to 1, the screen must show day 1 after both the today press
            // and the previous press.
            page.findViewById(R.id.img_today_devotions).performClick();
            page.findViewById(R.id.img_previous_devotion).performClick();
            assertShows(page, 1);
        }
    }

    @Test
    public void dailyAlarmPostsANotificationThatOpensTodaysDevotion() throws Exception {
        MainBibleActivity main = launch();
        // Sending the alarm's pending intent delivers it as the system would at the set time, and
        // idling lets the resulting work finish before the notification is read.
        nextAlarm(main).operation.send();
        idle();

        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(notifications).getNotification(0);
        assertEquals("DEVOTION", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Today's Devotion", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification must request the default sound, vibration and lights together, compared
        // as one combined bit mask.
        assertEquals(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS, posted.defaults);

        posted.contentIntent.send();
        // The content intent is sent from outside any activity, so the started intent is read from
        // the application's shadow rather than the main activity's.
        Intent tapped = shadowOf(main.getApplication()).getNextStartedActivity();
        // Building the activity from the tapped intent gives it the same extras a user's tap
        // would.
        DevotsDetailedActivity devotion = Robolectric.buildActivity(DevotsDetailedActivity.class, tapped).setup().get();
        assertEquals("Today's Devotion", devotion.getSupportActionBar().getTitle().toString());
        assertShows(devotion.getWindow().getDecorView(), today);

        // The first image button in the toolbar is its navigation button; pressing it must start
        // the main screen and finish the devotion activity.
        find(devotion.findViewById(R.id.toolbar), ImageButton.class).performClick();
        assertEquals(MainBibleActivity.class.getName(), shadowOf(devotion).getNextStartedActivity().getComponent().getClassName());
        assertTrue(devotion.isFinishing());
    }
}
