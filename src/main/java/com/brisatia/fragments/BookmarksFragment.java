/*
 * Lists saved bookmarks and lets the user open or delete one. onCreateView opens a BibleDatabase,
 * binds the list and loads the bookmarks into a BookmarkAdapter. onDestroyView closes the
 * database, so the database field is usable only between these two callbacks. Tapping a row first
 * gathers the distinct chapter numbers of that bookmark's book, then shows a bottom sheet. View
 * starts VerseListingActivity with the book, the chapter and the chapter count. Delete asks for
 * confirmation, removes the row and rebuilds the adapter from a fresh query.
 */
package com.brisatia.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import selmevel.bahn.com.gnt.R;
import selmevel.bahn.com.gnt.activity.VerseListingActivity;
import selmevel.bahn.com.gnt.adapter.BookmarkAdapter;
import selmevel.bahn.com.gnt.app.BrisaTiaChurch;
import selmevel.bahn.com.gnt.app.IntentExtras;
import selmevel.bahn.com.gnt.database.BibleDatabase;
import selmevel.bahn.com.gnt.model.Bookmark;

public class BookmarksFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Inflated root view; bindViews looks up its children in it, so it must be assigned first.
     */
    private View rootView;
    private BrisaTiaChurch app;
    private ListView bookmarksList;
    private LinearLayout rootLayout;
    private BibleDatabase bibleDatabase;

    public BookmarksFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bookmarkfragment, container,
                false);
        // Opened here, before setUpAdapter queries it, and closed again in onDestroyView.
        bibleDatabase = new BibleDatabase(getActivity());
        bibleDatabase.open();
        app = (BrisaTiaChurch) getActivity().getApplication();
        // Order matters: bindViews assigns bookmarksList, and setUpAdapter then uses it.
        bindViews();
        setUpAdapter();
        app.setupBackKeyHandler(rootView,this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with open in onCreateView, so each creation of the view opens its own connection
        // and each destruction closes it.
        bibleDatabase.close();
    }

    private void bindViews() {
        bookmarksList = (ListView) rootView.findViewById(R.id.list_bookmarks);
        bookmarksList.setOnItemClickListener(this);
        rootLayout = (LinearLayout) rootView.findViewById(R.id.ll_root);
        // The colour string from BrisaTiaChurch must be in a form Color.parseColor accepts, such
        // as "#RRGGBB"; otherwise parseColor throws IllegalArgumentException.
        rootLayout.setBackgroundColor(Color.parseColor(BrisaTiaChurch.getBackgroundColor(getActivity())));

    }

    private void setUpAdapter() {
        // Reads the whole bookmarks table; it is called again after each delete so the list
        // matches the database.
        BookmarkAdapter adapter = new BookmarkAdapter(this, bibleDatabase.getBookmarks());
        bookmarksList.setAdapter(adapter);
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
        // Assumes the adapter's items are Bookmark objects; any other item type throws
        // ClassCastException.
        final Bookmark bookmark = (Bookmark) parent.getItemAtPosition(position);
        // distinct chapter numbers, in order
        Set<String> chaptersList = new LinkedHashSet<>(bibleDatabase.getChapters(bookmark.getBookNumber()));
        final ArrayList<String> chapters = new ArrayList<>();
        chapters.addAll(chaptersList);
        com.cocosw.bottomsheet.BottomSheet.Builder sheetBuilder = new com.cocosw.bottomsheet.BottomSheet.Builder(getActivity());
        // The ids 0 and 1 given to these sheet items are the values the listener's switch tests.
        sheetBuilder.sheet(0, "View");
        sheetBuilder.sheet(1, "Delete");
        sheetBuilder.title("Choose Action").listener(new DialogInterface.OnClickListener(){

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i){
                    case 0:
                        Intent intent = new Intent(getActivity(),VerseListingActivity.class);
                        intent.putExtra(IntentExtras.extraBookName, bookmark.getBookName());
                        intent.putExtra(IntentExtras.extraChapter, bookmark.getChapter());
                        // This is the number of distinct chapters: verses in chapters 1, 1, 2, 2,
                        // 3 give 3.
                        intent.putExtra(IntentExtras.extraTotalChapters, chapters.size());
                        intent.putExtra(IntentExtras.extraBookNumber, bookmark.getBookNumber());
                        startActivity(intent);
                        break;
                    case 1:
                        android.app.AlertDialog.Builder builder = null;
                        // Lollipop and later get the Material light alert theme; older versions
                        // use the default dialog theme.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            builder = new android.app.AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
                        } else {
                            builder = new android.app.AlertDialog.Builder(getActivity());
                        }
                        builder.setMessage("Are you sure you want to delete this Group?")
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Deletes by the id string that was read from the first
                                        // column of the bookmarks table.
                                        bibleDatabase.deleteBookmark(bookmark.getBookmarkId());
                                        setUpAdapter();
                                    }
                                })
                                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();

                        break;
                }
            }
        }).show();
    }
}
