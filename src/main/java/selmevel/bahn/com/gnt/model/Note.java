/*
 * Holds one notes row, built by getNotes and identified by noteId when updating or deleting.
 */
package selmevel.bahn.com.gnt.model;

import java.io.Serializable;

public class Note implements Serializable {

    /**
     * Integer notes_id as text; updateNote and deleteNote take this value.
     */
    private String noteId;
    private String title;
    private String description;
    /**
     * Set once at insert in the "dd MMM, yyyy" pattern; updates leave it unchanged.
     */
    private String date;

    public String getNoteId() {
        return noteId;
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
