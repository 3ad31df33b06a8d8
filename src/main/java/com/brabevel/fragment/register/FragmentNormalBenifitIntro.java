/*
 * Shows a benefit introduction as two linked horizontal lists: a top strip of eight icon-and-title
 * items, and a bottom pager of eight detail images at the same indexes. Both lists start at the
 * index passed to newInstance. Swiping the bottom pager scrolls and highlights the top strip, and
 * tapping a top item jumps the pager to that index. The open-free button records a tracking event
 * and moves on to the study-plan screen.
 */
package com.brabevel.fragment.register;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;

import com.brabevel.R;
import com.brabevel.adapter.BottomPlanIntroAdapter;
import com.brabevel.adapter.RegisterTopIntroAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.product.VipBenifitInfo;
import com.brabevel.module.UserTrackActionManager;

import java.util.ArrayList;
import java.util.List;

public class FragmentNormalBenifitIntro extends BaseFragment {
    RecyclerView rvTopPlusIntro;
    RecyclerView rvBottomPlusIntro;
    private RegisterTopIntroAdapter mRegisterTopIntroAdapter;
    private LinearLayoutManager topRecycleLayoutManager;
    private LinearLayoutManager bottomRecycleaLayoutManager;

    /**
     * Argument key for the start index, written by newInstance and read back in onCreate.
     */
    private static final String INITIALPOSITION = "INITIALPOSITION";
    /**
     * Stays 0 when the fragment has no arguments, so both lists then start at the first item.
     */
    private int initialPosition;

    /**
     * Last index the pager synced to the top strip.
     */
    int position = 0;


    /**
     * The index travels through the arguments Bundle rather than a constructor, so it is still
     * there when the framework recreates the fragment with its saved arguments.
     */
    public static FragmentNormalBenifitIntro newInstance(int initialPosition) {
        FragmentNormalBenifitIntro instance =
                new FragmentNormalBenifitIntro();
        Bundle args = new Bundle();
        args.putInt(INITIALPOSITION, initialPosition);
        instance.setArguments(args);
        return instance;
    }

    @Override
    protected String getTitleStr() {
        return "你将获得";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            initialPosition = args.getInt(INITIALPOSITION);
        }
    }

    /**
     * Data comes before events because initEvent registers listeners on the adapter and layout
     * managers that initData creates; in the reverse order those fields would still be null.
     */
    @Override
    public void onSafeActivityCreated() {
        initData();
        initEvent();
    }

    private void initData() {
        // Index i here must match index i of detailList, since the scroll listener and the item
        // click pass positions between the two lists unchanged; for example, register_tomato_icon
        // at index 6 pairs with register_tomato_details. The serialVersionUID is there because the
        // double-brace form makes an anonymous ArrayList subclass, which is Serializable.
        List<VipBenifitInfo> benifitList = new ArrayList<VipBenifitInfo>() {
            private static final long serialVersionUID = -3869589723016978456L;

            {
                add(new VipBenifitInfo(R.drawable.register_forget_icon, "遗忘曲线"));
                add(new VipBenifitInfo(R.drawable.register_reading_icon, "读词训练"));
                add(new VipBenifitInfo(R.drawable.register_listening_icon, "听词训练"));
                add(new VipBenifitInfo(R.drawable.register_translation_icon, "译词训练"));
                add(new VipBenifitInfo(R.drawable.register_definitions_icon, "英英释义"));
                add(new VipBenifitInfo(R.drawable.register_pronounce_icon, "例句发音"));
                add(new VipBenifitInfo(R.drawable.register_tomato_icon, "专注番茄钟"));
                add(new VipBenifitInfo(R.drawable.register_collins_icon, "柯林斯词典"));
            }
        };
        mRegisterTopIntroAdapter = new RegisterTopIntroAdapter(getContext(), benifitList);
        rvTopPlusIntro.setAdapter(mRegisterTopIntroAdapter);

        topRecycleLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        // scrollToPosition is recorded on the manager and applied at its next layout, which is why
        // it can be called before setLayoutManager.
        topRecycleLayoutManager.scrollToPosition(initialPosition);
        mRegisterTopIntroAdapter.setFocusPosition(initialPosition);
        rvTopPlusIntro.setLayoutManager(topRecycleLayoutManager);

        List<Integer> detailList = new ArrayList<Integer>() {
            private static final long serialVersionUID = -260268820101452523L;

            {
                add(new Integer(R.drawable.register_forget_details));
                add(new Integer(R.drawable.register_reading_details));
                add(new Integer(R.drawable.register_listening_details));
                add(new Integer(R.drawable.register_translation_details));
                add(new Integer(R.drawable.register_definitions_details));
                add(new Integer(R.drawable.register_pronounce_details));
                add(new Integer(R.drawable.register_tomato_details));
                add(new Integer(R.drawable.register_collins_details));
            }
        };
        BottomPlanIntroAdapter bottomRecycleAdAdapter = new BottomPlanIntroAdapter(detailList);
        rvBottomPlusIntro.setAdapter(bottomRecycleAdAdapter);
        bottomRecycleaLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        bottomRecycleaLayoutManager.scrollToPosition(initialPosition);
        rvBottomPlusIntro.setLayoutManager(bottomRecycleaLayoutManager);
        // PagerSnapHelper settles each fling on a single item, so after a swipe one detail page is
        // fully visible, and that is the index synced to the top strip.
        new PagerSnapHelper().attachToRecyclerView(rvBottomPlusIntro);
    }

    private void initEvent() {
        // 底部列表滚动时同步顶部列表的位置与选中项
        rvBottomPlusIntro.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This callback fires on each state change of a swipe (dragging, settling, idle),
                // so the sync runs several times. By idle, the snapped page is the first
                // completely visible one: swiping from page 2 lands on 3, and the top strip
                // scrolls to and highlights item 3.
                int firstItemPosition = bottomRecycleaLayoutManager.findFirstCompletelyVisibleItemPosition();

                topRecycleLayoutManager.scrollToPosition(firstItemPosition);
                mRegisterTopIntroAdapter.setFocusPosition(firstItemPosition);
                position = firstItemPosition;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // This is the reverse direction: tapping top item 5 jumps the pager to page 5 without
        // animation and highlights item 5 in the top strip.
        mRegisterTopIntroAdapter.setListener(new RegisterTopIntroAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                bottomRecycleaLayoutManager.scrollToPosition(position);
                mRegisterTopIntroAdapter.setFocusPosition(position);
            }
        });
    }

    /**
     * Bound to the open-free button; it sends the NormalPlan event with a null second argument,
     * then opens FragmentSetStudyPlanRegister through start.
     */
    public void onViewClicked() {
        UserTrackActionManager.getInstance().track("NormalPlan" ,null);
        start(new FragmentSetStudyPlanRegister());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_normal_benifit_intro;
    }


}
