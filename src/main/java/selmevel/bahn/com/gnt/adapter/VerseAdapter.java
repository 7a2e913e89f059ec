/*
 * Backs the verse list of a chapter. Each row shows a verse number and its text, parsed as HTML,
 * both at the big font size setting. This adapter takes a Context directly and uses it to inflate
 * rows and read the font size.
 */
package selmevel.bahn.com.gnt.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import selmevel.bahn.com.gnt.R;
import selmevel.bahn.com.gnt.app.BrisaTiaChurch;
import selmevel.bahn.com.gnt.model.Verse;

public class VerseAdapter extends ArrayAdapter<Verse> {

    List<Verse> verses = null;
    ArrayList<Verse> originalVerses;
    private Context context;
    private LayoutInflater inflater;

    public VerseAdapter(Context context, List<Verse> verses) {
        super(context, R.layout.row_verse_list, verses);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.verses = verses;
        this.originalVerses = new ArrayList<Verse>();
        this.originalVerses.addAll(verses);

    }

    @Override
    public int getCount() {
        return verses.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A new row is inflated on every call through the context's inflater service.
        view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_verse_list, null);
        TextView label1 = (TextView) view.findViewById(R.id.txt_verses_text);
        TextView label2 = (TextView) view.findViewById(R.id.txt_verse_number);
        // Text and number come from the copy made at construction while getCount uses verses, so
        // both must hold the same verses in the same order.
        label1.setText(Html.fromHtml(originalVerses.get(position).getText()));
        label1.setTextSize(BrisaTiaChurch.getBigFontSize(context));
        label2.setText(originalVerses.get(position).getVerseNumber());
        label2.setTextSize(BrisaTiaChurch.getBigFontSize(context));
        return view;
    }
}
