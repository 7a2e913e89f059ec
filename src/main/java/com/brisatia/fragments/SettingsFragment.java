/*
 * Lets the user pick a text size and a background colour, storing them in the "setting"
 * SharedPreferences file and applying them to this screen at once. Tapping the font row or the
 * background row builds a BottomSheet of choices. The chosen index is written through one editor
 * kept for the fragment's lifetime and committed, then the screen's labels and backgrounds are
 * refreshed from the BrisaTiaChurch helpers. onResume repeats the background refresh and restores
 * the size label from the stored "font" name.
 */
package com.brisatia.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cocosw.bottomsheet.BottomSheet;

import selmevel.bahn.com.gnt.R;
import selmevel.bahn.com.gnt.app.BrisaTiaChurch;

public class SettingsFragment extends Fragment implements View.OnClickListener {
	private View rootView;
	BrisaTiaChurch app;
	private LinearLayout fontLayout, backgroundLayout, rootLayoutSettings;
	private SharedPreferences prefs;
	private TextView colorPreview, fontSizeText, bgColorText, fontText;
	/**
	 * Taken once from prefs in onCreateView and reused for every choice; each branch commits it
	 * before the labels are refreshed.
	 */
	private SharedPreferences.Editor prefsEditor;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_setting, container, false);
		app = ((BrisaTiaChurch) getActivity().getApplication());
		// The file name "setting" must match wherever these values are read.
		prefs = getActivity().getSharedPreferences("setting", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		initViews();
		app.setupBackKeyHandler(rootView, this);
		return rootView;
	}

	private void initViews() {
		colorPreview = (TextView) rootView.findViewById(R.id.txt_color_preview);
		fontSizeText = (TextView) rootView.findViewById(R.id.txt_font_size);
		bgColorText = (TextView) rootView.findViewById(R.id.txt_bg_color);
		// Only these two labels are sized here; fontSizeText gets its size only after a choice is
		// made.
		bgColorText.setTextSize(BrisaTiaChurch.getBigFontSize(getActivity()));
		fontText = (TextView) rootView.findViewById(R.id.txt_font);
		fontText.setTextSize(BrisaTiaChurch.getBigFontSize(getActivity()));
		fontLayout = (LinearLayout) rootView.findViewById(R.id.ll_font);
		fontLayout.setOnClickListener(this);
		backgroundLayout = (LinearLayout) rootView.findViewById(R.id.ll_background);
		backgroundLayout.setOnClickListener(this);
		// Its background is not set here; onResume does that, and it runs after onCreateView.
		rootLayoutSettings = (LinearLayout) rootView.findViewById(R.id.ll_root_layout);
	}

	@Override
	public void onClick(View v) {
		// A new builder is made per tap, so the sheets for the font row and the background row
		// never share items.
		BottomSheet.Builder builder = new BottomSheet.Builder(getActivity());
		switch (v.getId()) {
		case R.id.ll_font:

			// The first argument is the id the listener receives as which, so these numbers must
			// stay in step with the cases below.
			builder.sheet(0, "Small");
			builder.sheet(1, "Medium");
			builder.sheet(2, "Large");
			builder.sheet(3, "Huge");
			builder.title("Choose Action").listener(new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					case 0:
						// Each size keeps font_big two above font_small: Small 10/12, Medium
						// 12/14, Large 14/16, Huge 16/18.
						prefsEditor.putInt("font_small", 10);
						prefsEditor.putInt("font_big", 12);
						prefsEditor.putString("font", "Small");
						// commit writes synchronously, so the getBigFontSize calls that follow
						// happen after the new values are stored.
						prefsEditor.commit();
						fontSizeText.setText("Small");
						// The sizes are fetched again through getBigFontSize rather than taken
						// from the number just written, so all three labels follow whatever that
						// helper returns.
						fontSizeText.setTextSize(BrisaTiaChurch.getBigFontSize(getActivity()));
						bgColorText.setTextSize(BrisaTiaChurch.getBigFontSize(getActivity()));
						fontText.setTextSize(BrisaTiaChurch.getBigFontSize(getActivity()));

						break;
					case 1:
						prefsEditor.putInt("font_small", 12);
						prefsEditor.putInt("font_big", 14);
						prefsEditor.putString("font", "Medium");
						prefsEditor.commit();
						fontSizeText.setText("Medium");
						fontSizeText.setTextSize(BrisaTiaChurch.getBigFontSize(getActivity()));
						bgColorText.setTextSize(BrisaTiaChurch.getBigFontSize(getActivity()));
						fontText.setTextSize(BrisaTiaChurch.getBigFontSize(getActivity()));
						break;

					case 2:
						prefsEditor.putInt("font_small", 14);
						prefsEditor.putInt("font_big", 16);
						prefsEditor.putString("font", "Large");
						prefsEditor.commit();
						fontSizeText.setText("Large");
						fontSizeText.setTextSize(BrisaTiaChurch.getBigFontSize(getActivity()));
						bgColorText.setTextSize(BrisaTiaChurch.getBigFontSize(getActivity()));
						fontText.setTextSize(BrisaTiaChurch.getBigFontSize(getActivity()));
						break;

					case 3:
						prefsEditor.putInt("font_small", 16);
						prefsEditor.putInt("font_big", 18);
						prefsEditor.putString("font", "Huge");
						prefsEditor.commit();
						fontSizeText.setText("Huge");
						fontSizeText.setTextSize(BrisaTiaChurch.getBigFontSize(getActivity()));
						bgColorText.setTextSize(BrisaTiaChurch.getBigFontSize(getActivity()));
						fontText.setTextSize(BrisaTiaChurch.getBigFontSize(getActivity()));
						break;
					}

				}
			}).show();
			break;
		case R.id.ll_background:
			// Ids 0 to 4 map to White, Gray, Yellow, Blue and Green, the same names saved under
			// "bg" in the cases below.
			builder.sheet(0, getResources().getDrawable(R.drawable.ic_color_white), "White");

			builder.sheet(1, getResources().getDrawable(R.drawable.ic_color_lightgray), "Gray");

			builder.sheet(2, getResources().getDrawable(R.drawable.ic_color_light_yellow), "Yellow");

			builder.sheet(3, getResources().getDrawable(R.drawable.ic_color_light_blue), "Blue");

			builder.sheet(4, getResources().getDrawable(R.drawable.ic_color_light), "Green");

			builder.title("Choose Action").listener(new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					case 0:
						// Only the name is stored. The value to paint is then requested from
						// getBackgroundColor and passed to Color.parseColor, which throws on a
						// string it cannot read.
						prefsEditor.putString("bg", "White");
						prefsEditor.commit();
						// The preview box and the whole screen are both repainted, so the choice
						// is visible at once without waiting for onResume.
						rootLayoutSettings.setBackgroundColor(Color.parseColor(BrisaTiaChurch.getBackgroundColor(getActivity())));
						colorPreview.setBackgroundColor(Color.parseColor(BrisaTiaChurch.getBackgroundColor(getActivity())));
						break;
					case 1:
						prefsEditor.putString("bg", "Gray");
						prefsEditor.commit();
						rootLayoutSettings.setBackgroundColor(Color.parseColor(BrisaTiaChurch.getBackgroundColor(getActivity())));
						colorPreview.setBackgroundColor(Color.parseColor(BrisaTiaChurch.getBackgroundColor(getActivity())));
						break;
					case 2:
						prefsEditor.putString("bg", "Yellow");
						prefsEditor.commit();
						rootLayoutSettings.setBackgroundColor(Color.parseColor(BrisaTiaChurch.getBackgroundColor(getActivity())));
						colorPreview.setBackgroundColor(Color.parseColor(BrisaTiaChurch.getBackgroundColor(getActivity())));
						break;
					case 3:
						prefsEditor.putString("bg", "Blue");
						prefsEditor.commit();
						rootLayoutSettings.setBackgroundColor(Color.parseColor(BrisaTiaChurch.getBackgroundColor(getActivity())));
						colorPreview.setBackgroundColor(Color.parseColor(BrisaTiaChurch.getBackgroundColor(getActivity())));

						break;

					case 4:
						prefsEditor.putString("bg", "Green");
						prefsEditor.commit();
						rootLayoutSettings.setBackgroundColor(Color.parseColor(BrisaTiaChurch.getBackgroundColor(getActivity())));
						colorPreview.setBackgroundColor(Color.parseColor(BrisaTiaChurch.getBackgroundColor(getActivity())));

						break;

					}

				}
			}).show();

			break;

		}

	}

	@Override
	public void onResume() {
		// Repaints from the stored choice whenever the fragment returns to the front; nothing else
		// in this class sets these backgrounds on first show.
		rootLayoutSettings.setBackgroundColor(Color.parseColor(BrisaTiaChurch.getBackgroundColor(getActivity())));
		colorPreview.setBackgroundColor(Color.parseColor(BrisaTiaChurch.getBackgroundColor(getActivity())));
		// Restores the size label from the saved name; the label's text size itself is not
		// reapplied here.
		fontSizeText.setText(prefs.getString("font", ""));
		super.onResume();
	}
}
