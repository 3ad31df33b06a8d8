/*
 * Shows the membership benefits as two linked horizontal lists: a top strip of 16 icon-and-label
 * items with one item focused, and a bottom pager of 16 detail images that snaps one page at a
 * time. Both lists use the same index, so entry i in the top strip matches entry i in the bottom
 * pager, and both start at the index passed to newInstance. When the bottom pager changes scroll
 * state, its fully visible page moves and focuses the top strip. A tap on a top item scrolls the
 * pager to that index. onCreate must read the argument before onSafeActivityCreated builds the
 * lists.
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

public class FragmentRegisterPlusBenifitIntro extends BaseFragment {
    /**
     * Bundle key that newInstance writes and onCreate reads, so the two must stay the same.
     */
    private static final String INITIALPOSITION = "INITIALPOSITION";
    /**
     * Start index shared by both lists; it stays 0 when the fragment has no arguments.
     */
    private int initialPosition;
    RecyclerView rvTopPlusIntro;
    RecyclerView rvBottomPlusIntro;

    private RegisterTopIntroAdapter mRegisterTopIntroAdapter;


    private LinearLayoutManager topRecycleLayoutManager;
    private LinearLayoutManager bottomRecycleaLayoutManager;
    /**
     * Index of the bottom page most recently synced to the top strip, written by the scroll
     * listener.
     */
    int position = 0;

    /**
     * Stores the start index in the arguments Bundle so onCreate can read it back. For example,
     * newInstance(3) opens with the fourth benefit focused on top and its detail page shown below.
     */
    public static FragmentRegisterPlusBenifitIntro newInstance(int initialPosition) {
        Bundle args = new Bundle();
        args.putInt(INITIALPOSITION, initialPosition);
        FragmentRegisterPlusBenifitIntro fragment = new FragmentRegisterPlusBenifitIntro();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitleStr() {
        return "你将获得";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register_plus_benifit_intro;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() returns null when the fragment was built without newInstance;
        // initialPosition then keeps its default of 0.
        Bundle args = getArguments();
        if (null != args) {
            initialPosition = args.getInt(INITIALPOSITION);
        }
    }

    @Override
    public void onSafeActivityCreated() {
        // initData must run first, because initEvent uses both layout managers and the top adapter
        // that initData creates, and would throw NullPointerException without them.
        initData();
        initEvent();
    }

    private void initData() {
        // The order of this list sets the index of each benefit and must match the detail images
        // below entry for entry. Moving an item in only one list makes the top focus and the
        // bottom page disagree.
        ArrayList<VipBenifitInfo> vb = new ArrayList<VipBenifitInfo>() {{
            add(new VipBenifitInfo(R.drawable.register_context_icon, "语境训练"));
            add(new VipBenifitInfo(R.drawable.register_inference_icon, "推断训练"));
            add(new VipBenifitInfo(R.drawable.register_phonics_icon, "拼读训练"));
            add(new VipBenifitInfo(R.drawable.register_deskmate_icon, "同桌"));
            add(new VipBenifitInfo(R.drawable.register_speedup_icon, "语音加减速"));
            add(new VipBenifitInfo(R.drawable.register_tea_icon, "英语下午茶"));
            add(new VipBenifitInfo(R.drawable.register_ui_icon, "个性皮肤"));
            add(new VipBenifitInfo(R.drawable.register_service_icon, "专属客服"));
            add(new VipBenifitInfo(R.drawable.register_forget_icon, "遗忘曲线"));
            add(new VipBenifitInfo(R.drawable.register_reading_icon, "读词训练"));
            add(new VipBenifitInfo(R.drawable.register_listening_icon, "听词训练"));
            add(new VipBenifitInfo(R.drawable.register_translation_icon, "译词训练"));
            add(new VipBenifitInfo(R.drawable.register_definitions_icon, "英英释义"));
            add(new VipBenifitInfo(R.drawable.register_pronounce_icon, "例句发音"));
            add(new VipBenifitInfo(R.drawable.register_tomato_icon, "专注番茄钟"));
            add(new VipBenifitInfo(R.drawable.register_collins_icon, "柯林斯词典"));
        }};

        mRegisterTopIntroAdapter = new RegisterTopIntroAdapter(getContext(), vb);

        rvTopPlusIntro.setAdapter(mRegisterTopIntroAdapter);
        topRecycleLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        // Called before the manager is attached, so the pending position is kept and applied on
        // the first layout.
        topRecycleLayoutManager.scrollToPosition(initialPosition);
        // Highlights the starting item in the adapter, separately from scrolling the strip to it.
        mRegisterTopIntroAdapter.setFocusPosition(initialPosition);
        rvTopPlusIntro.setLayoutManager(topRecycleLayoutManager);


        // Detail images in the same order as the labels above. Index i here must describe label i,
        // and both lists need 16 entries.
        ArrayList<Integer> iconList = new ArrayList<Integer>() {
            // The double-brace initializer makes an anonymous ArrayList subclass, and ArrayList is
            // Serializable, so this subclass declares its own serialization id.
            private static final long serialVersionUID = -260268820101452523L;
            {
                add(new Integer(R.drawable.register_context_details));
                add(new Integer(R.drawable.register_inference_details));
                add(new Integer(R.drawable.register_phonics_details));
                add(new Integer(R.drawable.register_deskmate_details));
                add(new Integer(R.drawable.register_speedup_details));
                add(new Integer(R.drawable.register_tea_details));
                add(new Integer(R.drawable.register_ui_details));
                add(new Integer(R.drawable.register_service_details));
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
        BottomPlanIntroAdapter bottomPlanIntroAdapter = new BottomPlanIntroAdapter(iconList);
        rvBottomPlusIntro.setAdapter(bottomPlanIntroAdapter);
        bottomRecycleaLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        // Opens the pager on the same index as the top strip so both start in step.
        bottomRecycleaLayoutManager.scrollToPosition(initialPosition);
        rvBottomPlusIntro.setLayoutManager(bottomRecycleaLayoutManager);
        // Snaps the bottom list so one detail page settles in full view after each fling, which
        // lets the scroll listener read a single complete page.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(rvBottomPlusIntro);
    }

    private void initEvent() {
        rvBottomPlusIntro.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // After a snap this is the page showing in full, so swiping from page 2 to page 3
                // yields 3. The callback fires on each state change, such as dragging, settling
                // and idle, so the sync can run several times per swipe.
                int firstCompleteVisibleItemPosition = bottomRecycleaLayoutManager.findFirstCompletelyVisibleItemPosition();
                // Moves the top strip only enough to show the matching item, then highlights it.
                topRecycleLayoutManager.scrollToPosition(firstCompleteVisibleItemPosition);
                mRegisterTopIntroAdapter.setFocusPosition(firstCompleteVisibleItemPosition);
                position = firstCompleteVisibleItemPosition;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        // The reverse link: tapping top item 5 jumps the pager to detail page 5 and focuses that
        // item. The pager's scroll listener then reports the same index.
        mRegisterTopIntroAdapter.setListener(new RegisterTopIntroAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int clickPosition) {
                bottomRecycleaLayoutManager.scrollToPosition(clickPosition);
                mRegisterTopIntroAdapter.setFocusPosition(clickPosition);
            }
        });
    }


    /**
     * Only records a "PlusApply" tracking event; no navigation happens here.
     */
    public void onViewClicked() {
        UserTrackActionManager.getInstance().track("PlusApply",null);

    }
}
