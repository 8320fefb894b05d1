/*
 * Exercises four SQLite helpers on the Robolectric application context: the applied theme, saved
 * designs, downloaded themes and icon sets. Each test builds its own helper and reads back what it
 * wrote. Counts are taken before writing because the application start may already have seeded
 * rows.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import models.BackgroundThemeModel;
import models.MyDesign;
import models.PremiumThemeModel;

@RunWith(RobolectricTestRunner.class)
public class ThemeDbHelpersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void appliedThemeIsAlwaysTheOneRowWithIdOne() {
        ThemeApplyDbHelper store = new ThemeApplyDbHelper(context);
        // The id 7 passed in is not kept: the theme reads back with id 1, so a save lands in the
        // single applied row while the other fields are stored.
        store.saveTheme(new BackgroundThemeModel(7, 42, "a.png", "b.png", "yes.png", "no.png"));
        BackgroundThemeModel read = store.getTheme();
        assertEquals(1, read.id);
        assertEquals(42, read.idTheme);
        assertEquals("b.png", read.pathBackground);
        assertEquals("no.png", read.pathIconDeny);
    }

    @Test
    public void designsAreAddedAndTheDefaultOneIsFoundByType() {
        MyDesignDbHelper designs = new MyDesignDbHelper(context);
        int seeded = designs.getAllDesigns().size();
        // Before any save, the seeded rows yield no default design, so this returns null.
        assertNull(designs.getDefaultDesign());
        designs.saveDesign(new MyDesign(0, 9999, "a", "b", "c", "d"));
        // Saving the same values twice adds two rows, so designs get no duplicate check, unlike
        // downloaded themes below.
        designs.saveDesign(new MyDesign(0, 9999, "a", "b", "c", "d"));
        assertEquals(seeded + 2, designs.getAllDesigns().size());
        assertEquals("b", designs.getDefaultDesign().pathBackground);
    }

    @Test
    public void downloadedThemeKeepsTheFirstRowForAnId() {
        ThemeDownloadedDbHelper themes = new ThemeDownloadedDbHelper(context);
        int before = themes.getAllDownloaded().size();
        themes.saveDownloaded(new PremiumThemeModel(77, 2, 3, "first.png", "first.png", "av.png"));
        // This uses the same id 77 as the line above. The second save is dropped, so the count
        // grows by one and the photo stays "first.png".
        themes.saveDownloaded(new PremiumThemeModel(77, 2, 3, "second.png", "second.png", "av.png"));
        assertEquals(before + 1, themes.getAllDownloaded().size());
        // Index before points at the newly added row, which relies on getAllDownloaded returning
        // rows in insertion order.
        PremiumThemeModel last = themes.getAllDownloaded().get(before);
        assertEquals("first.png", last.pathThemePhoto);
        assertEquals(3, last.themeCategoryId);
    }

    @Test
    public void iconSetIsFoundById() {
        IconCallDbHelper icons = new IconCallDbHelper(context);
        assertNull(icons.findById(5));
        android.content.ContentValues values = new android.content.ContentValues();
        values.put("id", 5);
        values.put("name", "Neon");
        values.put("pathIconAccept", "accept.png");
        values.put("pathIconDeny", "deny.png");
        // The row is written straight into icon_call_downloaded with no save method of the helper,
        // and findById then reads it by its id column.
        icons.getWritableDatabase().insert("icon_call_downloaded", null, values);
        assertEquals("Neon", icons.findById(5).name);
        assertEquals("deny.png", icons.findById(5).pathIconDeny);
    }
}
