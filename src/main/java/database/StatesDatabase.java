/*
 * Builds and reads an SQLite pin code database. On first open, onCreate makes the States and
 * Pincodes tables and fills each from its CSV asset through load, and getPostOffice later reads
 * one Pincodes row by id. load must run after both CREATE TABLE statements, because it inserts
 * into the table named by its argument.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import models.District;

/**
 * The pin code database: States (id, name, code) and Pincodes (one row a post office), filled on
 * creation from assets/pincode/States.csv and Pincodes.csv, whose first line names the columns.
 */
public class StatesDatabase extends SQLiteOpenHelper {
    public final Context context;

    public StatesDatabase(Context context) {
        // Version 1 of pincodes.db: onCreate, and with it the asset import, runs only when the
        // database file is first created.
        super(context, "pincodes.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE States (id INTEGER PRIMARY KEY, name TEXT, code TEXT)");
        db.execSQL("CREATE TABLE Pincodes (id INTEGER PRIMARY KEY, office_name TEXT, pincode INTEGER, district TEXT, state_id INTEGER)");
        load(db, "States");
        load(db, "Pincodes");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists.
    }

    public void load(SQLiteDatabase db, String table) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("pincode/" + table + ".csv")))) {
            // The header line supplies the ContentValues keys, so the CSV column names must match
            // the table's columns. For example, a header id,name,code maps the row 5,A,B to id=5,
            // name=A, code=B.
            String[] columns = reader.readLine().split(",");
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                String[] fields = line.split(",");
                ContentValues values = new ContentValues();
                for (int i = 0; i < columns.length; i++) {
                    // Every value goes in as a string; SQLite's INTEGER affinity stores numeric
                    // text in id, pincode and state_id as integers.
                    values.put(columns[i], fields[i]);
                }
                db.insert(table, null, values);
            }
        } catch (IOException e) {
            // An unreadable asset aborts onCreate with an unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The post office with this id: its id, office name, pin code and district.
     */
    public District getPostOffice(Integer id) {
        District postOffice = new District();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT id,office_name,pincode,district FROM Pincodes WHERE id = ?", new String[]{String.valueOf(id)});
        // With no matching row, the returned District keeps its default field values instead of
        // being null.
        if (cursor.moveToFirst()) {
            postOffice.id = cursor.getInt(0);
            postOffice.officeName = cursor.getString(1);
            postOffice.pincode = cursor.getInt(2);
            // The district column is stored in District.name.
            postOffice.name = cursor.getString(3);
        }
        cursor.close();
        return postOffice;
    }
}
