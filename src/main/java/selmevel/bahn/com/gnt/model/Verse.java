package selmevel.bahn.com.gnt.model;

import java.io.Serializable;

/**
 * Only chapter and text can be read back. verseId and bookNumber can be set but have no getters
 * here.
 */
public class Verse implements Serializable {

    private String verseId;
    private String bookNumber;
    private String chapter;
    private String text;

    public void setVerseId(String verseId) {
        this.verseId = verseId;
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
