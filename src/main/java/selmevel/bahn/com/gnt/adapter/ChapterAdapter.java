/*
 * Backs the chapter list, with one row per chapter string, each built from row_chapter_list.
 */
package selmevel.bahn.com.gnt.adapter;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import selmevel.bahn.com.gnt.R;

public class ChapterAdapter extends ArrayAdapter<String> {

    List<String> chapters = null;
    ArrayList<String> originalChapters;
    private LayoutInflater inflater;
    private Fragment activity;

    public ChapterAdapter(Fragment activity, List<String> chapters) {
        super(activity.getActivity(), R.layout.row_books_list, chapters);
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity.getActivity());
        this.chapters = chapters;
        this.originalChapters = new ArrayList<String>();
        this.originalChapters.addAll(chapters);

    }

    @Override
    public int getCount() {
        return chapters.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        view = activity.getActivity().getLayoutInflater().inflate(R.layout.row_chapter_list, null);
        TextView label1 = (TextView) view.findViewById(R.id.txt_chapter);
        // The count comes from chapters but the text comes from the copy made at construction, so
        // both lists must hold the same entries for each position to show the right chapter.
        label1.setText(originalChapters.get(position));
        return view;
    }
}
