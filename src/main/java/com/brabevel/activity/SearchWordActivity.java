/*
 * Shows one of four root fragments, chosen by the FROM extra, and styles the status bar and
 * container background to match that mode. initView reads the extras and schedules the styling;
 * initData then loads the matching fragment unless a root is already present. Two EventBus
 * handlers react to affix purchases: one overlays FragmentAffix in fl_buy_affix, the other
 * reapplies the styling. finish adds a fade-out and restores the status bar color.
 */
package com.brabevel.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.githang.statusbar.StatusBarCompat;
import com.brabevel.R;
import com.brabevel.base.BaseActivity;
import com.brabevel.base.RootFragment;
import com.brabevel.eventbus.product.BuyAffixEvent;
import com.brabevel.eventbus.product.RefreshAfterBuyAffix;
import com.brabevel.fragment.global.FragmentAffix;
import com.brabevel.fragment.global.FragmentForWebView;
import com.brabevel.fragment.study.FragmentAffixDetail;
import com.brabevel.fragment.study.FragmentSearchWord;
import com.brabevel.fragment.study.FragmentSearchWordNew;
import com.brabevel.local.ColorTag;
import com.brabevel.util.ActivityUtils;
import com.brabevel.util.SkinUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.content.res.SkinCompatResources;

public class SearchWordActivity extends BaseActivity {

    /**
     * Intent extra keys. FROM picks the mode 1 to 4, and the others feed the fragment for that
     * mode.
     */
    public static final String FROM = "FROM";
    public static final String ORIGIN_WORD = "ORIGIN_WORD";
    public static final String AFFIX_ID = "AFFIX_ID";
    public static final String SENSE_ID = "SENSE_ID";
    public static final String CLICK_INDEX = "CLICK_INDEX";
    public static final String URL = "URL";

    View viewBottom;
    FrameLayout frameLayout;

    /**
     * Set in initView and read by initData and setBarstatus, so initData depends on initView
     * having run first.
     */
    private Intent intent;
    private int from;


    @Override
    public int getLayoutId() {
        return R.layout.activity_search_word;
    }

    @Override
    public void initView() {
        intent = getIntent();
        // A missing FROM extra counts as mode 1.
        from = intent.getIntExtra(FROM, 1);
        setBarstatus();
    }

    private void setBarstatus() {
        // With viewBottom unbound nothing is styled, because the delayed post needs a view.
        if (viewBottom != null) {
            // The 10 ms post defers styling, and the lambda reads from when it runs.
            viewBottom.postDelayed(() -> {
                if (from == 1) {
                    // The status bar is recoloured only when ActivityUtils reports this class, by
                    // its full name, as the top activity, but the background is set either way.
                    if ("com.brabevel.activity.SearchWordActivity".equals(ActivityUtils.getInstance().getTopActivity(SearchWordActivity.this))) {
                        // The white skin gets col_f85a44 and every other skin recite_search_bg,
                        // both resolved through SkinCompatResources.
                        if (SkinUtil.getNowSkinType() == ColorTag.SKIN_WHITE) {
                            StatusBarCompat.setStatusBarColor(SearchWordActivity.this, SkinCompatResources.getInstance().getColor(R.color.col_f85a44));
                        } else {
                            StatusBarCompat.setStatusBarColor(SearchWordActivity.this, SkinCompatResources.getInstance().getColor(R.color.recite_search_bg));
                        }
                    }
                    frameLayout.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.bg_all_sense_view));
                } else if (from == 4) {
                    StatusBarCompat.setStatusBarColor(SearchWordActivity.this, SkinCompatResources.getInstance().getColor(R.color.col_f85a44));
                    frameLayout.setBackgroundResource(R.drawable.bg_all_sense_view_no_skin);
                } else {
                    StatusBarCompat.setStatusBarColor(SearchWordActivity.this, SkinCompatResources.getInstance().getColor(R.color.white));
                    frameLayout.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.bg_all_sense_view_no_skin));
                }
            }, 10L);
        }
    }

    @Override
    public void initData() {
        // Checking for an existing RootFragment keeps a root that is already present from being
        // loaded a second time.
        if (findFragment(RootFragment.class) == null) {
            if (from == 1) {
                // A FROM value outside 1 to 4 loads no fragment, so the container stays empty.
                loadRootFragment(R.id.fl_container, FragmentSearchWordNew.newInstance(intent.getStringExtra(ORIGIN_WORD), true));
            } else if (from == 2) {
                // Missing affix, sense or click-index extras reach the fragment as 0.
                loadRootFragment(R.id.fl_container, FragmentAffixDetail.newInstance(intent.getIntExtra(AFFIX_ID, 0), intent.getIntExtra(SENSE_ID, 0), intent.getIntExtra(CLICK_INDEX, 0)));
            } else if (from == 3) {
                loadRootFragment(R.id.fl_container, FragmentForWebView.newInstance(intent.getStringExtra(URL), 1));
            } else if (from == 4) {
                loadRootFragment(R.id.fl_container, FragmentSearchWord.newInstance(intent.getStringExtra(ORIGIN_WORD), true));
            }
        }
    }

    public void clickBottom() {
        finish();
    }

    @Override
    public void finish() {
        // clickBottom also ends up here, so every close gets the fade-out and the status bar
        // reset.
        super.finish();
        overridePendingTransition(0, R.anim.fade_out);
        StatusBarCompat.setStatusBarColor(SearchWordActivity.this, SkinCompatResources.getInstance().getColor(R.color.status_bar_color_below_marshmallow));
        setResult(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BuyAffixEvent buyAffixEvent) {
        // The affix fragment is added only once, even if the event arrives repeatedly.
        if (findFragment(FragmentAffix.class) == null) {
            loadRootFragment(R.id.fl_buy_affix, new FragmentAffix());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshAfterBuyAffix refreshAfterBuyAffix) {
        // Reapplies the mode's colours and background after a purchase.
        setBarstatus();
    }
}
