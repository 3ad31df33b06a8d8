/*
 * Tests the account-binding page reached from the mine tab through a MineDriver. Each test starts
 * on the mine tab with its own phone number, then walks through settings to FragmentThirdBind
 * using accountPage. The phone change is checked locally first (the same number is rejected), then
 * through the backend: it records the SMS sent to the new number, and the test reads that code
 * back. The WeChat test checks that the page stays unbound and idle.
 */
package com.brabevel.mine;

import android.widget.EditText;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.fragment.mine.FragmentModifyPhoneNum;
import com.brabevel.fragment.mine.FragmentSetting;
import com.brabevel.fragment.mine.FragmentThirdBind;
import com.brabevel.module.SUserCacheDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The account page (设置 > 账号绑定): the phone number and the third-party accounts, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets a fresh driver.
     */
    private final MineDriver d = new MineDriver();

    /**
     * Each await blocks until that fragment shows, so every click lands on the page the previous
     * step opened.
     */
    private FragmentThirdBind accountPage(String phone) {
        d.startOnMineTab(phone);
        d.click(R.id.img_setting);
        d.await(FragmentSetting.class);
        d.click(R.id.rl_account_bind);
        return d.await(FragmentThirdBind.class);
    }

    @Test
    public void thePhoneNumberIsChangedByACodeSentToTheNewOne() {
        accountPage("13766000301");
        d.click(R.id.rl_modify_phone);
        d.await(FragmentModifyPhoneNum.class);
        // the same number is refused before anything is sent
        ((EditText) d.view(R.id.et_phoneNum)).setText("13766000301");
        d.click(R.id.btn_next_step);
        assertEquals("新手机号与原手机号相同", ((TextView) d.view(R.id.tv_error_info)).getText().toString());

        ((EditText) d.view(R.id.et_phoneNum)).setText("13766000399");
        d.idle(1600);
        d.click(R.id.btn_next_step);
        d.until(() -> d.view(R.id.et_input_code).isShown());
        // Tapping the timer asks for the code. The wait ends once the backend has recorded an SMS
        // to 13766000399.
        d.click(R.id.tv_timer);
        d.until(() -> d.backend.smsSentTo(86, "13766000399") != null);
        ((EditText) d.view(R.id.et_input_code)).setText(d.backend.smsSentTo(86, "13766000399"));
        d.idle(1600);
        d.click(R.id.btn_next_step);
        d.until(() -> "手机号已修改".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13766000399", d.user.phone);
        // The cached login info stores the number with the "86-" country prefix, while the backend
        // user record holds it bare.
        assertEquals("86-13766000399", SUserCacheDataManager.getInstance().getCurLoginUserInfo().getMobilePhone());
        // back on the account page, which shows the new number
        d.await(FragmentThirdBind.class);
        d.until(() -> d.shows("13766000399"));
    }

    @Test
    public void bindingWeChatWithoutItsAppSaysSoAndBindsNothing() {
        accountPage("13766000302");
        d.until(() -> d.shows("去绑定"));
        d.click(R.id.rl_bind_weixin);
        // The test device has no WeChat installed, so the page shows a toast. The status stays 去绑定
        // and the loading view stays hidden.
        assertTrue(ShadowToast.showedToast("没有安装微信"));
        assertEquals("去绑定", ((TextView) d.view(R.id.tv_weixin_status)).getText().toString());
        assertEquals(android.view.View.GONE, d.view(R.id.rl_loading).getVisibility());
    }
}
