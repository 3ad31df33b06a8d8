/*
 * Shows the Plus benefit intro as two horizontal lists kept in step: a top strip of benefit cards
 * and a bottom strip of entries that open the matching feature. The launch argument carries the
 * starting index, offset by SENTENCE to set a flag. onCreate decodes that argument, and
 * onSafeActivityCreated then runs initData before initEvent, scrolling both lists to the index and
 * then attaching listeners. A click on the top list, or a stop of the bottom list's scroll, moves
 * the other list's selection. A click on the bottom list either opens a feature for members or
 * goes through toPlus, which acts on the decoded flag.
 */
package com.brabevel.fragment.global;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.brabevel.R;
import com.brabevel.activity.BookDetailActivity;
import com.brabevel.adapter.BottomPlusIntroAdapter;
import com.brabevel.adapter.VipBenifitAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.base.BaseRecyclerViewAdapter;
import com.brabevel.eventbus.ClickOpenVipInBenifitIntro;
import com.brabevel.fragment.deskmate.FragmentMyDeskmate;
import com.brabevel.fragment.mine.FragmentStudySetting;
import com.brabevel.fragment.study.FragmentChangeTheme;
import com.brabevel.fragment.study.FragmentPractiseTask;
import com.brabevel.fragment.study.FragmentRadioSetting;
import com.brabevel.module.UserTrackActionManager;
import com.brabevel.module.VipAuthManager;
import com.brabevel.net.NetConstants;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;

public class FragmentPlusBenifitIntro extends BaseFragment {

    @BindView(R.id.rv_top_plus_intro)
    RecyclerView rvTopPlusIntro;
    @BindView(R.id.rv_bottom_plus_intro)
    RecyclerView rvBottomPlusIntro;
    BottomPlusIntroAdapter bottomPlusIntroAdapter;

    /*初始位置*/
    private int initialPosition;
    private static final String INITIALPOSITION = "INITIALPOSITION";
    //用于标记是否从开通plus的fragment跳过来的
    private boolean havenPlusFragment;
    /**
     * SENTENCE also serves as the offset added to a position to set the flag, so real positions
     * must stay below it.
     */
    public static final int SENTENCE = 100;
    public static final int FILL_OUT = 101;
    public static final int SPELL = 102;
    public static int DESKMATE = 103;
    public static int RADIO = 104;
    public static int EASE_OUT = 105;
    public static int AUDIO_SPEED = 106;
    public static int CHANGE_SKIN = 107;
    public static int COUPON = 108;
    public static int RESET_RECORD = 110;
    public static int AFTERNOON_TEA = 111;
    public static int PLUS_BOOK = 113;
    public static int RECITE_COLLECT = 114;


    private LinearLayoutManager bottomRecycleaLayoutManager;//底下用于标志的RecycleView的LayoutManager
    private VipBenifitAdapter topPlusIntroAdapter;

