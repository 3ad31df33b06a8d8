/*
 * Shows the trial camp purchase screen: a three-page pager of study-mode pictures with two
 * matching dot rows, a countdown, a rotating buyer popup and a code image that can be saved. init
 * builds the pager first and then requests the camp info; only a successful response fills
 * mCurrentDevilInfo and starts both timers. Tapping buy goes through goBuy to the inherited toPay,
 * which leads to appPay or hwPay; appPay does nothing until that response has arrived. A
 * successful payment leaves this screen for FragmentDevilPunch, and onDestroyView cancels both
 * timers so they stop writing to views that are gone.
 */
package com.brabevel.fragment.global;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;
import com.brabevel.bean.product.CurrentDevilInfo;
import com.brabevel.fragment.devil.FragmentDevilPunch;
import com.brabevel.module.CacheFileDataManager;
import com.brabevel.module.IapRequestManager;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.FrescoImageLoader;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.log.TopLog;
import com.brabevel.view.CountDownTimer4Devil;
import com.brabevel.view.CountDownTimer4DevilBuyPop;
import com.brabevel.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import rx.SingleSubscriber;

public class FragmentTrialDevilCamp extends BaseProductFragment {

    @BindView(R.id.tv_pop_buy_user)
    TextView tvPopBuyUser;
    @BindView(R.id.rl_pop_devil_buy)
    RelativeLayout rlPopDevilBuy;
    @BindView(R.id.tv_devil_price)
    TextView tvDevilPrice;
    @BindView(R.id.tv_devil_discount)
    TextView tvDevilDiscount;
    @BindView(R.id.tv_go_buy)
    TextView tvGoBuy;
    @BindView(R.id.ll_before_devil_buy)
    LinearLayout llBeforeDevilBuy;
    @BindView(R.id.tv_timer)
    TextView tvTimer;
    @BindView(R.id.vp_devil_study_type)
    ViewPager mViewPager;
    @BindView(R.id.ll_top_indicator)
    LinearLayout llTopIndicator;
    @BindView(R.id.ll_bottom_indicator)
    LinearLayout llBottomIndicator;
    @BindView(R.id.iv_code)
    SimpleDraweeView ivCode;
    /**
     * Null until getTrialDevilInfo succeeds; appPay and bindDataToView both check it.
     */
    private CurrentDevilInfo mCurrentDevilInfo;//当前魔鬼夏令营基本信息
    private List<View> mViews = new ArrayList<>();
    private CountDownTimer4DevilBuyPop mCountDownTimer4DevilBuyPop;
    private CountDownTimer4Devil mCountDownTimer4Devil;

    @Override
    public String getProductType() {
        return "DC_EXPERIENCE";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trial_devil_camp;
    }

    @Override
    protected String getTitleStr() {
        return "魔鬼体验营";
    }

    @Override
    public void init() {
        // Only a warning: initView and the request still run without a connection.
        if (NetworkUtil.isNoSignal()) showToast("无网络连接或网络较慢，请检查网络后重新进入");
        initView();
        initData();
    }

    @Override
    public void appPay() {
        // Both fields are set only in bindDataToView after a successful fetch, so a tap before
        // then, or after a failed fetch, is silently ignored.
        if (mCurrentDevilInfo != null && mCountDownTimer4Devil != null) {
            // Hands the buyer list and the countdown's remaining milliseconds to the pay screen.
            start(FragmentPay4TrialDevil.newInstance((ArrayList<String>) mCurrentDevilInfo.getPurchaseDcUserList(), mCountDownTimer4Devil.getMillisUntilFinished()));
        }
    }

    @Override
    public void hwPay() {
        IapRequestManager.getInstance().pay(getActivity(), 87);
    }

