/*
 * Splash screen that writes default reading settings on first launch and opens MainBibleActivity
 * after 1.5 seconds. The defaults go into the "setting" preferences file that the main screen also
 * opens.
 */
package selmevel.bahn.com.gnt.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import selmevel.bahn.com.gnt.R;

public class SplashWelcomeActivity extends AppCompatActivity {
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashactivity);
        preferences = getSharedPreferences("setting", Context.MODE_PRIVATE);
        // The is_set flag makes this block run only once, so settings the user changes later are
        // not overwritten on the next launch.
        if (!preferences.getBoolean("is_set", false)) {
            System.out.println("Ifffffffffffffffffffffffffffffffffffff");
            editor = preferences.edit();
            editor.putString("font", "Medium");
            editor.putInt("font_small", 12);
            editor.putInt("font_big", 14);
            editor.putString("bg","White");
            editor.putBoolean("is_set", true);
            // commit writes synchronously, so the defaults are stored before the main screen can
            // read them.
            editor.commit();

        } else {
            System.out.println("Elseeeeeeeeeeeeeeeeeeeeeeeeeeee");

        }

        scheduleMainActivity();
    }

    private void scheduleMainActivity() {
        // After the 1500 ms delay, finish removes the splash so that Back from the main screen
        // does not return here.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                Intent mainIntent = new Intent(getApplicationContext(), MainBibleActivity.class);
                startActivity(mainIntent);
                finish();
            }
        }, 1500);


    }


}
