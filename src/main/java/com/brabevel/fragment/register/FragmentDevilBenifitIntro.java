/*
 * Shows a registration benefit page with two horizontal lists that stay in step: a top strip of 24
 * icon-and-label entries and a bottom pager of 24 detail images, both starting at the position
 * passed to newInstance. Swiping the bottom pager moves and highlights the matching top entry, and
 * tapping a top entry scrolls the bottom pager. When the page is opened from the normal plan, the
 * bottom bar switches between the purchase row and the free-plan row according to position. The
 * buy button goes through onViewClicked to the inherited toPay. The payment overrides here disable
 * that button during in-app payment and re-enable it once payment finishes or an activity result
 * arrives.
 */
package com.brabevel.fragment.register;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.adapter.BottomPlanIntroAdapter;
import com.brabevel.adapter.RegisterTopIntroAdapter;
import com.brabevel.bean.product.VipBenifitInfo;
import com.brabevel.fragment.global.BaseProductFragment;
import com.brabevel.fragment.global.FragmentPay4Devil;
import com.brabevel.module.IapRequestManager;
import com.brabevel.module.UserTrackActionManager;
import com.brabevel.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @ Description：魔鬼营介绍页 注册
 */
public class FragmentDevilBenifitIntro extends BaseProductFragment {

    /**
     * View fields are filled and cleared by FragmentDevilBenifitIntro_ViewBinding, so they must
     * stay non-private and keep these names.
     */
    RecyclerView rvTopPlusIntro;
    RecyclerView rvBottomPlusIntro;
    RelativeLayout rlLoading;

    TextView tvOpenDevil;
    LinearLayout llDevilBuy;
    RelativeLayout rlOpenFree;


    /**
     * Keys for the arguments Bundle, written by newInstance and read back in onCreate.
     */
    private static final String INITIALPOSITION = "INITIALPOSITION";
    private static final String FROM = "FROM";

    /**
     * Index shared by both 24-entry lists, so it only matches an entry when it is in 0..23.
     */
    private int initialPosition;
    private RegisterTopIntroAdapter mRegisterTopIntroAdapter;
    private LinearLayoutManager bottomRecycleaLayoutManager;
    private LinearLayoutManager topRecycleLayoutManager;
    /**
     * 从普通计划过来
     */
    private boolean fromNormalPlan;
    /**
     * 当前归属位置
     */
    int currentPosition = 0;

    /**
     * Puts the values in arguments rather than fields so they survive the fragment being
     * recreated; onCreate copies them back.
     */
    public static FragmentDevilBenifitIntro newInstance(int initialPosition, boolean fromNormalPlan) {

        FragmentDevilBenifitIntro fragment = new FragmentDevilBenifitIntro();
        Bundle args = new Bundle();
        args.putInt(INITIALPOSITION, initialPosition);
        args.putBoolean(FROM, fromNormalPlan);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Without arguments, initialPosition stays 0 and fromNormalPlan stays false, so the bottom
        // bar is never switched.
        if (args != null) {
            initialPosition = args.getInt(INITIALPOSITION);
            fromNormalPlan = args.getBoolean(FROM);
        }
    }

    /**
     * initData must run before initEvent, because initEvent uses the adapter and both layout
     * managers that initData creates.
     */
    @Override
    public void init() {

        if (fromNormalPlan) {
            // Sets the bar for the first page before any scroll happens. For example,
            // initialPosition 18 from the normal plan opens with the free-plan row showing.
            setBottomBarStatus(initialPosition);
        }


        initData();
        initEvent();
    }

    @Override
    protected String getTitleStr() {
        return "你将获得";
    }

    @Override
    public void appPay() {
        // Uses the same product number, 36, as hwPay.
        start(FragmentPay4Devil.newInstance(36, true));
    }

    @Override
    public void hwPay() {
        // Disabled so repeated taps can't start a second purchase; payFinish and onActivityResult
        // turn it back on.
        tvOpenDevil.setEnabled(false);
        IapRequestManager.getInstance().pay(getActivity(), 36);
    }

    @Override
    public void payFinish(boolean paySuccess) {
        // Only a successful payment moves on to FragmentSetStudyPlanRegister; the button is
        // re-enabled either way.
        if (paySuccess) {
            start(new FragmentSetStudyPlanRegister());
        }
        tvOpenDevil.setEnabled(true);
    }


