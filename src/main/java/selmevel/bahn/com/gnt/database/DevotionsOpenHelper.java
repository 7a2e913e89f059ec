/*
 * Opens the second packaged database file, copied from app assets, at version 1.
 */
package selmevel.bahn.com.gnt.database;

import android.content.Context;

public class DevotionsOpenHelper extends com.readystatesoftware.sqliteasset.SQLiteAssetHelper {

    public DevotionsOpenHelper(Context context) {
        super(context, "divotions.sqlite3", null, 1);
    }
}
