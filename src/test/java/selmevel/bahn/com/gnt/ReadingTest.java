/*
 * Checks the verse screen reached through the books page and the chapter dialog. openChapter takes
 * zero-based book and chapter positions, so (0, 1) is Matthew chapter 2, and the pages label reads
 * "Chapter n / total". Next and previous move one chapter at a time, reloading the verse list, and
 * stop at the last and first chapters. Tapping a verse opens a bottom sheet whose entries either
 * store a bookmark for that verse or send its text in a plain-text share intent.
 */
package selmevel.bahn.com.gnt;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import selmevel.bahn.com.gnt.activity.VerseListingActivity;
import selmevel.bahn.com.gnt.database.BibleDatabase;
import selmevel.bahn.com.gnt.model.Bookmark;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static selmevel.bahn.com.gnt.Screens.launch;
import static selmevel.bahn.com.gnt.Screens.openChapter;
import static selmevel.bahn.com.gnt.Screens.pick;
import static selmevel.bahn.com.gnt.Screens.row;
import static selmevel.bahn.com.gnt.Screens.tapRow;
import static selmevel.bahn.com.gnt.Screens.text;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    @Test
    public void verseScreenShowsTheChapterAndStepsToTheNextAndPrevious() {
        VerseListingActivity verses = openChapter(launch(), 0, 1);
        ListView list = verses.findViewById(R.id.list_verses);
        assertEquals("Matthew", text(verses.getWindow().getDecorView(), R.id.txt_title));
        // Chapter position 1 is chapter 2 of the book's three chapters, hence "Chapter 2 / 3".
        assertEquals("Chapter 2 / 3", text(verses.getWindow().getDecorView(), R.id.txt_pages));
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("3", text(row(list, 2), R.id.txt_verse_number));
        // Row 2 is verse 3, and the sample verse text names its book, chapter and verse.
        assertEquals("Sample text of Matthew 2:3, written for this reader.", text(row(list, 2), R.id.txt_verses_text));

        verses.findViewById(R.id.img_next).performClick();
        assertEquals("Chapter 3 / 3", text(verses.getWindow().getDecorView(), R.id.txt_pages));
        // The same list view is reused; next swaps its contents to chapter 3, starting at verse 1.
        assertEquals("Sample text of Matthew 3:1, written for this reader.", text(row(list, 0), R.id.txt_verses_text));
        verses.findViewById(R.id.img_previous).performClick();
        assertEquals("Chapter 2 / 3", text(verses.getWindow().getDecorView(), R.id.txt_pages));
        assertEquals("Sample text of Matthew 2:1, written for this reader.", text(row(list, 0), R.id.txt_verses_text));
    }

    @Test
    public void chapterStepsStopAtTheFirstAndTheLastChapter() {
        // Book position 3 is John and chapter position 2 is its last chapter, 3.
        VerseListingActivity verses = openChapter(launch(), 3, 2);
        // Next on the last chapter must leave the screen on chapter 3.
        verses.findViewById(R.id.img_next).performClick();
        assertEquals("Chapter 3 / 3", text(verses.getWindow().getDecorView(), R.id.txt_pages));
        // Three presses from chapter 3 would pass chapter 1, so the third press checks that
        // previous does not go below it.
        for (int i = 0; i < 3; i++) {
            verses.findViewById(R.id.img_previous).performClick();
        }
        assertEquals("Chapter 1 / 3", text(verses.getWindow().getDecorView(), R.id.txt_pages));
        assertEquals("Sample text of John 1:1, written for this reader.",
                text(row((ListView) verses.findViewById(R.id.list_verses), 0), R.id.txt_verses_text));
    }

    @Test
    public void addToBookmarkStoresTheTappedVerse() {
        VerseListingActivity verses = openChapter(launch(), 2, 0);
        // Row 1 is verse 2 of Luke chapter 1.
        tapRow((ListView) verses.findViewById(R.id.list_verses), 1);
        pick("Add to Bookmark");
        // The toast text is compared exactly as the screen spells it.
        assertEquals("Chapter added to bookmark successfull", ShadowToast.getTextOfLatestToast());

        BibleDatabase database = new BibleDatabase(verses);
        database.open();
        List<Bookmark> bookmarks = database.getBookmarks();
        assertEquals(1, bookmarks.size());
        assertEquals("Luke", bookmarks.get(0).getBookName());
        assertEquals("Sample text of Luke 1:2, written for this reader.", bookmarks.get(0).getText());
        // The stored verse id is the verse number, 2, kept as a string.
        assertEquals("2", bookmarks.get(0).getVersesId());
    }

    @Test
    public void shareWithFriendsSendsTheVerseText() {
        VerseListingActivity verses = openChapter(launch(), 1, 0);
        tapRow((ListView) verses.findViewById(R.id.list_verses), 0);
        pick("Share with Friends");
        Intent share = shadowOf(verses).getNextStartedActivity();
        // The started intent is ACTION_SEND itself rather than a chooser wrapping it, and it
        // carries only the verse text.
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Sample text of Mark 1:1, written for this reader.", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
