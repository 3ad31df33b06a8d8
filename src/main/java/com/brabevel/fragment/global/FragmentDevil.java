/*
 * Shows the purchase page for a paid camp and drives buying it. init reads the entry source,
 * builds tabs and dot indicators, then asks the server for the current camp info. On success it
 * fills the header, starts two countdown timers, builds a three-page image pager, and only then
 * requests the user's valid coupons for product 36 to show a discounted price. Scrolling the
 * NestedScrollView and tapping the three tabs keep the tab highlight in sync with the visible
 * section. The buy button stays disabled during payment until appPay, payFinish or
 * onActivityResult turns it back on. Back navigation may be diverted to a trial-camp dialog.
 */
package com.brabevel.fragment.global;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.brabevel.R;
import com.brabevel.bean.product.CouponInfo;
import com.brabevel.bean.product.CurrentDevilInfo;
import com.brabevel.callback.DialogListenerCallback;
import com.brabevel.callback.ShareCallback;
import com.brabevel.eventbus.card.RefreshCoupon;
import com.brabevel.fragment.devil.FragmentDevilPunch;
import com.brabevel.module.CacheFileDataManager;
import com.brabevel.module.IapRequestManager;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.ShareManager;
import com.brabevel.module.UserTrackActionManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.FrescoImageLoader;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.util.log.TopLog;
import com.brabevel.view.CountDownTimer4Devil;
import com.brabevel.view.CountDownTimer4DevilBuyPop;
import com.brabevel.view.dialog.CommonDialog;
import com.brabevel.view.dialog.OnlyImageDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;
import rx.SingleSubscriber;

/**
 * Product page built on BaseProductFragment: it supplies the product type, the two payment entry
 * points and the payment result hook, while the base class supplies toPay, start, pop and
 * userInfo.
 */
public class FragmentDevil extends BaseProductFragment {

    @BindView(R.id.tv_title)          TextView                   tvTitle;
    @BindView(R.id.tv_left)           TextView                   tvLeft;
    @BindView(R.id.iv_right_title)    ImageView                  ivRightTitle;
    @BindView(R.id.tv_right_title)    TextView                   tvRightTitle;
    @BindView(R.id.rl_right_title)    RelativeLayout             rlRightTitle;
    @BindView(R.id.rl_head)           RelativeLayout             rlHead;
    @BindView(R.id.tv_devil_num)      TextView                   tvDevilNum;
    @BindView(R.id.tv_devil_begin)    TextView                   tvDevilBegin;
    @BindView(R.id.tv_devil_apply_end)TextView                   tvDevilApplyEnd;
    @BindView(R.id.tv_devil_count_down) TextView                 tvDevilCountDown;
    @BindView(R.id.tv_timer)          TextView                   tvTimer;
    @BindView(R.id.tv_pop_buy_user)   TextView                   tvPopBuyUser;
    @BindView(R.id.iv_devil_info)     ImageView                  ivDevilInfo;
    @BindView(R.id.tv_devil_intro)    TextView                   tvDevilIntro;
    @BindView(R.id.view_indicator1)   View                       viewIndicator1;
    @BindView(R.id.view_indicator2)   View                       viewIndicator2;
    @BindView(R.id.view_indicator3)   View                       viewIndicator3;
    @BindView(R.id.iv_devil_comment)  ImageView                  ivDevilComment;
    @BindView(R.id.tv_devil_comment)  TextView                   tvDevilComment;
    @BindView(R.id.iv_devil_question) ImageView                  ivDevilQuestion;
    @BindView(R.id.tv_devil_question) TextView                   tvDevilQuestion;
    @BindView(R.id.ll_tab)            LinearLayout               llTab;
    @BindView(R.id.viewpager)         ViewPager                  mViewPager;
    @BindView(R.id.ll_indicator_top)  LinearLayout               llTopIndicator;
    @BindView(R.id.ll_indicator_bottom) LinearLayout             llBottomIndicator;

