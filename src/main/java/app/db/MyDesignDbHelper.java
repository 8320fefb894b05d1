/*
 * Stores user-made call designs in an SQLite table: saveDesign appends a row, getAllDesigns
 * rebuilds every row as a MyDesign, and getDefaultDesign fetches the one marked by a fixed theme
 * id. Each method opens the database, works on it and closes it before returning, so no connection
 * is held between calls.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import models.MyDesign;

public final class MyDesignDbHelper extends SQLiteOpenHelper {
    @Override
    public final void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT gives every insert a new id, so saving the same design twice yields two
        // rows.
        String CREATE_TABLE = "CREATE TABLE my_design_models (id INTEGER PRIMARY KEY AUTOINCREMENT,"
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
        db.execSQL("DROP TABLE IF EXISTS my_design_models");
        // Reuses onCreate after dropping the table, so a version bump erases all saved designs.
        onCreate(db);
    }


    public MyDesignDbHelper(Context context) {
        super(context, "my_design_model.db", null, 1);
    }

    public final void saveDesign(MyDesign model) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("idTheme", model.idTheme);
        // SQLite has no boolean type; true is stored as 1 and false as 0.
        values.put("isVideo", model.isVideo ? 1 : 0);
        values.put("pathAvatar", model.pathAvatar);
        values.put("pathBackground", model.pathBackground);
        values.put("pathVideo", model.pathVideo);
        values.put("pathIconAccept", model.pathIconAccept);
        values.put("pathIconDeny", model.pathIconDeny);

        // No id is put into values, so the database assigns it.
        db.insert("my_design_models", null, values);
        db.close();
    }

    public final ArrayList<MyDesign> getAllDesigns() {
        ArrayList<MyDesign> result = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM my_design_models", null);

        // An empty table skips the loop and yields an empty list, never null.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // Arguments go in constructor order: id, idTheme, then the avatar, background,
                // accept-icon and deny-icon paths; isVideo and pathVideo are not passed.
                MyDesign model = new MyDesign(
                        cursor.getInt(cursor.getColumnIndex("id")),
                        cursor.getInt(cursor.getColumnIndex("idTheme")),

                        cursor.getString(cursor.getColumnIndex("pathAvatar")),
                        cursor.getString(cursor.getColumnIndex("pathBackground")),
                        cursor.getString(cursor.getColumnIndex("pathIconAccept")),
                        cursor.getString(cursor.getColumnIndex("pathIconDeny"))
                );
                result.add(model);
            } while (cursor.moveToNext());
        }
        if (cursor != null) cursor.close();
        db.close();
        return result;
    }

    public final MyDesign getDefaultDesign() {
        SQLiteDatabase db = this.getReadableDatabase();
        String selection = "idTheme = ?";
        // Only rows whose idTheme equals 9999 count as the default; with several matches the first
        // is taken, and with none the method returns null.
        int defaultThemeId = 9999;
        String[] selectionArgs = {String.valueOf(defaultThemeId)};
        Cursor cursor = db.query("my_design_models", null, selection, selectionArgs, null, null, null);
        MyDesign model = null;

        if (cursor != null && cursor.moveToFirst()) {
            model = new MyDesign(
                    cursor.getInt(cursor.getColumnIndex("id")),
                    cursor.getInt(cursor.getColumnIndex("idTheme")),

                    cursor.getString(cursor.getColumnIndex("pathAvatar")),
                    cursor.getString(cursor.getColumnIndex("pathBackground")),
                    cursor.getString(cursor.getColumnIndex("pathIconAccept")),
                    cursor.getString(cursor.getColumnIndex("pathIconDeny"))
            );
        }
        if (cursor != null) cursor.close();

        db.close();
        return model;
    }
}
