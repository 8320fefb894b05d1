/*
 * Deletes the design at the bind-time position from the my_design_models table by its id, removes
 * it from the ThemeAdapter list, and refreshes the list.
 */
package app.adapters;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;

import app.callscreen.ThemeApplication;
import models.MyDesign;

public final class ThemeDeleteListener implements View.OnClickListener {
    public final ThemeAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        SQLiteOpenHelper designModelDb = ThemeApplication.instance.designModelDb;
        ThemeAdapter themeAdapter = this.adapter;
        MyDesign design = themeAdapter.items.get(this.position);

        // A writable database is opened for each tap and closed right after the delete.
        SQLiteDatabase writableDatabase = designModelDb.getWritableDatabase();
        int designId = design.id;
        String[] args = {String.valueOf(designId)};
        writableDatabase.delete(
                "my_design_models",
                "id = ?",
                args);
        writableDatabase.close();
        themeAdapter.items.remove(this.position);

        // A full refresh rebinds every row, which gives the remaining rows listeners that hold
        // their shifted positions.
        themeAdapter.notifyDataSetChanged();
    }

    public ThemeDeleteListener(ThemeAdapter themeAdapter, int position) {
        this.adapter = themeAdapter;
        this.position = position;
    }
}
