/*
 * Shows one medal, or all medals under one key, as a swipeable pager with a row of dots and a
 * caption area. onCreate reads the arguments set by newInstance. onSafeActivityCreated sets the
 * avatar, then loads the list from SMedalManager (own medals when showAll, otherwise the others'
 * map) and builds one page per entry. setMedalInfoByIndex fills the caption for the chosen page
 * and stores gainTime, stage and shareMedalKey. The share button reads those fields to open
 * FragmentShareMedal, or a web page for an unearned TERMINATOR medal.
 */
package com.brabevel.fragment.medal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.githang.statusbar.StatusBarCompat;
import com.tmall.ultraviewpager.UltraViewPager;
import com.brabevel.R;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.MedalShowBean;
import com.brabevel.enums.MedalTypeEnum;
import com.brabevel.fragment.global.FragmentForWebView;
import com.brabevel.module.SMedalManager;
import com.brabevel.net.NetConstants;
import com.brabevel.realm.model.Medal;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.GDateUtil;
import com.brabevel.util.MedalImgUtil;
import com.brabevel.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;
import skin.support.content.res.SkinCompatResources;

/**
 * 奖杯详情Fragment
 */
public class FragmentMedalDetail extends BaseFragment {

    private static final String MEDAL_KEY = "medal_key";
    private static final String MEDAL_TYPE = "medal_type";
    private static final String USER_NAME = "user_name";
    private static final String MEDAL_SHOW_ALL = "medal_show_all";
    private static final String USER_PORTRAIT = "user_portrait";
    /**
     * Bundle keys written in newInstance and read back in onCreate.
     */
    private static final String MEDAL_INDEX = "index";

    /**
     * Holds one dot per page. It is left empty when there is only one page or more than 20 pages.
     */
    @BindView(R.id.guide_viewgroup)
    public LinearLayout guideIndicator;

    /**
     * 当前索引引指向
     */
    private int index;

