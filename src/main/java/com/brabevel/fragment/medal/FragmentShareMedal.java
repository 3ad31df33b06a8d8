/*
 * Shows a medal-earned card for one medal and turns it into an image to share. newInstance stores
 * the medal key, stage and achievement time as arguments and onCreate reads them back; once the
 * activity is ready, initData fills the card from the user info and the medal found by key, then
 * initView waits for layout, renders the root view to shareBitmap, shows a scaled copy as preview
 * and opens the share panel. A mask click, a failed or cancelled share, and a successful share
 * after a one-second delay all lead to back(), which pops the fragment. onDestroyView recycles
 * shareBitmap, dismisses an open popup and restores navigation and status bar.
 */
package com.brabevel.fragment.medal;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.githang.statusbar.StatusBarCompat;
import com.brabevel.R;
import com.brabevel.base.BaseFragment;
import com.brabevel.callback.ShareCallback;
import com.brabevel.enums.MedalTypeEnum;
import com.brabevel.module.SMedalManager;
import com.brabevel.module.ShareManager;
import com.brabevel.net.NetConstants;
import com.brabevel.realm.model.Medal;
import com.brabevel.util.BitmapUtil;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.MedalImgUtil;
import com.brabevel.util.StatusBarUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import skin.support.content.res.SkinCompatResources;

/**
 * 分享勋章
 */

public class FragmentShareMedal extends BaseFragment {

    /**
     * Bundle keys shared by newInstance and onCreate; both must use the same constants.
     */
    private static final String MEDAL_KEY = "medal_key";
    private static final String MEDAL_STAGE = "MEDAL_STAGE";
    private static final String MEDAL_ACHIEVE_TIME = "ACHIEVE_TIME";
    @BindView(R.id.rl_mask)
    public RelativeLayout rl_mask;
    @BindView(R.id.rl_loading)
    public RelativeLayout rl_loading;
    @BindView(R.id.tv_user_name)
    public TextView tv_user_name;
    @BindView(R.id.medal_name)
    public TextView medal_name;
    @BindView(R.id.tv_gain_time)
    public TextView tvGainTime;
    @BindView(R.id.medal_intro)
    public TextView medal_intro;
    @BindView(R.id.avatar_share_medal)
    public SimpleDraweeView avatar_share_medal;
    @BindView(R.id.rl_preview_share)
    public RelativeLayout rl_preview_share;
    @BindView(R.id.iv_preview_share)
    public ImageView iv_preview_share;
    @BindView(R.id.iv_medal)
    public ImageView iv_medal;

    /**
     * Full-size render of rootView, handed to the share SDK as content; recycled in onDestroyView.
     */
    private Bitmap shareBitmap;
    private PopupWindow sharePopupWindow;
    /**
     * Copy scaled to the preview ImageView's size, shown on screen and passed to the share popup.
     */
    private Bitmap previewBitmap;
    // 勋章的key
    private String medalKey;
    // 勋章阶段数值
    private int stage;
    // 解锁时间
    private String achieveTime;

    /**
     * A no-argument constructor lets Android re-create the fragment; values arrive through
     * newInstance's arguments instead.
     */
    public FragmentShareMedal() {
    }