    @Override
    public void payFinish(boolean success) {
        // A failed payment leaves this screen as it is.
        if (success) {
            pop();
            start(new FragmentDevilPunch());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timers hold this screen's TextViews and layout, so they are cancelled with the view;
        // each is null if the fetch never succeeded.
        if (mCountDownTimer4DevilBuyPop != null) mCountDownTimer4DevilBuyPop.cancel();
        if (mCountDownTimer4Devil != null) mCountDownTimer4Devil.cancel();
    }

    @OnClick(R.id.tv_go_buy)
    public void goBuy() {
        // A repeat tap inside the 800 ms window reported by fastClick is dropped, so toPay is not
        // started twice.
        if (CommonUtil.fastClick(800)) return;
        // As in init, the warning does not block toPay.
        if (NetworkUtil.isNoSignal()) showToast("无网络连接或网络较慢，请检查网络后重新进入");
        toPay();
    }

    private void initData() {
        // On failure a message is shown. mCurrentDevilInfo stays null, so there are no timers, no code
        // image and no app payment.
        addSubscription(ApiFactory.getInstance().getTrialDevilInfo(userInfo.getToken(), new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                JSONObject jsonObject = JSON.parseObject(value);
                // A response that is not marked successful shows no message and leaves
                // mCurrentDevilInfo null.
                if (CommonUtil.isReqSuccess(jsonObject)) {
                    JSONObject resultJson = jsonObject.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    // The result object is turned back into text so JsonUtil can map it to
                    // CurrentDevilInfo.
                    mCurrentDevilInfo = JsonUtil.fromJson(resultJson.toString(), CurrentDevilInfo.class);
                    bindDataToView();
                }
            }

            @Override
            public void onError(Throwable error) {
                showToast("获取信息失败，请检查网络后重新进入");
            }
        }));
    }

    private void initView() {
        // Pupils and junior school students see phonics first; every other identity sees inference
        // first.
        String identity = SUserCacheDataManager.getInstance().getUserDetailInfo(userInfo.getUserId()).getIdentity();
        if (ConstUtil.PUPIL.equals(identity) || ConstUtil.JUNIOR_SCHOOL_STUDENT.equals(identity)) {
            generateStudyTypeView(true);
        } else {
            generateStudyTypeView(false);
        }
        // The adapter reads mViews.size(), so the pages must already be built here.
        mViewPager.setAdapter(new ModePageAdater());
        // The dot rows are built with a fixed count of 3, matching the three pages from
        // generateStudyTypeView.
        generateIndicator();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Both dot rows follow the selected page, so the top and bottom indicators always
                // match.
                setIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void bindDataToView() {
        if (mCurrentDevilInfo != null) {
            //已购买魔鬼营的用户列表
            List<String> purchaseUserList = mCurrentDevilInfo.getPurchaseDcUserList();
            // The buyer popup runs only when there is at least one buyer; the countdown below
            // always runs.
            if (purchaseUserList != null && purchaseUserList.size() > 0) {
                // 3600000 ms with a 4000 ms step gives at most 900 popup updates in the hour.
                mCountDownTimer4DevilBuyPop = new CountDownTimer4DevilBuyPop(3600000, 4000, purchaseUserList, tvPopBuyUser, rlPopDevilBuy);
                mCountDownTimer4DevilBuyPop.start();
            }
            // One hour with 1 s ticks; its remaining time is what appPay passes on.
            mCountDownTimer4Devil = new CountDownTimer4Devil(3600000, 1000, "赠4天plus会员 ", tvTimer);
            mCountDownTimer4Devil.start();
            FrescoImageLoader.getImageLoader(getContext()).displayImageFromUrl(mCurrentDevilInfo.getCodeImgUrl(), ivCode);
            //长按二维码保存图片
            ivCode.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    TopLog.i("fragmentDevil", "长按事件处理");
                    CommonDialog dialog = new CommonDialog(getContext());
                    dialog.setTitle("确认保存图片到本地图库吗");
                    dialog.setYesOnclickListener("确认", new CommonDialog.RightOnclickListener() {
                        @Override
                        public void onRightClick() {
                            // Saves from the same URL the image was displayed from.
                            CacheFileDataManager.getInstance().saveImageToSystemAlbum(getContext(), mCurrentDevilInfo.getCodeImgUrl());
                        }
                    });
                    dialog.setNoOnclickListener("取消", null);
                    dialog.show();
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }
    }

    /**
     * 生成指示器
     */
    private void generateIndicator() {
        // The first dot starts lit because the pager opens on page 0.
        for (int i = 0; i < 3; i++) {
            ImageView topImageview = new ImageView(getContext());
            ImageView bottomImageView = new ImageView(getContext());
            if (i == 0) {
                topImageview.setImageResource(R.drawable.shape_circle_d73156);
                bottomImageView.setImageResource(R.drawable.shape_circle_d73156);
            } else {
                topImageview.setImageResource(R.drawable.point_off);
                bottomImageView.setImageResource(R.drawable.point_off);
            }
            // One params object is shared by both rows: 15 by 15 pixels with 6 pixels on each
            // side.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
            params.setMargins(6, 0, 6, 0);
            topImageview.setLayoutParams(params);
            bottomImageView.setLayoutParams(params);
            llTopIndicator.addView(topImageview);
            llBottomIndicator.addView(bottomImageView);
        }
    }

    /**
     * 设置指示符(翻页的时候用)
     *
     * @param currentPage 当前页
     */
    private void setIndicator(int currentPage) {
        // Relies on each row holding exactly the three dots from generateIndicator.
        for (int i = 0; i < 3; i++) {
            if (i == currentPage) {
                ((ImageView) llTopIndicator.getChildAt(i)).setImageResource(R.drawable.shape_circle_d73156);
                ((ImageView) llBottomIndicator.getChildAt(i)).setImageResource(R.drawable.shape_circle_d73156);
            } else {
                ((ImageView) llTopIndicator.getChildAt(i)).setImageResource(R.drawable.point_off);
                ((ImageView) llBottomIndicator.getChildAt(i)).setImageResource(R.drawable.point_off);
            }
        }
    }

    /**
     * 设置展示模式
     * 根据学生类型，展示不同的顺序
     */
    private void generateStudyTypeView(boolean isPupil) {
        // Clearing first keeps a repeat call from appending a second set of pages.
        if (mViews.size() > 0) mViews.clear();
        int[] resIds;
        if (isPupil) {
            // Pupil order: phonics, inference, context; the other order only swaps the first two.
            resIds = new int[]{R.drawable.mode_phonics, R.drawable.mode_inference, R.drawable.mode_context};
        } else {
            resIds = new int[]{R.drawable.mode_inference, R.drawable.mode_phonics, R.drawable.mode_context};
        }
        for (int i = 0; i < resIds.length; i++) {
            // Inflated without a parent because the pager attaches each page itself in
            // instantiateItem.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_devil_study_type, null);
            ImageView ivStudyType = (ImageView) view.findViewById(R.id.iv_devil_study_type);
            ivStudyType.setImageResource(resIds[i]);
            mViews.add(view);
        }
    }

    /**
     * Pages are the fixed views in mViews; the adapter only attaches and detaches them, never
     * recreating them.
     */
    class ModePageAdater extends PagerAdapter {
        public int getCount() {
            return mViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself, so identity is the match test.
            return arg0 == arg1;
        }

        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViews.get(position));
            return mViews.get(position);
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view stays in mViews, so instantiateItem can attach it again later.
            container.removeView(mViews.get(position));
        }

    }
}
