/*
 * Shows a paid "DEVIL_CAMP" product page and starts its purchase. init() first fills the header
 * from cached user details. It then builds three four-column grids of eight benefits each, a
 * horizontal strip of three images, and an image loaded from a URL that can be saved on long
 * press. Next it starts a one-hour countdown on tvTimer and requests recent purchasers; a
 * successful reply starts a second timer that shows them in a popup. The buy button tvOpenDevil
 * calls onViewClicked, which tracks the tap and calls toPay. hwPay disables that button, and
 * payFinish or onActivityResult enables it again. onDestroyView cancels whichever timers exist.
 */
package com.brabevel.fragment.register;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.brabevel.R;
import com.brabevel.adapter.DevilPlanCommentAdapter;
import com.brabevel.adapter.PlanGainAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.api.study_schema.PlanWillGain;
import com.brabevel.bean.cache.UserDetailData;
import com.brabevel.fragment.global.BaseProductFragment;
import com.brabevel.fragment.global.FragmentPay4Devil;
import com.brabevel.module.CacheFileDataManager;
import com.brabevel.module.IapRequestManager;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.UserTrackActionManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.net.NetConstants;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.FrescoImageLoader;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.log.TopLog;
import com.brabevel.view.CountDownTimer4Devil;
import com.brabevel.view.CountDownTimer4DevilBuyPop;
import com.brabevel.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

import rx.SingleSubscriber;

/**
 * The view fields are filled in by FragmentPlanDevil_ViewBinding before use and nulled by its
 * unbind().
 */
public class FragmentPlanDevil extends BaseProductFragment {
    RecyclerView rv1;
    RecyclerView rv2;
    RecyclerView rv3;
    TextView tvTimer;
    TextView tvPopBuyUser;
    RelativeLayout rlPopDevilBuy;
    RelativeLayout rlLoading;
    TextView tvOpenDevil;
    SimpleDraweeView ivAvatar;
    TextView tvTitleName;
    TextView tvTarget;
    RecyclerView ryComment;
    SimpleDraweeView ivDevilCode;
    /**
     * countDownTimer4Devil is always created in init(). countDownTimer4DevilBuyPop is created only
     * after a successful purchaser request, so it may stay null.
     */
    CountDownTimer4Devil countDownTimer4Devil;
    CountDownTimer4DevilBuyPop countDownTimer4DevilBuyPop;

    @Override
    public String getProductType() {
        return "DEVIL_CAMP";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_plan_devil;
    }

    @Override
    public void init() {
        // The views are filled before the countdown starts, and the purchaser request goes out
        // last.
        initView();
        // The timer runs 3600000 ms, which is 60 minutes, ticking every 1000 ms, and writes its
        // text into tvTimer.
        countDownTimer4Devil = new CountDownTimer4Devil(3600000L,
                1000L, "赠4个月Plus会员，价值120元  ", tvTimer);
        countDownTimer4Devil.start();
        getNewPurchase();
    }

    /**
     * Opens FragmentPay4Devil with 36 and true through the parent, which must be a
     * FragmentPracticePlan or the cast throws ClassCastException.
     */
    @Override
    public void appPay() {
        ((FragmentPracticePlan) getParentFragment()).start(FragmentPay4Devil.newInstance(36, true));
    }

    @Override
    public void hwPay() {
        // Disabling the button blocks a second in-app payment while one is in progress; payFinish
        // and onActivityResult enable it again.
        tvOpenDevil.setEnabled(false);
        IapRequestManager.getInstance().pay(getActivity(), 36);
    }

    @Override
    public void payFinish(boolean isSuccess) {
        // Only a successful payment moves on to plan setup, but the button is enabled again
        // whatever the result.
        if (isSuccess) {
            //设置计划
            ((BaseFragment) getParentFragment()).start(new FragmentSetStudyPlanRegister());
        }
        tvOpenDevil.setEnabled(true);
    }