    /**
     * 通过该方法创建带参数的 Fragment
     */
    public static FragmentShareMedal newInstance(String medalKey, int stage, String achiveTime) {
        FragmentShareMedal fragment = new FragmentShareMedal();
        // Passing values in the arguments Bundle keeps them when the system re-creates the
        // fragment, where constructor parameters would be lost.
        Bundle args = new Bundle();
        args.putString(MEDAL_KEY, medalKey);
        args.putInt(MEDAL_STAGE, stage);
        args.putString(MEDAL_ACHIEVE_TIME, achiveTime);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Without arguments, medalKey and achieveTime stay null and stage stays 0; getInt also
        // returns 0 when the stage key is missing.
        if (null != args) {
            medalKey = args.getString(MEDAL_KEY);
            stage = args.getInt(MEDAL_STAGE);
            achieveTime = args.getString(MEDAL_ACHIEVE_TIME);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_share_medal;
    }

    @Override
    public void onSafeActivityCreated() {
        // initData must run first because initView renders the already filled views into the
        // bitmap.
        initData();
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Recycling frees the pixel memory at once; the field is nulled so no later code touches a
        // recycled bitmap.
        if (null != shareBitmap) {
            shareBitmap.recycle();
            shareBitmap = null;
        }
        if (null != sharePopupWindow && sharePopupWindow.isShowing()) {
            sharePopupWindow.dismiss();
        }


        // Undoes the screen changes made while this fragment was shown, including the status bar
        // colour set when the enter animation starts.
        CommonUtil.showNavigation(getActivity());
        StatusBarUtil.setStatusBarColor(getActivity(),false);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Only the enter transition gets an animation; for exit, null is returned and nextAnim is
        // not used.
        Animation animation = null;
        if (enter) {
            animation = AnimationUtils.loadAnimation(getActivity(), R.anim.fragment_slide_bottom_in);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The colour is set when the slide-in starts and is read through the skin
                    // resources, so it follows the active skin.
                    StatusBarCompat.setStatusBarColor(getMyActivity(), SkinCompatResources.getInstance().getColor(R.color.col_252950));
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

        return animation;
    }

    /**
     * 初始化数据
     */
    private void initData() {

        // 设置头像
        CommonUtil.setUserAvatar(getContext(), avatar_share_medal, userInfo.getPortrait());
        tv_user_name.setText(String.format("%s 恭喜你赢得新勋章", userInfo.getUserName()));

        final Medal medal = SMedalManager.getInstance().getMedalByKey(medalKey);

        tvGainTime.setText(achieveTime+"赢得");

        // For an unknown key, name, intro and image keep their layout defaults; only avatar, user
        // name and time are filled.
        if (medal != null) {

            // Spaces become line breaks and each literal {x} becomes the stage; with stage 5, "Run
            // {x} km" turns into "Run\n5\nkm". replaceAll takes a regex, hence the escaped braces.
            medal_intro.setText(medal.getAchieveDesc().replace(" ", "\n").replaceAll("\\{x\\}", String.valueOf(stage)));
            // Achievement and series medals show the bare name; any other type appends the stage
            // and a unit, so name "Runner", stage 5 and unit text "u" give "Runner·5u".
            if (MedalTypeEnum.ACHIEVEMENT.getCode().equals(medal.getMedalType())) {
                medal_name.setText(medal.getMedalName());
            } else if (MedalTypeEnum.SERIES.getCode().equals(medal.getMedalType())) {
                Medal medalByKey = SMedalManager.getInstance().getMedalByKey(medalKey);
                if (medalByKey != null) {
                    medal_name.setText(medalByKey.getMedalName());
                }
            } else {
                medal_name.setText(String.format("%s·%d%s", medal.getMedalName(), stage, CommonUtil.getMedalUnitByMedalKey(medalKey)));
            }
            // Series medals use the image for stage 1 ("<key>_1_1.png"); other types use the
            // current stage, so key k with stage 3 gives MEDAL_BASE_URL followed by "k_3_1.png".
            String medalImagePath = MedalTypeEnum.SERIES.getCode().equals(medal.getMedalType()) ? String.format("%s%s_1_1.png", NetConstants.MEDAL_BASE_URL, medalKey)
                    : String.format("%s%s_%d_1.png", NetConstants.MEDAL_BASE_URL, medalKey, stage);

            MedalImgUtil.displayMedalImg(medalImagePath, iv_medal);
        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        //  将view转成bitmap格式
        tv_user_name.post(new Runnable() {
            @Override
            public void run() {
                // The post defers this until after layout, so rootView and the preview view have
                // real sizes. The mask is hidden during the render so it stays out of the shared
                // image, then shown again; the null checks cover bindings cleared before the
                // runnable runs.
                if (rl_mask != null)
                    rl_mask.setVisibility(View.GONE);
                // 将分享的内容转成image
                shareBitmap = BitmapUtil.convertViewToBitmap(rootView);
                if (rl_mask != null)
                    rl_mask.setVisibility(View.VISIBLE);
                // Scales with filtering to the preview view's width and height; createScaledBitmap
                // throws on a zero size, which is why this waits for layout.
                previewBitmap = Bitmap.createScaledBitmap(shareBitmap, iv_preview_share.getWidth(), iv_preview_share.getHeight(), true);
                iv_preview_share.setImageBitmap(previewBitmap);
                rl_preview_share.setVisibility(View.VISIBLE);
                CommonUtil.showNavigation(getActivity());
                // Opened only once both bitmaps exist, as the panel and the share content each
                // need one of them.
                showShareboard();
            }
        });
    }

    /**
     * 显示分享按钮面板
     */
    private void showShareboard() {

        // 生成分享面板并设置分享内容
        setShareListener();
        // The callback is registered before the popup opens, so every share result reaches it. The
        // popup previews the scaled previewBitmap, while the shared content is the full-size shareBitmap.
        sharePopupWindow = ShareManager.getInstance().showPopupWindow(true,previewBitmap,rootView,getActivity());
        ShareManager.getInstance().setMediaContent(this.setShareContent(shareBitmap));

        if (rl_mask != null) {
            rl_mask.setVisibility(View.VISIBLE);
            rl_mask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click for which fastClick(210) returns true is dropped, so a quick double
                    // tap does not call back() twice.
                    if (CommonUtil.fastClick(210)) return;
                    back();
                }
            });
        }
    }

    /**
     * 分享 bmp image
     */
    public UMImage setShareContent(Bitmap bmp) {

        // Wraps the bitmap for the share SDK with this fragment's context; here it is called with
        // shareBitmap.
        return new UMImage(this.getContext(), bmp);
    }

    /**
     * 分享状态监听
     */
    private void setShareListener() {
        // Every outcome except onStart closes the screen: success waits one second, failure and
        // cancel close at once.
        ShareManager.getInstance().setShareCallback(new ShareCallback() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onSuccess(SHARE_MEDIA platform) {
                if (rl_mask != null)
                    rl_mask.postDelayed(() -> back(), 1000);
            }

            @Override
            public void onFailed(SHARE_MEDIA platform) {
                back();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                back();
            }
        });
    }

    /**
     * Any exception from pop() is printed and swallowed, so repeated calls from the mask and the
     * share callback do not crash the screen.
     */
    private void back() {
        try{
            pop();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
