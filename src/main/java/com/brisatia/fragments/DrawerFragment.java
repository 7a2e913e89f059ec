/*
 * Builds the navigation drawer: text entries that each swap a screen into the host activity.
 * onCreateView opens a BibleDatabase for the counts and binds the entries with click handling and
 * the big font size. The host must then call setUpDrawer, which builds the toggle that tracks the
 * drawer layout. Opening the drawer refreshes its background colour and the note and bookmark
 * totals, and sliding it fades the toolbar. A click picks a fragment and subtitle, replaces the
 * container content, sets the subtitle and closes the drawer, so onClick needs setUpDrawer to have
 * run.
 */
package com.brisatia.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import selmevel.bahn.com.gnt.R;
import selmevel.bahn.com.gnt.activity.MainBibleActivity;
import selmevel.bahn.com.gnt.app.BrisaTiaChurch;
import selmevel.bahn.com.gnt.database.BibleDatabase;

public class DrawerFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    private BibleDatabase bibleDatabase;
    private RelativeLayout rootLayout;
    private TextView bibleText;
    private TextView devotionsText;
    private TextView settingsText;
    private TextView aboutText;
    private TextView bookmarksText;
    private TextView totalBookmarksText;
    private TextView notesText;
    private TextView totalNotesText;
    private DrawerLayout drawerLayout;
    /**
     * Looked up in the activity by setUpDrawer; closeDrawer in onClick needs it.
     */
    private View drawerContentView;
    private ActionBarDrawerToggle drawerToggle;
    private DrawerCallbacks callbacks;

    public DrawerFragment() {
    }

    public void setCallbacks(DrawerCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nav_drawer, container, false);
        bibleDatabase = new BibleDatabase(getActivity());
        // Must be open before the drawer opens, because onDrawerOpened queries the notes and
        // bookmarks.
        bibleDatabase.open();
        bindViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with open in onCreateView.
        bibleDatabase.close();
    }

    private void bindViews() {
        bookmarksText = (TextView) rootView.findViewById(R.id.txt_bookmarks);
        bookmarksText.setOnClickListener(this);
        // Every entry takes its size from BrisaTiaChurch.getBigFontSize; setTextSize treats that
        // value as scaled pixels.
        bookmarksText.setTextSize(BrisaTiaChurch.getBigFontSize(getActivity()));

        bibleText = (TextView) rootView.findViewById(R.id.txt_bible);
        bibleText.setOnClickListener(this);
        bibleText.setTextSize(BrisaTiaChurch.getBigFontSize(getActivity()));

        notesText = (TextView) rootView.findViewById(R.id.txt_notes);
        notesText.setOnClickListener(this);
        notesText.setTextSize(BrisaTiaChurch.getBigFontSize(getActivity()));

        totalNotesText = (TextView) rootView.findViewById(R.id.txt_total_notes);
        totalBookmarksText = (TextView) rootView.findViewById(R.id.txt_total_bookmarks);
        totalBookmarksText.setTextSize(BrisaTiaChurch.getBigFontSize(getActivity()));

        devotionsText = (TextView) rootView.findViewById(R.id.txt_devotions);
        devotionsText.setOnClickListener(this);
        devotionsText.setTextSize(BrisaTiaChurch.getBigFontSize(getActivity()));

        settingsText = (TextView) rootView.findViewById(R.id.txt_settings);
        settingsText.setOnClickListener(this);
        settingsText.setTextSize(BrisaTiaChurch.getBigFontSize(getActivity()));

        aboutText = (TextView) rootView.findViewById(R.id.txt_about);
        aboutText.setOnClickListener(this);
        aboutText.setTextSize(BrisaTiaChurch.getBigFontSize(getActivity()));

        rootLayout = (RelativeLayout) rootView.findViewById(R.id.rl_root);
    }

    /**
     * Must be called by the host after the view exists. The toggle's callbacks use rootLayout and
     * the counters, and onClick uses drawerLayout and drawerContentView.
     */
    public void setUpDrawer(int fragmentId, DrawerLayout drawerLayout, final Toolbar toolbar) {
        // Looks the view up in the activity, not in rootView.
        this.drawerContentView = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;
        this.drawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            // drawer opened: refresh colour and counters
            @Override
            public void onDrawerOpened(View view) {
                super.onDrawerOpened(view);
                // Rebuilds the options menu so it can change with the drawer state.
                DrawerFragment.this.getActivity().invalidateOptionsMenu();
                rootLayout.setBackgroundColor(Color.parseColor(BrisaTiaChurch.getBackgroundColor(DrawerFragment.this.getActivity())));
                // Counts by loading the full lists and taking their size; an empty table shows
                // "0".
                totalNotesText.setText("" + bibleDatabase.getNotes().size());
                totalBookmarksText.setText("" + bibleDatabase.getBookmarks().size());
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                DrawerFragment.this.getActivity().invalidateOptionsMenu();
            }

            // fade the toolbar while the drawer slides
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Alpha runs from 1 when closed to 0.5 when fully open; halfway, slideOffset 0.5
                // gives 0.75.
                toolbar.setAlpha(1 - slideOffset / 2);
            }
        };
        this.drawerLayout.setDrawerListener(this.drawerToggle);
        // syncState is posted to run later on the UI thread, so the toggle indicator matches the
        // drawer's state once the layout is set up.
        this.drawerLayout.post(new Runnable() {
            public void run() {
                DrawerFragment.this.drawerToggle.syncState();
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Defaults to the app name; only a matching case overrides it.
        String title = getString(R.string.app_name);
        Fragment fragment = null;
        Bundle args = new Bundle();
        switch (view.getId()) {
            case R.id.txt_about:
                fragment = new AboutFragment();
                title = "About";
                break;
            case R.id.txt_bible:
                fragment = new BooksFragment();
                title = "Bibles";
                break;
            case R.id.txt_bookmarks:
                fragment = new BookmarksFragment();
                title = "Bookmarks";
                break;
            case R.id.txt_devotions:
                fragment = new DevotionsFragment();
                title = "Devotions";
                break;
            case R.id.txt_notes:
                fragment = new NotesFragment();
                title = "Notes";
                break;
            case R.id.txt_settings:
                fragment = new SettingsFragment();
                title = "Settings";
                break;

        }
        // With no matching case, nothing is replaced, but the subtitle is still set and the drawer
        // still closed. The cast below requires getActivity() to return a MainBibleActivity, else
        // ClassCastException.
        if (fragment != null) {
            FragmentTransaction transaction = this.getActivity().getSupportFragmentManager().beginTransaction();
            // Replaces whatever is in container_body; the transaction is not added to the back
            // stack.
            transaction.replace(R.id.container_body, fragment);
            // commit schedules the change; it takes effect on a later pass of the main thread, not
            // immediately.
            transaction.commit();
        }
        ((MainBibleActivity) getActivity()).setSubtitle(title);
        this.drawerLayout.closeDrawer(this.drawerContentView);
    }

    public interface DrawerCallbacks {
    }
}
