/*
 * Shows one book-library tab: a row of category labels above a list of book sections, where
 * tapping a label scrolls to that label's section. newInstance packs the menu as JSON and the
 * tab's label into the arguments. onSafeActivityCreated unpacks them and then runs initView and
 * initEvent in that order. The label row exists twice, as flowlayoutBookLabel and
 * flowlayoutBookLabel2, and the second copy is shown or hidden by scroll direction. A
 * PaySuccessEvent redraws the list.
 */
package com.brabevel.fragment.discovery.book;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.adapter.book.BookLibraryAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.book.BookMenuInfo;
import com.brabevel.eventbus.product.PaySuccessEvent;
import com.brabevel.fragment.global.FragmentForWebView;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.ScreenUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 同一个menu下的tab
 */
public class FragmentBook4SomeTab extends BaseFragment {
    NestedScrollView nsv;
    TagFlowLayout flowlayoutBookLabel;
    TagFlowLayout flowlayoutBookLabel2;
    RecyclerView ry;

    private BookMenuInfo mBookMenuInfo;
    private String label;
    private BookLibraryAdapter mBookLibraryAdapter;

    /**
     * menu is a BookMenuInfo serialized to JSON and read back with JsonUtil.fromJson in
     * onSafeActivityCreated; label is compared with "MY" in initView.
     */
    public static FragmentBook4SomeTab newInstance(String menu, String label) {
        FragmentBook4SomeTab fragment = new FragmentBook4SomeTab();
        Bundle bundle = new Bundle();
        bundle.putString("menu", menu);
        bundle.putString("label", label);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onSafeActivityCreated() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mBookMenuInfo = JsonUtil.fromJson(arguments.getString("menu"), BookMenuInfo.class);
            label = arguments.getString("label");
        }
        // initView must run after the menu is parsed, because it reads the category list of
        // mBookMenuInfo.
        initView();
        initEvent();
    }

    /**
     * Runs on a click of ll_go_build_book and opens a web page in the parent fragment's stack;
     * with no parent fragment it does nothing, and the parent is cast to SupportFragment.
     */
    public void goBuildBook() {
        if (getParentFragment() != null)
            ((SupportFragment) getParentFragment()).start(FragmentForWebView.newInstance("https://www.vocab.example/fqa/a/12-2"));
    }

    private void initView() {
        // labels and mulIds are parallel lists: the section named at index i of labels shows the
        // comma-joined book ids at index i of mulIds, and BookLibraryAdapter receives both.
        List<String> mulIds = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        // The MY tab gets an extra first section for the books being studied, which shifts every
        // category down by one; with two categories it has three labels.
        if ("MY".equals(label)) {
            labels.add("正在学习");
            mulIds.add(getUserCurrentStudyBookIds());
        }
        //标签
        for (int i = 0; i < mBookMenuInfo.getCategoryList().size(); i++) {
            labels.add(mBookMenuInfo.getCategoryList().get(i).getCategoryName());
            mulIds.add(mBookMenuInfo.getCategoryList().get(i).getBookIds());
        }
        // Each label row gets its own adapter instance over the same labels list, so positions
        // match in both rows.
        flowlayoutBookLabel.setAdapter(new BookLabelAdapter(labels));
        flowlayoutBookLabel2.setAdapter(new BookLabelAdapter(labels));

        // Nested scrolling is turned off below, so the outer NestedScrollView does the scrolling,
        // and label taps scroll nsv rather than ry.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        ry.setLayoutManager(linearLayoutManager);
        ry.setNestedScrollingEnabled(false);
        mBookLibraryAdapter = new BookLibraryAdapter(getContext(), labels, mulIds, this);
        ry.setAdapter(mBookLibraryAdapter);
    }

    private void initEvent() {
        nsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // A jump of more than 30 px toward the top shows the second label row, and more
                // than 30 px toward the bottom hides it; smaller steps leave it as it is. For
                // example, scrollY 100 after 140 gives dy = -40, which shows the row.
                int dy = scrollY - oldScrollY;
                if (dy < -30) {
                    flowlayoutBookLabel2.setVisibility(View.VISIBLE);
                }

                if (dy > 30) {
                    flowlayoutBookLabel2.setVisibility(View.GONE);
                }
            }

        });
    }

    /**
     * 获取用户正在学习的单词书ids
     */
    private String getUserCurrentStudyBookIds() {
        // Keeps the positive ids of the books in study, drops repeats while keeping first-seen
        // order, and joins them with commas; values met as 5, 0, 5, 7 give "5,7".
        Map<?, Integer> currentStudyBookIdMap = SUserCacheDataManager.getInstance().getCurrentStudyBookIdMap();
        List<Integer> values = new ArrayList<>(currentStudyBookIdMap.values());
        List<Integer> mulIds = new ArrayList<>();
        for (Integer value : values) {
            if (value > 0){
                if (!mulIds.contains(value))
                mulIds.add(value);
            }
        }
        return StringUtils.join(mulIds,",");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_book_4_some_tab;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PaySuccessEvent event) {
        // The adapter is null until initView has run.
        if (mBookLibraryAdapter != null)
            mBookLibraryAdapter.notifyDataSetChanged();
    }

    /**
     * Supplies the chips for both label rows; selecting a chip restyles it and scrolls to its
     * section, and unselecting restores the plain style.
     */
    class BookLabelAdapter extends TagAdapter<String> {

        public BookLabelAdapter(List<String> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, String s) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_flowlayout_book_label_new, parent, false);
            ((TextView) view.findViewById(R.id.tv_label)).setText(s);
            return view;
        }

        @Override
        public void onSelected(int position, View view) {
            super.onSelected(position, view);
            CommonUtil.hideKeyboard(getActivity());
            view.setBackground(getContext().getResources().getDrawable(R.drawable.bg_rad25_colff6d6d));
            ((TextView) view.findViewById(R.id.tv_label)).setTextColor(getContext().getResources().getColor(R.color.col_white));
            // The chip at a position maps to the list row at the same position, because both come
            // from the labels list.
            scroll(position);
        }

        @Override
        public void unSelected(int position, View view) {
            super.unSelected(position, view);
            view.setBackground(getContext().getResources().getDrawable(R.drawable.bg_rad14_colf0f0f2));
            ((TextView) view.findViewById(R.id.tv_label)).setTextColor(getContext().getResources().getColor(R.color.col_323640));
        }

        private void scroll(int position) {
            // getChildAt returns null when position is beyond the rows attached to ry, and then
            // the tap does not scroll.
            if (ry.getChildAt(position) == null)
                return;
            // The target is the row's top inside ry plus nsv's own top plus 46 dp in pixels; a row
            // top of 300 with nsv top 0 and 138 from dp2px gives 438.
            int y = ry.getChildAt(position).getTop()
                    + nsv.getTop()
                    + ScreenUtil.dp2px(getContext(), 46.0F);
            nsv.scrollTo(0, y);
        }
    }
}
