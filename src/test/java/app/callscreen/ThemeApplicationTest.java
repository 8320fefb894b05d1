/*
 * Checks that the application start seeds the theme stores and the folders exactly once.
 * Robolectric creates the application before the test runs, so the seeded state can be read
 * directly. A second onCreate call must find the rows already present, keep each count at one and
 * leave the applied background unchanged.
 */
package app.callscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.WVAE_MainApplication;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.android.AppHelpers;
import models.BackgroundThemeModel;

@RunWith(RobolectricTestRunner.class)
public class ThemeApplicationTest {

    @Test
    public void processStartSeedsDatabasesAndFoldersOnce() {
        WVAE_MainApplication app = (WVAE_MainApplication) RuntimeEnvironment.getApplication();
        assertSame(app, ThemeApplication.instance);
        assertNotNull(WVAE_MainApplication.appOpenAdManager);

        BackgroundThemeModel applied = app.themeStore.getTheme();
        assertNotNull(applied);
        // The applied theme is read from the row with id 1, and that row holds theme 1 after
        // seeding.
        assertEquals(1, applied.id);
        assertEquals(1, applied.idTheme);
        assertEquals(1, app.designModelDb.getAllDesigns().size());
        assertEquals(1, ThemeApplication.themeDb.getAllDownloaded().size());
        // All three folders sit under the app's external data directory and must exist as
        // directories.
        String base = AppHelpers.getExternalDataDir(app);
        for (String dir : new String[]{"imagePicked", "Background", "themeDownLoad"}) {
            assertTrue(dir, new File(base, dir).isDirectory());
        }

        // a second start finds the seeded rows and adds none
        app.onCreate();
        assertEquals(1, app.designModelDb.getAllDesigns().size());
        assertEquals(1, ThemeApplication.themeDb.getAllDownloaded().size());
        // Compares against the path read before the second start, so a reseed that wrote a
        // different path into row 1 would fail here.
        assertEquals(applied.pathBackground, app.themeStore.getTheme().pathBackground);
    }
}