    private void initView() {
        //初始化头部显示信息
        UserDetailData userDetailData = SUserCacheDataManager.getInstance()
                .getUserDetailInfo(userInfo.getUserId());
        // Without cached details for the current user, the avatar, greeting and target keep their
        // layout defaults.
        if (userDetailData != null) {
            int drawableId = CommonUtil.getDrawableResIdByName(getContext(), userDetailData.getAvatar());
            FrescoImageLoader.getImageLoader(getContext()).displayDrawable(drawableId, ivAvatar);
            String nickName = userDetailData.getNickName();
            String content = "亲爱的" + nickName;
            SpannableString spannableString = new SpannableString(content);
            TopLog.i("nickName的长度:" + nickName.length());
            // The greeting prefix is three characters long, so the nickname starts at index 3. For
            // example, nickname "Tom" gives the content "亲爱的Tom" and a colored span over indices 3
            // to 6.
            setLightBlueSpan(spannableString, 3, 3 + nickName.length());
            tvTitleName.setText(spannableString);
            // Identity name and exam target name are joined with no separator after the "目标："
            // label.
            tvTarget.setText(String.format("目标：%s", userDetailData.getIdentityName() +
                    userDetailData.getExamTargetName()));
        }
        //弹窗初始化
        rlPopDevilBuy.setAlpha(0.79f);
        // The popup starts hidden at 79% opacity; the purchaser timer started in getNewPurchase is
        // given this view to show it.
        rlPopDevilBuy.setVisibility(View.GONE);
        //图标初始化
        String title1[] = new String[]{"魔鬼教练", "契约金", "完赛奖牌", "打卡群",
                "4个月会员", "早安英语", "每周精读课", "纸质单词书"};
        // Each image name pairs with the title at the same index, so both arrays must stay in the
        // same order and hold at least eight entries.
        String image1[] = new String[]{"register_teacher_icon", "register_money_icon",
                "register_badge_icon", "register_wechat_icon", "register_plus_icon"
                , "register_nora_icon", "register_lesson_icon", "register_book_icon"};
        //魔鬼训练营课程2个图标
        String[] title2 = new String[]{"语境训练", "推断训练", "拼读训练", "同桌",
                "个性皮肤", "英语下午茶", "专属客服", "语音加减速"};

        String image2[] = new String[]{"register_context_icon", "register_inference_icon", "register_phonics_icon"
                , "register_deskmate_icon", "register_ui_icon", "register_tea_icon"
                , "register_service_icon", "register_speedup_icon"};
        //魔鬼训练营课程3个图标
        String[] title3 = new String[]{"遗忘曲线", "柯林斯词典", "例句发音", "英英释义",
                "专注番茄钟", "读词训练", "听词训练", "译词训练"};
        String image3[] = new String[]{"register_forget_icon", "register_collins_icon",
                "register_pronounce_icon", "register_definitions_icon"
                , "register_tomato_icon", "register_reading_icon", "register_listening_icon"
                , "register_translation_icon"};
        //生成数据
        final List<PlanWillGain> planWillGains = generateData(image1, title1);
        // Four columns hold the eight items as two rows, and vertical scrolling is turned off
        // inside the grid itself.
        rv1.setLayoutManager(new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv1.setFocusable(false);
        final PlanGainAdapter planGainAdapter = new PlanGainAdapter(planWillGains, 3);
        rv1.setAdapter(planGainAdapter);
        // Each click records a ProjectDetail event and opens FragmentDevilBenifitIntro at position
        // + 8, so this grid maps to intro pages 8 to 15. For example, position 2 opens page 10.
        planGainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The event payload for the first item of this grid is
                // {"pageWeight":3,"title":"魔鬼教练"}.
                Map<String, Object> stringObjectMap = new HashMap<>();
                stringObjectMap.put("pageWeight", 3);
                stringObjectMap.put("title", planWillGains.get(position).getGainTitle());
                String s = JsonUtil.toJson(stringObjectMap);
                UserTrackActionManager.getInstance().track("ProjectDetail", s);
                ((SupportFragment) getParentFragment()).start(FragmentDevilBenifitIntro.newInstance(position + 8, false));
            }
        });
        //设置课程2的图标
        rv2.setLayoutManager(new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv2.setFocusable(false);
        //课程介绍按顺序所以为0-7
        final List<PlanWillGain> planWillGains2 = generateData(image2, title2);
        final PlanGainAdapter planGainAdapter2 = new PlanGainAdapter(planWillGains2, 3);
        rv2.setAdapter(planGainAdapter2);
        // Same tracking as the first grid, but the position is passed without an offset.
        planGainAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Map<String, Object> stringObjectMap = new HashMap<>();
                stringObjectMap.put("pageWeight", 3);
                stringObjectMap.put("title", planWillGains2.get(position).getGainTitle());
                String s = JsonUtil.toJson(stringObjectMap);
                UserTrackActionManager.getInstance().track("ProjectDetail", s);
                ((SupportFragment) getParentFragment()).start(FragmentDevilBenifitIntro.newInstance(position, false));
            }
        });

        //魔鬼训练营课程3个图标
        rv3.setLayoutManager(new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv3.setFocusable(false);
        //课程介绍按顺序所以为16-23
        final List<PlanWillGain> planWillGains3 = generateData(image3, title3);
        final PlanGainAdapter planGainAdapter3 = new PlanGainAdapter(planWillGains3, 3);
        rv3.setAdapter(planGainAdapter3);
        // Same tracking; the offset of 16 sends position 0 to page 16 and position 7 to page 23.
        planGainAdapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Map<String, Object> stringObjectMap = new HashMap<>();
                stringObjectMap.put("pageWeight", 3);
                stringObjectMap.put("title", planWillGains3.get(position).getGainTitle());
                String s = JsonUtil.toJson(stringObjectMap);
                UserTrackActionManager.getInstance().track("ProjectDetail", s);
                ((SupportFragment) getParentFragment()).start(FragmentDevilBenifitIntro.newInstance(position + 16, false));
            }
        });
        //设置评论列表的图片
        List<Integer> imageResoureIds = new ArrayList<>();
        // The three drawables are shown in this order by the horizontal comment strip below.
        imageResoureIds.add(R.drawable.customized_04_2);
        imageResoureIds.add(R.drawable.customized_04_3);
        imageResoureIds.add(R.drawable.customized_04_4);
        DevilPlanCommentAdapter devilPlanCommentAdapter = new DevilPlanCommentAdapter(getContext(), imageResoureIds);
        ryComment.setAdapter(devilPlanCommentAdapter);
        ryComment.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The image comes from NetConstants.URL_DEVIL_ASK, and the long-press save below downloads
        // from that same URL.
        FrescoImageLoader.getImageLoader(getContext()).displayImageFromUrl(NetConstants.URL_DEVIL_ASK, ivDevilCode);
        ivDevilCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CommonDialog commonDialog = new CommonDialog(getContext());
                commonDialog.setTitle("确认保存图片到本地图库吗");
                commonDialog.setYesOnclickListener("确认", new CommonDialog.RightOnclickListener() {
                    @Override
                    public void onRightClick() {
                        //下载图片到本地图库
                        CacheFileDataManager.getInstance().saveImageToSystemAlbum(getContext(), NetConstants.URL_DEVIL_ASK);
                    }
                });
                commonDialog.setNoOnclickListener("取消", null);
                commonDialog.show();
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
    }

    /**
     * Always reads exactly indices 0 to 7 of both arrays, pairing images[i] with titles[i].
     * Entries beyond the eighth are ignored, and an array shorter than eight throws
     * ArrayIndexOutOfBoundsException.
     */
    private List<PlanWillGain> generateData(String[] images, String[] titles) {
        List<PlanWillGain> planWillGains = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            PlanWillGain planWillGain = new PlanWillGain(images[i], titles[i]);
            planWillGains.add(planWillGain);
        }
        return planWillGains;
    }

    private void setLightBlueSpan(SpannableString spannableString,
                                  int startIndex, int endIndex) {
        // SPAN_INCLUSIVE_EXCLUSIVE extends the color to text inserted at startIndex but not to
        // text inserted at endIndex.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#416a9e")), startIndex, endIndex,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * Bound to tvOpenDevil. When CommonUtil.fastClick(500) returns true the tap is ignored;
     * otherwise a DevilCampApply event is tracked before payment starts.
     */
    public void onViewClicked() {
        if (CommonUtil.fastClick(500)) {
            return;
        }
        UserTrackActionManager.getInstance().track("DevilCampApply", null);
        toPay();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Enables the buy button after any activity result, whatever requestCode or resultCode it
        // carries.
        tvOpenDevil.setEnabled(true);
    }

    private void getNewPurchase() {
        // The request is registered through addSubscription, and its reply is handled on the
        // SingleSubscriber below.
        addSubscription(ApiFactory.getInstance().getDevilPurchaseUser(new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject != null) {
                    // The popup timer starts only when the body parses as JSON and its code field
                    // equals ConstUtil.HTTP_CODE_SUCCESS.
                    int code = jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE);
                    if (code == ConstUtil.HTTP_CODE_SUCCESS) {
                        JSONArray result = jsonObject.getJSONArray(ConstUtil.REQ_RESULT_FIELD_RESULT);
                        // The result array is converted to its JSON text and read back through
                        // Gson as a list of purchaser strings.
                        List<String> purchaserList = (List<String>) JsonUtil.fromJson(result.toString(), new TypeToken<List<String>>() {
                        }.getType());
                        if (purchaserList != null) {
                            //启动倒数计时
                            countDownTimer4DevilBuyPop = new CountDownTimer4DevilBuyPop(3600000L
                                    , 5000L, purchaserList, tvPopBuyUser, rlPopDevilBuy);
                            countDownTimer4DevilBuyPop.start();
                        }
                    }
                }
            }

            // A failed request is ignored, so the popup stays hidden and no popup timer exists.
            @Override
            public void onError(Throwable error) {

            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both timers update views, so they are stopped with the view. The second one needs a null
        // check because it exists only after a successful purchaser request.
        if (countDownTimer4Devil != null)
            countDownTimer4Devil.cancel();
        if (countDownTimer4DevilBuyPop != null)
            countDownTimer4DevilBuyPop.cancel();
    }

}
