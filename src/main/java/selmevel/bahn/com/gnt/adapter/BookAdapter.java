/*
 * Backs the book list, with one row per Book showing its abbreviation and full name in the book's
 * color. filter edits the list passed in, while a copy made at construction holds every book so
 * that a search can always be widened again.
 */
package selmevel.bahn.com.gnt.adapter;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import selmevel.bahn.com.gnt.R;
import selmevel.bahn.com.gnt.model.Book;

public class BookAdapter extends ArrayAdapter<Book> {

    /**
     * This is the same list object the caller passed and the superclass received. filter clears
     * and refills it, so the caller's list changes too.
     */
    List<Book> books = null;
    ArrayList<Book> originalBooks;
    private LayoutInflater inflater;
    private Fragment activity;

    public BookAdapter(Fragment activity, List<Book> books) {
        super(activity.getActivity(), R.layout.row_books_list, books);
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity.getActivity());
        this.books = books;
        // Snapshot taken at construction, so filter does not see later changes to the caller's
        // list.
        this.originalBooks = new ArrayList<>();
        this.originalBooks.addAll(books);

    }

    @Override
    public int getCount() {
        return books.size();
    }

    /**
     * Keeps books whose name contains charText, ignoring case under the default locale,
     * e.g. "ma" matches "Mark". An empty string restores every book. A null argument throws before
     * the list is touched.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // Each search starts again from the full copy, so narrowing "ma" to "mar" and then going
        // back to "m" still finds every match.
        books.clear();
        if (charText.length() == 0) {
            books.addAll(originalBooks);
        } else {
            for (Book book : originalBooks) {
                if (book.getBookName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    books.add(book);
                }
            }
        }
        // Tells the attached view to redraw using the new count from getCount.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A new row is inflated on every call, and the recycled view passed in is not reused.
        view = activity.getActivity().getLayoutInflater().inflate(R.layout.row_books_list, null);
        TextView label1 = (TextView) view.findViewById(R.id.txt_book_short_name);
        TextView label2 = (TextView) view.findViewById(R.id.txt_book_long_name);
        View label3 = view.findViewById(R.id.view_saperator);
        label1.setText(books.get(position).getAbbreviation());
        // getBookColor must hold a color string such as "#RRGGBB"; Color.parseColor throws
        // IllegalArgumentException otherwise.
        label1.setTextColor(Color.parseColor(books.get(position).getBookColor()));
        label2.setText(books.get(position).getBookName());
        label3.setBackgroundColor(Color.parseColor(books.get(position).getBookColor()));
        return view;
    }
}
