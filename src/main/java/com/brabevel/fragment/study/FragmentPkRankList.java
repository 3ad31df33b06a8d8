/*
 * Shows a ranking list for one study type, chosen from a horizontal tab row, plus a footer with
 * the current user's own rank, accuracy and time. newInstance stores the starting type in the
 * arguments, onCreate reads it, and onSafeActivityCreated builds the tabs and starts the first
 * fetch. Each fetch, whether from a tab tap or a refresh button in the list, shows the loading
 * overlay and asks SUserPkManager for data. The answer goes to setData, which fills the footer and
 * hands the list to an adapter created on first use. studyType is the shared selection: callbacks
 * compare against it to drop answers for a type no longer selected, and map holds the last list
 * per type as a fallback on error.
 */
package com.brabevel.fragment.study;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;
import com.brabevel.adapter.PKRankListAdapter;
import com.brabevel.adapter.PKRankTitleAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.api.PKChart;
import com.brabevel.callback.MyCallBackWithData;
import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.fragment.devil.FragmentDevilPunch;
import com.brabevel.fragment.global.FragmentDevil;
import com.brabevel.fragment.global.FragmentPlus;
import com.brabevel.fragment.group.FragmentOthersHomepage;
import com.brabevel.module.VipAuthManager;
import com.brabevel.module.pk.SUserPkManager;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.DateTimeUtil;

import java.util.HashMap;
import java.util.List;

public class FragmentPkRankList extends BaseFragment {
    private static final String STUDY_TYPE = "STUDY_TYPE";

