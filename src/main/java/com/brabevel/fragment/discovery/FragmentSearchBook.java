/*
 * Lets the user look up books stored in the local Realm database by part of their name, either by
 * typing or by tapping one of twelve fixed labels. Each change to a non-blank query runs search,
 * which queries Realm, copies the matches and installs a new BookCategoryAdapter, then switches
 * between the result list and a no-result tip. Three panels share the screen: the label area, the
 * results and the tip, and the click and text handlers set which of them are visible. The fragment
 * pops itself on cancel or on a FinishLibraryEvent.
 */
package com.brabevel.fragment.discovery;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brabevel.R;
import com.brabevel.adapter.book.BookCategoryAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.eventbus.FinishLibraryEvent;
import com.brabevel.realm.model.BookInfo;
import com.brabevel.realm.model.base.RealmModelConst;
import com.brabevel.util.CommonUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentSearchBook extends BaseFragment {
    @BindView(R.id.lv_book_info)
    RecyclerView lvBookInfo;
    @BindView(R.id.fl_book_label)
    public TagFlowLayout flBookLabel;
    @BindView(R.id.ll_hot_search)
    LinearLayout llHotSearch;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.rl_tips)
    RelativeLayout rlTips;
    @BindView(R.id.et_search_word)
    EditText etSearchWord;
    List<BookInfo> listBooks;
    /**
     * Null until the first search with matches; each later search with matches replaces it.
     */
    private BookCategoryAdapter adapter;

    public FragmentSearchBook() {
        this.listBooks = new ArrayList<>();
    }

    @Override
    public void onSafeActivityCreated() {
        addSearchWatcher();
        setHotBookLabel();
    }

    @Override
    public void onSafeResume() {
        // Runs in onSafeResume, so the keyboard is opened again whenever the fragment resumes.
        CommonUtil.showSoftKeyboard(etSearchWord,getContext());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishLibraryEvent event) {
        // Closes this screen when a FinishLibraryEvent is posted.
        pop();
    }

    @OnClick(R.id.tv_cancel)
    public void finishEdit() {
        CommonUtil.hideKeyboard(getActivity());
        pop();
    }

    @OnClick({R.id.img_delete})
    public void onImgDeleteClicked() {
        // Clearing the text fires the watcher, but its empty-query early return changes no panel.
        // That is why the labels are restored here and the other two panels hidden.
        etSearchWord.getText().clear();
        llHotSearch.setVisibility(View.VISIBLE);
        rlTips.setVisibility(View.GONE);
        llContent.setVisibility(View.GONE);
    }

    private void setHotBookLabel() {
        // A fixed set of twelve labels; tapping one searches for its exact text.
        List<String> data = Arrays.asList(new String[]{"KET","PET","FCE","考研","四级","六级","雅思","托福","高中","终结英语","词组终结者","刘毅词根"});
        flBookLabel.setAdapter(new BookLabelAdapter(data));
    }

    private void addSearchWatcher() {
        etSearchWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs before every edit, including the clear from the delete button.
                listBooks.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Blank or whitespace-only text is ignored and leaves the panels as they were.
                // Other text is trimmed first, so " ket " searches for ket.
                if (TextUtils.isEmpty(editable.toString().trim())) {
                    return;
                }
                // Typing hides the label area; a label tap does not.
                llHotSearch.setVisibility(View.GONE);
                search(editable.toString().trim());
            }
        });
    }

    private void search(String keyword) {
        // A new Realm instance is opened for each search and closed in the finally block, even if
        // the query throws.
        Realm realm = Realm.getDefaultInstance();
        try {
            // contains with Case.INSENSITIVE is a substring match that ignores case, so ket
            // matches any name containing KET.
            RealmResults<BookInfo> realmResults = realm.where(BookInfo.class)
                    .contains(RealmModelConst.NAME, keyword, Case.INSENSITIVE)
                    .findAll();
            if (realmResults.size() == 0) {
                rlTips.setVisibility(View.VISIBLE);
                llContent.setVisibility(View.GONE);
            } else {
                rlTips.setVisibility(View.GONE);
                llContent.setVisibility(View.VISIBLE);
                // copyFromRealm makes unmanaged copies, which the adapter can keep using after
                // realm is closed below.
                adapter = new BookCategoryAdapter(getContext(), realm.copyFromRealm(realmResults), this,true);
                lvBookInfo.setAdapter(adapter);
                lvBookInfo.setLayoutManager(new LinearLayoutManager(getContext()));
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_book;
    }

    class BookLabelAdapter extends TagAdapter<String> {
        /**
         * Kept by this adapter so that onSelected can map a position back to its label text.
         */
        List<String> data;

        public BookLabelAdapter(List<String> datas) {
            super(datas);
            data = datas;
        }

        @Override
        public View getView(FlowLayout parent, int position, String s) {
            // attachToRoot is false, so adding the view to the flow layout is left to the caller.
            View labelView = LayoutInflater.from(getContext()).inflate(R.layout.item_flowlayout_book_label_new, flBookLabel, false);
            TextView tv_label = (TextView) labelView.findViewById(R.id.tv_label);
            tv_label.setText(s);
            return labelView;
        }

        @Override
        public void onSelected(int position, View view) {
            super.onSelected(position, view);
            CommonUtil.hideKeyboard(getActivity());
            // The chosen label gets a highlighted background and white text; unSelected puts the
            // grey style back.
            view.setBackground(getContext().getResources().getDrawable(R.drawable.bg_rad25_colff6d6d));
            TextView tv_label = (TextView) view.findViewById(R.id.tv_label);
            tv_label.setTextColor(getContext().getResources().getColor(R.color.col_white));
            // Searches for the label text as it is, and leaves the label area visible alongside
            // the results.
            search(data.get(position));
        }

        @Override
        public void unSelected(int position, View view) {
            super.unSelected(position, view);
            view.setBackground(getContext().getResources().getDrawable(R.drawable.bg_rad14_colf0f0f2));
            TextView tv_label = (TextView) view.findViewById(R.id.tv_label);
            tv_label.setTextColor(getContext().getResources().getColor(R.color.col_323640));
        }
    }
}
