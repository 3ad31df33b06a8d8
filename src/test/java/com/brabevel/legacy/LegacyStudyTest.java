package com.brabevel.legacy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brabevel.AppDriver;
import com.brabevel.LaunchActivity;
import com.brabevel.MainActivity;
import com.brabevel.R;
import com.brabevel.TestServer;
import com.brabevel.adapter.RankAdapter;
import com.brabevel.book.Book;
import com.brabevel.concurrent.ServiceofflineAnswer;
import com.brabevel.db.ReciteWord;
import com.brabevel.db.TowordsDB;
import com.brabevel.db.Word;
import com.brabevel.login.BootActivity;
import com.brabevel.login.LoginActivity;
import com.brabevel.offline.OfflineData;
import com.brabevel.recite.ReciteNormal;
import com.brabevel.recite.WordQueue;
import com.brabevel.setting.InfoPageActivity;
import com.brabevel.standin.LegacyEndpoints;
import com.brabevel.standin.StandInServer;
import com.brabevel.user.User;
import com.brabevel.util.OfflineUtil;
import com.brabevel.view.SlidingMenuFragment;
import com.brabevel.FrameQueryWord;
import com.brabevel.grasp.GraspData;
import com.brabevel.recite.SoundZipDownloader;
import com.brabevel.setting.BookListPop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The v1 main page: the user's book downloads, fills and syncs; offline answers are stored and synced; the info page
 * resets local data only after a sync; the side menu opens the rank lists and the settings (log out).
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyStudyTest {

    private AppDriver driver;
    private LegacyEndpoints.Account account;

    /** A user who chose book 1 before logs in on the boot page; returns the main page once its pages are built. */
    private Activity mainPageWithBook() {
        return mainPageWithBook(0);
    }

    /**
     * The same, for a user who studied the first {@code studied} words of book 1 on another device today (grasped when
     * the score is 10).
     */
    private Activity mainPageWithBook(int studied) {
        return mainPageWithBook(studied, 10);
    }

    private Activity mainPageWithBook(int studied, int score) {
        return mainPageWithBook(studied, score, null);
    }

    /** The same, for a user the server put in the endurance mode at that level (none when null), with a 25-minute task. */
    private Activity mainPageWithBook(int studied, int score, String enduranceLevel) {
        return mainPageWithBook(1, studied, score, enduranceLevel);
    }

    /** The same with that book instead of book 1. */
    private Activity mainPageWithBook(int bookId, int studied, int score, String enduranceLevel) {
        LegacyAccountTest accounts = new LegacyAccountTest();
        accounts.setUp();
        driver = accounts.driver;
        Activity first = accounts.registerByPhone("secret1");
        // the user chose the book on another device
        account = LegacyEndpoints.accounts(driver.backend).get("86-" + accounts.PHONE);
        account.bookId = bookId;
        java.util.Map<String, String> records = new java.util.LinkedHashMap<>();
        long now = System.currentTimeMillis();
        for (long senseId : firstSenses(bookId, studied)) {
            records.put(String.valueOf(senseId), senseId + "|" + score + "|0|3|" + now + "|" + now + "|0|-1|0");
        }
        account.words.put(bookId, records);
        if (enduranceLevel != null) {
            LegacyEndpoints.enduranceOn(driver.backend, account.loginName, enduranceLevel, 25);
        }

        LegacyAccountTest.open(driver, BootActivity.class, new Intent().putExtra("IsShowBoot", true));
        Activity main = driver.settle(a -> a instanceof MainActivity && a != first);
        ViewPager pages = AppDriver.view(main, R.id.vPager);
        driver.runUntil(() -> pages.getAdapter() != null, AppDriver.CHAIN_TIMEOUT_MS);
        return main;
    }

    /** The ids of the first {@code n} words of the book in its book file (as the login queue takes them). */
    private static java.util.List<Long> firstSenses(int bookId, int n) {
        java.util.List<Long> ids = new java.util.ArrayList<>();
        for (int senseId : com.brabevel.standin.Books.senseIds(bookId)) {
            if (ids.size() < n) {
                ids.add((long) senseId);
            }
        }
        return ids;
    }

    /** Picks a book in the book list dialog (BookListPop) by its id. */
    private static void pickBook(BookListPop pop, int bookId) {
        ListView list = pop.findViewById(R.id.book_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            TextView id = row.findViewById(R.id.book_item_id);
            if (id != null && String.valueOf(bookId).equals(id.getText().toString())) {
                list.performItemClick(row, i, i);
                return;
            }
        }
        throw new AssertionError("no book " + bookId + " in the list");
    }

    /** The showing alert dialog whose message starts so, or null. */
    private static AlertDialog shownDialog(String message) {
        AlertDialog found = null;
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            TextView text = d.isShowing() ? d.findViewById(android.R.id.message) : null;
            if (d instanceof AlertDialog && text != null && text.getText().toString().startsWith(message)) {
                found = (AlertDialog) d;
            }
        }
        return found;
    }

    @Test
    public void aNewAccountPicksItsFirstBookAndReachesTheMainPage() {
        LegacyAccountTest accounts = new LegacyAccountTest();
        accounts.setUp();
        driver = accounts.driver;
        Activity main = accounts.registerByPhone("secret1");
        account = LegacyEndpoints.accounts(driver.backend).get("86-" + accounts.PHONE);
        // the no-book guide runs when the page's window gets the focus (Robolectric gives it none); it offers the book
        // list, which can't be closed without a choice
        main.onWindowFocusChanged(true);
        BookListPop list = null;
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d instanceof BookListPop && d.isShowing()) {
                list = (BookListPop) d;
            }
        }
        assertTrue(list != null && !shadowOf(list).isCancelable());
        pickBook(list, 1);

        ViewPager pages = AppDriver.view(main, R.id.vPager);
        // the sync runs in the background and ends after the page shows
        driver.runUntil(() -> Book.id == 1 && pages.getAdapter() != null && TowordsDB.Instance().checkInit()
                && OfflineData.Instance(User.id, Book.id).getLastUploadTime() > 0, AppDriver.CHAIN_TIMEOUT_MS);
        assertEquals(1, account.bookId);
        assertEquals(0, pages.getCurrentItem());
    }

    @Test
    public void theBookChangesFromTheSettings() {
        Activity main = mainPageWithBook();
        sideMenu(main, 3);
        AppDriver.view(main, R.id.setting_item_lexicon).performClick();
        pickBook((BookListPop) AppDriver.latestDialog(), 2);

        ViewPager pages = AppDriver.view(main, R.id.vPager);
        driver.runUntil(() -> Book.id == 2 && TowordsDB.Instance().checkInit(), AppDriver.CHAIN_TIMEOUT_MS);
        assertEquals(2, account.bookId);
        // back on the schedule page
        assertEquals(0, pages.getCurrentItem());
    }

    @Test
    public void theAboutPageOpensFromTheSettings() {
        Activity main = mainPageWithBook();
        sideMenu(main, 3);
        AppDriver.view(main, R.id.setting_item_about_towords).performClick();
        Activity about = driver.settle(com.brabevel.setting.AboutActivity.class::isInstance);
        assertTrue(String.valueOf(about), about instanceof com.brabevel.setting.AboutActivity);
        android.webkit.WebView page = (android.webkit.WebView)
                ((android.view.ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(LegacyAccountTest.pageAt(shadowOf(page).getLastLoadedUrl()).contains("关于我们"));
    }

    @Test
    public void theGraspPageShowsTheStudiedWords() {
        Activity main = mainPageWithBook(3);
        sideMenu(main, 1);
        driver.runUntil(() -> GraspData.mDataTitleList.size() == 1, AppDriver.CHAIN_TIMEOUT_MS);

        android.widget.ExpandableListView list = AppDriver.view(main, R.id.expandList);
        android.view.View header = list.getExpandableListAdapter().getGroupView(0, true, null, list);
        assertEquals("共3词", ((TextView) header.findViewById(R.id.grasp_header_righttext)).getText().toString());
        assertEquals(3, list.getExpandableListAdapter().getChildrenCount(0));
    }

    @Test
    public void thePlanDateIsTheBooksAndAChangedOneComesBackAtTheNextLogin() {
        Activity main = mainPageWithBook();
        // the plan the server made when book 1 was chosen: finish a month on
        String planned = com.brabevel.util.BaseUtil.getDateString(account.schedules.get(1).getLongValue("planDate"));
        assertEquals(planned, Book.planDateText);
        assertTrue(com.brabevel.util.BaseUtil.compareDate(Book.planDateText));

        sideMenu(main, 3);
        AppDriver.view(main, R.id.setting_item_plan_date).performClick();
        AlertDialog plan = (AlertDialog) AppDriver.latestDialog();
        java.util.Calendar later = java.util.Calendar.getInstance();
        later.add(java.util.Calendar.MONTH, 2);
        ((android.widget.DatePicker) plan.findViewById(R.id.datePicker1)).updateDate(later.get(java.util.Calendar.YEAR),
                later.get(java.util.Calendar.MONTH), later.get(java.util.Calendar.DAY_OF_MONTH));
        plan.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String chosen = com.brabevel.util.BaseUtil.getDateString(later.getTimeInMillis());
        driver.runUntil(() -> chosen.equals(com.brabevel.util.BaseUtil.getDateString(
                account.schedules.get(1).getLongValue("planDate"))), AppDriver.CHAIN_TIMEOUT_MS);

        Book.planDateText = "";
        LegacyAccountTest.open(driver, BootActivity.class, new Intent().putExtra("IsShowBoot", true));
        driver.settle(a -> a instanceof MainActivity && a != main);
        assertEquals(chosen, Book.planDateText);
    }

    @Test
    public void aUserInTheEnduranceModeGetsTheEndurancePageWithTheLevelAndTask() {
        Activity main = mainPageWithBook(0, 10, "B2");
        TextView level = AppDriver.view(main, R.id.schedule_user_level);
        driver.runUntil(() -> "B2".equals(level.getText().toString()), AppDriver.CHAIN_TIMEOUT_MS);
        assertEquals("25", ((TextView) AppDriver.view(main, R.id.schedult_target_min)).getText().toString());
        // the endurance page stands in for the plan page and its word search
        assertNull(main.findViewById(R.id.et_search_word));
    }

    @Test
    public void theScheduleWordSearchFindsAWordOfTheBook() {
        Activity main = mainPageWithBook();
        String word = TowordsDB.Instance().getWordById(firstSenses(1, 1).get(0)).getBody();
        android.widget.EditText search = AppDriver.view(main, R.id.et_search_word);
        search.setText(word);
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        driver.runUntil(() -> AppDriver.fragments(main).stream().anyMatch(f -> f instanceof FrameQueryWord),
                AppDriver.CHAIN_TIMEOUT_MS);
        assertTrue(AppDriver.texts(main).contains(word));

        // a word the dictionary doesn't have
        AppDriver.view(main, R.id.iv_back).performClick();
        search.setText("qqzzxx");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        driver.runUntil(() -> "没有找到该单词".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()),
                AppDriver.CHAIN_TIMEOUT_MS);
    }

    @Test
    public void theSoundPackDownloadsAndTheOfflineModeRecitesFromIt() {
        // every word of book 1 was studied (not grasped) on another device: the login queues none, so reciting goes offline
        Activity main = mainPageWithBook(1000, 3);
        assertEquals(0, WordQueue.Instant().sizeOnline());
        // the side menu offers the book's sound pack (on a device with an SD card, 64 MB free)
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 16384, 16384, 16384);
        AppDriver.fragment(main, SlidingMenuFragment.class).getView().findViewById(R.id.sidebar_soundpackage).performClick();
        shownDialog("下载语音包").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        driver.runUntil(() -> shownDialog("语音包下载完成") != null, AppDriver.CHAIN_TIMEOUT_MS);
        assertTrue(SoundZipDownloader.checkSoundZipDown());

        // the offline words are drawn in the background as the main page opens
        driver.runUntil(() -> WordQueue.Instant().sizeOffline() > 0, AppDriver.CHAIN_TIMEOUT_MS);
        Activity recite = LegacyAccountTest.open(driver, ReciteNormal.class, new Intent());
        ReciteWord word = ((ReciteNormal) recite).nowWord;
        assertTrue(com.brabevel.perference.LocalSetting.offlineMode);
        // a question on a word of the book's file (its spelling, its sound or its meaning asked: the offline queue
        // draws the kind)
        String asked = ((TextView) AppDriver.view(recite, R.id.recite_contents)).getText().toString();
        assertTrue(asked, asked.equals(word.body) || asked.equals("*听发音*") || asked.equals(word.bodyZh));
        // its sound is in the pack, where the sound player looks first
        String name = com.brabevel.sound.Sound.getFileName(word.body.toLowerCase(), true);
        assertTrue(name, com.brabevel.sound.Sound.Inst().getSoundFromLocalZip(name.substring(name.indexOf('/') + 1)) != null);
    }

    @Test
    public void theBookOfAReturningUserDownloadsFillsAndSyncsBeforeTheMainPageShows() {
        Activity main = mainPageWithBook();
        assertEquals(0, main.getIntent().getIntExtra("type", -1));
        assertEquals(1, Book.id);
        // the book's words are in its database, with a row of the user's own for each, and the sync ran
        assertTrue(TowordsDB.Instance().exist());
        assertTrue(TowordsDB.Instance().checkInit());
        // the upload it starts ends in the background
        driver.runUntil(() -> OfflineData.Instance(User.id, Book.id).getLastUploadTime() > 0,
                AppDriver.CHAIN_TIMEOUT_MS);
    }

    /** What the recite page hands the offline answer service for a word answered right offline. */
    private void answerOffline(long wordId) {
        ReciteWord word = new ReciteWord();
        word.wordId = wordId;
        word.userId = User.id;
        word.score = 3;
        word.right = 1;
        Bundle info = new Bundle();
        info.putString("sign", "update");
        info.putSerializable("word", word);
        Robolectric.buildService(ServiceofflineAnswer.class, new Intent().putExtra("wordInfo", info))
                .create().startCommand(0, 1);
        TestServer.idleMainLooperUntil(() -> !TowordsDB.Instance().getUnSyncWords(1000000L, 10).isEmpty());
    }

    @Test
    public void anOfflineAnswerIsStoredForTheNextSync() {
        mainPageWithBook();
        answerOffline(1001);
        Word stored = TowordsDB.Instance().getUnSyncWords(1000000L, 10).get(0);
        assertEquals(1001, stored.wordId);
        assertEquals(3, stored.score);
        assertTrue(stored.modifyTime > 0);
    }

    @Test
    public void aWordRecitedOnlineAndAnsweredRightIsScoredAndStored() {
        // book 3's first eight words were studied: its next is a phrase
        mainPageWithBook(3, 8, 10, null);
        int queued = WordQueue.Instant().sizeOnline();
        Activity recite = LegacyAccountTest.open(driver, ReciteNormal.class, new Intent());
        ReciteWord word = ((ReciteNormal) recite).nowWord;
        assertEquals("give up", word.body);
        assertEquals(word.body, ((TextView) AppDriver.view(recite, R.id.recite_contents)).getText().toString());
        // the example shown with it is plain text: no marks of the word library
        String sample = ((TextView) AppDriver.view(recite, R.id.recite_detail_sample)).getText().toString();
        assertTrue(sample, !word.usageEn.isEmpty() && sample.startsWith(word.usageEn) && !sample.contains("<c>"));
        // with no sound pack, the word's sound is fetched on its own for the next time
        File sound = new File(com.brabevel.perference.TEnviroment.getExternalFilesDir(),
                com.brabevel.sound.Sound.getFileName(word.body.toLowerCase(), true));
        driver.runUntil(sound::exists, AppDriver.CHAIN_TIMEOUT_MS);
        int[] choices = {R.id.recite_selected_a, R.id.recite_selected_b, R.id.recite_selected_c, R.id.recite_selected_d};
        int[] texts = {R.id.recite_selected_text_a, R.id.recite_selected_text_b, R.id.recite_selected_text_c,
                R.id.recite_selected_text_d};
        for (int i = 0; i < 4; i++) {
            if (word.bodyZh.equals(((TextView) AppDriver.view(recite, texts[i])).getText().toString())) {
                AppDriver.view(recite, choices[i]).performClick();
            }
        }
        driver.runUntil(() -> ((ReciteNormal) recite).nowWord != word, AppDriver.CHAIN_TIMEOUT_MS);

        // the page hands the scored word to the offline answer service: a never-missed word answered right goes 0 to 2
        for (Intent started; (started = shadowOf(AppDriver.app()).getNextStartedService()) != null; ) {
            Bundle info = started.getBundleExtra("wordInfo");
            if (info != null && "update".equals(info.getString("sign"))) {
                Robolectric.buildService(ServiceofflineAnswer.class, started).create().startCommand(0, 1);
            }
        }
        TestServer.idleMainLooperUntil(() -> !TowordsDB.Instance().getUnSyncWords(1000000L, 10).isEmpty());
        Word stored = TowordsDB.Instance().getUnSyncWords(1000000L, 10).get(0);
        assertEquals(word.wordId, stored.wordId);
        assertEquals(2, stored.score);
        assertEquals(queued - 1, WordQueue.Instant().sizeOnline());
    }

    /** Opens a page of the main page from its side menu (0 schedule, 1 grasp, 2 rank, 3 settings). */
    private static void sideMenu(Activity main, int page) {
        ListView menu = AppDriver.fragment(main, SlidingMenuFragment.class).getView().findViewById(R.id.sidebar_list);
        menu.getAdapter().getView(page, null, menu).findViewById(R.id.sidebar_item_icon).performClick();
        AppDriver.idle(100);
    }

    private Activity confirmDeletingLocalData(Activity main) {
        sideMenu(main, 3);
        AppDriver.view(main, R.id.setting_item_account).performClick();
        Activity info = driver.settle(InfoPageActivity.class::isInstance);
        AppDriver.view(info, R.id.ll_delete_data).performClick();
        ((AlertDialog) AppDriver.latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return info;
    }

    @Test
    public void deletingLocalDataSyncsTheAnswersFirstThenStartsAnew() {
        Activity main = mainPageWithBook();
        answerOffline(1001);
        File db = new File(TowordsDB.Instance().getDataBaseFilename());
        confirmDeletingLocalData(main);

        TestServer.idleMainLooperUntil(() -> !db.exists(), AppDriver.CHAIN_TIMEOUT_MS);
        assertTrue(account.words.get(1).get("1001").startsWith("1001|3|"));
        Intent restart = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void localDataStaysWhenTheSyncBeforeDeletingFails() {
        Activity main = mainPageWithBook();
        answerOffline(1001);
        File db = new File(TowordsDB.Instance().getDataBaseFilename());
        StandInServer.stop();   // no network
        confirmDeletingLocalData(main);

        TestServer.idleMainLooperUntil(() -> AppDriver.dialogTexts().contains("同步失败，为保证学习数据的安全，请在同步数据成功后再删除本地数据"),
                AppDriver.CHAIN_TIMEOUT_MS);
        AppDriver.idle(1000);
        assertTrue(db.exists());
        assertNull(shadowOf(AppDriver.app()).getNextStartedActivity());
    }

    @Test
    public void theRankPageFromTheSideMenuListsTheUsersByTheirSyncedWords() {
        Activity main = mainPageWithBook();
        sideMenu(main, 2);

        ListView week = AppDriver.view(main, R.id.lv_rank_week);
        ListView month = AppDriver.view(main, R.id.lv_rank_month);
        driver.runUntil(() -> week.getAdapter() != null && month.getAdapter() != null, AppDriver.CHAIN_TIMEOUT_MS);
        JSONObject mine = (JSONObject) week.getAdapter().getItem(((RankAdapter) week.getAdapter()).getNowIndex());
        assertEquals(account.id, mine.getIntValue("userId"));
        assertEquals("reader", mine.getString("userName"));
        assertEquals(LegacyEndpoints.accounts(driver.backend).size(), week.getAdapter().getCount());
    }

    @Test
    public void loggingOutFromTheSettingsPageForgetsThePassword() {
        Activity main = mainPageWithBook();
        sideMenu(main, 3);
        AppDriver.view(main, R.id.logout).performClick();
        java.util.List<Activity> before = driver.started();
        ((AlertDialog) AppDriver.latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Activity login = driver.settle(a -> a instanceof LoginActivity && !before.contains(a));
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        assertTrue(main.isFinishing());
        assertEquals("", User.password);
        assertEquals("", OfflineUtil.getCookie(AppDriver.app(), "pw"));
    }
}
