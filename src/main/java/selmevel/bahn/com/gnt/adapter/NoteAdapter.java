/*
 * Backs the notes list, with one row per Note showing its title, description and date. The title
 * and date heading use the big font setting and the description and date use the small one, all
 * read from BrisaTiaChurch for every row.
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
import selmevel.bahn.com.gnt.app.BrisaTiaChurch;
import selmevel.bahn.com.gnt.model.Note;

public class NoteAdapter extends ArrayAdapter<Note> {

    /**
     * The caller's list, which getCount and getView both read, so changes to it appear after
     * notifyDataSetChanged.
     */
    List<Note> notes = null;
    ArrayList<Note> originalNotes;
    private LayoutInflater inflater;
    private Fragment activity;

    public NoteAdapter(Fragment activity, List<Note> notes) {
        super(activity.getActivity(), R.layout.row_notes_list, notes);
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity.getActivity());
        this.notes = notes;
        this.originalNotes = new ArrayList<Note>();
        this.originalNotes.addAll(notes);

    }

    @Override
    public int getCount() {
        return notes.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A new row is inflated on every call, and the recycled view passed in is ignored.
        view = activity.getActivity().getLayoutInflater().inflate(R.layout.row_notes_list, null);
        TextView label1 = (TextView) view.findViewById(R.id.txt_note_title);
        TextView label2 = (TextView) view.findViewById(R.id.txt_description);
        TextView label3 = (TextView) view.findViewById(R.id.txt_date);
        TextView label4 = (TextView) view.findViewById(R.id.txt_date_heading);
        // Only the heading's size is set here, not its text.
        label4.setTextSize(BrisaTiaChurch.getBigFontSize(activity.getActivity()));
        label1.setText(notes.get(position).getTitle());
        label1.setTextSize(BrisaTiaChurch.getBigFontSize(activity.getActivity()));
        label2.setText(notes.get(position).getDescription());
        label2.setTextSize(BrisaTiaChurch.getSmallFontSize(activity.getActivity()));
        label3.setText(notes.get(position).getDate());
        label3.setTextSize(BrisaTiaChurch.getSmallFontSize(activity.getActivity()));
        return view;
    }
}
