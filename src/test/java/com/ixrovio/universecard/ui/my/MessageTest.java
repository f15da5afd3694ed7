/*
 * Checks the message screen's public and personal lists against messages created on the backend.
 * The first test taps each message and sees its read flag go from 0 to 1. It deletes each one
 * after a long-press confirmation and reopens the screen to show the deletions held. The second
 * test empties the personal list through the service and deletes a notice on the server behind the
 * screen to provoke a refusal. It then points the base URL at an unreachable port. The longPress
 * helper fires the list's long-click listener directly and returns the dialog that opens.
 */
package com.ixrovio.universecard.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.ixrovio.universecard.Host;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.entity.common.LoginInfo;
import com.ixrovio.universecard.entity.my.GgxxInfo;
import com.ixrovio.universecard.entity.my.GrxxInfo;
import com.ixrovio.universecard.network.RetrofitHelper;
import com.ixrovio.universecard.ui.common.MainActivity;
import com.ixrovio.universecard.ui.common.WebActivity;
import com.ixrovio.universecard.ui.my.message.MessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J27 messages: public and personal lists, read, page, delete, empty state. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Test
    public void readAndDeleteMessagesOfBothLists() throws Exception {
        String mobile = Host.newMobile();
        Steps.signIn(mobile);
        // Both texts embed the fresh mobile, so a search by text finds only this test's messages.
        String notice = "公告" + mobile, personal = "个人" + mobile;
        // Created with no recipient, this message is expected in the public list; its returned id
        // appears in the notice page URL below.
        String noticeId = Host.backend().addMessage(null, notice);
        Host.backend().addMessage(mobile, personal);
        MainActivity main = Steps.meTab();
        Host.click(main.findViewById(R.id.mine_layout_xx));
        MessageActivity messages = Host.next(main, MessageActivity.class);

        ListView common = messages.findViewById(R.id.ggxx_listview);
        // Found by text because the public list can hold other notices.
        int at = shadowOf(common).findIndexOfItemContainingText(notice);
        assertEquals("0", ((GgxxInfo.DataBean.MsglistBean) common.getAdapter().getItem(at)).getIs_read());
        // Tapping marks the notice read and opens its web page.
        Steps.clickItem(common, at);
        assertEquals("1", ((GgxxInfo.DataBean.MsglistBean) common.getAdapter().getItem(at)).getIs_read());
        WebActivity page = Host.next(messages, WebActivity.class);
        assertEquals(Host.backend().baseUrl() + "page/notice?id=" + noticeId,
                shadowOf((WebView) page.findViewById(R.id.protocol_web)).getLastLoadedUrl());
        Dialog confirm = longPress(common, at);
        assertEquals("删除该消息？", Host.text(confirm.getWindow().getDecorView(), R.id.dialog_yhk_tv_content));
        Host.click(confirm.findViewById(R.id.dialog_yhk_tv_yes));
        assertFalse(confirm.isShowing());
        // -1 means no row contains the text any more.
        assertEquals(-1, shadowOf(common).findIndexOfItemContainingText(notice));

        ((TabLayout) messages.findViewById(R.id.xiaoxi_Tabs)).getTabAt(1).select();
        // The personal list, shown once the second tab is selected.
        ListView own = messages.findViewById(R.id.grxx_listview);
        at = shadowOf(own).findIndexOfItemContainingText(personal);
        Steps.clickItem(own, at);
        assertEquals("1", ((GrxxInfo.DataBean.MsglistBean) own.getAdapter().getItem(at)).getIs_read());
        // Unlike a notice, a personal message opens no page when tapped.
        assertNull(shadowOf(messages).getNextStartedActivity());
        confirm = longPress(own, at);
        // The personal delete dialog hides its message line.
        assertEquals(View.GONE, confirm.findViewById(R.id.dialog_yhk_tv_content).getVisibility());
        Host.click(confirm.findViewById(R.id.dialog_yhk_tv_yes));
        assertEquals(-1, shadowOf(own).findIndexOfItemContainingText(personal));

        // both stay deleted when the screen loads again; back returns to the main screen beneath
        Host.click(messages.findViewById(R.id.toolbar_iv_back));
        assertTrue(messages.isFinishing());
        assertNull(shadowOf(messages).getNextStartedActivity());
        Host.click(main.findViewById(R.id.mine_layout_xx));
        messages = Host.next(main, MessageActivity.class);
        assertEquals(-1, shadowOf((ListView) messages.findViewById(R.id.ggxx_listview)).findIndexOfItemContainingText(notice));
        assertEquals(-1, shadowOf((ListView) messages.findViewById(R.id.grxx_listview)).findIndexOfItemContainingText(personal));
    }

    @Test
    public void emptyListsFailedLoadsAndRefusedDeletes() throws Exception {
        LoginInfo login = Steps.signIn(Host.newMobile());
        String userId = login.getUserId();
        // Deletes every personal message of the account through the service, so the screen starts
        // with an empty personal list.
        for (GrxxInfo.DataBean.MsglistBean m : RetrofitHelper.myService().getMessages(userId).toBlocking().single()
                .getData().getMsglist()) {
            RetrofitHelper.myService().deleteMessage(userId, m.getMsg_id()).toBlocking().single();
        }
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        assertEquals(View.VISIBLE, messages.findViewById(R.id.grxx_layout_nodata).getVisibility());
        assertEquals(View.GONE, messages.findViewById(R.id.grxx_listview).getVisibility());
        // opened alone (nothing tracked beneath it), back opens the main screen
        Host.click(messages.findViewById(R.id.toolbar_iv_back));
        Host.next(messages, MainActivity.class);

        // a cancelled delete keeps the row; one the server refuses keeps the dialog open
        messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ListView common = messages.findViewById(R.id.ggxx_listview);
        int rows = common.getAdapter().getCount();
        Dialog confirm = longPress(common, 0);
        Host.click(confirm.findViewById(R.id.dialog_yhk_tv_close));
        assertFalse(confirm.isShowing());
        // Deletes the first notice on the server while it is still on screen, so the confirm below
        // refers to a message that is gone.
        String first = ((GgxxInfo.DataBean.MsglistBean) common.getAdapter().getItem(0)).getMsg_id();
        RetrofitHelper.myService().deleteMessage(userId, first).toBlocking().single();
        confirm = longPress(common, 0);
        Host.click(confirm.findViewById(R.id.dialog_yhk_tv_yes));
        // The server says the message does not exist; the dialog stays open and no row is removed.
        assertEquals("消息不存在", Host.lastToast());
        assertTrue(confirm.isShowing());
        assertEquals(rows, common.getAdapter().getCount());

        System.setProperty("universecard.base.url", "http://localhost:1/");
        messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // After the failed load both lists show their empty panels.
        assertEquals(View.VISIBLE, messages.findViewById(R.id.ggxx_layout_nodata).getVisibility());
        assertEquals(View.VISIBLE, messages.findViewById(R.id.grxx_layout_nodata).getVisibility());
        Host.backend();
    }

    private static Dialog longPress(ListView list, int position) {
        // The position is passed as both position and row id, with the row view from Steps.row.
        list.getOnItemLongClickListener().onItemLongClick(list, Steps.row(list, position), position, position);
        return Host.dialog();
    }
}
