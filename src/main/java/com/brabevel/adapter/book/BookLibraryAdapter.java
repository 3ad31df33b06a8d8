/*
 * Builds the book library page with one row per category. Each row holds a title, an optional
 * navigation link and a nested, non-scrolling list of books. categoryNames and books are parallel
 * lists: the string at the same position in books goes to SUserBookManager, which resolves that
 * category's BookInfo list for a new BookCategoryAdapter. Link targets are started on the parent
 * of the given fragment, so without a parent the link does nothing.
 */
package com.brabevel.adapter.book;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.fragment.discovery.book.FragmentBookHistory;
import com.brabevel.fragment.global.FragmentAffix;
import com.brabevel.fragment.global.FragmentPhrasebook;
import com.brabevel.module.SUserBookManager;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.realm.model.BookInfo;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class BookLibraryAdapter extends RecyclerView.Adapter<BookLibraryAdapter.ViewHolder> {

    private List<String> categoryNames;
    /**
     * Must be at least as long as categoryNames, in the same order. Each entry is passed unchanged
     * to getBookInfosByBookIds.
     */
    private List<String> books;

    private Context mContext;
    private SupportFragment mSupportFragment;

    public BookLibraryAdapter(Context context, List<String> categoryNames, List<String> books, SupportFragment supportFragment) {
        this.mContext = context;
        this.categoryNames = categoryNames;
        this.books = books;
        mSupportFragment = supportFragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_book_library, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String category = categoryNames.get(position);
        holder.tvCategory.setText(category);

        // The first label must match exactly and links to the history screen. The next two checks
        // use contains, so any category name that includes those words takes their branch.
        if ("正在学习".equals(category)){
            holder.llRightNavigate.setVisibility(View.VISIBLE);
            holder.tvNavigate.setText("历史记录");
            holder.llRightNavigate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSupportFragment.getParentFragment()!=null){
                        ((SupportFragment)mSupportFragment.getParentFragment()).start(new FragmentBookHistory());
                    }
                }
            });
        }else if (category.contains("刘毅词根")){
            holder.llRightNavigate.setVisibility(View.VISIBLE);
            // The unlock text comes from the logged-in user's flags at bind time, so it only
            // updates when the row is rebound.
            if (SUserCacheDataManager.getInstance().getCurLoginUserInfo().isWordLinkStatus()) {
                holder.tvNavigate.setText("已开通");
            } else {
                holder.tvNavigate.setText("未开通，戳此开通");
            }
            holder.llRightNavigate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSupportFragment.getParentFragment()!=null){
                        ((SupportFragment)mSupportFragment.getParentFragment()).start(new FragmentAffix());
                    }
                }
            });
        }else if (category.contains("词组终结者")){
            holder.llRightNavigate.setVisibility(View.VISIBLE);
            if (SUserCacheDataManager.getInstance().getCurLoginUserInfo().isPhvbStatus()) {
                holder.tvNavigate.setText("已开通");
            } else {
                holder.tvNavigate.setText("未开通，戳此开通");
            }
            holder.llRightNavigate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSupportFragment.getParentFragment()!=null){
                        ((SupportFragment)mSupportFragment.getParentFragment()).start(new FragmentPhrasebook());
                    }
                }
            });
        }else {
            // Besides hiding the link, the listener from the row's previous category is cleared,
            // so a recycled row cannot open the wrong screen.
            holder.llRightNavigate.setVisibility(View.GONE);
            holder.llRightNavigate.setOnClickListener(null);
        }


        List<BookInfo> bookInfos = SUserBookManager.getInstance().getBookInfosByBookIds(books.get(position));
        if (bookInfos.size()>0){
            // Vertical scrolling is turned off so the inner list lays out inside the outer row
            // while the outer list does the scrolling.
            holder.ry.setLayoutManager(new LinearLayoutManager(mContext){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // A new adapter is created on every bind. Passing true keeps the delete icon off for
            // these books.
            BookCategoryAdapter bookCategoryAdapter = new BookCategoryAdapter(mContext,bookInfos,mSupportFragment,true);
            holder.ry.setAdapter(bookCategoryAdapter);
        }else {
            // Clearing the adapter stops a recycled row from showing the previous category's books
            // when this category resolves to none.
            holder.ry.setAdapter(null);
        }


    }

    @Override
    public int getItemCount() {
        return categoryNames.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvCategory;
        RecyclerView ry;
        LinearLayout llRightNavigate;
        TextView tvNavigate;

        ViewHolder(View itemView) {
            super(itemView);
            tvCategory = itemView.findViewById(R.id.tv_category);
            ry = itemView.findViewById(R.id.ry);
            llRightNavigate = itemView.findViewById(R.id.ll_right_navigate);
            tvNavigate = itemView.findViewById(R.id.tv_navigate);
        }
    }
}
