/*
 * Shared helpers that drive the app through its real views on the Robolectric main looper. launch
 * goes through the launcher activity and its delayed start to reach the main screen, and most
 * other helpers take that main screen or a view inside it. Helpers that tap, click or press idle
 * the looper afterwards, so callers can read the resulting views, dialogs and started intents
 * straight away. find walks a view tree depth first to reach views that have no id, such as
 * toolbar buttons and bottom sheet rows.
 */
package selmevel.bahn.com.gnt;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import selmevel.bahn.com.gnt.activity.MainBibleActivity;
import selmevel.bahn.com.gnt.activity.VerseListingActivity;
import selmevel.bahn.com.gnt.fragments.ChapterListFragment;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user does: from the launcher activity, by taps and keys on its real views.
 */
class Screens {

    static void idle() {
        // Runs every task already due on the main looper without moving the clock forward, so
        // delayed work still waits.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Launches the manifest's launcher activity with the launcher intent, lets its delayed start run
     * and opens the main screen it asks for.
     */
    static MainBibleActivity launch() {
        // Using the package's launch intent starts whichever activity the manifest marks as the
        // launcher, without naming the splash class.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(activity(launcher), launcher).setup().get();
        // Moving the clock 1500 ms lets the splash's delayed start fire; with less time, next
        // would be null and the following lines would fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The started intent is replayed so the main screen receives exactly what the splash sent,
        // and asSubclass fails fast if the splash started anything else.
        MainBibleActivity main = Robolectric.buildActivity(activity(next).asSubclass(MainBibleActivity.class), next).setup().get();
        // Drains work the main screen posted during setup, so callers see its first page in place.
        idle();
        return main;
    }

    /** The alarm the main screen set last. */
    static ScheduledAlarm nextAlarm(MainBibleActivity main) {
        return shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
    }

    /** Taps a book on the books page, then a chapter in its dialog, and opens the verse screen. */
    static VerseListingActivity openChapter(MainBibleActivity main, int book, int chapter) {
        // Positions refer to the books list as it currently stands, so an active search filter
        // changes which book a position means.
        tapRow((AdapterView<?>) main.findViewById(R.id.list_books), book);
        // tapRow has already idled the looper, so the dialog the book tap showed can be found by
        // its tag.
        ChapterListFragment chapters = (ChapterListFragment) main.getSupportFragmentManager().findFragmentByTag("Book Chapter");
        tapRow((AdapterView<?>) chapters.getView().findViewById(R.id.list_chapter), chapter);
        // The verse screen has only been requested at this point, so it is built here from that
        // intent.
        Intent verses = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(VerseListingActivity.class, verses).setup().get();
    }

    /** Taps the toolbar's drawer button and lets the drawer slide until it settles. */
    static DrawerLayout openDrawer(MainBibleActivity main) {
        // The first ImageButton under the toolbar is taken as the drawer toggle.
        find(main.findViewById(R.id.toolbar), ImageButton.class).performClick();
        return frames(main);
    }

    /** Runs a second of frames, as the host's drawing does, so the drawer's slide moves on. */
    static DrawerLayout frames(MainBibleActivity main) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // 60 steps of 16 ms cover about one second at 60 frames a second. computeScroll is called
        // by hand because nothing draws the layout in a test, and without it the drawer's slide
        // would not advance.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        return drawer;
    }

    /**
     * Turns an intent's explicit component into its activity class, reporting a missing class as a
     * test failure rather than a checked exception.
     */
    private static Class<? extends Activity> activity(Intent intent) {
        try {
            // An intent without an explicit component makes getComponent() null, which throws
            // here.
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The page the main screen shows in container_body. */
    static Fragment page(MainBibleActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    /** Taps a drawer label, as after opening the drawer. */
    static Fragment open(MainBibleActivity main, int label) {
        // The page is read back from container_body, so a label that does not replace the page
        // returns the page already shown.
        main.findViewById(label).performClick();
        idle();
        return page(main);
    }

    static String title(MainBibleActivity main) {
        return main.getSupportActionBar().getTitle().toString();
    }

    static void tapRow(AdapterView<?> list, int position) {
        // The row view is built fresh from the adapter and passed as the clicked view, with the
        // position also used as the id, so listeners that read the id receive the position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    static View row(AdapterView<?> list, int position) {
        // No recycled view is passed, so the row reflects the adapter's current data even for
        // positions that are not on screen.
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Picks the entry with this label in the bottom sheet shown last. */
    static void pick(String label) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet's list is found as the first AdapterView in the latest dialog's window,
        // without relying on an id.
        AdapterView<?> list = find(sheet.getWindow().getDecorView(), AdapterView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row's first TextView is taken as its label, and labels must match exactly, case
            // included.
            if (find(row(list, i), TextView.class).getText().toString().equals(label)) {
                tapRow(list, i);
                return;
            }
        }
        // Reaching this line means no entry matched, and the failure names the label that was
        // asked for.
        fail("no entry " + label);
    }

    static <T> T find(View view, Class<T> type) {
        // The view itself is tested before its children, so a matching root is returned at once.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when nothing in the tree matches; callers use the result directly, so a
        // miss surfaces as a NullPointerException.
        return null;
    }

    /** Presses and releases the back key. */
    static void back(Activity activity) {
        // Both the press and the release are sent because an activity acts on the back key when a
        // tracked press is released.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }
}