    @BindView(R.id.rl_concerned)
    RelativeLayout rlDependGoal;
    @BindView(R.id.tv_concerned)
    TextView tvDependGoal;
    @BindView(R.id.tv_goal)
    TextView tvGoal;
    @BindView(R.id.iv_devil_partner)
    ImageView ivDevilPartner;
    @BindView(R.id.iv_devil_punch)
    ImageView ivDevilPunch;
    @BindView(R.id.iv_devil_ask)
    SimpleDraweeView ivDevilAsk;
    @BindView(R.id.nsv_devil_buy)
    NestedScrollView nsvDevilBuy;


    @BindView(R.id.rl_backbase)
    RelativeLayout rlBackBase;
    @BindView(R.id.ll_before_devil_buy)
    LinearLayout llBeforeDevilBuy;
    @BindView(R.id.tv_devil_price)
    TextView tvDevilPrice;
    @BindView(R.id.tv_devil_discount)
    TextView tvDevilDiscount;
    @BindView(R.id.tv_open_devil)
    TextView tvOpenDevil;
    @BindView(R.id.rl_after_devil_buy)
    RelativeLayout rlAfterDevilBuy;
    @BindView(R.id.rl_mask)
    RelativeLayout rl_mask;

    @BindView(R.id.rl_pop_devil_buy)
    RelativeLayout rlPopDevilBuy;


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;

    /**
     * Id of the first valid coupon found by useCoupon. It stays null until that request succeeds
     * with at least one coupon, and it is passed as is to hwPay.
     */
    private String couponId;
    /**
     * Rotates recent buyers in tvPopBuyUser. Created in bindDataToView and cancelled in
     * onDestroyView.
     */
    private CountDownTimer4DevilBuyPop mCountDownTimer4DevilBuyPop;
    /**
     * Drives the tvTimer countdown text. Created in bindDataToView and cancelled in onDestroyView.
     */
    private CountDownTimer4Devil mCountDownTimer4Devil;
    /**
     * Null until initData gets a success code. Both back handlers check it before reading the
     * trial flag.
     */
    private CurrentDevilInfo mCurrentDevilInfo;
    /**
     * The pager's pages. generateStudyTypeView clears and refills it, and ModePageAdater reads it
     * directly.
     */
    private List<View> mViews = new ArrayList<>();
    /**
     * Entry source read in init. It keeps its default 0 when the fragment has no arguments.
     */
    private int from;

    private boolean devilCampStatus = false;//是否已开通特训营