    @BindView(R.id.rv_title)
    RecyclerView rvTitle;
    @BindView(R.id.rv_pk)
    RecyclerView rvPK;
    @BindView(R.id.tv_rank_num)
    TextView tvRankNum;
    @BindView(R.id.iv_avatar)
    SimpleDraweeView ivAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_plus_mark)
    ImageView ivPlusMark;
    @BindView(R.id.iv_devil)
    ImageView ivDevil;
    @BindView(R.id.tv_finish_time)
    TextView tvFinishTime;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_deskmate)
    ImageView ivDeskmate;
    @BindView(R.id.iv_my_money)
    ImageView ivMyMoney;
    @BindView(R.id.v_bottom)
    View vBottom;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;

    private PKRankListAdapter adapter;
    /**
     * Indexed by tab position. A tap at position i selects studyTypes[i], and getClickIndex maps
     * the current type back to its index, so this order decides which type each tab fetches.
     */
    private String[] studyTypes = new String[]{
            MMStudyTypeEnum.SENTENCE.getCode(),
            MMStudyTypeEnum.FILL_OUT.getCode(),
            MMStudyTypeEnum.SPELL.getCode(),
            MMStudyTypeEnum.READ.getCode(),
            MMStudyTypeEnum.LISTEN.getCode(),
            MMStudyTypeEnum.CHOOSE_WORD.getCode()
    };
    /**
     * Keyed by study type code. It is written on every successful fetch, even one for a type no
     * longer shown, and read only in onError.
     */
    private HashMap<String, List<PKChart>> map;//缓存上一次的数据
    /**
     * Null when the fragment was made without arguments. getClickIndex then yields 0, but the
     * first fetch still passes null.
     */
    private String studyType;

    public static FragmentPkRankList newInstance(String studyType) {
        FragmentPkRankList fragment = new FragmentPkRankList();

        // 通过Bundle存储需要传递的参数
        Bundle bundle = new Bundle();
        bundle.putString(STUDY_TYPE, studyType);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            studyType = bundle.getString(STUDY_TYPE);
        }
        // Created before onSafeActivityCreated starts any fetch, so the callbacks always have a
        // map to write to.
        map = new HashMap<>();
    }

    @Override
    public void onSafeActivityCreated() {
        // This local title adapter is separate from the adapter field, which drives the rank list.
        PKRankTitleAdapter adapter = new PKRankTitleAdapter(getContext());
        rvTitle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvTitle.setHasFixedSize(true);
        rvTitle.setAdapter(adapter);
        // Posted so the highlight is applied after the current setup pass, once the title list is
        // attached.
        rvTitle.post(() -> {
            adapter.setClickIndex(getClickIndex());
        });
        adapter.setOnItemClickListener((view, position) -> {
            // studyType changes before the fetch starts, so any response still in flight for the
            // old type is cached but not shown.
            studyType = studyTypes[position];
            getRankData();
        });
        getRankData();
    }

    private void getRankData() {
        rlLoading.setVisibility(View.VISIBLE);
        rvPK.setVisibility(View.INVISIBLE);
        // Captures the requested type, because studyType may change before the answer arrives.
        // Example: tap SPELL and then READ quickly. The SPELL answer is stored under SPELL in map
        // but is skipped, since studyType is now READ.
        final String requestType = studyType;
        SUserPkManager.getInstance().getRankData(requestType, new MyCallBackWithData<List<PKChart>>() {
            @Override
            public void onSuccess(List<PKChart> data) {
                // Stored before the staleness check, so a late answer still fills the cache for
                // its own type.
                map.put(requestType, data);
                if (!TextUtils.equals(requestType, studyType)) {
                    return;
                }
                setData(data);
            }

            @Override
            public void onError(Object errorData) {
                if (!TextUtils.equals(requestType, studyType)) {
                    return;
                }
                // Falls back to the last cached list for this type. That is null if no fetch for
                // it has succeeded yet, and setData passes it to the adapter unchanged.
                setData(map.get(studyType));
            }
        });
    }

    private void setData(List<PKChart> data) {
        // On this early return the loading overlay stays visible and the list stays invisible.
        if (!isVisible()) {// 页面不可见时直接返回
            return;
        }
        // The user's own entry comes from the manager, not from data. Its VIP, devil camp and
        // partner flags are then overwritten with the current user's state before the footer and
        // the adapter see it.
        PKChart myPkData = SUserPkManager.getInstance().getMyPkData(studyType);
        if (myPkData != null) {
            myPkData.setVipStatus(VipAuthManager.getInstance().isVip());
            myPkData.setDevilCampStatus(userInfo.isGeneralDevilStatus());
            myPkData.setPartnerStatus(userInfo.isPartnerStatus());
            myPkData.setPartnerDeedStatus(userInfo.isPartnerDeedStatus());
        }
        setMyInfo(myPkData);
        // The list adapter is built on the first data to arrive. The null check that follows keeps
        // the later steps tied to it existing.
        if (adapter == null) {
            initAdapter();
        }
        if (adapter != null) {
            adapter.refresh(studyType, myPkData, data);
            // The same adapter is attached again on every refresh.
            rvPK.setAdapter(adapter);
            // Read after refresh, so the rank reflects this data and myPkData.
            setTvRankNum(adapter.getMyRankNum());
        }
        rvPK.setVisibility(View.VISIBLE);
        rlLoading.setVisibility(View.GONE);
    }

    /**
     * Returns the first case-insensitive match. It returns 0, the first tab, when nothing matches
     * or studyType is null.
     */
    private int getClickIndex() {
        for (int i = 0; i < studyTypes.length; i++) {
            if (studyTypes[i].equalsIgnoreCase(studyType)) {
                return i;
            }
        }
        return 0;
    }

    private void setMyInfo(PKChart pkChart) {
        // vBottom is null once the bindings are cleared, so a response arriving after that leaves
        // the footer alone.
        if (!isVisible() || vBottom == null) {
            return;
        }
        vBottom.setVisibility(View.GONE);
        CommonUtil.setViewDisplay(ivPlusMark, VipAuthManager.getInstance().isVip());
        CommonUtil.setViewDisplay(ivDevil, userInfo.isGeneralDevilStatus());
        CommonUtil.setViewDisplay(ivDeskmate, userInfo.isPartnerStatus());
        CommonUtil.setViewShow(ivMyMoney, userInfo.isPartnerDeedStatus());
        CommonUtil.setUserAvatar(getContext(), ivAvatar, userInfo.getPortrait());
        tvUserName.setText(userInfo.getUserName());
        // Resets the rank cell to its unknown state. setData then sets the real value through
        // setTvRankNum.
        tvRankNum.setCompoundDrawables(null, null, null, null);
        tvRankNum.setText("...");
        if (pkChart != null) {
            // Integer percentage, truncated. For example, 7 right and 2 wrong gives 700/9 = 77,
            // shown as 准确率77%. A total of zero shows 0 instead of dividing by zero.
            tvRight.setText(String.format("准确率%s%%", (pkChart.getRightNum() + pkChart.getErrorNum()) == 0 ? 0
                    : pkChart.getRightNum() * 100 / (pkChart.getRightNum() + pkChart.getErrorNum())));
            tvTime.setText(String.format("耗时%s", DateTimeUtil.getTimeString(pkChart.getCostTime())));
            // The manager decides whether this entry counts for ranking. If it does, the finish
            // time is shown; otherwise a hint shows how many words are still needed.
            if (SUserPkManager.getInstance().isNeedCountRank(studyType, pkChart)) {
                if (TextUtils.isEmpty(pkChart.getFinishTime())) {
                    tvFinishTime.setText("暂无数据");
                } else {
                    // Takes the first five characters after the first space. A value whose time
                    // part is 08:30:15 shows 今天08:30达成. The value needs a space followed by at
                    // least five characters.
                    tvFinishTime.setText(String.format("今天%s达成", pkChart.getFinishTime().split(" ")[1].substring(0, 5)));
                }
            } else {
                if (studyType.equals(MMStudyTypeEnum.SPELL.getCode())) {
                    tvFinishTime.setText(String.format("学够%s词后，参与排名", SUserPkManager.CHALLENGE_WORD_NUM_SPELL));
                } else {
                    tvFinishTime.setText(String.format("学够%s词后，参与排名", SUserPkManager.CHALLENGE_WORD_NUM_NON_SPELL));
                }
            }
            // Overrides the visibility set from userInfo above. Through setData, the chart's flag
            // was just copied from userInfo, so the two agree.
            CommonUtil.setViewShow(ivMyMoney, pkChart.isPartnerDeedStatus());
        } else {
            tvFinishTime.setText("竞争上榜，等你来战");
            tvRight.setText("");
            tvTime.setText("");
        }
    }

    /**
     * Maps the adapter's rank to the cell. A negative value shows 100+, 0 shows ..., and 1 to 3
     * show medal drawables with empty text. Any other value is printed as a number, so 57 shows
     * 57.
     */
    private void setTvRankNum(int rankNum) {
        if (rankNum < 0) {
            tvRankNum.setCompoundDrawables(null, null, null, null);
            tvRankNum.setText("100+");
        } else if (rankNum == 0) {
            tvRankNum.setCompoundDrawables(null, null, null, null);
            tvRankNum.setText("...");
        } else if (rankNum == 1) {
            tvRankNum.setCompoundDrawables(getDrawableWithBounds(R.drawable.ranking_1), null, null, null);
            tvRankNum.setText("");
        } else if (rankNum == 2) {
            tvRankNum.setCompoundDrawables(getDrawableWithBounds(R.drawable.ranking_2), null, null, null);
            tvRankNum.setText("");
        } else if (rankNum == 3) {
            tvRankNum.setCompoundDrawables(getDrawableWithBounds(R.drawable.ranking_3), null, null, null);
            tvRankNum.setText("");
        } else {
            tvRankNum.setCompoundDrawables(null, null, null, null);
            tvRankNum.setText(String.format("%s", rankNum));
        }
    }

    /**
     * setCompoundDrawables draws nothing without bounds, so the bounds are set here to the
     * drawable's intrinsic size. Returns null when the fragment has no context.
     */
    protected Drawable getDrawableWithBounds(int id) {
        if (getContext() == null) {
            return null;
        }
        Drawable drawable;
        // Context.getDrawable exists from API 21. Older devices go through Resources.getDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = getContext().getDrawable(id);
        } else {
            drawable = getContext().getResources().getDrawable(id);
        }
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        }
        return null;
    }

    /**
     * While loading, the first back press only hides the overlay and consumes the press; the fetch
     * continues and can still call setData. Otherwise the press is left to the default handling.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (rlLoading.getVisibility() == View.VISIBLE) {
            rlLoading.setVisibility(View.GONE);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Called from setData on first use. It sets up click routing and the layout manager for the
     * rank list once.
     */
    private void initAdapter() {
        adapter = new PKRankListAdapter();
        // position is the clicked row, used to find that row's user.
        adapter.setOnItemClickListener((view, position) -> {
            // The id of the tapped child view picks the action. bt_refresh fetches the currently
            // selected type again.
            switch (view.getId()) {
                case R.id.bt_refresh:
                    getRankData();
                    break;
                case R.id.tv_user_name:
                case R.id.iv_avatar://进入个人主页
                    start(FragmentOthersHomepage.newInstance(adapter.getData(position).getUserId()));
                    break;
                case R.id.iv_plus_mark://跳转Plus页面
                    start(new FragmentPlus());
                    break;
                case R.id.iv_devil://跳转恶魔挑战营
                    // Users already in the devil camp open the punch page; all others open the
                    // camp page.
                    if (userInfo.isGeneralDevilStatus()) {
                        start(new FragmentDevilPunch());
                    } else {
                        start(new FragmentDevil());
                    }
                    break;
            }
        });
        rvPK.setLayoutManager(new LinearLayoutManager(getContext()));
        rvPK.setHasFixedSize(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rankview;
    }

    @Override
    public String getTitleStr() {
        return "挑战榜";
    }


}
