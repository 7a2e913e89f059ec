/*
 * Drives the bookmarks page end to end. A bookmark is written straight into the database, then the
 * page's list is checked for its book name, its "(chapter : verse)" label, its text and today's
 * date. Tapping the row opens a bottom sheet. "View" starts the verse screen with the book's
 * extras, and "Delete" asks for confirmation before removing the row from both the list and the
 * database.
 */
package selmevel.bahn.com.gnt;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import selmevel.bahn.com.gnt.activity.MainBibleActivity;
import selmevel.bahn.com.gnt.app.IntentExtras;
import selmevel.bahn.com.gnt.database.BibleDatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static selmevel.bahn.com.gnt.Screens.idle;
import static selmevel.bahn.com.gnt.Screens.launch;
import static selmevel.bahn.com.gnt.Screens.open;
import static selmevel.bahn.com.gnt.Screens.pick;
import static selmevel.bahn.com.gnt.Screens.row;
import static selmevel.bahn.com.gnt.Screens.tapRow;
import static selmevel.bahn.com.gnt.Screens.text;

@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {

    @Test
    public void bookmarksPageShowsViewsAndDeletesABookmark() {
        MainBibleActivity main = launch();
        BibleDatabase database = new BibleDatabase(main);
        database.open();
        // The bookmark is written after launch but before the page opens, so the list built when
        // the page is shown already includes it.
        database.addBookmark("2", "43", "John", "Sample text of John 2:3, written for this reader.", "3");
        ListView list = open(main, R.id.txt_bookmarks).getView().findViewById(R.id.list_bookmarks);

        View bookmark = row(list, 0);
        assertEquals("John", text(bookmark, R.id.txt_book_name));
        assertEquals("(2 : 3)", text(bookmark, R.id.txt_book_chapter));
        assertEquals("Sample text of John 2:3, written for this reader.", text(bookmark, R.id.txt_verses_text));
        // The date column is formatted as day, short month and year, and a freshly added bookmark
        // carries the current date.
        assertEquals(new SimpleDateFormat("dd MMM, yyyy").format(new Date()), text(bookmark, R.id.txt_date));

        tapRow(list, 0);
        pick("View");
        Intent chapter = shadowOf(main).getNextStartedActivity();
        assertEquals("John", chapter.getStringExtra(IntentExtras.extraBookName));
        assertEquals("2", chapter.getStringExtra(IntentExtras.extraChapter));
        // The total chapter count is 3 for book 43, matching the three distinct chapters the
        // database returns for it.
        assertEquals(3, chapter.getIntExtra(IntentExtras.extraTotalChapters, 0));
        assertEquals("43", chapter.getStringExtra(IntentExtras.extraBookNumber));

        tapRow(list, 0);
        pick("Delete");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The main looper is drained after the confirmation click so any queued work finishes
        // before the adapter and the database are checked.
        idle();
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(database.getBookmarks().isEmpty());
    }
}
