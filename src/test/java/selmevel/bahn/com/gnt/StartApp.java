/*
 * Prints the launched screen's title, then one line per book-list row with its short and long
 * name, for a person to read rather than to assert.
 */
package selmevel.bahn.com.gnt;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selmevel.bahn.com.gnt.activity.MainBibleActivity;

import static selmevel.bahn.com.gnt.Screens.row;
import static selmevel.bahn.com.gnt.Screens.text;

/**
 * The app's start in its host, Robolectric: launches the launcher activity, lets its delayed start
 * run, opens the activity it asks for and prints what that screen shows. Run by the README's start
 * command, not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainBibleActivity main = Screens.launch();
        System.out.println("Title: " + Screens.title(main));
        // findViewById gives null if the shown screen has no list_books, and the loop would then
        // fail with a NullPointerException.
        ListView books = main.findViewById(R.id.list_books);
        for (int i = 0; i < books.getAdapter().getCount(); i++) {
            View book = row(books, i);
            System.out.println("  " + text(book, R.id.txt_book_short_name) + "  " + text(book, R.id.txt_book_long_name));
        }
    }
}
