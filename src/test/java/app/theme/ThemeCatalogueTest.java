/*
 * Checks the theme catalogue against the server run by WithStubServer. It covers three paths: the
 * application's start-up requests filling the downloaded-theme and icon-set databases, the
 * ThemeRepository loaders filling their static lists by category, and FetchDownloader reporting
 * success or error through one of two callbacks. Results arrive on background requests, so each
 * test polls with await until the expected sizes or flags appear and only then asserts.
 */
package app.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;

import com.android.volley.toolbox.Volley;

import java.io.File;
import java.net.ServerSocket;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.android.AppHelpers;
import app.android.FetchDownloader;
import app.callscreen.ThemeApplication;
import models.AvatarItem;
import models.IconCallModel;
import stubserver.StubServer;
import stubserver.WithStubServer;
import util.TextHelper;

@RunWith(RobolectricTestRunner.class)
public class ThemeCatalogueTest extends WithStubServer {
    @Test
    public void startUpRequestsFillTheDownloadedThemesAndIconSets() throws Exception {
        ThemeApplication app = ThemeApplication.instance;
        // The test starts no request itself. It only waits until the application's own start-up
        // work has stored three downloaded themes and icon set 3.
        await(() -> ThemeApplication.themeDb.getAllDownloaded().size() == 3 && app.iconCallDb.findById(3) != null);
        assertEquals(302, ThemeApplication.themeDb.getAllDownloaded().get(2).id);
        // Icon paths are kept as full server URLs, not as local file paths.
        assertEquals(server.url("/files/deny_1.png"), app.iconCallDb.findById(1).pathIconDeny);
    }

    @Test
    public void loadersFillTheirListsByCategory() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ThemeRepository.loadCategoryThemes(activity);
        ThemeRepository.loadIconSets(activity);
        ThemeRepository.loadAltIconSets(activity);
        // otherThemes is cleared first so that the size-5 check below counts only what arrives
        // after this point.
        ThemeRepository.otherThemes.clear();
        Volley.newRequestQueue(activity).add(new ThemeCategoryRequest(TextHelper.decode(StubServer.API), new OtherThemeListener(), new NoOpErrorListener()));
        // All four lists fill asynchronously, so one await covers them together.
        await(() -> ThemeRepository.themes.size() == 2 && ThemeRepository.otherThemes.size() == 5
                && ThemeRepository.iconSets.size() == 3 && ThemeRepository.altIconSets.size() == 3);

        AvatarItem premium = (AvatarItem) ThemeRepository.themes.get(0);
        assertEquals(301, premium.id);
        assertEquals(server.url("/files/avatar_premium1.png"), premium.avatarUrl);
        // This is the category split: the second entry of themes has category 3, while no entry of
        // otherThemes does.
        assertEquals(3, ((AvatarItem) ThemeRepository.themes.get(1)).categoryId);
        for (AvatarItem other : ThemeRepository.otherThemes) {
            assertNotEquals(3, other.categoryId);
        }
        assertEquals("Vivid", ((IconCallModel) ThemeRepository.iconSets.get(2)).name);
        assertEquals(server.url("/files/accept_2.png"), ThemeRepository.altIconSets.get(1).pathIconAccept);
    }

    @Test
    public void downloadWritesTheFileOrRunsTheErrorCallback() throws Exception {
        ThemeApplication app = ThemeApplication.instance;
        String dir = AppHelpers.getThemeDownloadDir(app);
        // Slot 0 is set by the first callback and slot 1 by the second. The asserts below treat
        // the first as success and the second as error.
        boolean[] done = new boolean[2];
        new FetchDownloader().enqueueDownload(server.url("/files/avatar_neon.png"), dir, "avatar_neon.png", app,
                () -> { done[0] = true; return Unit.INSTANCE; }, () -> { done[1] = true; return Unit.INSTANCE; });
        await(() -> done[0] || done[1]);
        assertFalse(done[1]);
        // Comparing the written file's length with the served source file checks that the whole
        // body was saved.
        assertEquals(new File(StubServer.DATA, "files/avatar_neon.png").length(), new File(dir, "avatar_neon.png").length());

        int closedPort;
        // Binding port 0 gets a free port from the system. Closing the socket when the try block
        // ends leaves nothing listening there, so the download below cannot connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        boolean[] failed = new boolean[2];
        new FetchDownloader().enqueueDownload("http://127.0.0.1:" + closedPort + "/a.png", dir, "a.png", app,
                () -> { failed[0] = true; return Unit.INSTANCE; }, () -> { failed[1] = true; return Unit.INSTANCE; });
        await(() -> failed[0] || failed[1]);
        assertFalse(failed[0]);
        // A failed download leaves no file behind under the requested name.
        assertFalse(new File(dir, "a.png").exists());
    }
}
