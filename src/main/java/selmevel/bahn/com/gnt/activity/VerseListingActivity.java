/*
 * Shows the verses of one chapter of a book, lets the reader step between chapters, and offers
 * actions on a single verse. onCreate opens the database and reads the book name, chapter, chapter
 * count and book number from the launching intent. Each chapter change then refreshes the title
 * and reloads the list from the database through showVerses. Tapping a verse opens a bottom sheet
 * to bookmark or share it, and the database opened in onCreate is closed in onDestroy.
 */
package selmevel.bahn.com.gnt.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cocosw.bottomsheet.BottomSheet;

import java.util.ArrayList;
import java.util.List;

import selmevel.bahn.com.gnt.R;
import selmevel.bahn.com.gnt.adapter.VerseAdapter;
import selmevel.bahn.com.gnt.app.BrisaTiaChurch;
import selmevel.bahn.com.gnt.app.IntentExtras;
import selmevel.bahn.com.gnt.database.BibleDatabase;
import selmevel.bahn.com.gnt.model.Verse;

public class VerseListingActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ImageView imgPrevious, imgNext,imgBookmark;
    private TextView txtTitle, txtPages;
    private ListView listVerses;
    private LinearLayout rootLayout;
    /**
     * chapterText and chapter hold the same chapter as a string and as an int; each chapter change
     * updates both so the database query and the page title stay in step.
     */
    private String chapterText = "", bookNumber = "";
    /**
     * totalChapters is the upper bound for the next button; getIntExtra leaves it 0 when the extra
     * is absent, and then next never advances.
     */
    private int chapter, totalChapters;
    private List<Verse> verses = new ArrayList<>();
    private com.mopub.mobileads.MoPubView adView;

    private BibleDatabase bibleDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verseactivity_list);
        // The banner ad is set up and loaded first and is released in onDestroy.
        adView=(com.mopub.mobileads.MoPubView) findViewById(R.id.adview);
        adView.setAdUnitId(getString(R.string.banner));
        adView.loadAd();
        // The database stays open for the life of the activity, because onClick and the bookmark
        // action query it long after onCreate.
        bibleDatabase = new BibleDatabase(getApplicationContext());
        bibleDatabase.open();
        initViews();
        // Without extras nothing is loaded and the list stays empty.
        if (getIntent().getExtras() != null) {
            txtTitle.setText(getIntent().getStringExtra(IntentExtras.extraBookName));
            chapterText = getIntent().getStringExtra(IntentExtras.extraChapter);
            totalChapters = getIntent().getIntExtra(IntentExtras.extraTotalChapters, 0);
            bookNumber = getIntent().getStringExtra(IntentExtras.extraBookNumber);
            // The chapter extra must be a decimal string, otherwise parseInt throws
            // NumberFormatException.
            chapter = Integer.parseInt(chapterText);
            verses = bibleDatabase.getVerses(chapterText, bookNumber);
            showVerses();
            updateChapterTitle();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the database opened in onCreate.
        bibleDatabase.close();
        adView.destroy();
    }

    private void initViews() {
        imgPrevious = (ImageView) findViewById(R.id.img_previous);
        imgPrevious.setOnClickListener(this);
        imgNext = (ImageView) findViewById(R.id.img_next);
        imgNext.setOnClickListener(this);
        imgBookmark=(ImageView)findViewById(R.id.img_save_bookmark);
        imgBookmark.setOnClickListener(this);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtPages = (TextView) findViewById(R.id.txt_pages);
        listVerses = (ListView) findViewById(R.id.list_verses);
        listVerses.setOnItemClickListener(this);
        rootLayout = (LinearLayout) findViewById(R.id.ll_root);
        // The stored background name is mapped to a hex string that Color.parseColor accepts.
        rootLayout.setBackgroundColor(Color.parseColor(BrisaTiaChurch.getBackgroundColor(getApplicationContext())));
    }

    private void updateChapterTitle() {
        // For chapter 3 of a 5-chapter book this shows "Chapter 3 / 5".
        txtPages.setText("Chapter " + chapter + " / " + totalChapters);
    }

    private void showVerses() {
        // A new adapter is built on every load, so the list shows exactly what the verses field
        // holds at that moment.
        VerseAdapter verseAdapter = new VerseAdapter(this, verses);
        listVerses.setAdapter(verseAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_next:
                // Next stops at totalChapters: at chapter 4 of 5 it moves to 5, and at 5 it does
                // nothing; the title is updated before the query, and the list after it.
                if (chapter < totalChapters) {
                    chapter++;
                    chapterText = String.valueOf(chapter);
                    updateChapterTitle();
                    verses = bibleDatabase.getVerses(chapterText, bookNumber);
                    showVerses();
                }
                break;
            case R.id.img_previous:
                // Previous stops at chapter 1, the lowest chapter this code steps down to.
                if (chapter != 1) {
                    chapter--;
                    chapterText = String.valueOf(chapter);
                    updateChapterTitle();
                    verses = bibleDatabase.getVerses(chapterText, bookNumber);
                    showVerses();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
        // The tapped verse is kept in a final local so the sheet listener can still read it after
        // this method returns.
        final Verse verse = (Verse) parent.getItemAtPosition(position);
        final BottomSheet.Builder builder = new BottomSheet.Builder(this);
        // The ids 0 and 1 given to the sheet entries are the which values switched on in the
        // listener.
        builder.sheet(0, getResources().getDrawable(R.mipmap.ic_bookmark), "Add to Bookmark");
        builder.sheet(1, getResources().getDrawable(R.drawable.ic_share_gray), "Share with Friends");
        builder.title("Choose Action").listener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        // The bookmark stores the current chapter, the book number, the displayed
                        // book title, the verse text and the verse number.
                        bibleDatabase.addBookmark(chapterText, bookNumber, txtTitle.getText().toString(), verses.get(position).getText(),verse.getVerseNumber());
                        Toast.makeText(VerseListingActivity.this,"Chapter added to bookmark successfull",Toast.LENGTH_LONG).show();

                        break;
                    case 1:
                        // Hands the verse text to any app that accepts ACTION_SEND with
                        // text/plain.
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.putExtra(Intent.EXTRA_TEXT,verse.getText());
                        shareIntent.setType("text/plain");
                        startActivity(shareIntent);
                        break;

                }
            }
        }).show();

    }
}
