/*
 * Checks the books page the main screen shows on launch. It covers the list of four books, their
 * short and long names, and the short name's colour. It also covers a search box that filters on
 * the long name without regard to case and shows a clear button only while there is text. The
 * second test follows a book tap into the chapter dialog, then a chapter tap into the verse
 * screen. It checks the extras that carry the book name, chapter, chapter count and book number.
 */
package selmevel.bahn.com.gnt;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selmevel.bahn.com.gnt.activity.MainBibleActivity;
import selmevel.bahn.com.gnt.activity.VerseListingActivity;
import selmevel.bahn.com.gnt.app.IntentExtras;
import selmevel.bahn.com.gnt.fragments.ChapterListFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static selmevel.bahn.com.gnt.Screens.launch;
import static selmevel.bahn.com.gnt.Screens.row;
import static selmevel.bahn.com.gnt.Screens.tapRow;
import static selmevel.bahn.com.gnt.Screens.text;

@RunWith(RobolectricTestRunner.class)
public class BooksTest {

    @Test
    public void booksPageListsBooksAndSearchFiltersOnLongNameIgnoringCase() {
        MainBibleActivity main = launch();
        ListView books = main.findViewById(R.id.list_books);
        // With no filter the adapter holds one row per book, four in all.
        assertEquals(4, books.getAdapter().getCount());
        View first = row(books, 0);
        assertEquals("Mat", text(first, R.id.txt_book_short_name));
        assertEquals("Matthew", text(first, R.id.txt_book_long_name));
        // The short name is drawn in a fixed colour, which is compared as a parsed int against the
        // row's current text colour.
        assertEquals(Color.parseColor("#C62828"), ((TextView) first.findViewById(R.id.txt_book_short_name)).getCurrentTextColor());

        EditText search = main.findViewById(R.id.edt_search);
        View clear = main.findViewById(R.id.img_clear_search);
        assertEquals(View.GONE, clear.getVisibility());
        // Upper-case "JOH" still matches only "John", so the filter compares case-insensitively
        // and on the long name.
        search.setText("JOH");
        assertEquals(1, books.getAdapter().getCount());
        assertEquals("John", text(row(books, 0), R.id.txt_book_long_name));
        assertEquals(View.VISIBLE, clear.getVisibility());

        // Clearing empties the field, restores all four rows and hides the button again.
        clear.performClick();
        assertEquals("", search.getText().toString());
        assertEquals(4, books.getAdapter().getCount());
        assertEquals(View.GONE, clear.getVisibility());
    }

    @Test
    public void tappingABookShowsItsChaptersAndAChapterOpensItsVerses() {
        MainBibleActivity main = launch();
        tapRow((ListView) main.findViewById(R.id.list_books), 1);
        // The chapter list is shown as a fragment tagged "Book Chapter", which is how the test
        // gets hold of it.
        ChapterListFragment dialog = (ChapterListFragment) main.getSupportFragmentManager().findFragmentByTag("Book Chapter");
        assertEquals("Mark", text(dialog.getView(), R.id.txt_title));
        AdapterView<?> chapters = dialog.getView().findViewById(R.id.list_chapter);
        // Book position 1 is Mark, which has three chapters; row 2 is the third, labelled "3",
        // because positions count from zero.
        assertEquals(3, chapters.getAdapter().getCount());
        assertEquals("3", text(row(chapters, 2), R.id.txt_chapter));

        tapRow(chapters, 2);
        Intent verses = shadowOf(main).getNextStartedActivity();
        assertEquals(VerseListingActivity.class.getName(), verses.getComponent().getClassName());
        assertEquals("Mark", verses.getStringExtra(IntentExtras.extraBookName));
        assertEquals("3", verses.getStringExtra(IntentExtras.extraChapter));
        assertEquals(3, verses.getIntExtra(IntentExtras.extraTotalChapters, 0));
        assertEquals("41", verses.getStringExtra(IntentExtras.extraBookNumber));
        // Once a chapter is chosen the dialog dismisses itself, so it is no longer added to the
        // activity.
        assertFalse(dialog.isAdded());
    }
}
