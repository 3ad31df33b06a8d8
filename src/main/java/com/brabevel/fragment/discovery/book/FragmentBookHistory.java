/*
 * Shows the user's book history as a list, or an empty view when there is none. initView asks
 * SUserBookManager for the history ids, joins them with commas and loads the matching BookInfo
 * records into a BookCategoryAdapter. A FinishLibraryEvent pops this fragment.
 */
package com.brabevel.fragment.discovery.book;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.brabevel.R;
import com.brabevel.adapter.book.BookCategoryAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.eventbus.FinishLibraryEvent;
import com.brabevel.module.SUserBookManager;
import com.brabevel.realm.model.BookInfo;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentBookHistory extends BaseFragment {
    RecyclerView ry;
    LinearLayout llEmptyView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_book_history;
    }

    @Override
    public void onSafeActivityCreated() {
        initView();
    }

    @Override
    protected String getTitleStr() {
        return "历史记录";
    }

    /**
     * Delivered on the main thread, since pop changes the fragment stack.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishLibraryEvent event) {
        pop();
    }

    private void initView() {
        List<Integer> userBookHistoryIds = SUserBookManager.getInstance().getUserHistoryBookIds();
        // A null or empty id list takes the else branch, which only reveals llEmptyView; the list
        // then gets no layout manager or adapter.
        if (userBookHistoryIds != null && userBookHistoryIds.size() > 0){
            // Ids 3, 8 and 12 become "3,8,12", the form getBookInfosByBookIds receives.
            String ids = StringUtils.join(userBookHistoryIds,",");
            List<BookInfo> datas = SUserBookManager.getInstance().getBookInfosByBookIds(ids);
            ry.setLayoutManager(new LinearLayoutManager(getContext()));
            ry.setAdapter(new BookCategoryAdapter(getContext(),datas,this,false));
        }else{
            llEmptyView.setVisibility(View.VISIBLE);
        }

    }
}
