/*
 * Checks tab 2 of the launcher for a signed-in user. The tab loads the backend's recommend page
 * into the fragment's web view and nests the verification overview as a child fragment. Back
 * presses go into the web history only while this tab is shown, and the web view is released when
 * the launcher is destroyed.
 */
package com.ixrovio.universecard.ui.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.ixrovio.universecard.Host;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.backend.BackendServer;
import com.ixrovio.universecard.ui.authentication.AuthenticationFragment;
import com.ixrovio.universecard.ui.common.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** J10: tab 2, the recommend page and the verification overview. */
@RunWith(RobolectricTestRunner.class)
public class RecommendFragmentTest {

    @Test
    public void tabTwoShowsTheVerificationOverviewAndTheRecommendPage() throws Exception {
        BackendServer backend = Host.backend();
        Host.signIn(Host.newMobile(), "abc12345");
        ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = launcher.get();
        // Runs the work posted to the main thread before the tab is tapped.
        ShadowLooper.idleMainLooper();
        Host.click(main.findViewById(R.id.main_layout_renzheng));
        RecommendFragment tab = (RecommendFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
        ShadowWebView web = shadowOf(tab.webView);
        assertEquals(backend.baseUrl() + "page/recommend", web.getLastLoadedUrl());
        // The overview sits in the recommend fragment's own child manager, inside the
        // tuijian_layout_renzheng container, not in the activity's manager.
        Fragment overview = tab.getChildFragmentManager().findFragmentById(R.id.tuijian_layout_renzheng);
        assertTrue(overview instanceof AuthenticationFragment);
        assertEquals(5, ((RecyclerView) overview.getView().findViewById(R.id.rz_jc_gridview)).getAdapter().getItemCount());

        // back steps through the recommend page's history while tab 2 shows it
        web.pushEntryToHistory(backend.baseUrl() + "page/recommend");
        web.pushEntryToHistory(backend.baseUrl() + "page/guide");
        // With two history entries and tab 2 showing, back is spent on one web goBack and no exit
        // toast appears.
        Host.back(main);
        assertEquals(1, web.getGoBackInvocations());
        assertNull(ShadowToast.getTextOfLatestToast());
        web.pushEntryToHistory(backend.baseUrl() + "page/guide");
        // After switching to the jiekuan tab, back no longer reaches the web view. The goBack
        // count stays at 1, and the press only warns with the press-again-to-exit toast, leaving
        // the launcher open.
        Host.click(main.findViewById(R.id.main_layout_jiekuan));
        Host.back(main);
        assertEquals(1, web.getGoBackInvocations());
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // closing the launcher takes the page down
        launcher.pause().stop().destroy();
        assertTrue(web.wasDestroyCalled());
        // Besides destroying the view, the fragment drops its webView field.
        assertNull(tab.webView);
    }
}