    /**
     * Pass a list index, or the index plus SENTENCE to set the flag; for example, 103 later
     * decodes to index 3 with the flag set.
     */
    public static FragmentPlusBenifitIntro newInstance(int position) {
        FragmentPlusBenifitIntro fragment = new FragmentPlusBenifitIntro();
        Bundle args = new Bundle();
        args.putInt(INITIALPOSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset on every create, so a recreated fragment derives the flag only from its arguments.
        havenPlusFragment = false;
        Bundle arguments = getArguments();
        if (arguments != null) {
            initialPosition = arguments.getInt(INITIALPOSITION);
            //如果是100以上，则有plus的fragmet
            if (initialPosition >= SENTENCE) {
                havenPlusFragment = true;
                initialPosition = initialPosition - SENTENCE;
            }
        }
    }

    @Override
    public void onSafeActivityCreated() {
        initData();
        initEvent();
    }

    private void initData() {
        topPlusIntroAdapter = new VipBenifitAdapter(getContext(),true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayout.HORIZONTAL, false);
        rvTopPlusIntro.setLayoutManager(linearLayoutManager);
        rvTopPlusIntro.setAdapter(topPlusIntroAdapter);
        //设置初始停留的位置
        rvTopPlusIntro.scrollToPosition(initialPosition);
        // The highlight is set in a runnable queued on the view, so it runs after this method
        // returns and the scroll request above has been handed to the list, not during this call.
        rvTopPlusIntro.post(() -> {
            topPlusIntroAdapter.setClickIndex(initialPosition);
        });

        bottomPlusIntroAdapter = new BottomPlusIntroAdapter(getContext());
        bottomRecycleaLayoutManager = new LinearLayoutManager(getContext(), LinearLayout.HORIZONTAL, false);
        rvBottomPlusIntro.setLayoutManager(bottomRecycleaLayoutManager);
        rvBottomPlusIntro.setAdapter(bottomPlusIntroAdapter);
        //设置初始停留的位置
        rvBottomPlusIntro.scrollToPosition(initialPosition);
        rvBottomPlusIntro.post(() -> {
            bottomPlusIntroAdapter.setClickIndex(initialPosition);
        });
    }

    private void initEvent() {
        topPlusIntroAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The bottom list only scrolls when the tapped index is more than two away from
                // its selection. With selection 2, a tap on 6 scrolls it to 5 and a tap on 4
                // scrolls nothing; with selection 8, a tap on 3 scrolls it to 4.
                int clickIndex = bottomPlusIntroAdapter.getClickIndex();
                if (position > (clickIndex + 2)) {
                    rvBottomPlusIntro.scrollToPosition(position - 1);
                } else if (position < (clickIndex - 2)) {
                    rvBottomPlusIntro.scrollToPosition(position + 1);
                }
                // The selection is updated whether or not a scroll happened.
                bottomPlusIntroAdapter.setClickIndex(position);

            }
        });

        rvBottomPlusIntro.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The list is read only once it settles, so the top highlight follows the first
                // fully visible bottom item when scrolling stops, not on every frame. The layout
                // manager returns RecyclerView.NO_POSITION, which is -1, when no item is fully
                // visible, and that value is passed on unchanged.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstVisibleItemPosition = bottomRecycleaLayoutManager.findFirstCompletelyVisibleItemPosition();
                    topPlusIntroAdapter.setClickIndex(firstVisibleItemPosition);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        bottomPlusIntroAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Members go to the feature screen for the tapped entry. Indices 0 to 7, 11 and 12
                // each return after starting their screen, and any other index falls through to
                // toPlus. Non-members always reach toPlus.
                if (VipAuthManager.getInstance().isVip()) {
                    switch (position) {
                        case 0:
                        case 1:
                        case 2:
                            start(new FragmentPractiseTask());
                            return;
                        case 3:
                            start(new FragmentMyDeskmate());
                            return;
                        case 4:
                            FragmentRadioSetting fragment = new FragmentRadioSetting();
                            start(fragment);
                            return;
                        case 5:
                        case 6:
                            FragmentStudySetting studySettingFragment = new FragmentStudySetting();
                            start(studySettingFragment);
                            return;
                        case 7:
                            start(new FragmentChangeTheme());
                            return;
                        case 11:
                            start(FragmentForWebView.newInstance(NetConstants.URL_TEA));
                            return;
                        case 12://有声书
                            Intent intent=new Intent(getContext(), BookDetailActivity.class);
                            Bundle bundle=new Bundle();
                            bundle.putInt("book_id", 9999);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            // This is return, so after the book activity starts, toPlus does not
                            // run.
                            return;
                    }
                    toPlus();
                } else {
                    // The tracked event name is the position followed by "_IN", for example "3_IN"
                    // for index 3.
                    UserTrackActionManager.getInstance().zhuGeTrack(position+"_IN");
                    toPlus();
                }
            }

        });

    }

    //去开通plus
    private void toPlus(){
        // When the flag decoded in onCreate is set, a fresh FragmentPlus is pushed; otherwise the
        // stack is popped back to an existing FragmentPlus, with false leaving that fragment
        // itself in place.
        if (havenPlusFragment) {
            start(new FragmentPlus());
        } else {
            popTo(FragmentPlus.class, false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Fires on every stop, whether this fragment was popped or covered by a screen started
        // from here.
        EventBus.getDefault().post(new ClickOpenVipInBenifitIntro());
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true marks the back press as handled once this fragment has been popped.
        pop();
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_plus_benifit_intro;
    }

    @Override
    protected int getTitle() {
        return R.string.plus_benifit_intro;
    }
}
