/*
 * Records premium themes the user has downloaded in an SQLite table and lists them back as
 * PremiumThemeModel objects. saveDownloaded first queries for the model's id and inserts only when
 * no row has it; that check is what keeps ids unique, because the table itself declares no key.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import models.PremiumThemeModel;

public final class ThemeDownloadedDbHelper extends SQLiteOpenHelper {
    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE theme_downloaded (id INTEGER,isTypePhoto INTEGER,isTypeVideo INTEGER,iconCallId INTEGER,themeCategoryId INTEGER,pathThemePhoto TEXT,pathThemeImagePreview TEXT,pathThemeAvatar TEXT,pathThemeVideo TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS theme_downloaded");
        // Same schema as onCreate; upgrading wipes the download history.
        db.execSQL("CREATE TABLE theme_downloaded (id INTEGER,isTypePhoto INTEGER,isTypeVideo INTEGER,iconCallId INTEGER,themeCategoryId INTEGER,pathThemePhoto TEXT,pathThemeImagePreview TEXT,pathThemeAvatar TEXT,pathThemeVideo TEXT)");
    }

    public ThemeDownloadedDbHelper(Context context) {
        super(context, "theme_downloaded.db", null, 1);
    }

    public final void saveDownloaded(PremiumThemeModel model) {
        SQLiteDatabase db = this.getWritableDatabase();
        String[] selectionArgs = {String.valueOf(model.id)};
        Cursor cursor = db.rawQuery("SELECT * FROM theme_downloaded WHERE id = ?", selectionArgs);
        // An existing row is left untouched, so a second save with new paths for the same id
        // changes nothing.
        if (cursor != null && cursor.moveToFirst()) {
            cursor.close();
        } else {
            // The cursor is closed on both branches before any insert.
            if (cursor != null) cursor.close();
            ContentValues values = new ContentValues();
            values.put("id", model.id);
            // Both type flags are written as 0 whatever the model holds.
            values.put("isTypePhoto", 0);
            values.put("isTypeVideo", 0);
            values.put("iconCallId", model.iconCallId);
            values.put("themeCategoryId", model.themeCategoryId);
            values.put("pathThemePhoto", model.pathThemePhoto);
            values.put("pathThemeImagePreview", model.pathThemeImagePreview);
            values.put("pathThemeAvatar", model.pathThemeAvatar);
            // The cast picks the String overload of ContentValues.put, since a bare null would
            // match several overloads; the column is stored as SQL NULL.
            values.put("pathThemeVideo", (String) null);

            db.insert("theme_downloaded", null, values);
        }
        db.close();
    }

    public final ArrayList<PremiumThemeModel> getAllDownloaded() {
        ArrayList<PremiumThemeModel> result = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM theme_downloaded", null);
        if (cursor != null) {
            // An empty table returns an empty list rather than null.
            if (cursor.moveToFirst()) {
                do {
                    // Arguments follow constructor order: id, iconCallId, themeCategoryId, then
                    // the photo, preview and avatar paths; the flag and video columns are not
                    // read.
                    PremiumThemeModel model = new PremiumThemeModel(

                            cursor.getInt(cursor.getColumnIndex("id")),
                            cursor.getInt(cursor.getColumnIndex("iconCallId")),
                            cursor.getInt(cursor.getColumnIndex("themeCategoryId")),

                            cursor.getString(cursor.getColumnIndex("pathThemePhoto")),
                            cursor.getString(cursor.getColumnIndex("pathThemeImagePreview")),
                            cursor.getString(cursor.getColumnIndex("pathThemeAvatar"))
                    );
                    result.add(model);

                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        db.close();
        return result;
    }
}
