/*
 * Gives the app its data access over two SQLite databases: one holds books, verses, bookmarks and
 * notes, and the other holds devotions. Callers create an instance, call open to get writable
 * handles to both, run queries and changes, then call close. Every method uses the handle fields,
 * so open must come first. Read methods run a query and walk the cursor from the first row to past
 * the last. They copy columns by position into model objects, turn integers into strings and close
 * the cursor. Writes go through ContentValues with insert, update or delete.
 */
package selmevel.bahn.com.gnt.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selmevel.bahn.com.gnt.model.Book;
import selmevel.bahn.com.gnt.model.Bookmark;
import selmevel.bahn.com.gnt.model.Devotion;
import selmevel.bahn.com.gnt.model.Note;
import selmevel.bahn.com.gnt.model.Verse;

public class BibleDatabase {

    private SQLiteOpenHelper bibleHelper;
    private SQLiteOpenHelper devotionsHelper;
    private SQLiteDatabase bibleDb;
    private SQLiteDatabase devotionsDb;

    public BibleDatabase(Context context) {
        this.bibleHelper = new BibleOpenHelper(context);
        this.devotionsHelper = new DevotionsOpenHelper(context);
    }

    // open connection to database
    public void open() {
        // getWritableDatabase may create or upgrade the database on its first call, so open can be
        // slow and can throw SQLiteException.
        bibleDb = bibleHelper.getWritableDatabase();
        devotionsDb = devotionsHelper.getWritableDatabase();
    }

    // close connection to database
    public void close() {
        // Closing the helpers closes the databases they returned, so the handle fields must not be
        // used again until open is called.
        bibleHelper.close();
        devotionsHelper.close();
    }

    // get list of books
    public List<Book> getBooks() {
        List<Book> books = new ArrayList<>();
        // Columns are read by position: colour, number, abbreviation, name. Reordering the table's
        // columns changes what is read.
        Cursor cursor = bibleDb.rawQuery("SELECT * FROM books", null);
        // On an empty result moveToFirst fails and isAfterLast is already true, so the loop adds
        // nothing and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Book book = new Book();
            book.setBookColor(cursor.getString(0));
            book.setBookNumber(String.valueOf(cursor.getInt(1)));
            book.setAbbreviation(cursor.getString(2));
            book.setBookName(cursor.getString(3));
            books.add(book);
            cursor.moveToNext();
        }
        cursor.close();
        return books;
    }

    // get the chapter number of every verse in one book
    public ArrayList<String> getChapters(String bookNumber) {
        ArrayList<String> chapters = new ArrayList<>();
        // Chapters repeat once per verse, so verses in chapters 1, 1, 2 give ["1", "1", "2"];
        // BookmarksFragment removes the repeats with a LinkedHashSet.
        Cursor cursor = bibleDb.rawQuery("SELECT chapter FROM verses where book_number = " + bookNumber, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            chapters.add(String.valueOf(cursor.getInt(0)));
            cursor.moveToNext();
        }
        cursor.close();
        return chapters;
    }

    // get list of verses in one chapter
    public List<Verse> getVerses(String chapter, String bookNumber) {
        List<Verse> verses = new ArrayList<>();
        // Columns are read by position: book number, chapter, verse number, text. There is no
        // ORDER BY, so rows come back in whatever order SQLite returns them.
        Cursor cursor = bibleDb.rawQuery("SELECT * FROM verses where chapter=" + chapter + " AND book_number=" + bookNumber, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Verse verse = new Verse();
            verse.setBookNumber(String.valueOf(cursor.getInt(0)));
            verse.setChapter(String.valueOf(cursor.getInt(1)));
            verse.setVerseNumber(String.valueOf(cursor.getInt(2)));
            verse.setText(cursor.getString(3));
            verses.add(verse);
            cursor.moveToNext();
        }
        cursor.close();
        return verses;
    }

    // add verse to bookmarks db table
    public void addBookmark(String chapter, String bookNumber, String bookName, String bookMarkText, String verseNumbers) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("chapter", chapter);
        contentValues.put("book_number", bookNumber);
        contentValues.put("book_name", bookName);
        contentValues.put("text", bookMarkText);
        // The date is stored as text in the "dd MMM, yyyy" pattern with the default locale, so
        // month names follow the device language.
        contentValues.put("date", new SimpleDateFormat("dd MMM, yyyy").format(new Date()));
        // verseNumbers is stored under verses_id; getBookmarks reads it back from the seventh
        // column.
        contentValues.put("verses_id", verseNumbers);
        // The id column is not set here, so the table supplies it. insert reports failure as -1
        // rather than throwing, and this method returns nothing either way.
        bibleDb.insert("bookmarks", null, contentValues);
    }

    // get bookmarks list
    public List<Bookmark> getBookmarks() {
        List<Bookmark> bookmarks = new ArrayList<>();
        Cursor cursor = bibleDb.rawQuery("SELECT * FROM bookmarks", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Bookmark bookmark = new Bookmark();
            // Columns are read by position: id, book number, chapter, book name, text, date,
            // verses id.
            bookmark.setBookmarkId(String.valueOf(cursor.getInt(0)));
            bookmark.setBookNumber(String.valueOf(cursor.getInt(1)));
            bookmark.setChapter(cursor.getString(2));
            bookmark.setBookName(cursor.getString(3));
            bookmark.setText(cursor.getString(4));
            bookmark.setDate(cursor.getString(5));
            bookmark.setVersesId(cursor.getString(6));
            bookmarks.add(bookmark);
            cursor.moveToNext();
        }
        cursor.close();
        return bookmarks;
    }

    // delete bookmark
    public void deleteBookmark(String id) {
        // The ? binding passes id as a value; an id with no matching row deletes nothing.
        bibleDb.delete("bookmarks", "id = ?", new String[]{id});
    }

    // add note
    public void addNote(String title, String description) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("notes_title", title);
        contentValues.put("notes_description", description);
        contentValues.put("date", new SimpleDateFormat("dd MMM, yyyy").format(new Date()));
        bibleDb.insert("notes", null, contentValues);
    }

    // update note
    public void updateNote(String noteId, String title, String description) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("notes_title", title);
        contentValues.put("notes_description", description);
        // Only the title and description change; the date keeps the value set at insert.
        bibleDb.update("notes", contentValues, "notes_id = ?", new String[]{noteId});
    }

    // get notes list
    public List<Note> getNotes() {
        List<Note> notes = new ArrayList<>();
        Cursor cursor = bibleDb.rawQuery("SELECT * FROM notes", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Note note = new Note();
            note.setNoteId(String.valueOf(cursor.getInt(0)));
            note.setTitle(cursor.getString(1));
            note.setDescription(cursor.getString(2));
            note.setDate(cursor.getString(3));
            notes.add(note);
            cursor.moveToNext();
        }
        cursor.close();
        return notes;
    }

    // get devotion for a day
    public Devotion getDevotion(int id) {
        Devotion devotion = new Devotion();
        // If no row matches, the returned Devotion has a null day and text; if several rows match,
        // the last row's values remain.
        Cursor cursor = devotionsDb.rawQuery("SELECT * FROM devotions WHERE day = " + id, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            devotion.setDay(String.valueOf(cursor.getInt(0)));
            devotion.setText(cursor.getString(1));
            cursor.moveToNext();
        }
        cursor.close();
        return devotion;
    }

    // delete note
    public void deleteNote(String id) {
        // Notes are keyed by notes_id, while bookmarks use id.
        bibleDb.delete("notes", "notes_id = ?", new String[]{id});
    }


}
