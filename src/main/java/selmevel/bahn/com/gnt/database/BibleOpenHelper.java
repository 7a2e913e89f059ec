/*
 * Opens the packaged gnt.sqlite3 database, copied from app assets, at version 1.
 */
package selmevel.bahn.com.gnt.database;

import android.content.Context;

public class BibleOpenHelper extends com.readystatesoftware.sqliteasset.SQLiteAssetHelper {

    public BibleOpenHelper(Context context) {
        super(context, "gnt.sqlite3", null, 1);
    }
}