    private void initData() {

        // Entry order must match bottomlist index for index, because both lists are driven by the
        // same position.
        List<VipBenifitInfo> topBenifitlist = new ArrayList<VipBenifitInfo>() {
            private static final long serialVersionUID = -6108659108995361393L;

            {
                add(new VipBenifitInfo(R.drawable.register_context_icon, "语境训练"));
                add(new VipBenifitInfo(R.drawable.register_inference_icon, "推断训练"));
                add(new VipBenifitInfo(R.drawable.register_phonics_icon, "拼读训练"));
                add(new VipBenifitInfo(R.drawable.register_deskmate_icon, "同桌"));
                add(new VipBenifitInfo(R.drawable.register_ui_icon, "个性皮肤"));
                add(new VipBenifitInfo(R.drawable.register_tea_icon, "英语下午茶"));
                add(new VipBenifitInfo(R.drawable.register_service_icon, "专属客服"));
                add(new VipBenifitInfo(R.drawable.register_speedup_icon, "语音加减速"));
                add(new VipBenifitInfo(R.drawable.register_teacher_icon, "魔鬼教练"));
                add(new VipBenifitInfo(R.drawable.register_money_icon, "契约金"));
                add(new VipBenifitInfo(R.drawable.register_badge_icon, "完赛奖牌"));
                add(new VipBenifitInfo(R.drawable.register_wechat_icon, "打卡群"));
                add(new VipBenifitInfo(R.drawable.register_plus_icon, "4个月会员"));
                add(new VipBenifitInfo(R.drawable.register_nora_icon, "早安英语"));
                add(new VipBenifitInfo(R.drawable.register_lesson_icon, "每周精读课"));
                add(new VipBenifitInfo(R.drawable.register_book_icon, "纸质单词书"));
                add(new VipBenifitInfo(R.drawable.register_forget_icon, "遗忘曲线"));
                add(new VipBenifitInfo(R.drawable.register_collins_icon, "柯林斯词典"));
                add(new VipBenifitInfo(R.drawable.register_pronounce_icon, "例句发音"));
                add(new VipBenifitInfo(R.drawable.register_definitions_icon, "英英释义"));
                add(new VipBenifitInfo(R.drawable.register_tomato_icon, "专注番茄钟"));
                add(new VipBenifitInfo(R.drawable.register_reading_icon, "读词训练"));
                add(new VipBenifitInfo(R.drawable.register_listening_icon, "听词训练"));
                add(new VipBenifitInfo(R.drawable.register_translation_icon, "译词训练"));
            }
        };
        mRegisterTopIntroAdapter = new RegisterTopIntroAdapter(getContext(), topBenifitlist);
        rvTopPlusIntro.setAdapter(mRegisterTopIntroAdapter);
        topRecycleLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        // The top strip both scrolls to and highlights the starting entry, so the focus is right
        // before any swipe.
        topRecycleLayoutManager.scrollToPosition(initialPosition);
        mRegisterTopIntroAdapter.setFocusPosition(initialPosition);
        rvTopPlusIntro.setLayoutManager(topRecycleLayoutManager);

        // Detail images in the same order as topBenifitlist; position n here describes top entry
        // n.
        List<Integer> bottomlist = new ArrayList<Integer>() {
            private static final long serialVersionUID = -260268820101452523L;

            {
                add(new Integer(R.drawable.register_context_details));
                add(new Integer(R.drawable.register_inference_details));
                add(new Integer(R.drawable.register_phonics_details));
                add(new Integer(R.drawable.register_deskmate_details));
                add(new Integer(R.drawable.register_ui_details));
                add(new Integer(R.drawable.register_tea_details));
                add(new Integer(R.drawable.register_service_details));
                add(new Integer(R.drawable.register_speedup_details));
                add(new Integer(R.drawable.register_teacher_details));
                add(new Integer(R.drawable.register_money_details));
                add(new Integer(R.drawable.register_badge_details));
                add(new Integer(R.drawable.register_wechat_details));
                add(new Integer(R.drawable.register_plus_details));
                add(new Integer(R.drawable.register_nora_details));
                add(new Integer(R.drawable.register_lesson_details));
                add(new Integer(R.drawable.register_book_details));
                add(new Integer(R.drawable.register_forget_details));
                add(new Integer(R.drawable.register_collins_details));
                add(new Integer(R.drawable.register_pronounce_details));
                add(new Integer(R.drawable.register_definitions_details));
                add(new Integer(R.drawable.register_tomato_details));
                add(new Integer(R.drawable.register_reading_details));
                add(new Integer(R.drawable.register_listening_details));
                add(new Integer(R.drawable.register_translation_details));
            }
        };
        BottomPlanIntroAdapter bottomPlanIntroAdapter = new BottomPlanIntroAdapter(bottomlist);
        rvBottomPlusIntro.setAdapter(bottomPlanIntroAdapter);
        bottomRecycleaLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        bottomRecycleaLayoutManager.scrollToPosition(initialPosition);
        rvBottomPlusIntro.setLayoutManager(bottomRecycleaLayoutManager);
        // 底部按页吸附滚动
        SnapHelper snapHelper = new PagerSnapHelper();
        // Each fling settles on one full page, which lets the scroll listener read the current
        // page as the first completely visible item.
        snapHelper.attachToRecyclerView(rvBottomPlusIntro);
    }