    @BindView(R.id.avatar)
    SimpleDraweeView avatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    /**
     * 奖杯左右滑动的ViewPager
     */
    @BindView(R.id.view_pages)
    UltraViewPager viewPager;
    /**
     * 显示单张奖牌
     */
    @BindView(R.id.medal_iv_single)
    SimpleDraweeView ivMedalSingle;
    @BindView(R.id.tv_medal_name)
    TextView tvMedalName;
    @BindView(R.id.tv_medal_gain_time)
    TextView tvMedalGainTime;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.bg_medal_result)
    LinearLayout bgMedalResult;
    @BindView(R.id.rl_pages)
    RelativeLayout rlPages;
    /**
     * 奖杯页面View列表
     */
    private ArrayList<View> pageViews;
    /**
     * 当前创建的指示小圆点
     */
    private ImageView imageView;

    /**
     * 一个装点的ImageView数组
     */
    private ImageView[] imageViews;

    /**
     * 需要展示的奖杯列表
     */
    private List<MedalShowBean> medalShowBeanList;

    /**
     * 获得奖杯的时间
     */
    private String gainTime;

    /**
     * 分享按钮的原始文字
     */
    private CharSequence shareLabel;

    /**
     * Copied from the arguments in onCreate. They keep the defaults null, false and 0 when no
     * arguments were set.
     */
    private String medalKey;
    private String medalType;
    private String userName;
    private String portrait;
    private boolean showAll;
    /**
     * Starts at 1 and changes only on pages whose type is neither ACHIEVEMENT nor SERIES.
     * Otherwise it keeps an earlier page's value, and that value is passed to FragmentShareMedal.
     */
    private int stage = 1;
    /**
     * Stays null until setMedalInfoByIndex runs, so share passes null when no medal list was
     * found.
     */
    private String shareMedalKey;

    public static FragmentMedalDetail newInstance(String medalKey, String medalType, boolean showAll, String userName, String portrait, int index) {
        FragmentMedalDetail fragment = new FragmentMedalDetail();
        Bundle args = new Bundle();
        args.putString(MEDAL_KEY, medalKey);
        args.putString(MEDAL_TYPE, medalType);
        args.putString(USER_NAME, userName);
        args.putString(USER_PORTRAIT, portrait);
        args.putBoolean(MEDAL_SHOW_ALL, showAll);
        args.putInt(MEDAL_INDEX, index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null if the fragment was built without newInstance, and then every field
        // keeps its default.
        Bundle data = getArguments();
        if (data != null) {
            medalKey = data.getString(MEDAL_KEY);
            medalType = data.getString(MEDAL_TYPE);
            userName = data.getString(USER_NAME);
            portrait = data.getString(USER_PORTRAIT);
            showAll = data.getBoolean(MEDAL_SHOW_ALL);
            index = data.getInt(MEDAL_INDEX);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_medal_detail;
    }

    @Override
    public void onSafeActivityCreated() {
        // initView runs first so that shareLabel captures the button's layout text before
        // setMedalInfoByIndex may replace it with "戳此开启挑战".
        initView();
        initData();
    }


    @Override
    public Animation onCreateAnimation(int transit, final boolean enter, int nextAnim) {
        // Only entering transitions get the slide-up animation, which also sets the status bar
        // colour as it starts. Returning null for exits keeps the default behaviour.
        if (enter) {
            Animation mAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fragment_slide_bottom_in);
            mAnimation.setInterpolator(new DecelerateInterpolator());
            mAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    //修改StatusBarCompat
                    StatusBarCompat.setStatusBarColor(getMyActivity(), SkinCompatResources.getInstance().getColor(R.color.col_252950));
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            return mAnimation;
        }
        return null;
    }

    private void initView() {
        shareLabel = tvShare.getText();
        if (showAll) {
            //自己奖牌
            CommonUtil.setUserAvatar(this.getContext(), avatar, userInfo.getPortrait());
        } else {
            //别人奖牌
            CommonUtil.setUserAvatar(this.getContext(), avatar, portrait);
        }
    }

    private void initData() {
        List<MedalShowBean> medalShowBeans = null;
        // showAll picks the source. With no list found, no pages are built and the caption keeps
        // its layout text.
        if (showAll) {
            //自己奖牌
            medalShowBeans = SMedalManager.getInstance().getMedalsByMedalKey(medalKey);
        } else {
            //别人奖牌
            medalShowBeans = SMedalManager.getInstance().getMedalKeyBeanMap4Others().get(medalKey);
        }

        if (medalShowBeans != null) {
            setMedalPages(medalShowBeans);
        }
    }

    @OnClick(R.id.tv_share)
    public void onTvShareClicked() {
        // This is true only when the shown page is unearned (gainTime is cleared) and the key is
        // TERMINATOR. In that case the button reads "戳此开启挑战" and opens URL_TERMINATOR_MEDAL.
        if (StringUtils.isBlank(gainTime) && "TERMINATOR".equals(medalKey)) {
            start(FragmentForWebView.newInstance(NetConstants.URL_TERMINATOR_MEDAL));
        } else {
            start(FragmentShareMedal.newInstance(shareMedalKey, stage, gainTime));
        }
    }

    /**
     * 设置多张奖杯
     *
     * @param medalShowBeanList 多张奖牌的列表
     */
    private void setMedalPages(List<MedalShowBean> medalShowBeanList) {

        // Kept so that setMedalInfoByIndex can look up the bean for any page index.
        this.medalShowBeanList = medalShowBeanList;

        pageViews = new ArrayList<View>();

        for (int i = 0; i < medalShowBeanList.size(); i++) {

            MedalShowBean bean = medalShowBeanList.get(i);

            // 0 means not earned and 1 means earned. The value both dims the image and ends the
            // image file name.
            int gain = 0;//未获得或者获得

            if (StringUtils.isNotBlank(bean.getAchieveTime())) {
                gain = 1;
            }

            //  item_medal_pager是单个奖杯页面的布局
            View layout = LayoutInflater.from(this.getContext()).inflate(R.layout.item_medal_pager, null);
            ImageView ivMedal = (ImageView) layout.findViewById(R.id.iv_medal);//奖杯图片

            // Unearned medals are drawn at 15% opacity. The URL is MEDAL_BASE_URL + key + "_" +
            // stage + "_" + gain + ".png". SERIES uses the child key with stage 1, other types use
            // the medal key and the bean's stage. For example, key K, stage 3, earned gives base +
            // "K_3_1.png".
            if (gain == 0) {
                ivMedal.setAlpha(0.15f);
            }
            //根据奖牌Key加载具体的图片
            MedalImgUtil.displayMedalImg(MedalTypeEnum.SERIES.getCode().equals(medalType) ? String.format("%s%s_%s_%d.png", NetConstants.MEDAL_BASE_URL, bean.getChildKey(), 1, gain)
                    : String.format("%s%s_%s_%d.png", NetConstants.MEDAL_BASE_URL, bean.getMedalKey(), bean.getStage(), gain), ivMedal);
            // Page index equals list index, which both the adapter and setMedalInfoByIndex rely
            // on.
            pageViews.add(layout);
        }
        // 初始化一个装点点的ImageView数组。它的长度是由添加的页面的个数决定的。
        imageViews = new ImageView[pageViews.size()];

        // 引导小图标缓存界面清空
        guideIndicator.removeAllViews();
        // With more than 20 pages no dots are created and no page-change listener is set.
        // imageViews then holds only nulls, and the caption is filled once, for the starting
        // index.
        if (pageViews.size() <= 20) {
            for (int i = 0; i < pageViews.size(); i++) {
                imageView = new ImageView(this.getContext());
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                imageView.setPadding(ScreenUtil.dp2px(getContext(), 3), 0, ScreenUtil.dp2px(getContext(), 3), 0);

                imageViews[i] = imageView;

                if (i == 0) {// 默认引导图片是选中状态

                    imageViews[i].setImageResource(R.drawable.point_on_ff6d6d);
                } else {
                    imageViews[i].setImageResource(R.drawable.point_off_464b7a);
                }
                // A single page gets no visible dot, though imageViews still holds it.
                if (pageViews.size() == 1) {// 只有一个页面
                    ;
                } else {
                    // 将小圆点的图片加入到引导图片中
                    guideIndicator.addView(imageViews[i]);
                }
            }

            viewPager.setOnPageChangeListener(new GuidePageChangeListener());
        }
        // 设置ViewPager的适配器
        viewPager.setAdapter(new GuidePageAdapter());
        viewPager.setMultiScreen(0.6f);//设置一个屏幕显示的容量
        // The caption is filled for the starting index, then the pager moves there. index must be
        // a valid list position, and an empty list makes get throw.
        setMedalInfoByIndex(index);
        viewPager.setCurrentItem(index);
    }

    /**
     * 根据当前页索引设置页面下的奖杯描述信息
     *
     * @param index 当前的页码
     */
    private void setMedalInfoByIndex(int index) {

        // A null entry leaves the caption from the previous page unchanged.
        MedalShowBean medalShowBean = medalShowBeanList.get(index);
        if (medalShowBean != null) {
            String achieveTime = medalShowBean.getAchieveTime();
            if (StringUtils.isNotBlank(achieveTime)) {
                //已经获得
                if (showAll) {
                    //自己获得的
                    tvUserName.setText(String.format("%s 恭喜你赢得新勋章", userInfo.getUserName()));
                    // Spaces become line breaks and each "{x}" becomes the stage. For example,
                    // "Run {x} km" with stage 10 becomes "Run\n10\nkm".
                    tvDesc.setText(medalShowBean.getAchieveDesc().replace(" ", "\n").replaceAll("\\{x\\}", String.valueOf(medalShowBean.getStage())));
                    tvShare.setVisibility(View.VISIBLE);
                    tvShare.setText(shareLabel);
                } else {
                    //别人获得的
                    tvUserName.setText(userName);
                    // Another user's earned medal hides the description and the share button.
                    tvDesc.setVisibility(View.GONE);
                    tvShare.setVisibility(View.GONE);

                }
                //获得的时间
                tvMedalGainTime.setText(String.format("%s赢得", GDateUtil.getDateWithCnByDateStr(achieveTime)));
                // gainTime holds the date of the earned page shown. It is cleared on an unearned page.
                gainTime = GDateUtil.getDateWithCnByDateStr(achieveTime);
            } else {
                //未获取
                tvUserName.setText("还未赢得，继续努力");
                // Shows progress as current / stage unit. For example, 3 of 10 shows "3 / 10 "
                // followed by the key's unit.
                tvMedalGainTime.setText(String.format("%d / %d %s", medalShowBean.getCurrentValue(), medalShowBean.getStage(),CommonUtil.getMedalUnitByMedalKey(medalKey)));
                tvDesc.setText(medalShowBean.getDesc().replace(" ", "\n").replaceAll("\\{x\\}", String.valueOf(medalShowBean.getStage())));
                // The description is shown again, since an earlier earned page of another user may
                // have hidden it.
                tvDesc.setVisibility(View.VISIBLE);
                gainTime = null;
                //特殊奖牌
                if ("TERMINATOR".equals(medalKey) && showAll) {
                    tvShare.setVisibility(View.VISIBLE);
                    tvShare.setText("戳此开启挑战");
                } else {
                    tvShare.setVisibility(View.GONE);
                }
            }
            //设置奖牌名称
            if (MedalTypeEnum.ACHIEVEMENT.getCode().equals(medalType)) {
                tvMedalName.setText(medalShowBean.getMedalName());
                shareMedalKey = medalKey;
            } else if (MedalTypeEnum.SERIES.getCode().equals(medalType)) {
                Medal medal = SMedalManager.getInstance().getMedalByKey(medalShowBean.getChildKey());
                // If the child medal is not found, the name keeps the previous page's text, though
                // shareMedalKey still moves to the child key.
                if (medal != null) {
                    tvMedalName.setText(medal.getMedalName());
                }
                shareMedalKey = medalShowBean.getChildKey();
            } else {
                tvMedalName.setText(String.format("%s·%d%s", medalShowBean.getMedalName(), medalShowBean.getStage(), CommonUtil.getMedalUnitByMedalKey(medalKey)));
                stage = medalShowBean.getStage();
                shareMedalKey = medalKey;
            }
        }
    }

    /**
     * 指引页面改监听器
     */
    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        //滑动后的状态判断小角标位置
        @Override
        public void onPageSelected(int position) {//滑动参数 position : 页面位置
            // Lights the selected dot and dims every other one. Setting imageViews[position] on
            // each pass gives the same result as setting it once.
            for (int i = 0; i < imageViews.length; i++) {
                imageViews[position].setImageResource(R.drawable.point_on_ff6d6d);
                if (position != i) {
                    imageViews[i].setImageResource(R.drawable.point_off_464b7a);
                }
            }
            //根据当前页面索引获取页面的提示语
            setMedalInfoByIndex(position);
        }
    }

    /**
     * 指引页面Adapter,带有一个视图集合的Adapter
     */
    class GuidePageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Pages are built ahead of time, so the count is simply the number of built views.
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is its own view, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view leaves the container but stays in pageViews, so it can be added again
            // later.
            container.removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }
    }

}
