/*
 * Shows a dialog with a grid of one book's chapters and opens the verse screen for the chapter
 * picked. The book number and name come from the fragment arguments, and the chapters are read
 * from a database that is opened in onCreateView and closed in onDestroyView. The chapter count
 * worked out while loading is passed on as the total that bounds chapter paging in the verse
 * screen.
 */
package selmevel.bahn.com.gnt.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import libs.expandableheightgridview.ExpandableHeightGridView;

import selmevel.bahn.com.gnt.R;
import selmevel.bahn.com.gnt.activity.VerseListingActivity;
import selmevel.bahn.com.gnt.adapter.ChapterAdapter;
import selmevel.bahn.com.gnt.app.IntentExtras;
import selmevel.bahn.com.gnt.database.BibleDatabase;

/**
 * Chapter List Fragment.
 */
public class ChapterListFragment extends DialogFragment implements AdapterView.OnItemClickListener {
    private View view;
    private ExpandableHeightGridView gridView;
    private TextView txtTitle;
    private String bookNumber = "";
    /**
     * Number of distinct chapters; set in loadChapters and forwarded as the total chapter count.
     */
    private int chapterCount;
    private BibleDatabase bibleDatabase;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_chapter_list, container, false);
        bibleDatabase = new BibleDatabase(getActivity());
        bibleDatabase.open();
        initViews();
        // Without arguments the grid stays empty and bookNumber stays "".
        if (getArguments() != null) {
            bookNumber = getArguments().getString(IntentExtras.extraBookNumber);
            String bookName = getArguments().getString(IntentExtras.extraBookName);
            loadChapters(bookNumber, bookName);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bibleDatabase.close();
    }

    private void initViews() {
        gridView = (ExpandableHeightGridView) view.findViewById(R.id.list_chapter);
        gridView.setOnItemClickListener(this);
        txtTitle = (TextView) view.findViewById(R.id.txt_title);

    }

    private void loadChapters(String bookNumber, String bookName) {
        // LinkedHashSet drops repeated chapter strings while keeping their first-seen order: for
        // ["1","1","2","2","3"] the grid shows 1, 2, 3 and chapterCount becomes 3.
        Set<String> chapterSet = new LinkedHashSet<>(bibleDatabase.getChapters(bookNumber));
        List<String> chapters = new ArrayList<>();
        chapters.addAll(chapterSet);
        ChapterAdapter chapterAdapter = new ChapterAdapter(this, chapters);
        gridView.setAdapter(chapterAdapter);
        chapterCount = chapters.size();
        txtTitle.setText(bookName);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Grid items are chapter strings and are sent unchanged; the verse screen parses the
        // string as an integer.
        String chapter = (String) parent.getItemAtPosition(position);
        Intent intent = new Intent(getActivity(), VerseListingActivity.class);
        // The book name is read back from the title view that loadChapters filled in.
        intent.putExtra(IntentExtras.extraBookName, txtTitle.getText().toString());
        intent.putExtra(IntentExtras.extraChapter, chapter);
        intent.putExtra(IntentExtras.extraTotalChapters, chapterCount);
        intent.putExtra(IntentExtras.extraBookNumber, bookNumber);
        startActivity(intent);
        // The dialog is dismissed after launching so it does not reappear when the user comes
        // back.
        getDialog().dismiss();
    }
}
