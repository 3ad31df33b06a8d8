/*
 * Robolectric tests of the deskmate screens. Each test first calls start, which signs the user in,
 * creates a second user named DESKMATE_NAME and, if asked, records the deed purchase. The test
 * then writes applications, pairings, ended terms, notes and check-ins straight into the
 * DeskmateEndpoints state before the app opens. The tests act through CampDriver taps and waits,
 * then check both what the screens show and what the endpoint state holds afterwards. laidOut
 * gives a list full height so find can walk all its rows.
 */
package com.brabevel.deskmate;

import android.app.Dialog;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.brabevel.AppDriver;
import com.brabevel.R;
import com.brabevel.devil.CampDriver;
import com.brabevel.fragment.deskmate.FragmentBuyDeskmateMoney;
import com.brabevel.fragment.deskmate.FragmentDeskmateMoneyRecord;
import com.brabevel.fragment.deskmate.FragmentMyApply;
import com.brabevel.fragment.deskmate.FragmentMyDeskmate;
import com.brabevel.fragment.deskmate.FragmentMyDeskmateHistory;
import com.brabevel.fragment.deskmate.FragmentMyNote;
import com.brabevel.fragment.deskmate.FragmentPay4DeskmateMoney;
import com.brabevel.fragment.deskmate.FragmentPromise;
import com.brabevel.fragment.discovery.FragmentWriteExperience;
import com.brabevel.standin.Backend;
import com.brabevel.standin.DeskmateEndpoints;
import com.brabevel.standin.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The deskmate jobs, from the start: the Mine tab's 我的同桌 entry opens FragmentMyDeskmate. */
@RunWith(RobolectricTestRunner.class)
public class DeskmateTest {

    private static final String DESKMATE_NAME = "同桌小拓";

    /**
     * Set by start; every test calls it first because each helper reads these three fields.
     */
    private CampDriver d;
    private DeskmateEndpoints.State deskmates;
    private User deskmate;

    /**
     * A user who logged in before, and another user (signed in on their own phone) to pair with: the stand-in's state
     * lives as long as the test JVM, so each test has its own two. {@code deedBought}: the test's own purchase (the
     * billing stand-in sells nothing).
     */
    private void start(String phone, boolean deedBought) {
        d = CampDriver.start(phone);
        // The deskmate's phone swaps the first three digits for 139, e.g. 13700002001 becomes
        // 13900002001, so each test's deskmate is distinct, as its user is.
        deskmate = d.app.backend.userByToken(d.otherUser("139" + phone.substring(3)));
        // The name is what untilShown and find look for on the deskmate screens.
        deskmate.userName = DESKMATE_NAME;
        deskmates = DeskmateEndpoints.of(d.app.backend);
        if (deedBought) {
            // Only acceptingWithoutTheDeedMoneyOpensItsPurchaseWhichPaysNothing passes false;
            // there, accepting leads to the purchase page.
            deskmates.buyDeed(d.me.userId());
        }
    }

    private void open() {
        // Opens the deskmate entry from the Mine tab and returns only once FragmentMyDeskmate is
        // on top.
        d.launchAndOpen(R.id.ll_deskmate);
        d.until(FragmentMyDeskmate.class);
    }

