/*
 * Shows a card summarising one day's practice and lets the user share an image of that card.
 * newInstance puts a day number and a date string into the arguments; when the activity is ready,
 * initData reads them and looks up the UserPractiseRecord for that date in Realm, deriving a
 * formatted practice time and a total count. initView then adds the card to rlInfo, and
 * showSharePlatform waits for a later main-thread pass, draws the card into a bitmap and passes it
 * to ShareManager. The bitmap lives until onDestroyView recycles it.
 */
package com.brabevel.fragment.devil;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brabevel.R;
import com.brabevel.base.BaseFragment;
import com.brabevel.fragment.discovery.FragmentWriteExperience;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.ShareManager;
import com.brabevel.realm.model.UserPractiseRecord;
import com.brabevel.realm.model.base.RealmModelConst;
import com.brabevel.util.BitmapUtil;
import com.brabevel.util.DateTimeUtil;
import com.brabevel.view.share.TodayCompleteDevilTaskShareView;
import com.umeng.socialize.media.UMImage;

import io.realm.Realm;

public class FragmentDevilShare extends BaseFragment {

    /**
     * Argument keys written by newInstance and read back in initData; both places must use the
     * same keys.
     */
    private static final String DAY = "day";
    private static final String DATE = "date";
    @BindView(R.id.rl_result_back)
    RelativeLayout rlResultBack;
    @BindView(R.id.tv_write_experience)
    TextView tvWriteExperience;
    @BindView(R.id.rl_result_title)
    RelativeLayout rlResultTitle;
    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;
    @BindView(R.id.rv_share)
    RecyclerView rvShare;

    /**
     * Filled only when a record exists for the date; otherwise they keep their defaults of 0 and
     * null, and those defaults are what the card shows.
     */
    private int studyNum;
    private String studyTime;
    private Bitmap shareBitmap;
    private TodayCompleteDevilTaskShareView devilTaskShareView;
    private int day;
    private String nowDate;

    /**
     * For example, newInstance(3, date) gives a fragment whose initData reads day 3 and looks up
     * the record whose record date equals that date string.
     */
    public static FragmentDevilShare newInstance(int day, String date) {
        FragmentDevilShare fragment = new FragmentDevilShare();
        Bundle args = new Bundle();
        args.putInt(DAY, day);
        args.putString(DATE, date);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_devil_share;
    }

    @Override
    public void onSafeActivityCreated() {
        initData();
    }

    /**
     * The share bitmap is freed here, once the view it was drawn from is gone; the field is then
     * nulled so nothing uses the recycled bitmap afterwards.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (shareBitmap != null) {
            shareBitmap.recycle();
            shareBitmap = null;
        }
    }

    private void initData() {
        // With no arguments the method does nothing, so no card is built and no share options
        // appear.
        if (getArguments() != null) {
            day = getArguments().getInt(DAY);
            nowDate = getArguments().getString(DATE);
            // The Realm instance is closed when the try block ends, so every value the card needs
            // is read from the record inside the block.
            try (Realm realm = Realm.getDefaultInstance()) {
                // findFirst returns null when no record has this date, and only the first match is
                // used if there are several.
                UserPractiseRecord userPractiseRecord = realm.where(UserPractiseRecord.class)
                        .equalTo(RealmModelConst.RECORD_DATE, nowDate)
                        .findFirst();
                if (userPractiseRecord != null) {
                    studyTime = DateTimeUtil.getTimeFromSecond(userPractiseRecord.getPractiseTime());
                    // The total adds the learn and review counts for six practice types; for
                    // example, 10 reading learns plus 5 reading reviews, with all others 0, gives
                    // 15.
                    studyNum = userPractiseRecord.getReadTypeLearnSenseNum()
                            + userPractiseRecord.getReadTypeReviewSenseNum()
                            + userPractiseRecord.getListenTypeLearnSenseNum()
                            + userPractiseRecord.getListenTypeReviewSenseNum()
                            + userPractiseRecord.getChooseWordTypeLearnSenseNum()
                            + userPractiseRecord.getChooseWordTypeReviewSenseNum()
                            + userPractiseRecord.getSentenceTypeLearnSenseNum()
                            + userPractiseRecord.getSentenceTypeReviewSenseNum()
                            + userPractiseRecord.getSpellTypeLearnSenseNum()
                            + userPractiseRecord.getSpellTypeReviewSenseNum()
                            + userPractiseRecord.getFillOutTypeLearnSenseNum()
                            + userPractiseRecord.getFillOutTypeReviewSenseNum();
                }

            }
            // This runs whether or not a record was found, so the card is always built once
            // arguments are present.
            initView();
        }
    }

    private void initView() {
        devilTaskShareView = new TodayCompleteDevilTaskShareView(getContext());
        devilTaskShareView.initData(userInfo.getPortrait(), userInfo.getUserName(), studyTime, studyNum, day);
        rlInfo.addView(devilTaskShareView);
        showSharePlatform();
    }

    public void showSharePlatform() {
        if (rvShare != null) {
            // Deferring the capture with post lets the card added in initView be laid out before
            // it is drawn; the bitmap is then used both for the platform list and as the shared
            // image.
            rvShare.post(() -> {
                shareBitmap = BitmapUtil.convertViewToBitmap(devilTaskShareView);
                rvShare.setVisibility(View.VISIBLE);
                ShareManager.getInstance().showReciteSharePlatform(rvShare, getMyActivity(), shareBitmap);
                UMImage umImage = new UMImage(getContext(), shareBitmap);
                umImage.isLoadImgByCompress = false;
                umImage.compressStyle = UMImage.CompressStyle.QUALITY;
                ShareManager.getInstance().setMediaContent(umImage);
            });
        }
    }

    @OnClick(R.id.rl_result_back)
    public void onBackViewClicked() {
        pop();
    }

    @OnClick(R.id.tv_write_experience)
    public void onWriteViewClicked() {
        // Opens the write-experience screen with request code 0, passing the topic that the cache
        // manager returns for 53.
        startForResult(FragmentWriteExperience.newInstance(SUserCacheDataManager.getInstance().getTopic(53)), 0);
    }
}