    /**
     * Stores the entry source under the "from" key, which init reads back.
     */
    public static FragmentDevil newInstance(int from) {
        Bundle args = new Bundle();
        FragmentDevil fragment = new FragmentDevil();
        args.putInt("from", from);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Product type string this page reports to the base product logic.
     */
    @Override
    public String getProductType() {
        return "DEVIL_CAMP";
    }

    /**
     * Pushes the pay page for product 36 without a coupon id, then re-enables the buy button that
     * goDevilBuy disabled.
     */
    @Override
    public void appPay() {
        start(FragmentPay4Devil.newInstance(36, false));
        tvOpenDevil.setEnabled(true);
    }

    /**
     * Sends product 36 and couponId to the in-app payment manager. couponId is null if the coupon
     * request has not returned yet or found no coupon.
     */
    @Override
    public void hwPay() {
        IapRequestManager.getInstance().pay(getActivity(), 36, couponId);
    }

    /**
     * A success switches the bottom bar to the purchased state. The button is re-enabled whatever
     * the result, so a failed payment can be retried.
     */
    @Override
    public void payFinish(boolean status) {
        devilCampStatus = status;
        if (status) {
            setBottomView();
            // Only an entry with from == FROM_COUPON posts RefreshCoupon.
            if (from == FragmentPay.FROM_COUPON) {
                EventBus.getDefault().post(new RefreshCoupon());
            }
        }
        tvOpenDevil.setEnabled(true);
    }

    /**
     * from must be read before the data load, because payFinish compares it. initView runs first
     * so tabs and dots exist before the async data arrives.
     */
    @Override
    public void init() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            from = bundle.getInt("from");
        }
        initView();
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_devil;
    }

    @Override
    protected String getTitleStr() {
        return "单词魔鬼训练营";
    }

    /**
     * Replaces the back bar's click. When the camp info allows joining the trial, it shows the
     * dialog instead of leaving, and the dialog's own buttons then pop.
     */
    @Override
    protected void onBackEvent() {
        rlBackBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mCurrentDevilInfo!=null&&mCurrentDevilInfo.isCanJoinDcExperienceStatus()){
                    showTrailCampDialog();
                    return;
                }
                pop();
            }
        });
    }

    /**
     * Returns true to consume the system back press while the trial dialog is shown. Otherwise it
     * falls back to the base behaviour.
     */
    @Override
    public boolean onBackPressedSupport() {
        if(mCurrentDevilInfo!=null&&mCurrentDevilInfo.isCanJoinDcExperienceStatus()){
            showLoading(false);
            showTrailCampDialog();
            return true;
        }
        return super.onBackPressedSupport();
    }

    /**
     * Logs a page-view event, selects tab 0, sets the share icon and gives both date labels a
     * bundled font. The dots are built once here, before any page exists.
     */
    private void initView() {
        UserTrackActionManager.getInstance().track("DC_VIEWER", null);
        setTabItem(0);
        setRightImage(R.drawable.share_website);
        tvDevilBegin.setTypeface(CommonUtil.getTypeFace(getContext(), "Staatliches-Regular.ttf"));
        tvDevilApplyEnd.setTypeface(CommonUtil.getTypeFace(getContext(), "Staatliches-Regular.ttf"));
        generateIndicator();
        nsvDevilBuy.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                TopLog.i("滚动监听");
                // The bound views can be null after the view is unbound, so a late scroll callback
                // returns early.
                if (ivDevilInfo == null || ivDevilComment == null || ivDevilQuestion == null) {
                    return;
                }
                // The tab is picked by comparing scrollY with each section's top. For example,
                // with section tops 0, 1200 and 2500, scrollY 1300 selects tab 1 and 2600 selects
                // tab 2. A scrollY above ivDevilInfo's top also reaches the else branch and
                // selects tab 2.
                if (scrollY >= ivDevilInfo.getTop() && scrollY < ivDevilComment.getTop()) {
                    setTabItem(0);
                } else if (scrollY >= ivDevilComment.getTop() && scrollY < ivDevilQuestion.getTop()) {
                    setTabItem(1);
                } else {
                    setTabItem(2);
                }
            }
        });
    }

    /**
     * Runs once per successful initData. The info block is skipped when parsing gave null, but the
     * identity-based pager setup below still runs.
     */
    private void bindDataToView() {
        if (mCurrentDevilInfo != null) {
            ivDevilPartner.setVisibility(mCurrentDevilInfo.isCopartnerStatus() ? View.VISIBLE : View.GONE);
            ivDevilPunch.setVisibility(mCurrentDevilInfo.isOnceDcUserStatus() ? View.VISIBLE : View.GONE);

            // When only the punch icon is visible, it gets new params that align it to the
            // parent's right with a 220-pixel top margin. In every other case its XML params stay
            // in place.
            if (!mCurrentDevilInfo.isCopartnerStatus() && mCurrentDevilInfo.isOnceDcUserStatus()) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 220, 0, 0);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                ivDevilPunch.setLayoutParams(layoutParams);
            }

            tvDevilNum.setText(mCurrentDevilInfo.getDcName());
            // Both dates are formatted as year.month.day with dots, using the default locale.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
            String begin = sdf.format(mCurrentDevilInfo.getBeginDate());
            tvDevilBegin.setText(begin);
            String end = sdf.format(mCurrentDevilInfo.getEnrollEndTime());
            tvDevilApplyEnd.setText(end);
            tvDevilCountDown.setText("本期报名最后" + mCurrentDevilInfo.getRemainderDaysStr());
            List<String> userList = mCurrentDevilInfo.getPurchaseDcUserList();

            rlPopDevilBuy.setAlpha(0.79f);
            // Runs for 3,600,000 ms with a 4,000 ms tick, so up to 900 updates over one hour. The
            // buyer list is handed over as returned by the info object.
            mCountDownTimer4DevilBuyPop = new CountDownTimer4DevilBuyPop(3600 * 1000, 4000, userList, tvPopBuyUser,rlPopDevilBuy);
            mCountDownTimer4DevilBuyPop.start();

            // Ticks every second for one hour, writing into tvTimer with the fixed gift text as
            // input.
            mCountDownTimer4Devil = new CountDownTimer4Devil(3600 * 1000, 1000, "赠4个月plus会员，价值120元 ", tvTimer);
            mCountDownTimer4Devil.start();

            FrescoImageLoader.getImageLoader(getAppContext()).displayImageFromUrl(mCurrentDevilInfo.getCodeImgUrl(), ivDevilAsk);

            // A long press asks for confirmation and then saves the code image from its URL to the
            // system album. Returning true consumes the press.
            ivDevilAsk.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    TopLog.i("fragmentDevil", "长按事件处理");
                    CommonDialog commonDialog = new CommonDialog(getContext());
                    commonDialog.setTitle("确认保存图片到本地图库吗");
                    commonDialog.setYesOnclickListener("确认", new CommonDialog.RightOnclickListener() {
                        @Override
                        public void onRightClick() {
                            CacheFileDataManager
                                    .getInstance()
                                    .saveImageToSystemAlbum(getContext(), mCurrentDevilInfo.getCodeImgUrl());
                        }
                    });
                    commonDialog.setNoOnclickListener("取消", null);
                    commonDialog.show();
                    return true;
                }
            });
        }

        // Dereferences the cached user detail directly. Pupils and junior-school students get
        // phonics as the first page, and everyone else gets inference first.
        String identity = SUserCacheDataManager.getInstance().getUserDetailInfo(userInfo.getUserId()).getIdentity();
        if (ConstUtil.PUPIL.equals(identity) || ConstUtil.JUNIOR_SCHOOL_STUDENT.equals(identity)) {
            generateStudyTypeView(true);
        } else {
            generateStudyTypeView(false);
        }
        // The adapter is set only after mViews is filled. The page listener keeps both dot rows on
        // the selected page.
        mViewPager.setAdapter(new ModePageAdater());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                setIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Rebuilds exactly three pages, one per mode image. Only the first two images swap places
     * depending on isFront, and context is always third.
     */
    private void generateStudyTypeView(boolean isFront) {
        //true 排列 语音拼读-推测法-语境拆解
        int[] resArr;
        if (mViews.size() > 0) {
            mViews.clear();
        }
        if (isFront) {
            resArr = new int[]{R.drawable.mode_phonics, R.drawable.mode_inference, R.drawable.mode_context};
        } else {
            resArr = new int[]{R.drawable.mode_inference, R.drawable.mode_phonics, R.drawable.mode_context};
        }
        for (int i = 0; i < resArr.length; i++) {
            // Inflated without a parent. The ViewPager adds each page itself in instantiateItem.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_devil_study_type, null);
            ImageView modeIcon = (ImageView) view.findViewById(R.id.iv_devil_study_type);
            modeIcon.setImageResource(resArr[i]);
            mViews.add(view);
        }
    }

    /**
     * Adds three dots to each of the top and bottom rows, with the first dot active to match page
     * 0. Each dot is 15×15 px with 6 px side margins, and one LayoutParams object is shared by the
     * top and bottom dot of the same index.
     */
    private void generateIndicator() {
        for (int i = 0; i < 3; i++) {
            ImageView imageViewTop = new ImageView(getContext());
            ImageView imageViewBottom = new ImageView(getContext());
            if (i == 0) {
                imageViewTop.setImageResource(R.drawable.shape_circle_d73156);
                imageViewBottom.setImageResource(R.drawable.shape_circle_d73156);
            } else {
                imageViewTop.setImageResource(R.drawable.point_off);
                imageViewBottom.setImageResource(R.drawable.point_off);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(15, 15);
            layoutParams.setMargins(6, 0, 6, 0);
            imageViewTop.setLayoutParams(layoutParams);
            imageViewBottom.setLayoutParams(layoutParams);
            llTopIndicator.addView(imageViewTop);
            llBottomIndicator.addView(imageViewBottom);
        }
    }

    /**
     * Assumes both rows hold the three ImageViews from generateIndicator. pos comes from
     * onPageSelected and is 0 to 2.
     */
    private void setIndicator(int pos) {
        for (int i = 0; i < 3; i++) {
            if (i == pos) {
                ((ImageView) llTopIndicator.getChildAt(i)).setImageResource(R.drawable.shape_circle_d73156);
                ((ImageView) llBottomIndicator.getChildAt(i)).setImageResource(R.drawable.shape_circle_d73156);
            } else {
                ((ImageView) llTopIndicator.getChildAt(i)).setImageResource(R.drawable.point_off);
                ((ImageView) llBottomIndicator.getChildAt(i)).setImageResource(R.drawable.point_off);
            }
        }
    }

    /**
     * Highlights one of the three tabs with colour, bold text and a visible underline, and resets
     * the other two. An index outside 0 to 2 leaves all three reset.
     */
    private void setTabItem(int index) {
        TextView[] tvArr = new TextView[]{tvDevilIntro, tvDevilComment, tvDevilQuestion};
        View[] indicatorArr = new View[]{viewIndicator1, viewIndicator2, viewIndicator3};
        for (int i = 0; i < 3; i++) {
            if (i == index) {
                tvArr[i].setTextColor(getResources().getColor(R.color.col_D73156));
                tvArr[i].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                indicatorArr[i].setVisibility(View.VISIBLE);
            } else {
                tvArr[i].setTextColor(getResources().getColor(R.color.col_323640));
                tvArr[i].setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                indicatorArr[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * The scroll target is the scroll view's top plus the section's top minus the tab bar height.
     * For example, 150 + 1200 − 100 = 1250 for the comment section. The scroll listener may then
     * change the tab again while the scroll runs.
     */
    @OnClick({R.id.ll_devil_info, R.id.ll_devil_comment, R.id.ll_devil_question})
    public void onViewClicked(View view) {
        int top = nsvDevilBuy.getTop();//nestScrollView 距顶部的距离
        int tabHeight = llTab.getHeight();//topTable高度
        switch (view.getId()) {
            case R.id.ll_devil_info:
                setTabItem(0);
                top += (ivDevilInfo.getTop() - tabHeight);//+ivDevilInfo距nestScrollView头的距离 -tab高度
                nsvDevilBuy.fling(top);
                nsvDevilBuy.smoothScrollTo(0, top);
                break;

            case R.id.ll_devil_comment:
                //防极速点击
                if (CommonUtil.fastClick(500)) {
                    return;
                }
                setTabItem(1);
                top += (ivDevilComment.getTop() - tabHeight);
                nsvDevilBuy.fling(top);
                nsvDevilBuy.smoothScrollTo(0, top);
                break;

            case R.id.ll_devil_question:
                //防极速点击
                if (CommonUtil.fastClick(500)) {
                    return;
                }
                setTabItem(2);
                top += (ivDevilQuestion.getTop() - tabHeight);
                nsvDevilBuy.fling(top);
                nsvDevilBuy.smoothScrollTo(0, top);
                break;
        }
    }

    /**
     * Opens the partner web page in a web view fragment.
     */
    @OnClick(R.id.rl_concerned)
    public void goPartner() {
        start(FragmentForWebView.newInstance("https://wx.vocab.example/camp/partner?copartner_code=UEVY"));
    }

    /**
     * Opens the punch page on top of this one.
     */
    @OnClick(R.id.iv_devil_punch)
    public void goPunch() {
        start(new FragmentDevilPunch());
    }

    /**
     * Opens the camp article page in a web view fragment.
     */
    @OnClick(R.id.tv_devil_intro)
    public void goAgreement() {
        start(FragmentForWebView.newInstance("https://www.school.example/vocab/tarticle/index.html?article_id=46"));
    }

    /**
     * Ignores repeated taps within 500 ms and does nothing without a network. It logs the event,
     * then disables the button before toPay.
     */
    @OnClick(R.id.tv_open_devil)
    public void goDevilBuy() {
        if (CommonUtil.fastClick(500)) {
            return;
        }
        if (NetworkUtil.isNoSignal()) {
            showToast("当前无网络连接，请检查网络后重试");
            return;
        }
        UserTrackActionManager.getInstance().track("DC_AD_LOAD_FINISH", null);
        //支付流程结束前禁止再次点击
        tvOpenDevil.setEnabled(false);
        toPay();
    }

    /**
     * Leaves this page first, then opens the punch page in its place.
     */
    @OnClick(R.id.tv_concerned)
    public void goDevilAfterBuy() {
        pop();
        start(new FragmentDevilPunch());
    }

    @OnClick(R.id.rl_right_title)
    public void share() {
        //分享
        showShareboard();
    }

    /**
     * Only a response whose code equals HTTP_CODE_SUCCESS is parsed and bound. Other codes and
     * errors leave the page without data and without a coupon request. The coupon request runs
     * only after binding.
     */
    private void initData() {
        HashMap<String, Object> params = ParamsUtil.makeOneByToken();
        addSubscription(ApiFactory.getInstance().getCurrentDevilInfo(params, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                JSONObject json = JSON.parseObject(s);
                if (json.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == ConstUtil.HTTP_CODE_SUCCESS) {
                    JSONObject result = json.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    mCurrentDevilInfo = (CurrentDevilInfo) JsonUtil.fromJson(result.toString(), CurrentDevilInfo.class);
                    bindDataToView();
                    useCoupon();
                }
            }

            @Override
            public void onError(Throwable error) {
            }
        }));
    }

    /**
     * Compares the code with the literal 200 and takes only the first coupon in the list. The
     * price is 199 minus its discount: a 50 discount shows ¥149 and "减50". With no coupon, the
     * price text stays as laid out and couponId stays null.
     */
    private void useCoupon(){
        Map<String, Object> params = ParamsUtil.makeOneByToken();
        params.put("product_id", 36);
        addSubscription(ApiFactory.getInstance().getUserValidCouponList(params, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                JSONObject json = JSON.parseObject(s);
                if (json.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                    JSONArray jsonArray=json.getJSONArray(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    if(jsonArray!=null){
                        List<CouponInfo> couponInfoList = (List<CouponInfo>) JsonUtil.fromJson(jsonArray.toString(), new TypeToken<List<CouponInfo>>() {
                        }.getType());
                        CouponInfo couponInfo = null;
                        if (couponInfoList != null && couponInfoList.size() > 0) {
                            couponInfo = couponInfoList.get(0);
                        }
                        if (couponInfo != null) {
                            tvDevilPrice.setText("¥" + CommonUtil.getMoneyNotZero(199.0 - couponInfo.getDiscountAmount()));
                            tvDevilDiscount.setText(String.format("已使用优惠券减%s元", CommonUtil.getMoneyNotZero(couponInfo.getDiscountAmount())));
                            couponId = couponInfo.getCouponId();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
            }
        }));
    }

    /**
     * The purchased layout and the buy layout are shown one at a time. payFinish calls this only
     * after a successful payment.
     */
    private void setBottomView() {
        if (devilCampStatus) {
            llBeforeDevilBuy.setVisibility(View.GONE);
            rlAfterDevilBuy.setVisibility(View.VISIBLE);
        } else {
            llBeforeDevilBuy.setVisibility(View.VISIBLE);
            rlAfterDevilBuy.setVisibility(View.GONE);
        }
    }

    /**
     * Kept so a tap on the mask can close the share popup.
     */
    private PopupWindow sharePopupWindow;

    /**
     * Registers the share callback, opens the popup on rootView, then sets the web content. The
     * mask is shown behind the popup, and a tap on it (with a 210 ms repeat guard) closes both.
     */
    private void showShareboard() {
        setShareListener();
        sharePopupWindow = ShareManager.getInstance().showPopupWindow(false, null, rootView, getActivity());
        ShareManager.getInstance().setMediaContent(this.setShareContent());
        rl_mask.setVisibility(View.VISIBLE);
        rl_mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.fastClick(210)) {
                    return;
                }
                if (sharePopupWindow != null && sharePopupWindow.isShowing()) {
                    sharePopupWindow.dismiss();
                    rl_mask.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Every share outcome hides the mask. The null check covers callbacks that arrive after the
     * views are unbound.
     */
    private void setShareListener() {
        ShareManager.getInstance().setShareCallback(new ShareCallback() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                if (rl_mask != null) {
                    rl_mask.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(SHARE_MEDIA share_media) {
                if (rl_mask != null) {
                    rl_mask.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(SHARE_MEDIA share_media) {
                if (rl_mask != null) {
                    rl_mask.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                if (rl_mask != null) {
                    rl_mask.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Builds the shared web card from a fixed URL, title, thumbnail and description.
     */
    private UMWeb setShareContent() {
        String url = "https://wx.vocab.example/camp/mo_gui_ying_2";
        UMWeb web = new UMWeb(url);
        web.setTitle("十年拖延症都被治愈了");//标题
        web.setThumb(new UMImage(getContext(), "https://res.vocab.example/img/find/topic/53_v2.png"));  //缩略图
        web.setDescription("100天牢记6000单词，戳此报名>>>");//描述
        return web;
    }

    /**
     * Shows an image-only dialog with a close button. A tap on the image leaves this page and
     * opens the trial camp, and close just leaves this page. Either way the user ends up off this
     * page.
     */
    private void showTrailCampDialog(){
        OnlyImageDialog markApplyDialog = new OnlyImageDialog(getContext());
        markApplyDialog.setHaveClose(true);
        markApplyDialog.setImgSourceId(R.drawable.camp_pop_3dayscamp);
        markApplyDialog.setContentClickListener(new DialogListenerCallback() {
            @Override
            public void click() {
                pop();
                start(new FragmentTrialDevilCamp());
            }
        });
        markApplyDialog.setCloseClickListener(new DialogListenerCallback() {
            @Override
            public void click() {
                pop();
            }
        });
        markApplyDialog.show();

    }


    /**
     * Serves the prebuilt views in mViews. The page count always matches the list size, and each
     * page key is the view itself.
     */
    class ModePageAdater extends PagerAdapter {

        @Override
        public int getCount() {
            return mViews.size();

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the same cached view each time. destroyItem removes it again, so a page is
            // never in two containers at once.
            container.addView(mViews.get(position));
            return mViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViews.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Works because instantiateItem returns the page view itself as its key.
            return view == object;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //重置购买按钮为可点击
        tvOpenDevil.setEnabled(true);
    }


    /**
     * Cancels both timers so they stop writing into unbound views. Either timer can be null when
     * bindDataToView never ran.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mCountDownTimer4DevilBuyPop != null) {
            mCountDownTimer4DevilBuyPop.cancel();
        }
        if (mCountDownTimer4Devil != null) {
            mCountDownTimer4Devil.cancel();
        }
    }
}
