/*
 * Holds one row of the books table, filled by BibleDatabase.getBooks and passed to the book list
 * and the chapter dialog. Every field is a string, including the number.
 */
package selmevel.bahn.com.gnt.model;

import java.io.Serializable;

public class Book implements Serializable{

    private String bookColor;
    /**
     * Integer book number as text, such as "3"; used as the key when querying chapters.
     */
    private String bookNumber;
    private String bookName;
    private String abbreviation;

    public String getBookColor() {
        return bookColor;
    }

    public void setBookColor(String bookColor) {
        this.bookColor = bookColor;
    }

    public String getBookNumber() {
        return bookNumber;
    }

    public void setBookNumber(String bookNumber) {
        this.bookNumber = bookNumber;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }
}
