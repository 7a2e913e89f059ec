/*
 * Shows one devotion per day of the year as HTML in a WebView, with a label giving that row's day.
 * onCreateView opens a BibleDatabase, works out today's day number, then builds the views through
 * initViews. initViews already queries the database, so the open must come first, and
 * onDestroyView closes it. The two image buttons reload either today's row or the row before
 * today.
 */
package com.brisatia.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import selmevel.bahn.com.gnt.R;
import selmevel.bahn.com.gnt.activity.MainBibleActivity;
import selmevel.bahn.com.gnt.app.BrisaTiaChurch;
import selmevel.bahn.com.gnt.database.BibleDatabase;

public class DevotionsFragment extends Fragment implements OnClickListener {
	private View rootView;
	private ImageView todayButton, previousButton;
	private TextView dayText;
	/**
	 * Set once in onCreateView and never changed afterwards, so "previous" is always today minus
	 * one: pressing it twice on day 45 shows row 44 both times.
	 */
	private int day;
	private WebView webView;
	private BibleDatabase database;
	private BrisaTiaChurch app;
	private LinearLayout rootLayout;

	public DevotionsFragment()
	{
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.devotionsactivity_detail, container, false);
		((MainBibleActivity)getActivity()).setSubtitle("Devotions");
        app =(BrisaTiaChurch)getActivity().getApplication();
		
		database = new BibleDatabase(getActivity());
		database.open();
		
		// Devotions are looked up by the day of the year
		day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
		
		initViews();
		app.setupBackKeyHandler(rootView, this);
        return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		database.close();
	}

	private void initViews() {
		webView = (WebView) rootView.findViewById(R.id.webview);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setDisplayZoomControls(true);
		webView.getSettings().setJavaScriptEnabled(true);
        // Color.parseColor throws IllegalArgumentException on a string it cannot read, so whatever
        // getBackgroundColor returns has to be in a format parseColor accepts.
        webView.setBackgroundColor(Color.parseColor(BrisaTiaChurch.getBackgroundColor(getActivity())));
      
		// The HTML from the row for day is passed as it is, in UTF-8, so a '%' or '#' in it is not
		// read as URL encoding.
		webView.loadDataWithBaseURL(null, database.getDevotion(day).getText(), "text/html", "UTF-8", null);
		
		dayText = (TextView)rootView.findViewById(R.id.txt_devotions_day);
		// The label uses the day stored in the fetched row, not the local day variable, so it
		// shows what the database holds for that lookup.
		dayText.setText("Day "+database.getDevotion(day).getDay());
		todayButton = (ImageView)rootView.findViewById(R.id.img_today_devotions);
		todayButton.setOnClickListener(this);
		
		previousButton = (ImageView)rootView.findViewById(R.id.img_previous_devotion);
		previousButton.setOnClickListener(this);
		
		rootLayout = (LinearLayout)rootView.findViewById(R.id.ll_root);
		rootLayout.setBackgroundColor(Color.parseColor(BrisaTiaChurch.getBackgroundColor(getActivity())));
		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{ 
		case R.id.img_today_devotions:
			dayText.setText("Day "+database.getDevotion(day).getDay());
			webView.loadDataWithBaseURL(null, database.getDevotion(day).getText(), "text/html", "UTF-8", null);
			break;
		case R.id.img_previous_devotion:
			// On day 1 the button is ignored, so day 0 is never looked up; otherwise it loads day
			// - 1, for example row 59 when day is 60.
			if(day!=1){
				webView.loadDataWithBaseURL(null, database.getDevotion(day-1).getText(), "text/html", "UTF-8", null);
				dayText.setText("Day "+database.getDevotion(day-1).getDay());
				
			}
			break;
		}
		
		
	}

}