    private void initEvent() {
        // 底部滚动
        rvBottomPlusIntro.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs on every scroll state change (dragging, settling, idle), so the top strip
                // follows the bottom page and currentPosition records it.
                int firstVisibleItemPosition = bottomRecycleaLayoutManager.findFirstCompletelyVisibleItemPosition();
                topRecycleLayoutManager.scrollToPosition(firstVisibleItemPosition);
                mRegisterTopIntroAdapter.setFocusPosition(firstVisibleItemPosition);
                currentPosition = firstVisibleItemPosition;
                // The bottom bar only switches once the pager has settled on a page, not on every
                // change during a swipe.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // For example, from the normal plan, settling on page 20 shows the free-plan
                    // row and settling on page 3 shows the buy row.
                    setBottomBarStatus(currentPosition);
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // 顶部点击的时候底部滚动
        mRegisterTopIntroAdapter.setListener(new RegisterTopIntroAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The bottom pager jumps without animation, and this handler updates the focus and
                // the bar itself instead of waiting on the scroll listener.
                bottomRecycleaLayoutManager.scrollToPosition(position);
                mRegisterTopIntroAdapter.setFocusPosition(position);
                setBottomBarStatus(position);
            }
        });
    }

    /***
     * 根据点击的item设置底部选择栏
     * @param currentPos item位置
     */
    private void setBottomBarStatus(int currentPos) {
        // Acts only for pages opened from the normal plan. Positions 16 to 23, the last eight of
        // the 24 entries, show rlOpenFree and hide llDevilBuy, and every other position does the
        // reverse. For example, 15 gives the buy row and 16 gives the free row.
        if (fromNormalPlan) {
            if (currentPos >= 16 && currentPos <= 23) {
                rlOpenFree.setVisibility(View.VISIBLE);
                llDevilBuy.setVisibility(View.GONE);
            } else {
                rlOpenFree.setVisibility(View.GONE);
                llDevilBuy.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_devil_benifit_intro;
    }


    /**
     * Bound to tvOpenDevil. It returns early when CommonUtil.fastClick(500) reports a fast click;
     * otherwise it records DevilCampApply and starts the inherited payment flow.
     */
    public void onViewClicked() {
        if (CommonUtil.fastClick(500)) {
            return;
        }
        UserTrackActionManager.getInstance().track("DevilCampApply", null);
        toPay();

    }

    /**
     * Bound to rlOpenFree. It applies the same fast-click guard, records NormalPlan and goes
     * straight to plan setup with no payment.
     */
    public void generateFreePlan() {
        if (CommonUtil.fastClick(500)) {
            return;
        }
        UserTrackActionManager.getInstance().track("NormalPlan", null);
        start(new FragmentSetStudyPlanRegister());
    }

    /**
     * Product type the base class reads for this page.
     */
    @Override
    public String getProductType() {
        return "DEVIL_CAMP";
    }

    /**
     * Re-enables the buy button for every request and result code, not only payment ones.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 恢复按钮点击功能
        tvOpenDevil.setEnabled(true);
    }
}
