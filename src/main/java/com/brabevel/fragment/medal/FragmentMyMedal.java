/*
 * Shows medals in three sections, TPZW, SKDD and CJBC, backed by the views numbered 1, 2 and 3. A
 * non-blank user id argument selects another user's medals; otherwise the signed-in user's medals
 * are shown. For the own user, lists and slash-separated counts come synchronously from
 * SMedalManager. For another user, the sections switch to single-count labels and a network
 * callback later fills the counts and grids. Both paths add into totalMedalCount, a running sum of
 * gained counts shown on the summary line. Tapping a medal opens FragmentMedalDetail at the index
 * of its stage.
 */
package com.brabevel.fragment.medal;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.reflect.TypeToken;
import com.brabevel.R;
import com.brabevel.adapter.SimpleMedalAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.MedalShowBean;
import com.brabevel.enums.MedalShowTypeEnum;
import com.brabevel.module.SMedalManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.realm.model.Medal;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.ParamsUtil;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import rx.SingleSubscriber;

import skin.support.content.res.SkinCompatResources;

public class FragmentMyMedal extends BaseFragment {
    private static final String USER_ID = "user_id";
    private static final String USER_NAME = "user_name";
    private static final String USER_PORTRAIT = "user_portrait";
    SimpleDraweeView avatar;
    LinearLayout ll1;
    LinearLayout ll2;
    LinearLayout ll3;
    LinearLayout llRoot;
    LinearLayout llTest;
    RelativeLayout rlCjbc;
    RelativeLayout rlSkdd;
    RelativeLayout rlTpzw;
    RecyclerView rvMedal1;
    RecyclerView rvMedal2;
    RecyclerView rvMedal3;
    TextView tvGainCount1;
    TextView tvGainCount2;
    TextView tvGainCount3;
    TextView tvMedalCategory1;
    TextView tvMedalCategory2;
    TextView tvMedalCategory3;
    TextView tvOtherMedal1;
    TextView tvOtherMedal2;
    TextView tvOtherMedal3;
    TextView tvTotalCount1;
    TextView tvTotalCount2;
    TextView tvTotalCount3;
    TextView tvTotalGainCount;
    View view;
    /**
     * Stays true when there are no arguments. Otherwise onCreate sets it from the user id, and it
     * then selects the title, the data source and which labels are shown.
     */
    private boolean myMedal = true;
    private String userId, userName, portrait;
    private int totalMedalCount;

