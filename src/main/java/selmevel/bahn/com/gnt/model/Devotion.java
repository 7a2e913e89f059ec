/*
 * Holds one devotion's day number as text and its text; both stay null if getDevotion finds no
 * row.
 */
package selmevel.bahn.com.gnt.model;

import java.io.Serializable;

public class Devotion implements Serializable{

    private String day;
    private String text;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
