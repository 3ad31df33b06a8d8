/*
 * Robolectric tests that open each screen behind the 我的 tab's gear, act on it as a user would, and
 * check both the screen (texts, toasts, dialogs) and what the backend now holds for that user. The
 * helper settings() is the shared entry: it starts a user on the mine tab, taps the gear and waits
 * for FragmentSetting. Each test signs in with a different phone number, so users never share
 * records. Backend-wide state that a test changes, such as a published release or an outage flag,
 * is set back in a finally block.
 */
package com.brabevel.mine;

import android.widget.EditText;
import android.widget.Switch;

import com.brabevel.R;
import com.brabevel.fragment.mine.FragmentAbout;
import com.brabevel.fragment.mine.FragmentConfigSpeed;
import com.brabevel.fragment.mine.FragmentDownloadManager;
import com.brabevel.fragment.mine.FragmentModifyPwd;
import com.brabevel.fragment.mine.FragmentNotice;
import com.brabevel.fragment.mine.FragmentStudySetting;
import com.brabevel.fragment.mine.FragmentCountDown;
import com.brabevel.fragment.mine.FragmentMsgSetting;
import com.brabevel.fragment.mine.FragmentResetRecord;
import com.brabevel.fragment.mine.FragmentSetting;
import com.brabevel.fragment.mine.FragmentThirdBind;
import com.brabevel.module.SUserLoginManager;
import com.brabevel.standin.MineEndpoints;
import com.brabevel.standin.StudyHomeEndpoints;
import com.brabevel.view.dialog.UpdateDialog;
import com.brabevel.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The settings reached from the 我的 tab's gear, each from the launcher, on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * JUnit makes a new instance of the class for every test method, so each test gets its own
     * MineDriver.
     */
    private final MineDriver d = new MineDriver();

    /**
     * Returns the settings fragment so that a test can reach its views directly, although most
     * tests here only need the navigation.
     */
    private FragmentSetting settings(String phone) {
        d.startOnMineTab(phone);
        d.click(R.id.img_setting);
        return d.await(FragmentSetting.class);
    }

    @Test
    public void settingsShowTheJoinDaysAndAskBeforeLoggingOut() {
        settings("13766000101");
        // The user has just been started by this test, so the join-day count reads 1.
        assertTrue(d.shows("加入拓词1天"));
        d.click(R.id.tv_login_out);
        d.until(() -> d.dialogText().contains("是否退出当前账号"));
        // 取消 keeps the user signed in
        d.click(MineDriver.textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消"));
        // The cancel path must leave the login status untouched; only 立即退出 signs the user out.
        assertTrue(SUserLoginManager.isLoginStatus());
    }

    @Test
    public void confirmingTheLogoutEndsOnTheLoginPageLoggedOut() {
        settings("13900000107");
        d.click(R.id.tv_login_out);
        d.until(() -> d.dialogText().contains("是否退出当前账号"));
        d.click(MineDriver.textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即退出"));
        // The status is read only after LoginActivity is on top, so the whole logout flow has run
        // before the check.
        d.until(() -> d.app.top() instanceof LoginActivity);
        assertFalse(SUserLoginManager.isLoginStatus());
    }

    @Test
    public void anExamCountdownNeedsADateThenIsSavedWithThePickedOne() {
        settings("13766000102");
        d.click(R.id.rl_count_down);
        d.await(FragmentCountDown.class);
        ((EditText) d.view(R.id.et_aim)).setText("考研");
        // This save tap comes before any date is picked, so it must be refused with a toast.
        d.click(R.id.rl_right_title);
        assertEquals("请设置一个日期", ShadowToast.getTextOfLatestToast());
        // The refused save sends nothing, so the profile's target is still unset even though the
        // goal text was typed.
        assertEquals("", MineEndpoints.profile(d.user).target);
        // the date picker: next year, today's month and day
        d.click(R.id.rl_aim);
        android.view.View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The first NumberPicker's current value plus one is spun into column 0, and the month and
        // day columns are left as they are.
        com.brabevel.AppDriver.spin(picker, 0, MineDriver.firstNumberPicker(picker).getValue() + 1);
        d.click(picker.findViewById(R.id.tv_countinue));
        java.util.Calendar c = java.util.Calendar.getInstance();
        // The expected text uses the page's yyyy-MM-dd form. Calendar months are zero-based, so
        // MONTH 2 becomes "03" here.
        String date = String.format("%d-%02d-%02d", c.get(java.util.Calendar.YEAR) + 1,
                c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
        // The label must show the picked date before saving, which proves the picker's value
        // reached the page.
        assertEquals(date, ((android.widget.TextView) d.view(R.id.tv_aim)).getText().toString());
        // Pending main-looper work gets 300 ms to run before the second tap on the save button.
        d.idle(300);
        d.click(R.id.rl_right_title);
        // The save is asynchronous, so the test waits for the backend's deadline to match. Only
        // after that does it read the target, which arrives in the same save.
        d.until(() -> date.equals(MineEndpoints.profile(d.user).targetDeadline));
        assertEquals("考研", MineEndpoints.profile(d.user).target);
        // A successful save closes the countdown page and returns to settings.
        d.await(FragmentSetting.class);
    }

    @Test
    public void messageSettingsComeFromTheServerAndGoBackOnLeaving() {
        settings("13766000103");
        d.click(R.id.rl_msg_setting);
        d.await(FragmentMsgSetting.class);
        Switch praise = d.view(R.id.switch_praise_for_me);
        // The switch is turned on only after the server's message settings have loaded, so the
        // test waits for it before toggling.
        d.until(praise::isChecked);
        d.click(praise);
        // Nothing is sent when the switch is tapped. The change is uploaded when the page is left
        // with Back.
        d.app.top().onBackPressed();
        // Only praiseMe turns false. The next line shows that followMe, which was not touched,
        // still goes up as true.
        d.until(() -> Boolean.FALSE.equals(MineEndpoints.profile(d.user).messageSettings.get("praiseMe")));
        assertEquals(Boolean.TRUE, MineEndpoints.profile(d.user).messageSettings.get("followMe"));
    }

    @Test
    public void accountBindingShowsNothingBoundAndTheUserPhone() {
        settings("13766000104");
        d.click(R.id.rl_account_bind);
        d.await(FragmentThirdBind.class);
        d.until(() -> d.shows("去绑定"));
        // An 11-digit number from index 7 on gives its last four digits, the part that must appear
        // in the shown phone.
        assertTrue(d.showsPart("13766000104".substring(7)));
    }

    @Test
    public void resettingAModeClearsItsRecordAndAModeWithNoneSendsNothing() {
        // Two copies of one READ practice are made below: one uploaded to the server and one
        // written to the local Realm store. The reset page needs both.
        d.startOnMineTab("13766000105");
        // a reading practice of one sense: uploaded, and in this device's word pool
        com.alibaba.fastjson.JSONObject word = new com.alibaba.fastjson.JSONObject();
        word.put("recordDate", com.brabevel.standin.Backend.today());
        word.put("studyType", "READ");
        word.put("practiseTime", 60);
        word.put("learnSenseIds", "1001");
        word.put("reviewSenseIds", "");
        word.put("senseDetailData", "1001,1,0,8");
        word.put("recordTimeStamp", System.currentTimeMillis());
        // The upload goes straight through the app's API service, so the server's wordRecords hold
        // one record before the screen is opened.
        MineDriver.call(com.brabevel.module.STowordsServiceManager.getInstance().getTowordsApiService()
                .saveUserWordData(MineDriver.form("token", d.user.token, "user_word_data", word.toJSONString())));
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            com.brabevel.realm.model.UserReadTypeWordData read = new com.brabevel.realm.model.UserReadTypeWordData();
            read.setSenseId(1001);
            read.setBookId(1);
            read.setRightNum(1);
            read.setScore(8);
            read.setModifyTime(new java.util.Date());
            // copyToRealmOrUpdate keys on the sense id, so running this again would replace the
            // row rather than add a second one.
            r.copyToRealmOrUpdate(read);
        });
        // The instance is closed before load(), which opens its own, so this test holds no Realm
        // open.
        realm.close();
        // The word-data cache is reloaded from Realm so that the reset page counts the word just
        // written.
        com.brabevel.module.SUserWordDataManager.getInstance().load();
        d.click(R.id.img_setting);
        d.await(FragmentSetting.class);
        d.click(R.id.rl_reset);
        d.await(FragmentResetRecord.class);
        // The single read-mode word seeded above shows as one word.
        assertTrue(d.shows("已拓1词"));
        d.click(R.id.btn_spell);
        d.until(() -> d.dialogText().contains("确定要重置训练记录"));
        d.click(MineDriver.textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定重置"));
        // The spelling mode has no records, so the reset is refused with a toast, and the server
        // still holds its one record.
        assertEquals("当前模式下没有可重置的数据", ShadowToast.getTextOfLatestToast());
        assertEquals(1, d.user.wordRecords.size());

        // The first confirmation dialog gets 600 ms to close before the reading mode's button is
        // tapped.
        d.idle(600);
        d.click(R.id.btn_reading);
        d.until(() -> d.dialogText().contains("确定要重置训练记录"));
        d.click(MineDriver.textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定重置"));
        // Resetting the reading mode empties the server's records and then toasts success. The
        // local map must also be empty afterwards.
        d.until(() -> d.user.wordRecords.isEmpty());
        d.until(() -> "重置数据成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(com.brabevel.module.SUserWordDataManager.getInstance().getReadTypeWordMap().isEmpty());
    }

    @Test
    public void aboutAndUpdateCheck() {
        settings("13766000106");
        d.click(R.id.rl_update);
        // No release is published at this point, so the check reports that the app is up to date.
        // The toast text is passed as the message so that a failure shows what was said.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("已是最新版本"));

        // a newer release, then the app opened again (its token check): the check offers it and its download
        StudyHomeEndpoints.State server = StudyHomeEndpoints.state(d.backend);
        // A release numbered 99.0 is above the installed version, so the next check offers it.
        server.publishRelease(99.0f, "新版本：更好用的复习");
        try {
            // The relaunch runs the app's startup token check, which is what picks up the new
            // release.
            d.app.launch(a -> a instanceof com.brabevel.activity.TabMainActivity);
            d.await(FragmentSetting.class);
            d.click(R.id.rl_update);
            d.until(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog
                    && d.dialogText().contains("新版本：更好用的复习"));
            d.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_update));
            // The download leaves the app as an Intent that the driver records in sentOut. Its URL
            // carries the version with two decimals, so 99.0f appears as 99.00 in the file name.
            assertEquals("https://downloads.example/download/app_GuanWang_99.00.apk",
                    d.sentOut.get(d.sentOut.size() - 1).getDataString());
        } finally {
            server.publishRelease(0f, null);   // the stand-in serves the whole run: no release for the next tests
        }
        // Settings must still work after the relaunch, and the about page is opened last.
        d.click(R.id.rl_about);
        d.await(FragmentAbout.class);
    }

    @Test
    public void studySettingsOpenTheVoiceSpeedChoice() {
        settings("13766000107");
        d.click(R.id.rl_study_setting);
        d.await(FragmentStudySetting.class);
        d.click(R.id.rl_change_speed);
        d.await(FragmentConfigSpeed.class);
    }

    @Test
    public void thePasswordIsChangedWithTheSmsCodeAndAWrongCodeRefused() {
        settings("13766000108");
        d.click(R.id.rl_account_bind);
        d.await(com.brabevel.fragment.mine.FragmentThirdBind.class);
        d.click(R.id.rl_modify_pwd);
        d.await(FragmentModifyPwd.class);
        d.click(R.id.tv_timer);
        // The backend records each SMS code it sends. The test waits for one to the user's number
        // and then reads it back.
        d.until(() -> d.backend.smsSentTo(86, "13766000108") != null);
        String code = d.backend.smsSentTo(86, "13766000108");
        ((EditText) d.view(R.id.et_input_code)).setText(code.equals("1111") ? "2222" : "1111");
        d.click(R.id.btn_next_step);
        // A wrong code reveals the error line and keeps the page on the code step.
        d.until(() -> d.view(R.id.tv_error_info).isShown());
        ((EditText) d.view(R.id.et_input_code)).setText(code);
        d.idle(300);
        d.click(R.id.btn_next_step);
        // With the right code, the page moves on to the two password fields.
        d.until(() -> d.view(R.id.et_first_pwd).isShown());
        ((EditText) d.view(R.id.et_first_pwd)).setText("newpass1");
        ((EditText) d.view(R.id.et_second_pwd)).setText("newpass1");
        d.idle(300);
        d.click(R.id.btn_next_step);
        // The new password is stored for the user on the backend only after both entries match and
        // are submitted.
        d.until(() -> "newpass1".equals(d.user.password));
    }

    @Test
    public void reminderAndDownloadsOpen() {
        settings("13766000109");
        d.click(R.id.rl_notice);
        d.await(FragmentNotice.class);
        // Back leaves the reminder page. The 600 ms idle lets settings return before the download
        // row is tapped.
        d.app.top().onBackPressed();
        d.idle(600);
        d.click(R.id.rl_download);
        d.await(FragmentDownloadManager.class);
    }

    @Test
    public void theDailyReminderIsTurnedOnAtAPickedHourAndItsAlarmSet() {
        settings("13766000110");
        d.click(R.id.rl_notice);
        d.await(FragmentNotice.class);
        // the in-app reminder is off: its row opens the time picker first
        d.clickRow(R.id.rv_list, 0);
        android.view.View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Column 0 of the time picker is the hour, spun to 21. The next lines expect 21:00 in the
        // config, on the page and on the alarm.
        com.brabevel.AppDriver.spin(picker, 0, 21);
        d.click(picker.findViewById(R.id.tv_countinue));
        // The backend config must show the reminder as on, with a time in the 21 o'clock hour.
        d.until(() -> Boolean.TRUE.equals(d.user.config.get("learningRemindModel")));
        assertTrue(String.valueOf(d.user.config.get("learningRemindTime")).contains("21:"));
        d.until(() -> d.shows("21:00"));
        // The reminder must also schedule a system alarm. Robolectric's ShadowAlarmManager exposes
        // the next alarm that was set.
        android.app.AlarmManager alarms = (android.app.AlarmManager) d.app.top().getSystemService(
                android.content.Context.ALARM_SERVICE);
        org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm =
                org.robolectric.Shadows.shadowOf(alarms).getNextScheduledAlarm();
        java.util.Calendar at = java.util.Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        // The trigger time is read in the device's default time zone, where it must fall at 21
        // o'clock.
        assertEquals(21, at.get(java.util.Calendar.HOUR_OF_DAY));
    }

    /** The download page of a user signed in here with the book planned (the login sync brings the plan); its waiting list. */
    private android.widget.ListView waitingDownloads(String phone, int bookId) {
        // The login sync brings the book into the plan, so it is listed as waiting on the download
        // page.
        d.app.userWhoLoggedInBefore(phone, bookId, 10);
        d.app.launch(a -> a instanceof com.brabevel.activity.TabMainActivity);
        com.brabevel.base.RootFragment root = d.await(com.brabevel.base.RootFragment.class);
        // The item at index 3 of the bottom bar opens the mine tab, as the wait on FragmentMine
        // that follows requires.
        d.click(root.mBottomBar.getItem(3));
        d.await(com.brabevel.fragment.mine.FragmentMine.class);
        d.click(R.id.img_setting);
        d.await(FragmentSetting.class);
        d.click(R.id.rl_download);
        d.await(FragmentDownloadManager.class);
        // The waiting list is returned so that a test can build its first row and press that row's
        // button.
        return d.view(R.id.listview_wait_download);
    }

    @Test
    public void aBooksAudioPackDownloadsShowsAsDownloadedAndIsUnpackedWhereTheWordAudioIsRead() {
        android.widget.ListView waiting = waitingDownloads("13766000111", 1);
        // book 1, the plan's book, waits; its row's button starts the download
        d.click(waiting.getAdapter().getView(0, null, waiting).findViewById(R.id.btn_download));
        // The download counts as done once book 1 is in the manager's downloaded list. The page
        // then shows its downloaded list.
        d.until(() -> com.brabevel.module.SAudioZipDownloadManager.getInstance()
                .getWordAudioDownloadedBookIdList().contains(1));
        d.until(() -> d.view(R.id.listview_downloaded).isShown());
        String firstWord = com.brabevel.module.SCollinsBasicDataManager.getInstance()
                .getWordListBySenseIdList(com.brabevel.standin.Books.senseIds(1)).get(0);
        // The audio file is named after the word, lowercased, with spaces turned into underscores:
        // "Ice cream" becomes ice_cream.mp3 in the US sound folder. It must be larger than 44
        // bytes.
        assertTrue(new java.io.File(com.brabevel.module.SAudioFileManager.getInstance().PATH_US_SOUND,
                firstWord.trim().toLowerCase().replace(' ', '_') + ".mp3").length() > 44);
    }

    @Test
    public void anAudioPackWhoseDownloadFailedDownloadsWhenStartedAgainOnceTheServerIsBack() {
        // book 2 (book 1's pack may be on the device already)
        android.widget.ListView waiting = waitingDownloads("13766000112", 2);
        // While down is set, the backend fails requests, so this download attempt ends with the
        // 下载失败 toast.
        d.backend.down = true;
        try {
            d.click(waiting.getAdapter().getView(0, null, waiting).findViewById(R.id.btn_download));
            d.until(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // The outage flag is cleared in finally, so a failed wait does not leave the backend
            // down.
            d.backend.down = false;
        }
        // the book waits again; its button starts the download anew
        d.click(waiting.getAdapter().getView(0, null, waiting).findViewById(R.id.btn_download));
        d.until(() -> d.view(R.id.listview_downloaded).isShown());
    }
}
