/*
 * Checks the radio feature: its settings page, the player activity, the background service and its
 * notification, the playlist, the sleep timer and the jump to the dictionary. Robolectric records
 * started services without creating them. The first test therefore takes the RadioService start
 * intent from the shadow application and builds the service itself to read its foreground
 * notification. The second test reads the cached user config from SUserCacheDataManager after each
 * tap, so each setting must be written there at once.
 */
package com.brabevel.books;

import android.app.Notification;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.brabevel.AppDriver;
import com.brabevel.R;
import com.brabevel.activity.RadioActivity;
import com.brabevel.activity.SearchWordActivity;
import com.brabevel.fragment.study.FragmentSearchWord;
import com.brabevel.fragment.study.FragmentRadioSetting;
import com.brabevel.fragment.study.FragmentRadioWordList;
import com.brabevel.fragment.global.FragmentPlusBenifitIntro;
import com.brabevel.module.SRadioWordManager;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.util.DateTimeUtil;
import com.brabevel.service.RadioService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The radio (随身听): its settings from the English tab, the player, the background service with its notification, its playlist. */
@RunWith(RobolectricTestRunner.class)
public class RadioTest {

    @Test
    public void theRadioPlaysTheBooksWordsInTheBackground() {
        BooksDriver app = new BooksDriver().loggedInBefore("13700000061");
        app.start();
        FragmentRadioSetting setting = app.openEntry(app.englishTab(), 1, FragmentRadioSetting.class);
        app.click(setting.getView().findViewById(R.id.cl_play));
        // Tapping play opens RadioActivity.
        app.until(() -> app.top() instanceof RadioActivity);

        // Earlier start-up may have queued other service intents; the loop drops each one until an
        // intent names RadioService, ending with null if none does.
        Intent started = shadowOf(AppDriver.app()).getNextStartedService();
        while (started != null && !RadioService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(AppDriver.app()).getNextStartedService();
        }
        assertNotNull(started);
        // Creating the service and delivering one start command (flags 0, start id 1) runs its
        // onCreate and onStartCommand, where the foreground notification read below must be
        // posted.
        ServiceController<RadioService> service = Robolectric.buildService(RadioService.class, started).create().startCommand(0, 1);
        app.settle();
        Notification shown = shadowOf(service.get()).getLastForegroundNotification();
        assertNotNull(shown);

        // the playlist: the words the radio plays (today's task words, the radio's default range)
        RadioActivity radio = (RadioActivity) app.top();
        // Tapping the progress text opens the playlist fragment.
        app.click(radio.findViewById(R.id.tv_progress));   // the playlist
        FragmentRadioWordList playlist = app.shown(FragmentRadioWordList.class);
        RecyclerView words = playlist.getView().findViewById(R.id.rv_list);
        app.until(() -> words.getAdapter() != null);
        // The list must hold exactly as many rows as the SRadioWordManager singleton's sense id
        // list, so the playlist and the player work from the same words.
        assertEquals(SRadioWordManager.getInstance().getSenseIdList().size(), words.getAdapter().getItemCount());

        // the sleep timer: 10 minutes, counted down by the service
        app.click(radio.findViewById(R.id.tv_clock));
        app.clickItem(radio.findViewById(R.id.rv_new), 1);   // 10分钟后
        TextView clock = radio.findViewById(R.id.tv_clock);
        String set = clock.getText().toString();
        // Right after setting, the clock shows either exactly 600 seconds formatted by
        // DateTimeUtil or an already-ticked value under ten minutes; the message argument shows
        // the actual text if neither holds.
        assertTrue(set, set.equals(DateTimeUtil.getTimeString(600)) || set.startsWith("09:"));
        // A change in the text shows the service's countdown is running.
        app.until(() -> !set.equals(clock.getText().toString()));

        // a word picked from the playlist is the one the player goes to
        String picked = ((TextView) BooksDriver.row(words, 7).findViewById(R.id.tv_word)).getText().toString();
        app.clickItem(words, 7);
        app.until(() -> picked.equals(((TextView) radio.findViewById(R.id.tv_word)).getText().toString())
                && "8/10".equals(((TextView) radio.findViewById(R.id.tv_progress)).getText().toString()));

        // all the word's senses: the dictionary opens on the word playing
        String playing = ((TextView) radio.findViewById(R.id.tv_word)).getText().toString();
        app.click(radio.findViewById(R.id.tv_all_sense));
        app.until(() -> app.top() instanceof SearchWordActivity);
        FragmentSearchWord dictionary = app.shown(FragmentSearchWord.class);
        RecyclerView result = dictionary.getView().findViewById(R.id.rv_result);
        // Met once the result list's texts contain the word that was playing.
        app.until(() -> result.getAdapter() != null && AppTexts.of(result).contains(playing));
    }

    @Test
    public void theSettingsAreKeptAndAFasterVoiceAsksForPlus() {
        BooksDriver app = new BooksDriver().signedIn("13700000062");
        app.start();
        FragmentRadioSetting setting = app.openEntry(app.englishTab(), 1, FragmentRadioSetting.class);
        RecyclerView rows = setting.getView().findViewById(R.id.rv_list);
        RecyclerView choices = setting.getView().findViewById(R.id.rv_new);

        // Rows and choices are separate lists: tapping a settings row fills rv_new with that row's
        // choices.
        app.clickItem(rows, 4);      // 播放次数
        app.clickItem(choices, 2);   // 3次
        // Choice index 2 means 3 plays, checked in the cached config and in the row's own text.
        assertEquals(3, SUserCacheDataManager.getInstance().getUserConfigInfo().getRadioCount());
        assertEquals("3次", ((TextView) BooksDriver.row(rows, 4).findViewById(R.id.tv_content)).getText().toString());

        // The switch toggles, so the test compares with the negated starting value and holds for
        // either default.
        boolean autoPlay = SUserCacheDataManager.getInstance().getUserConfigInfo().isRadioAutoPlay();
        app.click(BooksDriver.row(rows, 5).findViewById(R.id.v_switch_check));   // 自动播放
        assertEquals(!autoPlay, SUserCacheDataManager.getInstance().getUserConfigInfo().isRadioAutoPlay());

        app.clickItem(rows, 2);      // 语音加减速
        // Choice 3 is a Plus-only speed; this user has no Plus.
        app.clickItem(choices, 3);   // 1.4倍速: Plus only
        assertNotNull(app.shown(FragmentPlusBenifitIntro.class));
        // The refused choice opens the Plus intro and leaves the speed exactly 1.0 (delta 0).
        assertEquals(1f, SUserCacheDataManager.getInstance().getUserConfigInfo().getRadioVoiceSpeed(), 0f);
    }
}
