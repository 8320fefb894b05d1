/*
 * Holds the single currently applied background theme: saveTheme overwrites one fixed row and
 * stores the snow density in SharedPreferences, while getTheme reads that row back into a
 * BackgroundThemeModel. The snow density lives only in preferences, so getTheme does not return
 * it.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import models.BackgroundThemeModel;

public final class ThemeApplyDbHelper extends SQLiteOpenHelper {
    /**
     * Kept so saveTheme can reach SharedPreferences after construction.
     */
    public final Context context;

    @Override
    public final void onCreate(SQLiteDatabase db) {
        String CREATE_TABLE = "CREATE TABLE theme_apply ("
                + "id INTEGER PRIMARY KEY,"
                + "idTheme INTEGER,"
                + "isVideo INTEGER,"
                + "pathAvatar TEXT,"
                + "pathBackground TEXT,"
                + "pathVideo TEXT,"
                + "pathIconAccept TEXT,"
                + "pathIconDeny TEXT"
                + ")";
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS theme_apply");
        // Dropping and recreating loses the applied theme on any version change.
        onCreate(db);
    }

    public ThemeApplyDbHelper(Context context) {
        super(context, "theme_apply.db", null, 1);
        this.context = context;
    }

    public final void saveTheme(BackgroundThemeModel model) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        // Dữ liệu theme hiện tại cần lưu
        values.put("id", 1);
        values.put("idTheme", model.idTheme);
        values.put("isVideo", model.isVideo ? 1 : 0);
        values.put("pathAvatar", model.pathAvatar);
        values.put("pathBackground", model.pathBackground);
        values.put("pathVideo", model.pathVideo);
        values.put("pathIconAccept", model.pathIconAccept);
        values.put("pathIconDeny", model.pathIconDeny);


        // With id fixed at 1, CONFLICT_REPLACE deletes the previous row and inserts the new one,
        // so the table holds at most one theme.
        db.insertWithOnConflict("theme_apply", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        // Snow density goes to the private preferences file under SNOW_DENSITY, not into the
        // table; commit writes it synchronously before the database is closed.
        SharedPreferences prefs = context.getSharedPreferences("YOUR_PREF_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putInt("SNOW_DENSITY", model.snowDensity);
        editor.commit();
        db.close();
    }

    public final BackgroundThemeModel getTheme() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Matches the fixed row written by saveTheme; before any save the cursor is empty and null
        // is returned.
        String selection = "id = 1";
        Cursor cursor = db.query("theme_apply", null, selection, null, null, null, null);
        BackgroundThemeModel model = null;

        if (cursor != null && cursor.moveToFirst()) {
            model = new BackgroundThemeModel(
                    cursor.getInt(cursor.getColumnIndex("id")),
                    cursor.getInt(cursor.getColumnIndex("idTheme")),

                    cursor.getString(cursor.getColumnIndex("pathAvatar")),
                    cursor.getString(cursor.getColumnIndex("pathBackground")),
                    cursor.getString(cursor.getColumnIndex("pathIconAccept")),
                    cursor.getString(cursor.getColumnIndex("pathIconDeny"))
            );
            // The constructor takes no video fields, so they are set afterwards; any stored value
            // other than 1 reads as false.
            model.isVideo = cursor.getInt(cursor.getColumnIndex("isVideo")) == 1;
            model.pathVideo = cursor.getString(cursor.getColumnIndex("pathVideo"));
        }
        if (cursor != null) cursor.close();

        db.close();
        return model;
    }
}
