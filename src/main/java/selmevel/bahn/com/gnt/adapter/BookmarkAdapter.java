/*
 * Backs the bookmark list. Each row shows the book name, the chapter and verse reference, the date
 * and the verse text, sized from the app's big and small font settings. Rows are inflated anew for
 * each position and read from the list given to the constructor.
 */
package selmevel.bahn.com.gnt.adapter;

import android.support.v4.app.Fragment;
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
import selmevel.bahn.com.gnt.model.Bookmark;

public class BookmarkAdapter extends ArrayAdapter<Bookmark> {

    List<Bookmark> bookmarks = null;
    ArrayList<Bookmark> originalBookmarks;
    private LayoutInflater inflater;
    private Fragment activity;

    public BookmarkAdapter(Fragment activity, List<Bookmark> bookmarks) {
        super(activity.getActivity(), R.layout.bookmarkrow_list, bookmarks);
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity.getActivity());
        this.bookmarks = bookmarks;
        this.originalBookmarks = new ArrayList<Bookmark>();
        this.originalBookmarks.addAll(bookmarks);
    }

    @Override
    public int getCount() {
        return bookmarks.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Inflating with a null parent means the row root's layout params from the XML are not
        // applied against the list.
        view = activity.getActivity().getLayoutInflater().inflate(R.layout.bookmarkrow_list, null);
        TextView label1 = (TextView) view.findViewById(R.id.txt_book_name);
        TextView label2 = (TextView) view.findViewById(R.id.txt_book_chapter);
        TextView label3 = (TextView) view.findViewById(R.id.txt_verses_text);
        TextView label4 = (TextView) view.findViewById(R.id.txt_date);
        TextView label5 = (TextView) view.findViewById(R.id.txt_date_heading);
        label1.setText(bookmarks.get(position).getBookName());
        // Font sizes are read from BrisaTiaChurch on each call, so a changed setting applies to
        // every row drawn afterwards.
        label1.setTextSize(BrisaTiaChurch.getBigFontSize(activity.getActivity()));
        // Shown as "(chapter : verse)".
        label2.setText("(" + bookmarks.get(position).getChapter() + " : " + bookmarks.get(position).getVersesId() + ")");
        label2.setTextSize(BrisaTiaChurch.getSmallFontSize(activity.getActivity()));
        label4.setText(bookmarks.get(position).getDate());
        label4.setTextSize(BrisaTiaChurch.getSmallFontSize(activity.getActivity()));
        // Only the heading's size is set here, not its text.
        label5.setTextSize(BrisaTiaChurch.getBigFontSize(activity.getActivity()));
        // The verse text is parsed as HTML before display.
        label3.setText(Html.fromHtml(bookmarks.get(position).getText()));
        label3.setTextSize(BrisaTiaChurch.getSmallFontSize(activity.getActivity()));
        return view;
    }
}
