/*
 * Sets up local state when the app process starts. It opens four database helpers and saves a
 * default applied theme if none is stored. When the downloaded-theme, icon-call or design table is
 * empty, it clears that table, then queues a Volley POST, inserts a bundled default, or both.
 * Responses arrive later through ThemeListCallback, which writes to the static themeDb, and
 * IconCallDownloadCallback, which writes to the iconCallDb field. Finally it copies the bundled
 * audio assets to external storage and creates the picked-image and background folders if they are
 * missing.
 */
package app.callscreen;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import app.android.AppHelpers;
import app.db.IconCallDbHelper;
import app.db.MyDesignDbHelper;
import app.db.ThemeApplyDbHelper;
import app.db.ThemeDownloadedDbHelper;
import models.BackgroundThemeModel;
import model.DownloadedIconCall;
import models.PremiumThemeModel;
import util.TextHelper;
import app.util.AppUtils;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class ThemeApplication extends Application {
    public AppUtils utils;
    public app.db.MyDesignDbHelper designModelDb;
    public app.db.ThemeApplyDbHelper themeStore;
    public app.db.IconCallDbHelper iconCallDb;
    /**
     * Static so that ThemeListCallback, which is given no reference to the application, can save
     * parsed themes.
     */
    public static app.db.ThemeDownloadedDbHelper themeDb;
    /**
     * Null until onCreate assigns it as its first step after super.onCreate.
     */
    public static ThemeApplication instance = null;

    @Override
    public void onCreate() {
        super.onCreate();


        instance = this;
        utils = new AppUtils();

        // The four decoded strings serve as the default avatar, background, accept-icon and
        // deny-icon paths. They are used in that order for the default theme and for the default
        // design row further down.
        String savedTxtImg = TextHelper.decode("36EB0AD38791382742737EEB024A044558D71A8E60761B80D069625BA5AECC48FE1293825AECC2900E3EB30459F64285FD4A6B58E7C2BF47D362EDC7FA69147D");
        String savedTxtBack = TextHelper.decode("36EB0AD38791382742737EEB024A044558D71A8E60761B80D069625BA5AECC48DBF6B3BEE44686A44C4D7A426BBEA4B24CDD4AE067170D8CFA1F2BB818C62147");
        String savedTxtAccept = TextHelper.decode("36EB0AD38791382742737EEB024A044558D71A8E60761B80D069625BA5AECC48C154D557362595DE0F80D39285B51822BEDD90660FA379CF38F0189C090A705B");
        String savedTxtDeny = TextHelper.decode("36EB0AD38791382742737EEB024A044558D71A8E60761B80D069625BA5AECC48F4F6EA3896A5FD448BFE4641575E6E2FDE5316284756CD1C3E0DE0E61076EF89");

        designModelDb = new MyDesignDbHelper(getApplicationContext());
        themeStore = new ThemeApplyDbHelper(getApplicationContext());
        themeDb = new ThemeDownloadedDbHelper(getApplicationContext());
        iconCallDb = new app.db.IconCallDbHelper(getApplicationContext());

        // A null theme means nothing has been applied yet, so the default with ids 1 and 1 is
        // saved. Once it is stored, later starts find it and skip this block.
        if (themeStore.getTheme() == null) {
            themeStore.saveTheme(new BackgroundThemeModel(1, 1, savedTxtImg, savedTxtBack, savedTxtAccept, savedTxtDeny));

        }

        // With no downloaded themes, the table is cleared and the remote list is requested. A
        // bundled theme is saved without waiting for the reply, so the table holds at least that
        // row when onCreate ends.
        if (themeDb.getAllDownloaded().size() == 0) {
            SQLiteDatabase db = themeDb.getWritableDatabase();
            db.delete("theme_downloaded", null, null);
            db.close();
            try {
                RequestQueue queue = Volley.newRequestQueue(this.getApplicationContext());
                String url =TextHelper.decode("36EB0AD38791382742737EEB024A0445A65F997E8F8C0DA9B87D1AA00A2FCB883FD57618C6703A565EC9665DE88B49E0");
                // The request completes later and onCreate does not wait for it. ThemeListCallback
                // keeps only category-3 entries, and ThemeNoOpCallback drops errors.
                ThemeRequest themeRequest = new ThemeRequest(url, new ThemeListCallback(), new ThemeNoOpCallback());
                // Caching is off, so each queued request goes to the server instead of reusing a
                // cached reply.
                themeRequest.setShouldCache(false);
                queue.add(themeRequest); // fetch themes from net
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Ids 1 and 6 with category 3, the same category ThemeListCallback accepts. Its paths
            // point into the app's bundled assets.
            themeDb.saveDownloaded(new PremiumThemeModel(1, 6, 3, "file:///android_asset/ThemeLocal/background/background_img1.webp",
                    "file:///android_asset/ThemeLocal/preview/image_preview_1.webp", "file:///android_asset/ThemeLocal/avatar/avatar_image_1.png"));

        }

        // Every stored icon-call row is loaded into this list, and its size decides below whether
        // a download is needed.
        ArrayList<DownloadedIconCall> downloadedIconCalls = new ArrayList<>();
        SQLiteDatabase iconCallDatabase = iconCallDb.getWritableDatabase();
        Cursor cursor = iconCallDatabase.rawQuery("SELECT * FROM icon_call_downloaded", null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    // These four column names must match the keys IconCallDownloadCallback uses
                    // when it inserts rows.
                    downloadedIconCalls.add(new DownloadedIconCall(cursor.getInt(cursor.getColumnIndex("id")),
                            cursor.getString(cursor.getColumnIndex("name")),
                            cursor.getString(cursor.getColumnIndex("pathIconAccept")),
                            cursor.getString(cursor.getColumnIndex("pathIconDeny"))));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        iconCallDatabase.close();

        // This follows the theme pattern without a bundled fallback. The table stays empty until
        // IconCallDownloadCallback fills it from the response.
        if (downloadedIconCalls.size() == 0) {
            SQLiteDatabase db = iconCallDb.getWritableDatabase();
            db.delete("icon_call_downloaded", null, null);
            db.close();
            try {
                RequestQueue queue = Volley.newRequestQueue(this.getApplicationContext());
                // The theme request uses the same URL string; the two requests differ only in the
                // form fields returned by their getParams.
                String url =TextHelper.decode("36EB0AD38791382742737EEB024A0445A65F997E8F8C0DA9B87D1AA00A2FCB883FD57618C6703A565EC9665DE88B49E0");
                IconCallRequest iconCallRequest = new IconCallRequest(url, new IconCallDownloadCallback(this), new IconCallNoOpCallback());
                iconCallRequest.setShouldCache(false);
                queue.add(iconCallRequest); // fetch icon calls from net
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        // With no saved designs, one default row is written: theme id 1, isVideo 0, a null video
        // path, and the four default paths decoded above.
        if (designModelDb.getAllDesigns().size() == 0) {
            SQLiteDatabase db = designModelDb.getWritableDatabase();
            db.delete("my_design_models", null, null);
            db.close();
            SQLiteDatabase writableDatabase = designModelDb.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("idTheme", 1);
            contentValues.put("isVideo", 0);
            contentValues.put("pathAvatar", savedTxtImg);
            contentValues.put("pathBackground", savedTxtBack);
            contentValues.put("pathVideo", (String) null);
            contentValues.put("pathIconAccept", savedTxtAccept);
            contentValues.put("pathIconDeny", savedTxtDeny);
            writableDatabase.insert("my_design_models", null, contentValues);
            writableDatabase.close();
        }

        // copy the bundled audio assets into the app's music folder, skipping files that fail
        Context context = getApplicationContext();
        AssetManager assetManager = context.getAssets();
        try {
            // list returns names relative to "audio/", so each one is opened again with that
            // prefix. A file of the same name already in the music folder is overwritten.
            String[] files = assetManager.list("audio/");
            if (files != null) {
                for (String filename : files) {
                    // try-with-resources closes both streams even when a copy fails partway; the
                    // failed file may be left partly written.
                    try (InputStream in = assetManager.open("audio/" + filename);
                         OutputStream out = new FileOutputStream(
                                 new File(context.getExternalFilesDir(Environment.DIRECTORY_MUSIC), filename))) {
                        // Copies in 1024-byte chunks, writing only the count read each time. For
                        // example, a 2500-byte file is written as 1024, 1024 and 452 bytes, and
                        // read returns -1 at the end.
                        byte[] buffer = new byte[1024];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    } catch (IOException ignored) {
                    }
                }
            }
        } catch (IOException ignored) {
        }
        // mkdirs also creates any missing parent directories of imagePicked.
        String image_picked_path = AppHelpers.getExternalDataDir(getApplicationContext())+ "/imagePicked";
        File folder_picked = new File(image_picked_path);
        if (!folder_picked.exists()) {
            folder_picked.mkdirs();
        }

        String background_path = AppHelpers.getExternalDataDir(getApplicationContext())+ "/Background";
        File folder_background = new File(background_path);
        if (!folder_background.exists()) {
            folder_background.mkdirs();
        }

        //theme download
        AppHelpers.getThemeDownloadDir(getApplicationContext());

    }
}
