/*
 * Holds one verse row from getVerses, with every number kept as a string, so verse 7 is held as
 * "7".
 */
package selmevel.bahn.com.gnt.model;

import java.io.Serializable;

/**
 * bookNumber can be set but has no getter here.
 */
public class Verse implements Serializable {

    private String verseNumber;
    private String bookNumber;
    /**
     * Chapter number as text, read from the second column.
     */
    private String chapter;
    /**
     * Verse text, read from the fourth column of verses.
     */
    private String text;

    public String getVerseNumber() {
        return this.verseNumber;
    }

    public void setVerseNumber(String verseNumber) {
        this.verseNumber = verseNumber;
    }

    public void setBookNumber(String bookNumber) {
        this.bookNumber = bookNumber;
    }

    public String getChapter() {
        return this.chapter;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