    public static FragmentMyMedal newInstance(String userId, String userName, String portrait) {
        FragmentMyMedal fragment = new FragmentMyMedal();
        Bundle args = new Bundle();
        args.putString(USER_ID, userId);
        args.putString(USER_NAME, userName);
        args.putString(USER_PORTRAIT, portrait);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_medal_new;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getString(USER_ID);
            userName = bundle.getString(USER_NAME);
            portrait = bundle.getString(USER_PORTRAIT);
            // A blank or missing user id means the signed-in user's medals; any non-blank id shows
            // that user's medals.
            myMedal = !StringUtils.isNotBlank(userId);
        }
    }

    @Override
    protected int getTitle() {
        if (myMedal) {
            return R.string.my_medal;
        } else {
            return R.string.others_medal;
        }
    }


    @Override
    public void onSafeActivityCreated() {
        // Lists are loaded before counts and avatar. For another user the data arrives
        // asynchronously, so setMedalCountAndPortrait here only switches the sections to their
        // single-count labels.
        if (myMedal) {
            getMyMedals();
        } else {
            getOthersMedals();
        }
        setMedalCountAndPortrait();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (enter) {
            Animation animaition = AnimationUtils.loadAnimation(getActivity(), R.anim.fragment_slide_bottom_in);
            animaition.setInterpolator(new DecelerateInterpolator());
            animaition.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The status bar color is set when the enter animation starts, using the color
                    // from the current skin resources.
                    StatusBarCompat.setStatusBarColor(getMyActivity(), SkinCompatResources.getInstance().getColor(R.color.col_252950));
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            return animaition;
        }
        return null;
    }

    /**
     * 给头像、奖牌探数量显示赋值
     */
    private void setMedalCountAndPortrait() {
        if (myMedal) {
            // The own avatar comes from userInfo and the counts from SMedalManager.
            // setMyMedalCount splits each count string and adds its first part into
            // totalMedalCount before the summary line is written.
            CommonUtil.setUserAvatar(getContext(), avatar, userInfo.getPortrait());
            //奖牌个数
            String tpzwCount = SMedalManager.getInstance().getMyMedalCountByShowType(MedalShowTypeEnum.TPZW);
            String skddCount = SMedalManager.getInstance().getMyMedalCountByShowType(MedalShowTypeEnum.SKDD);
            String cjbcCount = SMedalManager.getInstance().getMyMedalCountByShowType(MedalShowTypeEnum.CJBC);
            setMyMedalCount(tpzwCount, tvGainCount1, tvTotalCount1);
            setMyMedalCount(skddCount, tvGainCount2, tvTotalCount2);
            setMyMedalCount(cjbcCount, tvGainCount3, tvTotalCount3);
            //总计
            tvTotalGainCount.setText(String.format("共赢得%d枚", totalMedalCount));
        } else {
            // For another user, the two-part count rows are hidden and the single-count labels
            // shown; getOthersMedals' callback fills those labels. The avatar is set only when a
            // non-blank portrait was passed.
            tvOtherMedal1.setVisibility(View.VISIBLE);
            ll1.setVisibility(View.GONE);
            tvOtherMedal2.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.GONE);
            tvOtherMedal3.setVisibility(View.VISIBLE);
            ll3.setVisibility(View.GONE);
            if (StringUtils.isNotBlank(portrait)) {
                CommonUtil.setUserAvatar(getContext(), avatar, portrait);
            }
        }
    }

    private void setMyMedalCount(String count, TextView tvCount1, TextView tvCount2) {
        if (StringUtils.isNotBlank(count)) {
            // Splits on "/" and needs at least two parts. "3/10" puts 3 in tvCount1 and 10 in
            // tvCount2 and adds 3 to totalMedalCount; the first part must parse as an int.
            String[] counts = count.split("/");
            tvCount1.setText(counts[0]);
            tvCount2.setText(counts[1]);
            totalMedalCount += Integer.parseInt(counts[0]);
        } else {
            ll1.setVisibility(View.GONE);
            ll2.setVisibility(View.GONE);
            ll3.setVisibility(View.GONE);
        }
    }

    private void setOtherMedalCount(String medalNum, TextView tvMedalNum) {
        // A null entry leaves the label and total untouched. Otherwise only the part before "/" is
        // used, so "4/20" shows 4枚 and adds 4.
        if (medalNum != null) {
            String[] counts = medalNum.split("/");
            tvMedalNum.setText(String.format("%s枚", counts[0]));
            totalMedalCount += Integer.parseInt(counts[0]);
        }
    }

    private void getOthersMedals() {
        // The request carries the token-based parameters plus the target user's id, under the same
        // user_id key used for the argument.
        Map<String, Object> params = ParamsUtil.makeOneByToken();
        params.put(USER_ID, userId);
        addSubscription(ApiFactory.getInstance().getUserAchieveMedals(params, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                JSONObject jsonObj = JSON.parseObject(value);
                int code = jsonObj.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE);
                // Any code other than HTTP_CODE_SUCCESS, a null result, or an error callback
                // leaves the labels and sections as setMedalCountAndPortrait left them.
                if (code == ConstUtil.HTTP_CODE_SUCCESS) {
                    JSONObject result = jsonObj.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    if (result != null) {
                        JSONObject userMedalStatInfo = result.getJSONObject("userMedalStatInfo");
                        if (userMedalStatInfo != null) {
                            // userMedalStatInfo maps each show-type code to a slash-separated
                            // count string. On this path totalMedalCount starts from zero and sums
                            // the three sections before the summary is written.
                            Map<String, String> medalMap = JsonUtil.fromJson(userMedalStatInfo.toString(), Map.class);
                            String tpzw = medalMap.get(MedalShowTypeEnum.TPZW.getCode());
                            String skdd = medalMap.get(MedalShowTypeEnum.SKDD.getCode());
                            String cjbc = medalMap.get(MedalShowTypeEnum.CJBC.getCode());
                            setOtherMedalCount(tpzw, tvOtherMedal1);
                            setOtherMedalCount(skdd, tvOtherMedal2);
                            setOtherMedalCount(cjbc, tvOtherMedal3);
                            tvTotalGainCount.setText(String.format("共获得%d枚", totalMedalCount));
                        }
                        // The medal list is parsed apart from the stat info, so the grids are
                        // still built when userMedalStatInfo is absent. Grouping by show type is
                        // done by SMedalManager.
                        Type type = new TypeToken<List<Medal>>(){}.getType();
                        List<Medal> otherMedals = JsonUtil.fromJson(result.getJSONArray("userMedalList").toString(), type);
                        Map<String, List<MedalShowBean>> listMap = SMedalManager.getInstance().getMedalsByShowType4OtherMedalShow(otherMedals);
                        if (listMap != null) {
                            List<MedalShowBean> tpzwMedals = listMap.get(MedalShowTypeEnum.TPZW.getCode());
                            List<MedalShowBean> skddMedals = listMap.get(MedalShowTypeEnum.SKDD.getCode());
                            List<MedalShowBean> cjbcMedals = listMap.get(MedalShowTypeEnum.CJBC.getCode());
                            setMedalViews(tpzwMedals, skddMedals, cjbcMedals);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable error) {

            }
        }));
    }

    private void getMyMedals() {
        // Own medals come from SMedalManager without a network call, so the grids are filled
        // before the counts.
        List<MedalShowBean> tpzwMedals = SMedalManager.getInstance().getMedalsByShowType4MyMedalShow(MedalShowTypeEnum.TPZW);
        List<MedalShowBean> skddMedals = SMedalManager.getInstance().getMedalsByShowType4MyMedalShow(MedalShowTypeEnum.SKDD);
        List<MedalShowBean> cjbcMedals = SMedalManager.getInstance().getMedalsByShowType4MyMedalShow(MedalShowTypeEnum.CJBC);
        setMedalViews(tpzwMedals, skddMedals, cjbcMedals);
    }

    private void setMedalViews(List<MedalShowBean> tpzwMedals, List<MedalShowBean> skddMedals, List<MedalShowBean> cjbcMedals) {
        // Each section is shown only for a non-empty list; a null or empty list hides its whole
        // block. Grids have three columns, and vertical scrolling is disabled so that each grid
        // does not scroll on its own inside the page.
        if (tpzwMedals != null && tpzwMedals.size() > 0) {
            rlTpzw.setVisibility(View.VISIBLE);
            rvMedal1.setLayoutManager(new GridLayoutManager(getContext(), 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            rvMedal1.setFocusable(false);
            SimpleMedalAdapter adapter1 = new SimpleMedalAdapter(tpzwMedals);
            rvMedal1.setAdapter(adapter1);
            setClickListener(adapter1);
        } else {
            rlTpzw.setVisibility(View.GONE);
        }

        if (skddMedals != null && skddMedals.size() > 0) {
            rlSkdd.setVisibility(View.VISIBLE);
            rvMedal2.setLayoutManager(new GridLayoutManager(getContext(), 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            rvMedal2.setFocusable(false);
            SimpleMedalAdapter adapter2 = new SimpleMedalAdapter(skddMedals);
            rvMedal2.setAdapter(adapter2);
            setClickListener(adapter2);
        } else {
            rlSkdd.setVisibility(View.GONE);
        }
        if (cjbcMedals != null && cjbcMedals.size() > 0) {
            rlCjbc.setVisibility(View.VISIBLE);
            rvMedal3.setLayoutManager(new GridLayoutManager(getContext(), 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            rvMedal3.setFocusable(false);
            SimpleMedalAdapter adapter3 = new SimpleMedalAdapter(cjbcMedals);
            rvMedal3.setAdapter(adapter3);
            setClickListener(adapter3);
        } else {
            rlCjbc.setVisibility(View.GONE);
        }
    }

    private void setClickListener(SimpleMedalAdapter adapter) {
        adapter.setClickListener(new SimpleMedalAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MedalShowBean bean) {
                // Finds where the bean's stage sits in the medal's comma-separated stageTarget:
                // with "1,5,10" and stage 5, the index is 1. If the medal is not found or no entry
                // matches, the index stays 0; every entry checked must parse as an int.
                int stage = bean.getStage();
                Medal medal = SMedalManager.getInstance().getMedalByKey(bean.getMedalKey());
                int index = 0;
                if (medal != null) {
                    String[] stages = medal.getStageTarget().split(",");
                    for (int i = 0; i < stages.length; i++) {
                        if (stage == Integer.parseInt(stages[i])) {
                            index = i;
                            break;
                        }
                    }
                }
                // Own medals pass the signed-in user's name and portrait from userInfo, and
                // another user's medals pass the values from the arguments. The boolean tells the
                // detail screen which case applies.
                if (myMedal) {
                    start(FragmentMedalDetail.newInstance(bean.getMedalKey(), bean.getMedalType(), true, userInfo.getUserName(), userInfo.getPortrait(), index));
                } else {
                    start(FragmentMedalDetail.newInstance(bean.getMedalKey(), bean.getMedalType(), false, userName, portrait, index));
                }
            }
        });
    }

    public void test() {
    }
}
