/*
 * Drives the settings screen in Robolectric through the Screens helpers: it opens the page, clicks
 * the font or background row and picks an entry. It then checks three places that must agree: the
 * "setting" preferences, the views on the settings page, and other screens opened afterwards. Both
 * tests share those preferences with the app, so what a pick stores is what later screens read.
 */
package selmevel.bahn.com.gnt;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selmevel.bahn.com.gnt.activity.MainBibleActivity;

import static org.junit.Assert.assertEquals;
import static selmevel.bahn.com.gnt.Screens.launch;
import static selmevel.bahn.com.gnt.Screens.open;
import static selmevel.bahn.com.gnt.Screens.openChapter;
import static selmevel.bahn.com.gnt.Screens.pick;
import static selmevel.bahn.com.gnt.Screens.row;
import static selmevel.bahn.com.gnt.Screens.text;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Works only for views whose background is a plain ColorDrawable; any other background makes
     * the cast throw ClassCastException.
     */
    private static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void chosenFontAndBackgroundAreStoredAppliedAndStyleOtherScreens() {
        MainBibleActivity main = launch();
        View page = open(main, R.id.txt_settings).getView();
        // Medium is the preset shown before any choice is stored.
        assertEquals("Medium", text(page, R.id.txt_font_size));
        page.findViewById(R.id.ll_font).performClick();
        pick("Large");
        page.findViewById(R.id.ll_background).performClick();
        pick("Blue");

        SharedPreferences settings = main.getSharedPreferences("setting", 0);
        assertEquals("Large", settings.getString("font", null));
        assertEquals("Blue", settings.getString("bg", null));
        assertEquals("Large", text(page, R.id.txt_font_size));
        // 16 is the big size of Large, which is index 2 in the presets of the next test: 12 + 2 ×
        // 2.
        assertEquals(16f, ((TextView) page.findViewById(R.id.txt_font)).getTextSize(), 0.01f);
        // #E1F5FE is the colour the rule in SettingsRulesTest gives for "Blue". Both the page root
        // and the preview must repaint at once, without reopening the page.
        assertEquals(Color.parseColor("#E1F5FE"), background(page.findViewById(R.id.ll_root_layout)));
        assertEquals(Color.parseColor("#E1F5FE"), background(page.findViewById(R.id.txt_color_preview)));

        // The other screens are opened after the pick, so they must take the stored choice when
        // they are built.
        View books = open(main, R.id.txt_bible).getView();
        assertEquals(Color.parseColor("#E1F5FE"), background(books.findViewById(R.id.ll_root)));
        ListView verses = openChapter(main, 0, 0).findViewById(R.id.list_verses);
        // The verse rows use the same big size as the preview label on the settings page.
        assertEquals(16f, ((TextView) row(verses, 0).findViewById(R.id.txt_verses_text)).getTextSize(), 0.01f);
    }

    @Test
    public void eachFontPresetStoresItsSmallAndBigSize() {
        MainBibleActivity main = launch();
        View page = open(main, R.id.txt_settings).getView();
        // The order fixes the sizes: preset i stores a small size of 10 + 2i and a big size of 12
        // + 2i. So Small gives 10 and 12, and Huge (i = 3) gives 16 and 18.
        String[] presets = {"Small", "Medium", "Large", "Huge"};
        SharedPreferences settings = main.getSharedPreferences("setting", 0);
        for (int i = 0; i < presets.length; i++) {
            page.findViewById(R.id.ll_font).performClick();
            pick(presets[i]);
            assertEquals(presets[i], settings.getString("font", null));
            assertEquals(10 + 2 * i, settings.getInt("font_small", 0));
            assertEquals(12 + 2 * i, settings.getInt("font_big", 0));
            // This label follows the big size, so its text grows from 12 for Small to 18 for Huge.
            assertEquals(12f + 2 * i, ((TextView) page.findViewById(R.id.txt_bg_color)).getTextSize(), 0.01f);
        }
    }
}
