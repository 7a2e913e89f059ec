/*
 * Checks that the main screen opens on the books page titled "Bibles". It also checks that the
 * screen schedules a repeating wake-up alarm aimed at AlarmReceiver, every 24 hours at 11:59 local
 * time. The second test shifts the default time zone so the local time is morning and then
 * evening. In both cases the first trigger must be in the future and at most a day ahead, so a
 * time already passed today moves to tomorrow.
 */
package selmevel.bahn.com.gnt;

import android.app.AlarmManager;

import com.brisatia.fragments.BooksFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Calendar;
import java.util.TimeZone;

import selmevel.bahn.com.gnt.activity.AlarmReceiver;
import selmevel.bahn.com.gnt.activity.MainBibleActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static selmevel.bahn.com.gnt.Screens.launch;
import static selmevel.bahn.com.gnt.Screens.nextAlarm;
import static selmevel.bahn.com.gnt.Screens.page;
import static selmevel.bahn.com.gnt.Screens.title;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void mainScreenShowsBooksPageAndSetsTheDailyDevotionAlarm() {
        MainBibleActivity main = launch();
        assertEquals("Bibles", title(main));
        assertTrue(page(main) instanceof BooksFragment);

        ScheduledAlarm alarm = nextAlarm(main);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // The interval is one day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
        assertEquals(24 * 60 * 60 * 1000L, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // The trigger time is read back in the default zone, so 11:59 is checked as local time in
        // the morning.
        assertEquals(11, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(59, at.get(Calendar.MINUTE));
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void theDailyAlarmIsNextDueWithinADayNeverInThePast() {
        TimeZone zone = TimeZone.getDefault();
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        try {
            for (int hour : new int[]{6, 18}) {
                // A zone where it is now this hour, before and after 11:59.
                int offset = Math.floorMod(hour * 60 - utc.get(Calendar.HOUR_OF_DAY) * 60 - utc.get(Calendar.MINUTE), 24 * 60);
                // Example: at 14:30 UTC with hour 6, offset = floorMod(360 − 870, 1440) = 930
                // minutes, giving GMT+15:30, where it is 06:00; floorMod keeps the offset
                // non-negative.
                TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT+%02d:%02d", offset / 60, offset % 60)));
                MainBibleActivity main = launch();
                long due = nextAlarm(main).getTriggerAtMs();
                long now = System.currentTimeMillis();
                assertTrue(due > now);
                assertTrue(due - now <= 24 * 60 * 60 * 1000L);
            }
        } finally {
            // The default zone is process-wide, so it is restored even if an assertion fails,
            // leaving later tests on the original zone.
            TimeZone.setDefault(zone);
        }
    }
}