    @Test
    public void acceptsTheRequestThenSendsOneNote() {
        start("13700002001", true);
        User second = d.app.backend.userByToken(d.otherUser("13800002001"));
        second.userName = "同桌小词";
        // Both requests are stored before the screen opens, so its first load lists both.
        deskmates.apply(deskmate.userId(), d.me.userId());
        deskmates.apply(second.userId(), d.me.userId());
        open();
        d.untilShown(DESKMATE_NAME);

        // the second request waits behind the list's footer: a tap on its 展开全部 shows it, and it is refused there
        android.view.View applies = d.view(R.id.rv_apply);
        laidOut(applies);
        // find only matches shown views, so null means the second request is hidden behind the
        // footer.
        assertNull(find(applies, second.userName));
        android.view.View footer = find(applies, "展开全部");
        while (!footer.isClickable()) {
            footer = (android.view.View) footer.getParent();   // where a finger on the words lands
        }
        d.tap(footer);
        laidOut(applies);
        // The name's parent is the row, so the refuse button is looked up inside the second
        // request's row and not the first.
        android.view.View secondRow = (android.view.View) find(applies, second.userName).getParent();
        d.tap(secondRow.findViewById(R.id.tv_apply_refuse));
        d.app.runUntil(() -> "REFUSE".equals(lastApplicationTo(second.userId()).result), 10000);

        // view(id) returns the first match, which is now the deskmate's remaining request.
        d.click(R.id.tv_apply_accept);
        d.until(FragmentPromise.class);
        d.click(R.id.tv_promise_success);
        // The view can be null until the page is rebuilt after pairing, so it is null-checked
        // before isShown.
        d.app.runUntil(() -> d.view(R.id.send_note_to_my_deskmate) != null && d.view(R.id.send_note_to_my_deskmate).isShown(), 10000);
        assertEquals(deskmate.userId(), deskmates.partnershipOf(d.me.userId()).other(d.me.userId()));

        d.click(R.id.send_note_to_my_deskmate);
        // The click above opened the note dialog, so it is the latest dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_note_content)).setText("明天一起打卡");
        d.tap(dialog.findViewById(R.id.tv_right));
        d.app.runUntil(() -> !deskmates.partnershipOf(d.me.userId()).notes.isEmpty(), 10000);
        d.untilShowing("明天一起打卡");

        // a second note the same day: the app's own flag stops it
        d.click(R.id.send_note_to_my_deskmate);
        // The toast matches and the stored notes stay at one, so the app blocked the second note
        // without sending it.
        assertEquals(d.main.getString(R.string.has_sent_note), ShadowToast.getTextOfLatestToast());
        assertEquals(1, deskmates.partnershipOf(d.me.userId()).notes.size());
    }

    @Test
    public void acceptingWithoutTheDeedMoneyOpensItsPurchaseWhichPaysNothing() {
        start("13700002002", false);
        deskmates.apply(deskmate.userId(), d.me.userId());
        open();
        d.untilShown(DESKMATE_NAME);
        d.click(R.id.tv_apply_accept);
        d.until(FragmentBuyDeskmateMoney.class);
        // A single back press must pop only the deed money page; the second accept shows the page
        // opens again.
        d.app.top().onBackPressed();   // one back leaves the deed money page
        d.until(FragmentMyDeskmate.class);
        d.click(R.id.tv_apply_accept);
        d.until(FragmentBuyDeskmateMoney.class);
        d.click(R.id.tv_without_plus);
        d.until(FragmentPay4DeskmateMoney.class);
        d.click(R.id.rl_alipay);
        d.click(R.id.btn_pay);   // the server opens the order; the payment answers unpaid
        // Waits for exactly one order; the pay call left the deed and the pairing unset, as the
        // next two asserts show.
        d.app.runUntil(() -> com.brabevel.standin.PlusEndpoints.orderIds(d.app.backend, d.me).size() == 1, 10000);
        assertFalse(deskmates.deedUsers.contains(d.me.userId()));
        assertNull(deskmates.partnershipOf(d.me.userId()));
    }

    @Test
    public void myDeskmatesMinutesAndCheckInShowAndIPraiseThem() {
        start("13700002003", true);
        deskmates.pair(d.me.userId(), deskmate.userId());
        JSONObject record = new JSONObject();   // the deskmate's study of today, as their app uploaded it
        record.put("recordDate", Backend.today());
        // 25 * 60 = 1500, shown on the page as 25 minutes.
        record.put("practiseTime", 25 * 60);
        deskmate.wordRecords.put("today", record);
        // A check-in is keyed by user id and date joined with @.
        deskmates.checkIns.put(deskmate.userId() + "@" + Backend.today(), true);
        d.launchOnMine();
        // the Mine tab shows the pair from its first day, and the deed money
        assertEquals("已组成 1天", d.text(R.id.tv_deskmate_progress));
        assertTrue(d.view(R.id.iv_my_money).isShown());
        d.click(R.id.ll_deskmate);
        d.until(FragmentMyDeskmate.class);
        d.untilShown(DESKMATE_NAME);
        assertEquals("今日已拓 25 分钟", d.text(R.id.tv_deskmate_study_time));
        assertTrue(d.view(R.id.tv_deskmate_already_complete_task).isShown());
        assertTrue(((android.support.v7.widget.RecyclerView) d.view(R.id.gridview)).getAdapter().getItemCount() > 0);

        d.click(R.id.tv_write_experience_to_my_deskmate);
        FragmentWriteExperience write = d.until(FragmentWriteExperience.class);
        ((EditText) write.getView().findViewById(R.id.et_write_area)).setText("同桌每天都按时打卡，给TA点赞");
        d.click(R.id.rl_right_title);
        // The praise is sent as a post under topic 80 by this user; the wait ends when such a post
        // is stored.
        d.app.runUntil(() -> d.app.backend.social.posts.values().stream()
                .anyMatch(p -> p.topicId == 80 && p.userId.equals(d.me.userId())), 10000);
    }

