package com.brabevel.mine;

import android.support.v4.app.Fragment;

import com.brabevel.AppDriver;
import com.brabevel.R;
import com.brabevel.base.BaseActivity;
import com.brabevel.fragment.card.FragmentConvertRecord;
import com.brabevel.fragment.card.FragmentGiftCard;
import com.brabevel.fragment.card.FragmentGiftPayRecord;
import com.brabevel.fragment.card.FragmentGiftRecord;
import com.brabevel.fragment.global.FragmentPay4Others;
import com.brabevel.fragment.global.FragmentPlus4Others;
import com.brabevel.fragment.mine.FragmentCoinDetail;
import com.brabevel.fragment.mine.FragmentModifyNickname;
import com.brabevel.standin.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * The mine and Plus screens nothing in the app starts: each opens when started as its code is written to be (from
 * the main tabs, as the app starts its other screens), and the ones they start open from their buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class UnreachedScreensTest {

    private final MineDriver d = new MineDriver();

    @Test
    public void theScreensNothingStartsOpenWhenStarted() {
        d.startOnMineTab("13766000701");
        open(new FragmentModifyNickname(), FragmentModifyNickname.class);
        open(new FragmentCoinDetail(), FragmentCoinDetail.class);

        // Plus for a friend, then its payment
        User friend = d.otherUser("13766000702");
        start(FragmentPlus4Others.newInstance(friend.userId(), friend.userName, friend.portrait));
        d.await(FragmentPlus4Others.class);
        d.until(() -> d.showsPart("12个月"));
        d.click(R.id.tv_open_vip);
        d.await(FragmentPay4Others.class);
        leave(FragmentPay4Others.class);
        leave(FragmentPlus4Others.class);

        // the old gift-card page and its records (bought, redeemed)
        start(new FragmentGiftCard());
        d.await(FragmentGiftCard.class);
        d.click(R.id.rl_right_title);
        d.await(FragmentGiftRecord.class);
        d.await(FragmentGiftPayRecord.class);
        d.until(() -> AppDriver.fragment(d.app.top(), FragmentConvertRecord.class) != null);
    }

    private void start(SupportFragment fragment) {
        ((BaseActivity) d.main).start(fragment);
    }

    private <T extends Fragment> void open(SupportFragment fragment, Class<T> type) {
        start(fragment);
        d.await(type);
        leave(type);
    }

    private void leave(Class<? extends Fragment> type) {
        d.app.top().onBackPressed();
        d.until(() -> AppDriver.fragment(d.app.top(), type) == null);
        d.idle(600);
    }
}
