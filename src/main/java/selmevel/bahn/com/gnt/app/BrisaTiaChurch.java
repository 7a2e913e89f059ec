/*
 * Provides app-wide helpers that read display settings from the private "setting" preferences file
 * and wire a back-key handler into fragment views. Each getter reads the file on every call, so a
 * changed setting takes effect the next time a screen asks for it.
 */
package selmevel.bahn.com.gnt.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import selmevel.bahn.com.gnt.R;
import com.brisatia.fragments.BooksFragment;

public class BrisaTiaChurch extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Maps the stored "bg" name to a hex colour string; a missing key reads as "" and, like any
     * unknown name, falls back to white "#FFFFFF".
     */
    public static String getBackgroundColor(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("setting", MODE_PRIVATE);
        System.out.println("Bg Color" + preferences.getString("bg", ""));
        if (preferences.getString("bg", "").equals("White"))
            return "#FFFFFF";
        else if (preferences.getString("bg", "").equals("Gray"))
            return "#E0E0E0";
        else if (preferences.getString("bg", "").equals("Yellow"))
            return "#FFF9C4";
        else if (preferences.getString("bg", "").equals("Blue"))
            return "#E1F5FE";
        else if (preferences.getString("bg", "").equals("Green"))
            return "#F0FFF0";
        else return "#FFFFFF";

    }

    public static int getBigFontSize(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("setting", MODE_PRIVATE);
        // Defaults to 14 when no value is stored.
        return preferences.getInt("font_big", 14);
    }

    public static int getSmallFontSize(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("setting", MODE_PRIVATE);
        // Defaults to 12 when no value is stored.
        return preferences.getInt("font_small", 12);
    }
    /**
     * Makes the view focusable and focused so it receives key events, then routes the back key to
     * the books list.
     */
    public  void setupBackKeyHandler(View view, final Fragment fragment) {
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key release is handled, so one press swaps the fragment once and not on
                // both down and up.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // Replaces whatever is in container_body with a new BooksFragment and adds it
                    // to the back stack; returning true consumes the event so the activity does
                    // not also act on back.
                    fragment.getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.container_body, new BooksFragment()).addToBackStack(null)
                            .commit();
                    return true;
                }
                return false;
            }
        });
    }
}