    @Test
    public void theDayAfterASuccessfulTermBothGoOn() {
        start("13700002004", true);
        // The deskmate's id in renewUserIds makes the dialog offer to continue, with the text
        // checked below.
        deskmates.endedYesterday(d.me.userId(), deskmate.userId()).renewUserIds.add(deskmate.userId());
        open();
        d.app.runUntil(() -> AppDriver.dialogTexts().contains("和TA继续同桌"), 10000);
        assertTrue(String.join("", AppDriver.dialogTexts()).contains("你的同桌表示想和你继续新一期同桌"));
        d.tapInDialog("和TA继续同桌");
        d.app.runUntil(() -> deskmates.partnershipOf(d.me.userId()) != null, 10000);
        d.untilShown("明天正式开始新一期同桌");
    }

    @Test
    public void aTermThatEndedYesterdayPopsUpAtTheStart() {
        start("13700002009", true);
        deskmates.endedYesterday(d.me.userId(), deskmate.userId());
        // Launched without going to the Mine tab: the popup must come on start alone, given 15
        // seconds.
        d.main = d.app.launch(a -> a instanceof com.brabevel.activity.TabMainActivity);
        d.app.runUntil(() -> AppDriver.dialogTexts().contains("同桌成功"), 15000);
        assertTrue(AppDriver.dialogTexts().contains("和TA继续同桌"));
    }

    @Test
    public void pastDeskmatesAndTheirNotes() {
        start("13700002005", true);
        DeskmateEndpoints.Partnership past = deskmates.endedYesterday(d.me.userId(), deskmate.userId());
        past.rejectRenewUserId = deskmate.userId();   // the deskmate did not go on
        JSONObject note = new JSONObject();
        note.put("sendUserId", deskmate.userId());
        note.put("messageContent", "这21天谢谢你");
        note.put("createTime", Backend.today() + " 08:00:00");
        past.notes.add(note);
        // the application that paired them, accepted then: its row shows it succeeded
        deskmates.apply(deskmate.userId(), d.me.userId());
        // The stored application is marked SUCCESS so its row's result icon must come from the
        // succeed drawable.
        lastApplicationTo(deskmate.userId()).result = "SUCCESS";
        open();
        d.app.settle();
        d.untilShown(DESKMATE_NAME);
        android.view.View applies = d.view(R.id.rv_apply);
        laidOut(applies);
        assertEquals(R.drawable.deskmate_application_succeed, org.robolectric.Shadows.shadowOf(
                ((android.widget.ImageView) applies.findViewById(R.id.iv_result)).getDrawable()).getCreatedFromResId());
        d.click(R.id.tv_history_partner);
        d.until(FragmentMyDeskmateHistory.class);
        d.untilShown(DESKMATE_NAME);
        // The link is a ClickableSpan inside the text, which performClick does not reach, so the
        // first span's onClick is called directly.
        android.widget.TextView content = findWithText("尘封的纸条，戳此查看");
        android.text.style.ClickableSpan[] links = ((android.text.Spanned) content.getText())
                .getSpans(0, content.getText().length(), android.text.style.ClickableSpan.class);
        links[0].onClick(content);
        d.app.settle();
        d.until(FragmentMyNote.class);
        d.untilShowing("这21天谢谢你");
    }

