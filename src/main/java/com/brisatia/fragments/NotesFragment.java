/*
 * Lists the user's notes from a BibleDatabase and opens a NoteDialogFragment to add or edit one.
 * The database is opened in onCreateView and closed in onDestroyView, and onResume rebuilds the
 * list each time the fragment comes to the front. Both dialogs call back through
 * NoteChangeListener, so the list is rebuilt again after a change. The options menu item opens a
 * dialog with no arguments, while tapping a row opens it with that note in its arguments.
 */
package com.brisatia.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;

import selmevel.bahn.com.gnt.R;
import selmevel.bahn.com.gnt.adapter.NoteAdapter;
import selmevel.bahn.com.gnt.app.BrisaTiaChurch;
import selmevel.bahn.com.gnt.database.BibleDatabase;
import selmevel.bahn.com.gnt.fragments.NoteDialogFragment;
import selmevel.bahn.com.gnt.model.Note;

public class NotesFragment extends Fragment implements OnItemClickListener {
	private View rootView;
	private BibleDatabase database;
	private BrisaTiaChurch app;
	private ListView notesList;
	private LinearLayout  rootLayout;

	public NotesFragment()
	{
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.notesfragment, container, false);
		
        app =(BrisaTiaChurch)getActivity().getApplication();
		database = new BibleDatabase(getActivity());
		database.open();
		
		initViews();
		app.setupBackKeyHandler(rootView, this);
		// Without this call onCreateOptionsMenu is not invoked, so the add item would never
		// appear.
		setHasOptionsMenu(true);
        return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		database.close();
	}

	private void initViews() {
		notesList= (ListView)rootView.findViewById(R.id.list_notes);
		notesList.setOnItemClickListener(this);
		rootLayout = (LinearLayout)rootView.findViewById(R.id.ll_root);
		rootLayout.setBackgroundColor(Color.parseColor(BrisaTiaChurch.getBackgroundColor(getActivity())));
	}
	
	/**
	 * Each call builds a fresh NoteAdapter from a new getNotes() query rather than updating the
	 * old adapter, so whatever the dialog saved shows up.
	 */
	private void loadNotes()
	{
		NoteAdapter adapter = new NoteAdapter(this, database.getNotes());
		notesList.setAdapter(adapter);
	}
	
	
	   @Override
	    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
	        super.onCreateOptionsMenu(menu, inflater);
	        inflater.inflate(R.menu.menu_add, menu);
	    }

	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        switch (item.getItemId()) {
	            case R.id.action_add:
	            	NoteDialogFragment dialogFragment = new NoteDialogFragment();
	            	dialogFragment.setListener(new NoteDialogFragment.NoteChangeListener() {
						
						@Override
						public void onNoteChanged(String newMessage) {
						loadNotes();
							
						}
					});
	            	dialogFragment.show(getActivity().getSupportFragmentManager(), "Add Notes");
	                return true;
	        }
	        return super.onOptionsItemSelected(item);
	    }
	    
	    @Override
	    public void onResume() {
	    // Runs after onCreateView, so notesList is already bound here; it also refreshes the list
	    // when the user comes back from another screen.
	    loadNotes();
	    	super.onResume();
	    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Note note  = (Note) parent.getItemAtPosition(position);
		NoteDialogFragment dialogFragment = new NoteDialogFragment();
		Bundle bundle = new Bundle();
		// Putting the Note in with putSerializable requires it to be Serializable. The "Note" and
		// "Refrence" keys, spelling included, have to match what NoteDialogFragment reads, and the
		// "Edit" value sets this apart from the add path, which passes no arguments.
		bundle.putSerializable("Note", note);
		bundle.putSerializable("Refrence","Edit");
		dialogFragment.setArguments(bundle);
		dialogFragment.setListener(new NoteDialogFragment.NoteChangeListener() {
			
			@Override
			public void onNoteChanged(String newMessage) {
				loadNotes();
				
			}
		});
		dialogFragment.show(getActivity().getSupportFragmentManager(), "Edit Note");
		
	}

}
