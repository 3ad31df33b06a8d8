/*
 * Lets the user pick a training mode for the book whose id came in the arguments, then attaches
 * that book to the mode and moves on to plan setup. initData builds six StudyTypeInformation rows,
 * each carrying the book id currently studied in that mode according to the cached config.
 * initView feeds the rows to a RecyclerView. The bottom button reads the adapter's selection and
 * sends non-VIP users to an intro page for three modes; otherwise it shows a replace-book dialog
 * or adds a plan directly. A successful switch or add leads through an optional audio-pack prompt
 * to FragmentSetStudyPlan.
 */
package com.brabevel.fragment.discovery.book;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.adapter.book.StudyTypeChooseAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.book.StudyTypeInformation;
import com.brabevel.bean.cache.UserStudyTypeConfigInfo;
import com.brabevel.callback.MyCallBack;
import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.fragment.global.FragmentPlusBenifitIntro;
import com.brabevel.module.SAudioZipDownloadManager;
import com.brabevel.module.SUserBookManager;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserStudyPlanManager;
import com.brabevel.module.VipAuthManager;
import com.brabevel.realm.model.BookInfo;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.view.dialog.CommonDialog;
import com.brabevel.view.dialog.NoTitleSingleBtnDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentChooseStudyType extends BaseFragment {

    RecyclerView ry;
    TextView tvBottomButton;

    /**
     * Book id read from the arguments in initData; it is the book being attached and the one
     * compared with the in-study book.
     */
    private int curPageBookId;
    /**
     * Refreshed from the adapter on each bottom-button click.
     */
    private MMStudyTypeEnum currentChoosedStudyType;
    private SUserStudyPlanManager studyPlanManager;

    private StudyTypeChooseAdapter mAdapter;
    List<StudyTypeInformation> mStudyTypeInformations;

    /**
     * Stores bookId under the "bookId" argument key that initData reads, so initData requires the
     * fragment to be created through this factory.
     */
    public static FragmentChooseStudyType newInstance(int bookId) {
        FragmentChooseStudyType fragmentChooseStudyType = new FragmentChooseStudyType();
        Bundle args = new Bundle();
        args.putInt("bookId", bookId);
        fragmentChooseStudyType.setArguments(args);
        return fragmentChooseStudyType;
    }

    @Override
    protected String getTitleStr() {
        return "选择训练模式";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_choose_study_type;
    }

    @Override
    public void onSafeActivityCreated() {
        // Order matters: initView needs the list built by initData, and initEvent uses the adapter
        // created in initView.
        initData();
        initView();
        initEvent();
    }

    private void initData() {
        curPageBookId = getArguments().getInt("bookId");
        studyPlanManager = SUserStudyPlanManager.getInstance();
        mStudyTypeInformations = new ArrayList<>();


        // Maps each mode to its cached config; a mode with no entry gets 0 as its current book id
        // in the rows below.
        Map<MMStudyTypeEnum, UserStudyTypeConfigInfo> map = getUserStudyTypeConfigMap(SUserCacheDataManager.getInstance().getUserStudyTypeConfigInfo());

        // Example: a cached SENTENCE entry with current book id 12 gives this row 12, and no entry
        // gives 0. The first three rows pass true with a label, and the last three pass false with
        // an empty label.
        mStudyTypeInformations.add(new StudyTypeInformation(MMStudyTypeEnum.SENTENCE
                , ConstUtil.MODE_SENTENCE_DESC, true, "（读词训练升级)"
                , map.containsKey(MMStudyTypeEnum.SENTENCE) ? map.get(MMStudyTypeEnum.SENTENCE).getCurrentBookId() : 0));
        mStudyTypeInformations.add(new StudyTypeInformation(MMStudyTypeEnum.FILL_OUT, ConstUtil.MODE_FILLOUT_DESC, true, "（听词训练升级)"
                , map.containsKey(MMStudyTypeEnum.FILL_OUT) ? map.get(MMStudyTypeEnum.FILL_OUT).getCurrentBookId() : 0));
        mStudyTypeInformations.add(new StudyTypeInformation(MMStudyTypeEnum.SPELL, ConstUtil.MODE_SPELL_DESC, true, "（译词训练升级)"
                , map.containsKey(MMStudyTypeEnum.SPELL) ? map.get(MMStudyTypeEnum.SPELL).getCurrentBookId() : 0));
        mStudyTypeInformations.add(new StudyTypeInformation(MMStudyTypeEnum.READ, ConstUtil.MODE_READ_DESC, false, ""
                , map.containsKey(MMStudyTypeEnum.READ) ? map.get(MMStudyTypeEnum.READ).getCurrentBookId() : 0));
        mStudyTypeInformations.add(new StudyTypeInformation(MMStudyTypeEnum.LISTEN, ConstUtil.MODE_LISTEN_DESC, false, ""
                , map.containsKey(MMStudyTypeEnum.LISTEN) ? map.get(MMStudyTypeEnum.LISTEN).getCurrentBookId() : 0));
        mStudyTypeInformations.add(new StudyTypeInformation(MMStudyTypeEnum.CHOOSE_WORD, ConstUtil.MODE_CHOOSE_WORD_DESC, false, ""
                , map.containsKey(MMStudyTypeEnum.CHOOSE_WORD) ? map.get(MMStudyTypeEnum.CHOOSE_WORD).getCurrentBookId() : 0));
    }

    private void initView() {
        // Vertical scrolling is turned off in the layout manager, so the list itself never
        // scrolls.
        ry.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mAdapter = new StudyTypeChooseAdapter(getContext(), mStudyTypeInformations);
        ry.setAdapter(mAdapter);
    }

    private void initEvent() {
        tvBottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentChoosedStudyType = mAdapter.getCurrentChoosedStudyType();
                //无会员先跳转会员引导页面
                if (!VipAuthManager.getInstance().isVip()) {
                    if (currentChoosedStudyType == MMStudyTypeEnum.SENTENCE) {
                        start(FragmentPlusBenifitIntro.newInstance(FragmentPlusBenifitIntro.SENTENCE));
                        return;
                    } else if (currentChoosedStudyType == MMStudyTypeEnum.FILL_OUT) {
                        start(FragmentPlusBenifitIntro.newInstance(FragmentPlusBenifitIntro.FILL_OUT));
                        return;
                    } else if (currentChoosedStudyType == MMStudyTypeEnum.SPELL) {
                        start(FragmentPlusBenifitIntro.newInstance(FragmentPlusBenifitIntro.SPELL));
                        return;
                    }
                }
                showDialog4SwitchBookDetail(currentChoosedStudyType);
            }
        });
    }

    /**
     * A later entry with the same study type overwrites an earlier one, so the last in the list
     * wins; an empty list gives an empty map.
     */
    private Map<MMStudyTypeEnum, UserStudyTypeConfigInfo> getUserStudyTypeConfigMap(List<UserStudyTypeConfigInfo> userStudyTypeConfigInfo) {
        Map<MMStudyTypeEnum, UserStudyTypeConfigInfo> map = new HashMap<>();
        for (UserStudyTypeConfigInfo info : userStudyTypeConfigInfo) {
            map.put(info.getStudyType(), info);
        }
        return map;
    }

    private void showDialog4SwitchBookDetail(MMStudyTypeEnum choosedStudyType) {
        // The lookup goes through CommonUtil rather than the map built in initData; a positive
        // current book id means the mode already has a book in study.
        UserStudyTypeConfigInfo userStudyTypeConfigInfo = CommonUtil.getStudyConfigByType(choosedStudyType);
        if (userStudyTypeConfigInfo != null && userStudyTypeConfigInfo.getCurrentBookId() > 0) {
            int inStudyBookId = userStudyTypeConfigInfo.getCurrentBookId();

            setCommonDialogContent(inStudyBookId, choosedStudyType);
        } else {
            //还没有在学习这个训练方式，直接添加学习计划
            addStudyPlan(curPageBookId, choosedStudyType);
        }
    }

    private void setCommonDialogContent(int inStudyBookId, MMStudyTypeEnum choosedStudyType) {
        CommonDialog dialog = new CommonDialog(getContext());

        // The same book is already studied in this mode, so only an informational dialog is shown
        // and nothing changes.
        if (inStudyBookId == curPageBookId) {
            dialog.setTitle("提示");
            dialog.setMessage("你正在学习该书");
            dialog.setYesOnclickListener("好的", null);
        } else {
            BookInfo bookInfoByBookId = SUserBookManager.getInstance().getBookInfoByBookId(inStudyBookId);

            dialog.setTitle("是否替换以下在学：");
            // If the in-study book is not found, the dialog shows only the title and the buttons.
            if (bookInfoByBookId != null) {
                dialog.setMessage("《" + bookInfoByBookId.getName() + "》");
                dialog.setSecondMessage("之前书的进度保留，可以随时继续");
            }
            dialog.setYesOnclickListener("替换", new CommonDialog.RightOnclickListener() {
                @Override
                public void onRightClick() {
                    // Replace switches this mode to the page's book, not to the in-study one.
                    switchBook(curPageBookId, choosedStudyType);
                }
            });
            dialog.setNoOnclickListener("取消", null);
        }
        dialog.show();
    }

    private void doAfterChangeBookSuccess() {
        //设置计划
        start(FragmentSetStudyPlan.newInstance(SUserBookManager.getInstance().getBookInfoByBookId(curPageBookId), mAdapter.getCurrentChoosedStudyType().getCode()));
    }

    private void switchBook(int newBookId, final MMStudyTypeEnum studyType) {
        // On success this goes to the audio-pack prompt for the new book; on failure it shows the
        // error dialog with no button action.
        studyPlanManager.switchUserStudyBook(newBookId, studyType, new MyCallBack() {
            @Override
            public void onSuccess() {
                promptUserToDownloadBookWordAudioZip(newBookId);
            }

            @Override
            public void onError() {
                setErrorTipWhenChangeBook(null);
            }
        });
    }

    private void addStudyPlan(int newBookId, final MMStudyTypeEnum studyType) {
        studyPlanManager.addStudyPlan(studyType, newBookId, new MyCallBack() {
            @Override
            public void onSuccess() {
                promptUserToDownloadBookWordAudioZip(newBookId);
            }

            @Override
            public void onError() {
                setErrorTipWhenChangeBook(null);
            }
        });
    }

    /**
     * Shows choose_book_failed above the no_signal text, with a single button whose handler is the
     * argument; both callers pass null.
     */
    private void setErrorTipWhenChangeBook(NoTitleSingleBtnDialog.OnBtnClickListener onBtnClickListener) {
        NoTitleSingleBtnDialog single = new NoTitleSingleBtnDialog(getContext());
        single.setTopMessage(getContext().getResources().getString(R.string.choose_book_failed));
        single.setBottomMessage(getContext().getResources().getString(R.string.no_signal));
        single.setOnBtnClickListener("好的", onBtnClickListener);
        single.show();
    }

    /**
     * 提示用户下载单词发音zip文件
     */
    private void promptUserToDownloadBookWordAudioZip(int bookId) {
        // A non-positive id stops here with no dialog or navigation. Id 9999 skips the download
        // check and goes straight to plan setup. Any other id shows the download dialog only when
        // the download manager reports that the pack is needed.
        if (bookId > 0) {
            if (bookId == 9999) {
                doAfterChangeBookSuccess();
            } else {
                if (SAudioZipDownloadManager.getInstance().needDownloadUserBookWordAudioZip(bookId)) {
                    showDownloadWordAudioZipTipDialog(bookId);
                } else {
                    doAfterChangeBookSuccess();
                }
            }
        }
    }

    private void showDownloadWordAudioZipTipDialog(int bookId) {
        CommonDialog dialog = new CommonDialog(getContext());
        // Offline, only a notice with a dismiss button appears, and doAfterChangeBookSuccess is
        // not called, so the user stays on this page.
        if (NetworkUtil.isNoSignal()) {
            //没网
            dialog.setTitle("友情提示");
            dialog.setMessage(getString(R.string.no_signal));
            dialog.setYesOnclickListener("朕晓得了", () -> {
                dialog.dismiss();
            });
            dialog.show();
        } else {
            //有网
            dialog.setTopMessage("单词书选择成功");
            dialog.setTitle("是否下载语音包");
            // On Wi-Fi the message carries no size; on mobile data the book's audio zip size fills
            // the %s megabyte figure.
            dialog.setMessage(NetworkUtil.isWifi() ? "没有网络也能享受高品质单词发音" : String.format("没有网络也能享受高品质单词发音，检测到当前为移动网络，需消耗约 %s Mb流量。", SUserBookManager.getInstance().getBookInfoByBookId(bookId).getWordAudioZipSize()));
            // Both buttons continue to plan setup; the download button first asks the manager to
            // download the book's audio zip.
            dialog.setNoOnclickListener("取消", () -> {
                doAfterChangeBookSuccess();
            });
            dialog.setYesOnclickListener("下载", () -> {
                SAudioZipDownloadManager.getInstance().downloadBookWordAudioZipFile(getContext(), bookId);
                doAfterChangeBookSuccess();
            });
            dialog.show();
        }
    }
}