    @Test
    public void appliesToTheAuthorOfAFindADeskmatePostOnce() {
        start("13700002006", true);
        String other = d.otherUser("13700002106");
        // A post by the other user under topic 61 shows on the deskmate page with a 申请同桌 button.
        d.post(other, "找一个每天一起背单词的同桌", 61);
        open();
        d.untilShowing("找一个每天一起背单词的同桌");
        d.tapText("申请同桌");
        d.until(FragmentPromise.class);
        d.click(R.id.tv_promise_success);
        d.until(FragmentMyApply.class);
        d.click(R.id.tv_send);
        d.app.runUntil(() -> "同桌申请已发送".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(1, applicationsFromMe());
        // The sent application goes to the post's author.
        assertEquals(d.app.backend.userByToken(other).userId(), lastApplication().to);

        // the same application again: the stand-in's refusal, its third part shown
        d.until(FragmentMyDeskmate.class);
        // The same steps again end in the refusal toast, and the count of applications from this
        // user stays 1.
        d.tapText("申请同桌");
        d.until(FragmentPromise.class);
        d.click(R.id.tv_promise_success);
        d.until(FragmentMyApply.class);
        d.click(R.id.tv_send);
        d.app.runUntil(() -> "已经申请过了".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(1, applicationsFromMe());
    }

    @Test
    public void theDeedMoneyRecordsAndItsRefund() {
        start("13700002007", true);
        open();
        // Because the deed was bought in start, the button reads 已启用 once loaded.
        d.app.runUntil(() -> "已启用".equals(d.text(R.id.btn_money)), 10000);
        d.click(R.id.tv_money);
        d.until(FragmentDeskmateMoneyRecord.class);
        d.untilShown("启用同桌契约金");
        d.click(R.id.tv_money);   // 申请退回
        // The refund clears this user from deedUsers; afterwards the record shows the refund and
        // the button offers to enable again.
        d.app.runUntil(() -> !deskmates.deedUsers.contains(d.me.userId()), 10000);
        d.untilShown("申请退回同桌契约金");
        assertEquals("立即启用", d.text(R.id.tv_money));
    }

    @Test
    public void noRefundWhileADeskmateIsOn() {
        start("13700002008", true);
        // With a pairing running, the refund tap only shows the refusal toast and the deed stays.
        deskmates.pair(d.me.userId(), deskmate.userId());
        open();
        d.untilShown(DESKMATE_NAME);
        d.click(R.id.tv_money);
        d.until(FragmentDeskmateMoneyRecord.class);
        d.click(R.id.tv_money);
        assertEquals("同桌进行中，按约定契约金不允许申请退回。同桌成功后可申请退回", ShadowToast.getTextOfLatestToast());
        assertTrue(deskmates.deedUsers.contains(d.me.userId()));
    }

    private long applicationsFromMe() {
        return deskmates.applications.stream().filter(a -> a.from.equals(d.me.userId())).count();
    }

    /**
     * The last match in list order, or null if this user sent none.
     */
    private DeskmateEndpoints.Application lastApplication() {
        DeskmateEndpoints.Application last = null;
        for (DeskmateEndpoints.Application a : deskmates.applications) {
            if (a.from.equals(d.me.userId())) {
                last = a;
            }
        }
        return last;
    }

    /** Lays a list out on a phone-wide screen, all its rows. */
    private static void laidOut(android.view.View list) {
        // Exact 1080-pixel width and unbounded height let the list take the height of all its
        // rows, which layout then gives it.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    /**
     * Matches applications from the given user to this user; null if there is none.
     */
    private DeskmateEndpoints.Application lastApplicationTo(String from) {
        DeskmateEndpoints.Application last = null;
        for (DeskmateEndpoints.Application a : deskmates.applications) {
            if (a.from.equals(from) && a.to.equals(d.me.userId())) {
                last = a;
            }
        }
        return last;
    }

    private android.widget.TextView findWithText(String part) {
        android.widget.TextView[] found = new android.widget.TextView[1];
        // An array holds the hit because the lambda can only capture effectively final locals;
        // each poll overwrites it.
        d.app.runUntil(() -> (found[0] = find(d.main.getWindow().getDecorView(), part)) != null, 10000);
        return found[0];
    }

    /**
     * Depth-first in child order; returns the first shown TextView whose text contains part, else
     * null.
     */
    private static android.widget.TextView find(android.view.View v, String part) {
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().contains(part) && v.isShown()) {
            return (android.widget.TextView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.widget.TextView t = find(((android.view.ViewGroup) v).getChildAt(i), part);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
