/*
 * Checks the rule that turns the "bg" entry of the "setting" preferences into a hex colour: white
 * when nothing is stored yet, the listed colour for each of five exact names, and white for
 * anything else.
 */
package selmevel.bahn.com.gnt;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import selmevel.bahn.com.gnt.app.BrisaTiaChurch;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SettingsRulesTest {

    @Test
    public void backgroundNamesMapToTheirColoursAndAnythingElseToWhite() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("#FFFFFF", BrisaTiaChurch.getBackgroundColor(context));
        // The last row, lowercase "blue", shows that names match case-sensitively, so it falls
        // back to white like any unknown value.
        String[][] colours = {{"White", "#FFFFFF"}, {"Gray", "#E0E0E0"}, {"Yellow", "#FFF9C4"},
                {"Blue", "#E1F5FE"}, {"Green", "#F0FFF0"}, {"blue", "#FFFFFF"}};
        for (String[] colour : colours) {
            context.getSharedPreferences("setting", 0).edit().putString("bg", colour[0]).commit();
            // The colour name is the assertion message, so a failure names the row that broke.
            assertEquals(colour[0], colour[1], BrisaTiaChurch.getBackgroundColor(context));
        }
    }
}
