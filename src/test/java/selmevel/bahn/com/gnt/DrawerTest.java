/*
 * Checks the main screen's navigation drawer. The three arrays are parallel: entry i gives a
 * drawer label, the page class that label must place in container_body, and the action bar title
 * that goes with it. The books page comes last. One test reopens the drawer before every label and
 * checks its note and bookmark counts and the background colour taken from the "bg" setting. The
 * other tests check the about page, and that back returns to the books page and, from there,
 * finishes the main screen.
 */
package selmevel.bahn.com.gnt;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.TextView;

import com.brisatia.fragments.AboutFragment;
import com.brisatia.fragments.BookmarksFragment;
import com.brisatia.fragments.BooksFragment;
import com.brisatia.fragments.DevotionsFragment;
import com.brisatia.fragments.NotesFragment;
import com.brisatia.fragments.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selmevel.bahn.com.gnt.activity.MainBibleActivity;
import selmevel.bahn.com.gnt.database.BibleDatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static selmevel.bahn.com.gnt.Screens.back;
import static selmevel.bahn.com.gnt.Screens.find;
import static selmevel.bahn.com.gnt.Screens.frames;
import static selmevel.bahn.com.gnt.Screens.launch;
import static selmevel.bahn.com.gnt.Screens.open;
import static selmevel.bahn.com.gnt.Screens.openDrawer;
import static selmevel.bahn.com.gnt.Screens.page;
import static selmevel.bahn.com.gnt.Screens.text;
import static selmevel.bahn.com.gnt.Screens.title;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    /**
     * Must keep the same length and order as PAGES and TITLES; txt_bible stays last because the
     * back test skips the final entry.
     */
    private static final int[] LABELS = {R.id.txt_about, R.id.txt_bookmarks, R.id.txt_devotions, R.id.txt_notes, R.id.txt_settings, R.id.txt_bible};
    private static final Class<?>[] PAGES = {AboutFragment.class, BookmarksFragment.class, DevotionsFragment.class, NotesFragment.class, SettingsFragment.class, BooksFragment.class};
    private static final String[] TITLES = {"About", "Bookmarks", "Devotions", "Notes", "Settings", "Bibles"};

    @Test
    public void openingTheDrawerRefreshesItsCountsAndEachLabelOpensItsPage() {
        MainBibleActivity main = launch();
        BibleDatabase database = new BibleDatabase(main);
        database.open();
        // The note and bookmarks are written after launch, so correct counts show the drawer reads
        // the database when it is opened, not only when the screen starts.
        database.addNote("Grace", "Read John 1");
        database.addBookmark("1", "40", "Matthew", "Sample text", "1");
        database.addBookmark("1", "40", "Matthew", "Sample text", "2");
        // commit writes the preference synchronously, so the new background is stored before the
        // drawer first opens.
        main.getSharedPreferences("setting", 0).edit().putString("bg", "Green").commit();

        for (int i = 0; i < LABELS.length; i++) {
            DrawerLayout drawer = openDrawer(main);
            assertTrue(drawer.isDrawerOpen(Gravity.START));
            assertEquals("1", text(drawer, R.id.txt_total_notes));
            assertEquals("2", text(drawer, R.id.txt_total_bookmarks));
            // The "Green" background setting must give the drawer this exact colour.
            assertEquals(Color.parseColor("#F0FFF0"), ((ColorDrawable) drawer.findViewById(R.id.fragment_navigation_drawer).getBackground()).getColor());

            assertTrue(PAGES[i].isInstance(open(main, LABELS[i])));
            assertEquals(TITLES[i], title(main));
            // frames runs the drawer's closing slide until it settles, so the closed state is
            // checked only after the animation has had time to finish.
            assertFalse(frames(main).isDrawerOpen(Gravity.START));
        }
    }

    @Test
    public void aboutPageShowsWhatTheAppDoes() {
        MainBibleActivity main = launch();
        AboutFragment about = (AboutFragment) open(main, R.id.txt_about);
        assertEquals("About", title(main));
        // The first TextView found in the page's view tree is taken to be its heading.
        TextView heading = find(about.getView(), TextView.class);
        assertTrue(heading.isShown());
        assertEquals("New Testament", heading.getText().toString());
    }

    @Test
    public void backReturnsToTheBooksPageAndOnItClosesTheMainScreen() {
        MainBibleActivity main = launch();
        // The last entry is the books page itself and is left out, since pressing back there
        // closes the screen.
        for (int i = 0; i < LABELS.length - 1; i++) {
            open(main, LABELS[i]);
            back(main);
            assertTrue(TITLES[i], page(main) instanceof BooksFragment);
            // The entry's title serves as the assertion message, so a failure names the page that
            // did not return to the books page.
            assertEquals(TITLES[i], "Bibles", title(main));
        }
        assertFalse(main.isFinishing());
        // Back on the books page finishes the main activity instead of replacing the page.
        back(main);
        assertTrue(main.isFinishing());
    }
}
