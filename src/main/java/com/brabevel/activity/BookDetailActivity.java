/*
 * Shows one word book, looked up by the integer "book_id" extra, and sends the user from it either
 * into studying or into a purchase or membership screen. initData fills the header from the
 * BookInfo. setBottomText and bottomButtonOnClick both switch on the same SUserBookManager book
 * type, so the button label and its action follow the same entitlement checks, and EventBus
 * purchase events re-run setBottomText. Studying runs studyBook, then selectBook, which reads the
 * entry study type stored under THE_POSITION_TO_BOOKDETAIL. That leads to a replace dialog or a
 * new plan, then an audio-pack prompt, and ends in FragmentSetStudyPlan. Child screens load as
 * root fragments into frame_book_detail, and Back closes the share popup first, then pops
 * fragments, then finishes.
 */
package com.brabevel.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;
import com.brabevel.base.BaseActivity;
import com.brabevel.bean.cache.UserStudyTypeConfigInfo;
import com.brabevel.callback.CommonCallback;
import com.brabevel.callback.MyCallBack;
import com.brabevel.callback.ShareCallback;
import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.eventbus.FavouriteWordCollectFailEvent;
import com.brabevel.eventbus.FinishLibraryEvent;
import com.brabevel.eventbus.QuWeiCiKuBuyEvent;
import com.brabevel.eventbus.product.RefreshAfterBuyAffix;
import com.brabevel.eventbus.product.RefreshAfterBuyPHVB;
import com.brabevel.eventbus.product.RefreshAfterBuyPlus;
import com.brabevel.fragment.discovery.book.FragmentBookWordList;
import com.brabevel.fragment.discovery.book.FragmentChooseStudyType;
import com.brabevel.fragment.discovery.book.FragmentSetStudyPlan;
import com.brabevel.fragment.global.FragmentAffix;
import com.brabevel.fragment.global.FragmentForWebView;
import com.brabevel.fragment.global.FragmentPhrasebook;
import com.brabevel.fragment.global.FragmentPlus;
import com.brabevel.fragment.global.FragmentPlusBenifitIntro;
import com.brabevel.fragment.study.FragmentFavouriteWord;
import com.brabevel.local.SPConstants;
import com.brabevel.module.SAudioZipDownloadManager;
import com.brabevel.module.SCollinsBasicDataManager;
import com.brabevel.module.SUserBookManager;
import com.brabevel.module.SUserStudyPlanManager;
import com.brabevel.module.SUserWordDataManager;
import com.brabevel.module.ShareManager;
import com.brabevel.module.VipAuthManager;
import com.brabevel.net.NetConstants;
import com.brabevel.realm.model.BookInfo;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.FavouriteWordAndCrashUtil;
import com.brabevel.util.FrescoImageLoader;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.log.TopLog;
import com.brabevel.view.dialog.CommonDialog;
import com.brabevel.view.dialog.DialogBuilder;
import com.brabevel.view.dialog.NoTitleSingleBtnDialog;
import com.brabevel.view.dialog.TowordsDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import butterknife.BindView;
import butterknife.OnClick;
import me.yokeyword.fragmentation.SupportFragment;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookDetailActivity extends BaseActivity {

    @BindView(R.id.rl_book_infomation)
    RelativeLayout rlBookInfomation;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_book_cover)
    SimpleDraweeView ivBookCover;
    @BindView(R.id.iv_label_new)
    ImageView ivLabelNew;
    @BindView(R.id.iv_label_recommend)
    ImageView ivLabelRecommend;
    @BindView(R.id.iv_label_plus)
    ImageView ivLabelPlus;
    @BindView(R.id.tv_book_title)
    TextView tvBookTitle;
    @BindView(R.id.tv_brief_intro)
    TextView tvBriefIntro;
    @BindView(R.id.tv_wordcount)
    TextView tvWordCount;
    @BindView(R.id.tv_book_intro)
    TextView tvBookIntro;
    @BindView(R.id.iv_book_update)
    ImageView ivBookUpdate;
    @BindView(R.id.rl_book_update)
    RelativeLayout rlBookUpdate;
    @BindView(R.id.book_upate_divider)
    View bookUpateDivider;
    @BindView(R.id.tv_bottom_button)
    TextView tvBottomButton;
    @BindView(R.id.root_view)
    RelativeLayout rootView;

    /**
     * Set by shareBook and checked first in onBackPressedSupport, so Back closes an open share
     * popup and hides the mask before it touches fragments or the activity.
     */
    private PopupWindow sharePopupWindow;
    /**
     * Dimming layer shown while the share popup is open; a throttled tap on it and each of the
     * four share callbacks set it back to GONE.
     */
    RelativeLayout rl_mask;

    /**
     * Read once in initData and reused for word-data preparation, purchase checks, plan changes,
     * the replace dialog comparison and the share link; stays 0 when the intent has no extras.
     */
    private int curPageBookId;
    /**
     * Null when no BookInfo exists for the id; it feeds both the share title and the encoded share
     * URL.
     */
    private String bookName;
    /**
     * May stay null when the id has no stored record; initData then leaves the header at its
     * layout defaults and the word-list tap does nothing.
     */
    private BookInfo mBookInfo;
    private SUserStudyPlanManager studyPlanManager;
    private SUserWordDataManager userWordDataManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_detail;
    }

    @Override
    public void initView() {
        // The right-hand icon in the title bar is the share icon for this page.
        tvTitle.setText("单词书");
        ivRight.setImageResource(R.drawable.share_website);

        studyPlanManager = SUserStudyPlanManager.getInstance();
        userWordDataManager = SUserWordDataManager.getInstance();
    }

    @Override
    public void initData() {
        // Everything in initData depends on the extras; without them no book is looked up and the
        // page keeps its layout defaults.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.get returns Object, so the value is cast; it must have been stored as an
            // Integer for the unboxing cast to succeed.
            curPageBookId = (int) extras.get("book_id");

            // A null result here is why every later header step sits inside the mBookInfo null
            // check.
            mBookInfo = SUserBookManager.getInstance().getBookInfoByBookId(curPageBookId);
            bookName = mBookInfo != null ? mBookInfo.getName() : null;// 单词书名
            // Word data is prepared for the id even when no BookInfo record is found for it.
            SUserBookManager.getInstance().prepareBookWordData(curPageBookId);

            if (mBookInfo != null) {
                // The cover address is built from the book id, but custom books never use it and
                // show a bundled cover drawable instead.
                String url = "http://res.wordapp.example/img/book/" + mBookInfo.getId() + ".png";
                // 自定义单词书使用默认图片.
                if ("CUSTOM".equals(mBookInfo.getCategory())) {
                    FrescoImageLoader.getImageLoader(getContext()).displayDrawable(R.drawable.bookcover_userdefined, ivBookCover);
                } else {
                    FrescoImageLoader.getImageLoader(getContext()).displayImageFromUrl(url, ivBookCover);
                }
                tvBookTitle.setText(mBookInfo.getName());
                tvBriefIntro.setText(mBookInfo.getBriefIntro());
                // The favourites book shows the live count of favourite words rather than its
                // stored word count, so the figure follows the user's collection.
                if (mBookInfo.getCategory().equals("FAVORITE")) {
                    tvWordCount.setText(FavouriteWordAndCrashUtil.getInstance().getFavouriteWordCount() + "词");
                } else {
                    tvWordCount.setText(mBookInfo.getWordCount() + "词");
                }
                tvBookIntro.setText(mBookInfo.getIntro());
                // Must run after mBookInfo is set, because getBookType takes the BookInfo to
                // decide the label.
                setBottomText();
                // Tags are matched by substring, so one tag string can turn on several labels; for
                // example, a tag containing both NEW and PLUS shows both icons and also switches
                // the bottom button to the PLUS background.
                String tag = mBookInfo.getTag();
                if (tag != null) {
                    if (tag.contains("NEW")) {
                        ivLabelNew.setVisibility(View.VISIBLE);
                    }
                    if (tag.contains("RECOMMEND")) {
                        ivLabelRecommend.setVisibility(View.VISIBLE);
                    }
                    if (tag.contains("PLUS")) {
                        ivLabelPlus.setVisibility(View.VISIBLE);
                    }
                    if (tag != null && tag.contains("PLUS")) {
                        tvBottomButton.setBackground(getResources().getDrawable(R.drawable.bg_rad25_cole8c684));
                    }
                }

                // 自定义单词书，区分更新操作.
                if ("CUSTOM".equals(mBookInfo.getCategory())) {
                    bookUpateDivider.setVisibility(View.VISIBLE);
                    rlBookUpdate.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Each Back press is handled in one step: an open share popup is closed together with its
     * mask, else the top child fragment is popped, else the activity finishes.
     */
    @Override
    public void onBackPressedSupport() {
        if (sharePopupWindow != null && sharePopupWindow.isShowing()) {
            sharePopupWindow.dismiss();
            rl_mask.setVisibility(View.GONE);
        } else if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
            pop();
        } else {
            finish();
        }
    }

    /**
     * Lets another screen close this page by posting FinishLibraryEvent; MAIN thread mode keeps
     * finish on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishLibraryEvent event) {
        finish();
    }

    // 趣词词库,刷新单词书字段
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(QuWeiCiKuBuyEvent quWeiCiKuBuyEvent) {
        setBottomText();
    }

    // 成为plus会员,刷新单词书字段
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshAfterBuyPlus refreshAfterBuyPlus) {
        setBottomText();
    }

    // 购买PHVB,刷新单词书字段
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshAfterBuyPHVB refreshAfterBuyPHVB) {
        setBottomText();
    }

    /**
     * Each purchase event only re-labels the button; bottomButtonOnClick reads the book type and
     * entitlements again at tap time, so the action is decided afresh on each tap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshAfterBuyAffix refreshAfterBuyAffix) {
        setBottomText();
    }

    /**
     * Non-members get a confirm action that pushes FragmentPlus onto the current top fragment;
     * members get a null listener, so the dialog's confirm has no follow-up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FavouriteWordCollectFailEvent favouriteWordCollectFailEvent) {
        TowordsDialog.ConfirmOnClickListener confirmOnClickListener = null;
        if (!VipAuthManager.getInstance().isVip()) {
            confirmOnClickListener = new TowordsDialog.ConfirmOnClickListener() {
                @Override
                public void onConfirmClick() {
                    ((SupportFragment) getTopFragment()).start(new FragmentPlus());
                }
            };
        }

        FavouriteWordAndCrashUtil.getInstance().showCollectFailTipDialog(getContext(), confirmOnClickListener);
    }

    /**
     * showPopupWindow is anchored to rootView, and the UMWeb content is attached right after,
     * before the mask is shown.
     */
    public void shareBook() {
        sharePopupWindow = ShareManager.getInstance().showPopupWindow(false, null, rootView, this);
        ShareManager.getInstance().setMediaContent(setShareContent());
        rl_mask.setVisibility(View.VISIBLE);
        rl_mask.setOnClickListener(view -> {
            // CommonUtil.fastClick filters out a rapid repeat tap so the mask does not run its
            // dismiss twice.
            if (CommonUtil.fastClick(210)) return;
            if (sharePopupWindow.isShowing()) {
                sharePopupWindow.dismiss();
                rl_mask.setVisibility(View.GONE);
            }
        });
        // Every share outcome (start, success, failure, cancel) hides the mask, so it never
        // outlives a share attempt.
        ShareManager.getInstance().setShareCallback(new ShareCallback() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                rl_mask.setVisibility(View.GONE);

            }

            @Override
            public void onSuccess(SHARE_MEDIA share_media) {
                rl_mask.setVisibility(View.GONE);
            }

            @Override
            public void onFailed(SHARE_MEDIA share_media) {
                rl_mask.setVisibility(View.GONE);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                rl_mask.setVisibility(View.GONE);
            }
        });
    }

    public void back() {
        finish();
    }

    /**
     * A tap on the book info opens a word list: the favourites book uses FragmentFavouriteWord and
     * any other book uses FragmentBookWordList; nothing happens when mBookInfo is null.
     */
    @OnClick({R.id.rl_book_infomation, R.id.tv_bottom_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_book_infomation:// 查看单词列表
                if (mBookInfo != null) {
                    if ("FAVORITE".equals(mBookInfo.getCategory())) {
                        loadRootFragment(R.id.frame_book_detail, new FragmentFavouriteWord());
                    } else {
                        loadRootFragment(R.id.frame_book_detail, FragmentBookWordList.newInstance(mBookInfo));
                    }
                }
                break;
            case R.id.tv_bottom_button:
                bottomButtonOnClick();
                break;
        }
    }

    /**
     * Without signal it only shows a toast and leaves the cache untouched.
     */
    public void updateCustomBook() {
        if (NetworkUtil.isNoSignal()) {
            showToast(R.string.no_signal);
            return;
        }
        // 清空自定义单词书缓存数据.
        SCollinsBasicDataManager.getInstance().clearCustomBookWordMap(curPageBookId);
        // The book's cached word map is cleared before the merge request starts, so it is already
        // empty whichever way the merge ends; the callback only reports the result with a toast.
        SUserBookManager.getInstance().mergeLatestBookWordInfoVersionData(curPageBookId, new CommonCallback() {
            @Override
            public void success() {
                BookDetailActivity.this.showToast("同步成功");
            }

            @Override
            public void failed() {
                BookDetailActivity.this.showToast("同步失败");

            }
        });
    }

    /**
     * 单词书底部按钮显示不同文字
     */
    private void setBottomText() {
        // The book type picks the label: type 0 and unknown types always read as study, type 1
        // depends on membership, and types 2 to 4 delegate to getBottomText. For example, type 1
        // for a non-member shows the membership prompt.
        int bookType = SUserBookManager.getInstance().getBookType(mBookInfo);
        switch (bookType) {
            case 0:
                tvBottomButton.setText("学习本书");
                break;
            case 1:
                tvBottomButton.setText(VipAuthManager.getInstance().isVip()
                        ? "学习本书"
                        : "开通会员，免费背本书");
                break;
            case 2:
                tvBottomButton.setText(getBottomText(bookType));
                break;
            case 3:
                tvBottomButton.setText(getBottomText(bookType));
                break;
            case 4:
                tvBottomButton.setText(getBottomText(bookType));
                break;
            default:
                tvBottomButton.setText("学习本书");
                break;
        }
    }

    /**
     * Each paid type returns the study label once its entitlement holds and a buy or subscribe
     * label otherwise: type 2 checks userInfo phvb status, type 3 word-link status, and type 4
     * isAlreadyBuySomeQuweiBook for this page's book.
     */
    private String getBottomText(int bookType) {
        String bottomText = "";
        switch (bookType) {
            case 0:
                bottomText = "学习本书";
                break;
            case 1:
                bottomText = VipAuthManager.getInstance().isVip()
                        ? "学习本书"
                        : "开通会员，免费背本书";
                break;
            case 2:
                // Logs the phvb status that decides the type 2 label.
                TopLog.i(userInfo.isPhvbStatus());
                bottomText = userInfo.isPhvbStatus()
                        ? "学习本书"
                        : "购买单词书";
                break;
            case 3:
                bottomText =  userInfo.isWordLinkStatus()
                        ? "学习本书"
                        : "开通刘毅词根，免费背本书";
                break;
            case 4:
                bottomText =  SUserBookManager.getInstance().isAlreadyBuySomeQuweiBook(curPageBookId)
                        ? "学习本书"
                        : "购买单词书";
                break;
            default:
                bottomText = "学习本书";
                break;
        }
        return bottomText;
    }

    /**
     * Mirrors getBottomText check for check, so a study label always leads to studyBook and a buy
     * label leads to the matching purchase or intro fragment.
     */
    private void bottomButtonOnClick() {
        int bookType = SUserBookManager.getInstance().getBookType(mBookInfo);
        switch (bookType) {
            case 0:
                studyBook();
                break;
            case 1:
                if (VipAuthManager.getInstance().isVip()) {
                    if ("FAVORITE".equals(mBookInfo.getCategory())) {
                        // Even for members the favourites book needs at least 60 collected words:
                        // 59 shows the not-enough dialog, and 60 proceeds to studyBook.
                        if (FavouriteWordAndCrashUtil.getInstance().getFavouriteWordCount() < 60) {
                            showFavSenseNotEnoughDiaglog();
                        } else {
                            studyBook();
                        }
                    } else {
                        studyBook();
                    }
                } else {
                    // Non-members are routed by book id: 320 and 321 open the plus-book benefit
                    // intro, 9999 opens the collect-recite intro, and any other id opens the
                    // general FragmentPlus page.
                    switch (mBookInfo.getId()){
                        case 320:
                        case 321:
                            loadRootFragment(R.id.frame_book_detail, FragmentPlusBenifitIntro.newInstance(FragmentPlusBenifitIntro.PLUS_BOOK));
                            break;
                        case 9999:
                            loadRootFragment(R.id.frame_book_detail, FragmentPlusBenifitIntro.newInstance(FragmentPlusBenifitIntro.RECITE_COLLECT));
                            break;
                        default:
                            loadRootFragment(R.id.frame_book_detail, new FragmentPlus());
                            break;
                    }

                }
                break;
            case 2:
                if (!userInfo.isPhvbStatus()) {
                    loadRootFragment(R.id.frame_book_detail, new FragmentPhrasebook());
                } else {
                    studyBook();
                }
                break;
            case 3:
                if (userInfo.isWordLinkStatus()){
                    studyBook();
                } else {
                    loadRootFragment(R.id.frame_book_detail, new FragmentAffix());
                }
                break;
            case 4:
                if (SUserBookManager.getInstance().isAlreadyBuySomeQuweiBook(curPageBookId)){
                    studyBook();
                } else {
                    // An unbought type 4 book opens the buy page in a web view; its purchase event
                    // later refreshes the label through QuWeiCiKuBuyEvent.
                    loadRootFragment(R.id.frame_book_detail, FragmentForWebView.newInstance(NetConstants.URL_QU_WEI_CI_KU_BUY));
                }
                break;
            default:
                studyBook();
                break;
        }
    }

    /**
     * Offline, the change-book failure dialog is shown before any plan change is attempted, so
     * nothing reaches the study plan manager.
     */
    private void studyBook() {
        if (NetworkUtil.isNoSignal()) {
            setErrorTipWhenChangeBook(null);
        } else {
            selectBook();
        }
    }

    /**
     * 选中这本书
     */
    private void selectBook() {

        // The stored code records which study type led the user here. A code equal to one of the
        // six MMStudyTypeEnum codes goes straight to the replace-or-add step for that type; any
        // other value opens FragmentChooseStudyType so the user picks one.
        String THE_POSITION_TO_BOOKDETAIL = sp.getString(SPConstants.THE_POSITION_TO_BOOKDETAIL);
        // 从认识这个词状态入口
        if (THE_POSITION_TO_BOOKDETAIL.equals(MMStudyTypeEnum.READ.getCode())) {
            showDialog4SwitchBookDetail(MMStudyTypeEnum.READ);
        } else if (THE_POSITION_TO_BOOKDETAIL.equals(MMStudyTypeEnum.LISTEN.getCode())) {
            showDialog4SwitchBookDetail(MMStudyTypeEnum.LISTEN);
        } else if (THE_POSITION_TO_BOOKDETAIL.equals(MMStudyTypeEnum.CHOOSE_WORD.getCode())) {
            showDialog4SwitchBookDetail(MMStudyTypeEnum.CHOOSE_WORD);
        } else if (THE_POSITION_TO_BOOKDETAIL.equals(MMStudyTypeEnum.SENTENCE.getCode())) {
            showDialog4SwitchBookDetail(MMStudyTypeEnum.SENTENCE);
        } else if (THE_POSITION_TO_BOOKDETAIL.equals(MMStudyTypeEnum.SPELL.getCode())) {
            showDialog4SwitchBookDetail(MMStudyTypeEnum.SPELL);
        } else if (THE_POSITION_TO_BOOKDETAIL.equals(MMStudyTypeEnum.FILL_OUT.getCode())) {
            showDialog4SwitchBookDetail(MMStudyTypeEnum.FILL_OUT);
        } else {
            // 其他地方进来,选择学习类型界面
            loadRootFragment(R.id.frame_book_detail, FragmentChooseStudyType.newInstance(curPageBookId));
        }
    }

    /**
     * A config whose current book id is positive means a book is already in progress for that
     * type; a null config or an id of 0 or less adds a plan for this book at once.
     */
    private void showDialog4SwitchBookDetail(MMStudyTypeEnum type) {
        UserStudyTypeConfigInfo studyConfigByType = CommonUtil.getStudyConfigByType(type);
        if (studyConfigByType != null && studyConfigByType.getCurrentBookId() > 0) {//已有学习书本,弹窗是否替换在学。
            int learnedSenseNum = userWordDataManager.getUserBookLearnSenseNum(type, curPageBookId);
            setCommonDialogContent(studyConfigByType.getCurrentBookId(), learnedSenseNum, type);
        } else {// 立即背新书
            addStudyPlan(curPageBookId, type);
        }
    }

    // 设置弹窗内容
    private void setCommonDialogContent(int currentBookId, int learnedSenseNum, MMStudyTypeEnum type) {
        // When the current book is this page's book, the dialog is informational and has only an
        // OK action. Otherwise it asks to replace that book and calls switchBook on confirm. If
        // the current book has no stored info, the replace title shows with no book name.
        CommonDialog commonDialog = new CommonDialog(getContext());
        // 正在学习该书
        if (currentBookId == curPageBookId) {
            commonDialog.setTitle("提示");
            commonDialog.setMessage("你正在学习该书");
            commonDialog.setYesOnclickListener("好的", null);
        } else {
            // 替换书
            BookInfo bookInfoByBookId = SUserBookManager.getInstance().getBookInfoByBookId(currentBookId);
            commonDialog.setTitle("是否替换以下在学：");
            if (bookInfoByBookId != null) {
                commonDialog.setMessage("《" + bookInfoByBookId.getName() + "》");
                commonDialog.setSecondMessage("之前书的进度保留，可以随时继续");
            }

            commonDialog.setYesOnclickListener("替换", new CommonDialog.RightOnclickListener() {
                @Override
                public void onRightClick() {
                    switchBook(curPageBookId, type);
                }
            });
            commonDialog.setNoOnclickListener("取消", null);
        }
        commonDialog.show();
    }

    /**
     * Final step of both the switch and add flows: it re-reads the stored entry type and hands it,
     * with mBookInfo, to FragmentSetStudyPlan.
     */
    private void doAfterChangeBookSuccess() {
        String THE_POSITION_TO_BOOKDETAIL = sp.getString(SPConstants.THE_POSITION_TO_BOOKDETAIL);
        loadRootFragment(R.id.frame_book_detail, FragmentSetStudyPlan.newInstance(mBookInfo, THE_POSITION_TO_BOOKDETAIL));
    }

    /**
     * Success and error handling match addStudyPlan, so replacing a book and adding a first book
     * lead to the same audio prompt or failure dialog.
     */
    private void switchBook(final int bookId, MMStudyTypeEnum typeEnum) {
        studyPlanManager.switchUserStudyBook(bookId, typeEnum, new MyCallBack() {
            @Override
            public void onSuccess() {
                promptUserToDownloadBookWordAudioZip(bookId);
            }

            @Override
            public void onError() {
                setErrorTipWhenChangeBook(null);
            }
        });
    }

    private void addStudyPlan(final int bookId, MMStudyTypeEnum typeEnum) {
        // Note that this manager call takes the type before the book id, the reverse of
        // switchUserStudyBook.
        studyPlanManager.addStudyPlan(typeEnum, bookId, new MyCallBack() {
            @Override
            public void onSuccess() {
                promptUserToDownloadBookWordAudioZip(bookId);
            }

            @Override
            public void onError() {
                setErrorTipWhenChangeBook(null);
            }
        });

    }

    /**
     * The text is always the change-book failure plus no-signal message, used both for the offline
     * case and for a failed plan request; every caller here passes a null listener.
     */
    private void setErrorTipWhenChangeBook(NoTitleSingleBtnDialog.OnBtnClickListener onBtnClickListener) {
        NoTitleSingleBtnDialog noTitleSingleBtnDialog = new NoTitleSingleBtnDialog(getContext());
        noTitleSingleBtnDialog.setTopMessage(getContext().getResources().getString(R.string.choose_book_failed));
        noTitleSingleBtnDialog.setBottomMessage(getContext().getResources().getString(R.string.no_signal));
        noTitleSingleBtnDialog.setOnBtnClickListener("好的", onBtnClickListener);
        noTitleSingleBtnDialog.show();
    }

    /**
     * A book id of 0 or less ends the flow with no plan screen. Id 9999 skips the audio check and
     * goes straight on; any other id asks SAudioZipDownloadManager whether its audio pack is
     * needed.
     */
    private void promptUserToDownloadBookWordAudioZip(int bookId) {
        if (bookId > 0) {
            if (bookId == 9999) {
                doAfterChangeBookSuccess();
            } else {
                SAudioZipDownloadManager audioZipDownloadManager = SAudioZipDownloadManager.getInstance();
                if (audioZipDownloadManager.needDownloadUserBookWordAudioZip(bookId)) {
                    showDownloadWordAudioZipTipDialog(bookId);
                } else {
                    doAfterChangeBookSuccess();
                }
            }
        }
    }

    /**
     * Offline, only a notice is shown and closed, and the flow stops without opening
     * FragmentSetStudyPlan.
     */
    private void showDownloadWordAudioZipTipDialog(int bookId) {
        final CommonDialog commonDialog = new CommonDialog(getContext());
        if (NetworkUtil.isNoSignal()) {
            commonDialog.setTitle("友情提示");
            commonDialog.setMessage(getString(R.string.no_signal));
            commonDialog.setYesOnclickListener("朕晓得了", () -> commonDialog.dismiss());
            commonDialog.show();
        } else {
            commonDialog.setTopMessage("单词书选择成功");
            commonDialog.setTitle("是否下载语音包");
            // On Wi-Fi the message omits size; on mobile data the book's audio zip size is
            // formatted into the %s placeholder as an approximate Mb figure.
            String messageStr = NetworkUtil.isWifi() ? "没有网络也能享受高品质单词发音" : String.format("没有网络也能享受高品质单词发音，检测到当前为移动网络，需消耗约 %s Mb流量。", SUserBookManager.getInstance().getBookInfoByBookId(bookId).getWordAudioZipSize());
            commonDialog.setMessage(messageStr);
            // Cancel and Download both continue to the study plan screen, so declining the
            // download never blocks plan setup.
            commonDialog.setNoOnclickListener("取消", () -> doAfterChangeBookSuccess());
            commonDialog.setYesOnclickListener("下载", () -> {
                // The download is started before navigating, so it runs while the plan screen
                // opens.
                SAudioZipDownloadManager.getInstance().downloadBookWordAudioZipFile(getContext(), bookId);
                doAfterChangeBookSuccess();
            });
            commonDialog.show();
        }

    }

    private UMWeb setShareContent() {
        String user_name = userInfo.getUserName();
        // Uri.encode escapes the book name and user name so spaces or Chinese characters do not
        // break the query string; the book id is appended as a plain integer.
        String url = "http://api.wordapp.example/share/book?book_name=" + Uri.encode(bookName) + "&user_name=" + Uri.encode(user_name) + "&book_id=" + curPageBookId;
        UMWeb web = new UMWeb(url);
        // The title falls back to "我" when the user name is empty. The URL still carries the user's
        // own name, encoded.
        web.setTitle(String.format("%s推荐你来「词易APP」背《%s》", StringUtils.isEmpty(user_name) ? "我" : user_name, bookName));//标题
        // The thumbnail is a bundled drawable, so the share card does not depend on the book cover
        // loading.
        web.setThumb(new UMImage(getContext(), R.drawable.icon_share));  //缩略图
        web.setDescription("背单词用词易，简单高效，背得快，记得牢，快来一起词易吧！");//描述
        return web;
    }

    /**
     * 显示收藏量不够进行练习的弹窗
     */
    private void showFavSenseNotEnoughDiaglog() {
        // Shown only for members tapping a favourites book with fewer than 60 words; it can be
        // closed with the close button, a touch outside, or its single button.
        DialogBuilder dialogBuilder = new DialogBuilder();
        dialogBuilder.setTheme(R.style.add_dialog)
                .setMiddleText("收藏夹的单词至少要有60个，才能训练。请先收藏一些单词吧")
                .setHaveCloseButton(true)
                .setCanceledOnTouchOutSide(true)
                .setSingleButtonText("我知道了")
                .setMiddleTextPadding(10.0f, 40.0f, 10.0f, 25.0f)
                .setConfirmOnClickListener(new TowordsDialog.ConfirmOnClickListener() {
                    @Override
                    public void onConfirmClick() {

                    }
                })
                .build(getContext()).show();
    }

}
