/*
 * Opens the activities tab through the borrow home's float button, which starts a second launcher
 * whose main fragment holds a pager, and reads the page of current activities found by its tag.
 * One test taps list items by title and checks which of them open a web page. The other test
 * points the app at its own server to check the empty-state views at zero, one and two activities,
 * and the toasts for an unknown user and an unreachable server. The field main keeps the launcher
 * from the latest open, so started intents are read from it.
 */
package com.ixrovio.universecard.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrovio.universecard.Host;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.backend.BackendServer;
import com.ixrovio.universecard.entity.activity.ActivityInfo;
import com.ixrovio.universecard.entity.common.LoginInfo;
import com.ixrovio.universecard.ui.common.MainActivity;
import com.ixrovio.universecard.ui.common.ProtocolActivity;
import com.ixrovio.universecard.utils.SharedPreferencesPaser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** J9: the activities tab (reached from the borrow home's button) and its list. */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesFragmentTest {

    private MainActivity main;

    /** The borrow home's button opens the activities tab; its page of current activities. */
    private ActivityNowFragment open() {
        // Each call builds a new launcher, so the tab reloads from whatever server and login are
        // current.
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the borrow home finish its start before its button is clicked.
        ShadowLooper.idleMainLooper();
        Host.click(launcher.findViewById(R.id.floatButton));
        main = Host.next(launcher, MainActivity.class);
        ActivitiesFragment tab = (ActivitiesFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
        return (ActivityNowFragment) tab.getChildFragmentManager().findFragmentByTag("ActivityNowFragment");
    }

    private void tap(ListView list, String title) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Matches the first item whose title is exactly equal; the cast needs the adapter to
            // hold ActivityInfo.DataBean items.
            if (title.equals(((ActivityInfo.DataBean) adapter.getItem(i)).act_title)) {
                // The view comes from the adapter itself, and the position doubles as the id.
                list.performItemClick(adapter.getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError("no activity " + title);
    }

    private static String toast() {
        // A toast raised by a callback appears only after the main looper runs that callback.
        ShadowLooper.idleMainLooper();
        return Host.lastToast();
    }

    @Test
    public void activitiesTabListsTheBackendsActivitiesAndAnItemOpensItsPage() {
        BackendServer backend = Host.backend();
        ActivityNowFragment now = open();
        // The fragment is a page of the pager, not a standalone screen.
        assertEquals(R.id.huodong_viewpager, ((View) now.getView().getParent()).getId());
        tap(now.activitynowListview, "新用户首借优惠");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ProtocolActivity.class.getName(), intent.getComponent().getClassName());
        ProtocolActivity page = Robolectric.buildActivity(ProtocolActivity.class, intent).setup().get();
        assertEquals("新用户首借优惠", ((TextView) page.findViewById(R.id.toolbar_tv_name)).getText().toString());
        WebView web = page.findViewById(R.id.protocol_web);
        assertEquals(backend.baseUrl() + "page/activity?id=1&origin=3", shadowOf(web).getLastLoadedUrl());
        tap(now.activitynowListview, "按时还款提额");
        // This activity's item starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void emptyStatesFollowTheNumberOfActivitiesAndRefusalsAreShown() {
        Host.backend();
        BackendServer own = BackendServer.start(0);
        try {
            System.setProperty("universecard.base.url", own.baseUrl());
            own.clearActivities();
            ActivityNowFragment now = open();
            assertEquals(0, now.activitynowListview.getAdapter().getCount());
            // With zero items only activity_nodata2 shows, with one item only activity_nodata
            // shows, and with two items neither shows.
            assertEquals(View.GONE, now.activity_nodata.getVisibility());
            assertEquals(View.VISIBLE, now.activity_nodata2.getVisibility());
            // Each added activity is seen only after open() builds a new launcher.
            own.addActivity("一", null);
            now = open();
            assertEquals(1, now.activitynowListview.getAdapter().getCount());
            assertEquals(View.VISIBLE, now.activity_nodata.getVisibility());
            assertEquals(View.GONE, now.activity_nodata2.getVisibility());
            own.addActivity("二", null);
            now = open();
            assertEquals(2, now.activitynowListview.getAdapter().getCount());
            assertEquals(View.GONE, now.activity_nodata.getVisibility());
            assertEquals(View.GONE, now.activity_nodata2.getVisibility());

            LoginInfo gone = new LoginInfo();
            // A user id the backend does not know is refused with a message, which is shown as a
            // toast.
            gone.setUserId("999999");
            gone.setToken("x");
            SharedPreferencesPaser.getInstance(RuntimeEnvironment.getApplication()).setLoginMessage(gone);
            open();
            assertEquals("用户不存在，请重新登录", toast());
            // Nothing listens on port 1, so the request fails to connect.
            System.setProperty("universecard.base.url", "http://localhost:1/");
            open();
            assertEquals("连接服务器异常", toast());
        } finally {
            // Stopping the server and calling Host.backend() both run even when an assertion
            // fails.
            own.stop();
            Host.backend();
        }
    }
}
