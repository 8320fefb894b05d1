/*
 * Keeps downloaded call-icon records in one SQLite table and reads a single record back by id as a
 * DownloadedIconCall.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import model.DownloadedIconCall;

public final class IconCallDbHelper extends SQLiteOpenHelper {
    @Override
    public final void onCreate(SQLiteDatabase db) {
        // No key or unique constraint, so several rows may share an id; findById then returns
        // whichever row the cursor yields first.
        db.execSQL("CREATE TABLE icon_call_downloaded (id INTEGER,name TEXT,pathIconAccept TEXT,pathIconDeny TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change discards every stored record and rebuilds the same schema as
        // onCreate, so the two statements must stay identical.
        db.execSQL("DROP TABLE IF EXISTS icon_call_downloaded");
        db.execSQL("CREATE TABLE icon_call_downloaded (id INTEGER,name TEXT,pathIconAccept TEXT,pathIconDeny TEXT)");
    }

    public IconCallDbHelper(Context context) {
        super(context, "icon_call_downloaded.db", null, 1);
    }

    public final DownloadedIconCall findById(int id) {
        DownloadedIconCall downloadedIconCall = null;
        SQLiteDatabase db = getReadableDatabase();
        String selection = "id = ?";
        String[] selectionArgs = {String.valueOf(id)};
        Cursor cursor = db.query("icon_call_downloaded", null, selection, selectionArgs, null, null, null);
        // When no row matches, the method returns null.
        if (cursor != null && cursor.moveToFirst()) {
            downloadedIconCall = new DownloadedIconCall(cursor.getInt(cursor.getColumnIndex("id")), cursor.getString(cursor.getColumnIndex("name")), cursor.getString(cursor.getColumnIndex("pathIconAccept")), cursor.getString(cursor.getColumnIndex("pathIconDeny")));
        }
        if (cursor != null) cursor.close();
        // The database is closed after each lookup and reopened by the next call.
        db.close();
        return downloadedIconCall;
    }
}
