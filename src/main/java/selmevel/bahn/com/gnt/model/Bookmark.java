/*
 * Holds one bookmarks row, built by BibleDatabase.getBookmarks and read by BookmarksFragment to
 * open or delete it.
 */
package selmevel.bahn.com.gnt.model;

import java.io.Serializable;

/**
 * All values are strings. bookmarkId and bookNumber come from integer columns, so 12 becomes "12".
 * versesId holds the verse number that addBookmark was given. bookmarkId is the value
 * deleteBookmark expects.
 */
public class Bookmark implements Serializable {

    private String bookmarkId;
    /**
     * Read as text from the table, not converted from an integer; passed as the chapter extra when
     * opening verses.
     */
    private String chapter;
    private String bookName;
    private String text;
    /**
     * Text in the "dd MMM, yyyy" pattern written by addBookmark.
     */
    private String date;
    private String versesId;
    /**
     * Used to query the book's chapters when a bookmark is tapped.
     */
    private String bookNumber;

    public String getBookmarkId() {
        return bookmarkId;
    }

    public void setBookmarkId(String bookmarkId) {
        this.bookmarkId = bookmarkId;
    }

    public String getChapter() {
        return chapter;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getVersesId() {
        return versesId;
    }

    public void setVersesId(String versesId) {
        this.versesId = versesId;
    }

    public String getBookNumber() {
        return bookNumber;
    }

    public void setBookNumber(String bookNumber) {
        this.bookNumber = bookNumber;
    }
}
