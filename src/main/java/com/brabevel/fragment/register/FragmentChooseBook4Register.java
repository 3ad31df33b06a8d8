/*
 * Registration step where the user chooses which word book to study. onSafeActivityCreated and
 * refresh both call initData, which asks the server for a recommended book and a list of other
 * books. Only a successful reply with a nonzero recommended id and a non-empty list leads to
 * initView, which fills the recommended book card from the locally stored book record and puts the
 * list into a RecyclerView. Choosing the recommended book or a list item goes through saveBookId,
 * which writes the id into the cached user detail and opens FragmentSetStudyPlanRegister.
 */
package com.brabevel.fragment.register;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.brabevel.R;
import com.brabevel.adapter.book.BookItemRegisterAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.cache.UserDetailData;
import com.brabevel.listener.SoftClickListener;
import com.brabevel.module.SUserBookManager;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.UserTrackActionManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.realm.model.BookInfo;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.FrescoImageLoader;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import rx.SingleSubscriber;

/**
 * 注册选择单词书
 */
public class FragmentChooseBook4Register extends BaseFragment implements BookItemRegisterAdapter.ChooseBookOnClick {
    SimpleDraweeView ivBookCover;
    TextView tvBookTitle;
    TextView tvBriefIntro;
    ImageView ivLabelNew;
    ImageView ivLabelRecommend;
    ImageView ivLabelPlus;
    TextView tvWordCount;
    TextView tvChoose;
    RecyclerView ryBook;
    LinearLayout llTag;
    RelativeLayout rlBackBase;
    RelativeLayout rlNoNetWork;
    TextView tvRefresh;

    /**
     * Parsed from the server reply, but only its id is read afterwards; the card itself is filled
     * from SUserBookManager's record for that id.
     */
    private BookInfo recommendBookInfo;
    private List<BookInfo> bookInfos = new ArrayList<>();
    /**
     * Stays 0 until a reply with a recommended book arrives; 0 counts as no recommendation and
     * keeps initView from running.
     */
    private int recommendBookId;

    @Override
    public void onSafeActivityCreated() {
        // The no-network panel is shown up front when there is no signal, but the request is still
        // sent; initView hides the panel again if the request succeeds.
        rlBackBase.setVisibility(View.GONE);
        if (NetworkUtil.isNoSignal()){
            rlNoNetWork.setVisibility(View.VISIBLE);
        }
        initData();
    }

    private void initData() {
        addSubscription(ApiFactory.getInstance().getRecommendBookInfo4Register(userInfo.getToken(), new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                JSONObject data = JSON.parseObject(value);
                // A reply that fails CommonUtil.isReqSuccess leaves the screen as it is and does
                // not show the no-network panel; only onError does that.
                if (CommonUtil.isReqSuccess(data)) {
                    JSONObject result = data.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    recommendBookInfo = (BookInfo) JsonUtil.fromJson(result.getJSONObject("bookInfo").toString(), BookInfo.class);
                    if (recommendBookInfo != null) recommendBookId = recommendBookInfo.getId();
                    // The list is replaced on every successful reply, so a refresh shows the
                    // latest list rather than adding to the old one.
                    bookInfos = (List<BookInfo>) JsonUtil.fromJson(result.getJSONArray("bookInfoList").toString(),
                            new TypeToken<List<BookInfo>>() {
                            }.getType());
                    if (recommendBookId != 0 && bookInfos != null && bookInfos.size() > 0) {
                        initView();
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                rlNoNetWork.setVisibility(View.VISIBLE);
            }
        }));

    }

    private void initView() {
        rlNoNetWork.setVisibility(View.GONE);
        // If the local store has no record for the recommended id, the card stays empty, but the
        // choose button and the list are still set up below.
        BookInfo bookInfo = SUserBookManager.getInstance().getBookInfoByBookId(recommendBookId);
        if (bookInfo != null) {
            // The cover address is a fixed base followed by the book id and .png, so id 12 ends in
            // 12.png.
            String bookCoverUrl = "http://res.example/img/book/" + bookInfo.getId() + ".png";
            if (StringUtils.isNotBlank(bookCoverUrl)) {
                FrescoImageLoader.getImageLoader(getContext()).displayImageFromUrl(bookCoverUrl, ivBookCover);
            }
            tvBookTitle.setText(bookInfo.getName());
            String tag = bookInfo.getTag();
            if (StringUtils.isNotBlank(tag)) {
                llTag.setVisibility(View.VISIBLE);
                // The tag is matched by substring, so one tag string can turn on several badges,
                // e.g. a tag containing both NEW and PLUS shows the new and plus labels together.
                if (tag.contains("NEW")) {
                    ivLabelNew.setVisibility(View.VISIBLE);
                }
                if (tag.contains("RECOMMEND")) {
                    ivLabelRecommend.setVisibility(View.VISIBLE);
                }
                if (tag.contains("PLUS")) {
                    ivLabelPlus.setVisibility(View.VISIBLE);
                }
            }
            tvWordCount.setText(bookInfo.getWordCount() + "词");
            tvBriefIntro.setText(bookInfo.getBriefIntro());
        }
        // Saving runs before tracking, so the next fragment is started before the
        // ChooseReCommendBook event is recorded.
        tvChoose.setOnClickListener(SoftClickListener.wrap(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveBookId(recommendBookId);
                UserTrackActionManager.getInstance().track("ChooseReCommendBook", null);
            }
        }));
        BookItemRegisterAdapter bookItemAdapter = new BookItemRegisterAdapter(bookInfos);
        bookItemAdapter.setChooseBookOnClick(this);
        ryBook.setLayoutManager(new LinearLayoutManager(getContext()));
        ryBook.setNestedScrollingEnabled(false);
        ryBook.setAdapter(bookItemAdapter);
    }

    private void saveBookId(int bookId) {
        UserDetailData userDetailInfo = SUserCacheDataManager.getInstance().getUserDetailInfo(userInfo.getUserId());
        userDetailInfo.setBookId(bookId);
        SUserCacheDataManager.getInstance().saveUserDetailInfo(userDetailInfo);
        start(new FragmentSetStudyPlanRegister());
    }

    @Override
    public void click(int bookId) {
        saveBookId(bookId);
        UserTrackActionManager.getInstance().track("ChooseOtherBook", null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_choose_book_register;
    }

    @Override
    protected String getTitleStr() {
        return "请选择背的单词书";
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true consumes the back press, so the user cannot leave this registration step
        // with the back key.
        return true;
    }

    /**
     * Bound to the retry text by the companion binding; it repeats the same request that runs when
     * the fragment is created.
     */
    public void refresh() {
        initData();
    }
}
