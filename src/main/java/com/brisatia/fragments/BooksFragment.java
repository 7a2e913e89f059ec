/*
 * Shows the book list with a live search box. onCreateView sets the activity subtitle, opens a
 * BibleDatabase, binds the views and loads every book into a BookAdapter. It also installs a
 * back-key listener that finishes the activity; onDestroyView closes the database. Each text
 * change passes the whole query to the adapter's filter, and afterTextChanged shows the clear
 * button only while the box has text. Tapping a book opens ChapterListFragment as a dialog, with
 * the book number and name as arguments.
 */
package com.brisatia.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import selmevel.bahn.com.gnt.R;
import selmevel.bahn.com.gnt.activity.MainBibleActivity;
import selmevel.bahn.com.gnt.adapter.BookAdapter;
import selmevel.bahn.com.gnt.app.BrisaTiaChurch;
import selmevel.bahn.com.gnt.app.IntentExtras;
import selmevel.bahn.com.gnt.database.BibleDatabase;
import selmevel.bahn.com.gnt.fragments.ChapterListFragment;
import selmevel.bahn.com.gnt.model.Book;

public class BooksFragment extends Fragment implements TextWatcher, View.OnClickListener, AdapterView.OnItemClickListener {

    private View rootView;
    private ListView booksList;
    private BookAdapter booksAdapter;
    private EditText searchEdit;
    private ImageView clearButton;
    private LinearLayout rootLayout;
    private BibleDatabase bibleDatabase;

    public BooksFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.booksfragment, container, false);
        ((MainBibleActivity) getActivity()).setSubtitle("Bibles");
        bibleDatabase = new BibleDatabase(getActivity());
        bibleDatabase.open();
        bindViews();
        setUpAdapter();
        setBackKeyListener(rootView,this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bibleDatabase.close();
    }

    private void bindViews() {
        booksList = (ListView) rootView.findViewById(R.id.list_books);
        booksList.setOnItemClickListener(this);
        searchEdit = (EditText) rootView.findViewById(R.id.edt_search);
        searchEdit.addTextChangedListener(this);
        clearButton = (ImageView) rootView.findViewById(R.id.img_clear_search);
        clearButton.setOnClickListener(this);
        rootLayout = (LinearLayout) rootView.findViewById(R.id.ll_root);
        rootLayout.setBackgroundColor(Color.parseColor(BrisaTiaChurch.getBackgroundColor(getActivity())));
    }

    private void setUpAdapter() {
        // Kept in a field because onTextChanged filters through it.
        booksAdapter = new BookAdapter(this, bibleDatabase.getBooks());
        booksList.setAdapter(booksAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View row, int position, long id) {
        Book book = (Book) adapterView.getItemAtPosition(position);
        FragmentManager fragmentManager = getFragmentManager();
        ChapterListFragment chapterDialog = new ChapterListFragment();
        Bundle args = new Bundle();
        // The book number is an integer column stored as a string, so 5 read from the table
        // becomes "5".
        args.putString(IntentExtras.extraBookNumber,book.getBookNumber());
        args.putString(IntentExtras.extraBookName,book.getBookName());
        chapterDialog.setArguments(args);
        // The tag identifies this dialog within the fragment manager.
        chapterDialog.show(fragmentManager,"Book Chapter");
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Passes the full current text, not just the changed span; the adapter does the matching.
        booksAdapter.filter(s.toString());
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void afterTextChanged(Editable s) {
        // Reads the field rather than s; both hold the same text at this point.
        if (searchEdit.getText().length() > 0) {
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.img_clear_search) {
            // Setting "" fires onTextChanged with an empty string, then afterTextChanged, which
            // hides this button again.
            searchEdit.setText("");
        }
    }

    // closes the activity when back is released on this view
    public void setBackKeyListener(View v,final Fragment fragment) {
        // The view must be focusable and focused to receive key events through its OnKeyListener.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on key release, so the down event passes through and one back press
                // finishes the activity only once.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // Finishes the whole activity rather than popping a fragment back stack.
                    getActivity().finish();
                    // Returning true consumes the event; other keys return false and reach the
                    // default handling.
                    return true;
                }
                return false;
            }
        });
    }
}
