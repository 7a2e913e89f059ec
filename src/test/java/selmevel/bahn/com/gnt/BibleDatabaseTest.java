/*
 * Checks the BibleDatabase queries directly against the bundled data inside a Robolectric
 * application, with no screens involved. Each test gets a freshly opened database from open(). The
 * tests then exercise chapter and verse lookups, bookmark add, read and delete, note add and
 * update, and the day-numbered devotion lookup. They also cover how each lookup behaves on ids or
 * days that match no row.
 */
package selmevel.bahn.com.gnt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashSet;
import java.util.List;

import selmevel.bahn.com.gnt.database.BibleDatabase;
import selmevel.bahn.com.gnt.model.Bookmark;
import selmevel.bahn.com.gnt.model.Note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BibleDatabaseTest {
    private BibleDatabase database;

    @Before
    public void open() {
        // The get(0) assertions below assume the bookmark and note tables start empty for each
        // test, so each test must open its own database on the new application.
        database = new BibleDatabase(RuntimeEnvironment.getApplication());
        database.open();
    }

    @Test
    public void chaptersRepeatForEveryVerseAndAMissingChapterHasNoVerses() {
        // getChapters returns one entry per verse row rather than one per chapter: book 43 gives 9
        // entries, which reduce to the three distinct chapters 1, 2, 3 in their original order
        // once duplicates are dropped.
        List<String> chapters = database.getChapters("43");
        assertEquals(9, chapters.size());
        assertEquals("[1, 2, 3]", new LinkedHashSet<>(chapters).toString());
        // Chapter 42 of book 4 matches no rows, so the lookup yields an empty list rather than
        // null or an exception.
        assertTrue(database.getVerses("4", "42").isEmpty());
    }

    @Test
    public void bookmarksAreReadBackByColumnPositionAndDeletedById() {
        // The arguments go in chapter, book number, book name, text, verse id order, and the
        // getters below confirm that each one is read back from the right column.
        database.addBookmark("3", "41", "Mark", "Sample text", "2");
        Bookmark bookmark = database.getBookmarks().get(0);
        assertEquals("41", bookmark.getBookNumber());
        assertEquals("3", bookmark.getChapter());
        assertEquals("Mark", bookmark.getBookName());
        assertEquals("Sample text", bookmark.getText());
        assertEquals("2", bookmark.getVersesId());

        // An id that matches no row deletes nothing and does not throw, so the single bookmark is
        // still there.
        database.deleteBookmark("999");
        assertEquals(1, database.getBookmarks().size());
        database.deleteBookmark(bookmark.getBookmarkId());
        assertTrue(database.getBookmarks().isEmpty());
    }

    @Test
    public void noteUpdatesKeepTheDateAndTouchOnlyTheirOwnNote() {
        database.addNote("First", "One");
        database.addNote("Second", "Two");
        Note first = database.getNotes().get(0);
        // The update uses the id taken from the stored note, so only that row changes and the
        // second note keeps its original title.
        database.updateNote(first.getNoteId(), "First, edited", "One, edited");
        List<Note> notes = database.getNotes();
        assertEquals("First, edited", notes.get(0).getTitle());
        assertEquals("One, edited", notes.get(0).getDescription());
        // The date written when the note was added must survive the edit unchanged.
        assertEquals(first.getDate(), notes.get(0).getDate());
        assertEquals("Second", notes.get(1).getTitle());
    }

    @Test
    public void everyDayOfALeapYearHasADevotionAndOtherDaysNone() {
        // Days 1 through 366 each have a row, so day 366 of a leap year is covered; days 0 and 367
        // return a Devotion whose fields are null rather than a null Devotion.
        assertEquals("1", database.getDevotion(1).getDay());
        assertEquals("366", database.getDevotion(366).getDay());
        assertTrue(database.getDevotion(366).getText().contains("day 366"));
        assertNull(database.getDevotion(0).getText());
        assertNull(database.getDevotion(367).getDay());
    }
}
