/*
 * Edits notes in a dialog: it creates a new note, updates an existing one or deletes it, then
 * closes and notifies the registered listener. The Note and a mode string come from the arguments,
 * and the mode "Edit" makes save update that note by id while any other value makes it insert.
 * Without arguments the delete button is hidden and save inserts. setListener has to be called
 * before save or delete, since both call the listener without checking it.
 */
package selmevel.bahn.com.gnt.fragments;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import selmevel.bahn.com.gnt.R;
import selmevel.bahn.com.gnt.database.BibleDatabase;
import selmevel.bahn.com.gnt.model.Note;

/**
 * Dialog for maintaining notes.
 */
public class NoteDialogFragment extends DialogFragment implements View.OnClickListener {
    private View view;
    private TextView txtTitle, txtClose;
    private EditText edtTitle, edtDescription;
    private Button btnSave, btnDelete;
    private BibleDatabase bibleDatabase;
    /**
     * Receives onNoteChanged after each successful save or delete.
     */
    public NoteChangeListener listener;
    private Note note;
    /**
     * Mode string; only the value "Edit" switches save from insert to update.
     */
    private String reference = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_notes, container, false);
        bibleDatabase = new BibleDatabase(getActivity());
        // Opened here and closed in onDestroyView, so it lives as long as the dialog's view.
        bibleDatabase.open();
        initViews();
        if (getArguments() != null) {
            note = (Note) getArguments().get("Note");
            // Without arguments, reference stays "", so save inserts a new note.
            reference = getArguments().getString("Refrence");
            populateFields();
        } else {
            // With no note to act on, delete is hidden.
            btnDelete.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bibleDatabase.close();
    }

    private void initViews() {
        edtDescription = (EditText) view.findViewById(R.id.edt_description);
        edtTitle = (EditText) view.findViewById(R.id.edt_title);
        txtTitle = (TextView) view.findViewById(R.id.txt_title);
        txtClose = (TextView) view.findViewById(R.id.txt_close);
        txtClose.setOnClickListener(this);
        btnSave = (Button) view.findViewById(R.id.btn_save);
        btnSave.setOnClickListener(this);
        btnDelete = (Button) view.findViewById(R.id.btn_delete);
        btnDelete.setOnClickListener(this);
    }

    /**
     * The header and the title field both show the note's title.
     */
    private void populateFields() {
        txtTitle.setText(note.getTitle());
        edtDescription.setText(note.getDescription());
        edtTitle.setText(note.getTitle());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_close:
                getDialog().dismiss();
                break;
            case R.id.btn_save:
                // The title is checked first, then the description; both are trimmed, so input of
                // only spaces counts as empty and leaves the dialog open with an error on that
                // field.
                if (edtTitle.getText().toString().trim().equals("")) {
                    edtTitle.setError("Please enter title");
                    edtTitle.requestFocus();
                } else if (edtDescription.getText().toString().trim().equals("")) {
                    edtDescription.setError("Please enter description");
                    edtDescription.requestFocus();
                } else if (!reference.equals("Edit")) {
                    // Saved values are trimmed too, so "  Psalm " is stored as "Psalm".
                    bibleDatabase.addNote(edtTitle.getText().toString().trim(), edtDescription.getText().toString().trim());
                    getDialog().dismiss();
                    this.listener.onNoteChanged("");
                } else {
                    // Updates the note whose id came with the arguments.
                    bibleDatabase.updateNote(note.getNoteId(), edtTitle.getText().toString().trim(), edtDescription.getText().toString().trim());
                    getDialog().dismiss();
                    this.listener.onNoteChanged("");
                }
                break;
            case R.id.btn_delete:
                // Delete acts on the note from the arguments; the button is visible only when
                // arguments were given.
                bibleDatabase.deleteNote(note.getNoteId());
                getDialog().dismiss();
                // The listener gets an empty message after every change made in this dialog.
                this.listener.onNoteChanged("");

                break;
        }
    }

    public void setListener(NoteChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by whatever shows the dialog, so it can refresh after a note changes.
     */
    public interface NoteChangeListener {
        void onNoteChanged(String message);
    }
}
