/*
 * Keeps favourite senses in step between a Realm table, an in-memory map and the server, and shows
 * the dialogs, picker and popup used around favourites and review. Pending changes sit in two
 * preference strings: collected "senseId:time" pairs, and cancelled ids after a "head" marker.
 * uploadFavouriteData sends them in batches through queued executor tasks and stores back only the
 * ids that failed, while syncFavouriteWordData applies the same strings to Realm.
 * getSenseCollectStatus and setSenseCollectStatus use a map that load fills from Realm once, until
 * clear resets it.
 */
package com.brabevel.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.brabevel.R;
import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.fragment.global.FragmentPlusBenifitIntro;
import com.brabevel.local.SPConstants;
import com.brabevel.module.SSingleThreadExecutor;
import com.brabevel.module.STowordsServiceManager;
import com.brabevel.module.SUserBookManager;
import com.brabevel.module.VipAuthManager;
import com.brabevel.realm.model.FavouriteWord;
import com.brabevel.util.log.TopLog;
import com.brabevel.view.dialog.DialogBuilder;
import com.brabevel.view.dialog.TowordsDialog;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringUtils;

/**
 * 收藏夹以及复习方式选择相关工具类
 */

public class FavouriteWordAndCrashUtil {

    /**
     * Default collect limit for non-members, used by getNotVipFavSize when no limit is stored.
     */
    public static final int NOT_VIP_SIZE = 500;
    public static final int VIP_SIZE = 5000;

    private FavouriteWordAndCrashUtil() {

    }

    public static FavouriteWordAndCrashUtil getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * The holder class is loaded only on the first getInstance call, so the instance is created
     * lazily, and JVM class initialization makes that creation happen once.
     */
    private static class LazyHolder {
        private static final FavouriteWordAndCrashUtil INSTANCE = new FavouriteWordAndCrashUtil();
    }

    /**
     * Receives the random review word count chosen in showRandomCrashPickView, a multiple of 5.
     */
    public interface StartRandomCrashCallBack {
        void call(int result);
    }

    /**
     * Called when one row of the review type popup is tapped.
     */
    public interface CrashChooseOnClickCallBack {
        void call();
    }

    /**
     * Picker built by showRandomCrashPickView, kept in a field so the start button's listener,
     * which is created while the picker is still being built, can reach it when clicked.
     */
    private OptionsPickerView<String> optionsPickerView;
    /**
     * Maps senseId to its collected flag and is filled by load; an id with no entry counts as not
     * collected. The map is only meaningful while loaded is 1.
     */
    private Map<Integer, Boolean> favouriteSenseMap;

    /**
     * Latest popup shown by showChooseCrashTypeWindow, which the row listeners dismiss.
     */
    private PopupWindow mPopupWindow;

    /**
     * 0 until load has filled favouriteSenseMap, then 1; clear sets it back to 0 so the next read
     * reloads from Realm.
     */
    private int loaded = 0;


    /**
     * 如果用户有收藏数据未上传，则优先上传收藏数据，然后上传取消收藏的数据
     */
    public void uploadFavouriteData() {

        // Pending collect entries, in the "senseId:time,..." form that getFavouriteWordList
        // parses.
        String notUploadCollectStr = SPUtil.getInstance().getString("U_NOT_UPLOAD_FAVOURITE_SENSE");
        // Pending cancel ids are stored as "head" followed by ",id" for each id, so the default
        // "head" means none are pending.
        String notUploadCancelStr = SPUtil.getInstance().getString("U_NOT_UPLOAD_CANCEL_FAVOURITE_SENSE", "head");

        // Without a network nothing is sent, and both stored strings stay as they are for a later
        // call.
        if (NetworkUtil.isNoSignal()) {
            return;
        }

        if (StringUtils.isNotBlank(notUploadCollectStr)) {

            favouriteDataUpload(notUploadCollectStr, true);
        }

        // Longer than "head" means at least one id follows; substring(5) drops the "head," prefix,
        // so "head,7,9" gives "7,9".
        if (notUploadCancelStr.length() > 4) {
            favouriteDataUpload(notUploadCancelStr.substring(5).trim(), false);
        }
    }

    /**
     * Comma-joined ids from the batches that failed in the current upload run. It is reset,
     * appended to and saved only inside tasks on the executor, and the collect run and the cancel
     * run reuse it one after the other.
     */
    private String failUploadStr = "";

    /**
     * 分批次上传，每批最多500个
     */
    private void favouriteDataUpload(String favouriteSenseIdStr, boolean isCollect) {
        // Queued before the batch tasks so that, on the one-at-a-time executor, the reset happens
        // before they append failures.
        SSingleThreadExecutor.getInstance().getSingleThreadExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                failUploadStr = "";
            }
        });
        List<String> favouriteSenseIdList = Arrays.asList(favouriteSenseIdStr.split(","));
        // Number of 500-id batches, rounded up. 1200 ids give 1200/500+1 = 3 batches, while 1000
        // ids give 2+1 = 3, reduced to 2 because 1000 is an exact multiple.
        int times = favouriteSenseIdList.size() / 500 + 1;

        if (favouriteSenseIdList.size() % 500 == 0) {
            times -= 1;
        }

        for (int i = 0; i < times; i++) {
            int startIndex = i * 500;
            // Batch i covers [i*500, min((i+1)*500, size)); for 1200 ids, the last batch is ids
            // 1000 to 1199.
            int endIndex = 500 * (i + 1) > favouriteSenseIdList.size() ? favouriteSenseIdList.size() : 500 * (i + 1);

            String uploadStr = StringUtils.join(favouriteSenseIdList.subList(startIndex, endIndex), ",");

            // A new parameter map per batch, since each task holds its own map until it runs; the
            // batch ids go under the collect key or the cancel key.
            Map paramsMap = ParamsUtil.makeOneByToken();
            if (isCollect) {
                paramsMap.put(ConstUtil.PARAM_NAME_FAV_SENSE_INFO, uploadStr);
            } else {
                paramsMap.put(ConstUtil.PARAM_NAME_CANCEL_FAV_SENSE_INFO, uploadStr);
            }

            SSingleThreadExecutor.getInstance().getSingleThreadExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The call runs synchronously inside the executor task, so this batch's
                        // outcome is recorded before the next queued task starts.
                        ResponseBody body = (ResponseBody) STowordsServiceManager.getInstance().getTowordsApiService().uploadFavouriteWordData(paramsMap).execute().body();

                        String resultJsonStr = STowordsServiceManager.getResultFromResponseBody(body);

                        TopLog.i(resultJsonStr);

                        // Only a result that Boolean.parseBoolean reads as true counts as success;
                        // false or other text, a null result, or any exception adds the whole
                        // batch to failUploadStr.
                        if (resultJsonStr != null) {
                            if (!Boolean.parseBoolean(resultJsonStr)) {
                                //说明上传失败
                                failUploadStr += failUploadStr.isEmpty() ? uploadStr : "," + uploadStr;
                            }
                        } else {
                            failUploadStr += failUploadStr.isEmpty() ? uploadStr : "," + uploadStr;
                        }

                        TopLog.i(failUploadStr);
                    } catch (Exception e) {
                        failUploadStr += failUploadStr.isEmpty() ? uploadStr : "," + uploadStr;
                        e.printStackTrace();
                        TopLog.i(e.getMessage());
                    }
                }
            });
        }

        // Queued after every batch task, so it stores exactly the ids that failed in this run.
        // When all batches succeed, the collect string becomes empty and the cancel string becomes
        // "head" again.
        SSingleThreadExecutor.getInstance().getSingleThreadExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                //由于可能会因为各种原因上传失败，所以将上传失败的收藏id保存下来
                if (isCollect) {
                    SPUtil.getInstance().putString("U_NOT_UPLOAD_FAVOURITE_SENSE", failUploadStr);
                    TopLog.i(SPUtil.getInstance().getString("U_NOT_UPLOAD_FAVOURITE_SENSE"));
                } else {
                    // The "head" prefix is kept so uploadFavouriteData and syncFavouriteWordData
                    // can keep cutting off the first five characters.
                    SPUtil.getInstance().putString("U_NOT_UPLOAD_CANCEL_FAVOURITE_SENSE", "head" + (failUploadStr.isEmpty() ? "" : "," + failUploadStr));
                    TopLog.i(SPUtil.getInstance().getString("U_NOT_UPLOAD_CANCEL_FAVOURITE_SENSE"));
                }
            }
        });
    }

    /**
     * 如果不幸数据未能正确上传，就需要更新本地数据库的内容
     */
    public void syncFavouriteWordData() {

        String notUploadCollectStr = SPUtil.getInstance().getString("U_NOT_UPLOAD_FAVOURITE_SENSE");
        String alreadyCancelStr = SPUtil.getInstance().getString("U_NOT_UPLOAD_CANCEL_FAVOURITE_SENSE", "head");
        List<FavouriteWord> favouriteWordList = getFavouriteWordList(notUploadCollectStr);

        // Opens Realm only when there is something to write: at least one parsed collect entry, or
        // a cancel string longer than "head".
        if (favouriteWordList.size() > 0 || alreadyCancelStr.length() > 4) {
            final Realm realm = Realm.getDefaultInstance();
            try {
                // Inserts and deletions happen in one transaction; the finally block closes this
                // Realm instance whether or not the transaction throws.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        if (favouriteWordList.size() > 0) {
                            realm.insertOrUpdate(favouriteWordList);
                        }

                        if (alreadyCancelStr.length() > 4) {
                            // Turns "head,7, 9" into the ids 7 and 9 (each piece is trimmed) and
                            // deletes every FavouriteWord whose senseId is among them; ids with no
                            // row simply match nothing.
                            String[] cancelIdArr = alreadyCancelStr.substring(5).split(",");
                            Integer[] deleteSenseIdArr = new Integer[cancelIdArr.length];
                            for (int i = 0; i < cancelIdArr.length; i++) {
                                deleteSenseIdArr[i] = Integer.valueOf(cancelIdArr[i].trim());
                            }
                            RealmResults<FavouriteWord> waitDeleteWordResults = realm.where(FavouriteWord.class).in("senseId", deleteSenseIdArr).findAll();
                            waitDeleteWordResults.deleteAllFromRealm();
                        }

                        TopLog.i("\u6536\u85cf\u5939\u88ab\u51b2\u6389\u6570\u636e\u6062\u590d\u6210\u529f");
                    }
                });
            } finally {
                realm.close();
            }
        }
    }

    /**
     * Parses comma-separated "senseId:time" entries. Entries without exactly one colon, or with a
     * part that is not a number, are skipped: "12:100,bad,34:x" yields one word, id 12 with time
     * 100. Blank input gives an empty list.
     */
    public List<FavouriteWord> getFavouriteWordList(String needUploadStr) {
        List<FavouriteWord> favouriteWordList = new ArrayList<>();
        if (StringUtils.isNotBlank(needUploadStr)) {
            String[] favouriteWordArr = needUploadStr.split(",");
            for (int i = 0; i < favouriteWordArr.length; i++) {
                try {
                    FavouriteWord favouriteWord = new FavouriteWord();
                    String[] singleWordArr = favouriteWordArr[i].split(":");
                    if (singleWordArr.length == 2) {
                        favouriteWord.setSenseId(Integer.parseInt(singleWordArr[0]));
                        favouriteWord.setTime(Integer.parseInt(singleWordArr[1]));
                        favouriteWordList.add(favouriteWord);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        return favouriteWordList;
    }

    /**
     * Builds favouriteSenseMap from every FavouriteWord row only while loaded is 0; later calls do
     * nothing until clear.
     */
    public void load() {
        if (loaded == 0) {
            TimerUtil.start();
            favouriteSenseMap = new HashMap<>();

            Realm realm = Realm.getDefaultInstance();
            try {
                // All rows are copied out of Realm before the loop, and every stored id is marked
                // true.
                List<FavouriteWord> favouriteWordList = realm.copyFromRealm(realm.where(FavouriteWord.class).findAll());

                for (FavouriteWord favouriteWord : favouriteWordList) {
                    favouriteSenseMap.put(favouriteWord.getSenseId(), true);
                }
            } finally {
                realm.close();
            }
            TimerUtil.end("\u52a0\u8f7d\u7ed3\u675f");

            loaded = 1;
        }
    }


    /**
     * 清除已加载的收藏数据
     */
    public void clear() {
        // The next getSenseCollectStatus or setSenseCollectStatus call reloads the map from Realm,
        // dropping flags that were set only in memory.
        loaded = 0;
        if (favouriteSenseMap != null) {
            favouriteSenseMap.clear();
        }
    }

    public boolean getSenseCollectStatus(int senseId) {
        if (loaded == 0) {
            load();
        }

        // An id with no entry, or one set to false by setSenseCollectStatus, returns false.
        return favouriteSenseMap.get(senseId) == null ? false : favouriteSenseMap.get(senseId);
    }

    /**
     * Changes only the in-memory map, not Realm or the pending upload strings; after clear, the
     * reloaded map reflects Realm again.
     */
    public void setSenseCollectStatus(int senseId, boolean isCollect) {

        if (loaded == 0) {
            load();
        }

        favouriteSenseMap.put(senseId, isCollect);
    }

    /**
     * Members get a notice with fixed text and an acknowledge button; only the non-member dialog
     * passes the caller's listener to its button.
     */
    public void showCollectFailTipDialog(Context context, TowordsDialog.ConfirmOnClickListener onClickListener) {
        //需要判断是会员还是非会员进行不同的提示
        if (VipAuthManager.getInstance().isVip()) {
            showVipCollectFailTipDialog(context);
        } else {
            showNotVipCollectFailTipDialog(context, onClickListener);
        }

    }

    /**
     * Entries have the form "senseId:signTime". An id that already has an entry in the string is
     * not appended again.
     */
    public String appendNeedUpLoadFavouriteSenseId(String uploadFavSenseStr, int senseId, String signTimeStr) {
        // A blank string starts the list with this single entry, without a leading comma.
        if (StringUtils.isBlank(uploadFavSenseStr)) {
            //说明里面没有收藏数据
            uploadFavSenseStr = senseId + ":" + signTimeStr;
        } else {
            // Prefixing a comma lets the first entry match too, and the trailing colon stops id 12
            // from matching 123. For "5:1,123:2" and id 12 the check finds nothing, so ",12:" plus
            // the time is appended; an id already present keeps its old time.
            if (!("," + uploadFavSenseStr).contains("," + senseId + ":")) {
                //将senseId和signTime放进去
                uploadFavSenseStr += "," + senseId + ":" + signTimeStr;
            }
        }
        return uploadFavSenseStr;
    }

    public String deleteSenseFromCancelCollectStr(String cancelStr, int senseId) {

        // The lookbehind requires a comma or the string start before the id, and the lookahead
        // requires a comma or the end after it, so only a whole entry splits the string; limit -1
        // keeps an empty trailing piece. For example, "head,12,34" with id 12 gives "head," and
        // ",34".
        String[] cancelArr = cancelStr.split("(?<![^,])" + senseId + "(?![^,])", -1);
        // An id that is not a whole entry (e.g. 12 in "head,123") leaves the string as it is.
        if (cancelArr.length == 1) {
            return cancelStr;
        }
        // When the id is the last entry, the piece after it is empty, and the separator before it
        // is cut off. For example, "12,34" with id 34 gives "12".
        if (cancelArr[1].isEmpty()) {
            //说明这个词在最后
            return cancelArr[0].substring(0, cancelArr[0].length() - 1);
        } else {
            if (cancelArr[1].length() < 2) {
                TopLog.i("\u5c0f\u4e8e1\u7684" + cancelArr[1]);
            }
            // Joins the piece before the id, which ends in its comma, with the rest minus its
            // leading comma: "head," + "34" = "head,34".
            return cancelArr[0] + cancelArr[1].substring(1);
        }
    }


    /**
     * Reads every favourite row as unmanaged copies, which stay usable after the Realm is closed.
     */
    public List<FavouriteWord> getFavouriteWordList() {

        List<FavouriteWord> favouriteWordList = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        try {
            favouriteWordList = realm.copyFromRealm(realm.where(FavouriteWord.class).findAll());
        } finally {
            realm.close();
        }

        return favouriteWordList;
    }

    public int getFavouriteWordCount() {
        int count = 0;
        Realm realm = Realm.getDefaultInstance();
        try {
            // count() returns a long, which is narrowed to int.
            count = (int) realm.where(FavouriteWord.class).count();
        } finally {
            realm.close();
        }

        return count;
    }

    public int getNotVipFavSize() {
        // Limit stored under "U_FAV_MAX_NUM", falling back to 500 when none is stored; the
        // non-member dialog shows this value.
        return SPUtil.getInstance().getInt("U_FAV_MAX_NUM", NOT_VIP_SIZE);
    }

    /**
     * 判断收藏是否进入复习
     */
    public boolean isReciteFavCollection() {
        // True only when the user's current study book ids, joined with commas, contain the text
        // 9999; a null or empty id list gives false.
        List<Integer> currentStudyBookIdList = SUserBookManager.getInstance().getUserCurrentStudyBookIds();

        if (currentStudyBookIdList == null || currentStudyBookIdList.size() <= 0) {
            return false;
        } else {
            return StringUtils.join(currentStudyBookIdList, ",").contains(String.valueOf(9999));
        }
    }

    private void showNotVipCollectFailTipDialog(final Context context, TowordsDialog.ConfirmOnClickListener onClickListener) {
        // Inserts getNotVipFavSize into the message and wires the caller's listener to the single
        // button.
        new DialogBuilder()
                .setTheme(R.style.add_dialog)
                .setCanceledOnTouchOutSide(true)
                .setHaveCloseButton(true)
                .setMiddleSpannableString("\u6536\u85cf\u4e2a\u6570\u5df2\u5230\u8fbe\u4e0a\u9650" + getNotVipFavSize() + "\uff0c\u53ef\u4ee5\u7528\u8717\u725b\u58f3\u5151\u6362\u4e0a\u9650\uff0c\u5f00\u901a\u4f1a\u5458\u53ef\u4ee5\u63d0\u5347\u6536\u85cf\u4e0a\u9650\u81f35000\u3002")
                .setMiddleNormalTextSize(14)
                .setMiddleNormalTextColor(context.getResources().getColor(R.color.col_7a7a7f))
                .setMiddleText("\u6536\u85cf\u5931\u8d25")
                .setSingleButtonText("\u5f00\u901a\u4f1a\u5458\u63d0\u5347\u4e0a\u9650")
                .setMiddleTextPadding(30, 30, 30, 15)
                .setMiddleNormalTextPadding(10, 0, 10, 10)
                .setConfirmOnClickListener(onClickListener)
                .build(context)
                .show();
    }

    private void showVipCollectFailTipDialog(final Context context) {
        // The confirm listener does nothing, so the button triggers no action of its own here.
        new DialogBuilder()
                .setTheme(R.style.add_dialog)
                .setCanceledOnTouchOutSide(true)
                .setHaveCloseButton(true)
                .setMiddleSpannableString("\u6536\u85cf\u4e2a\u6570\u5df2\u5230\u8fbe\u4e0a\u96505000\uff0c\u8bf7\u5728\u6536\u85cf\u5939\u53d6\u6d88\u90e8\u5206\u6536\u85cf\u540e\u91cd\u65b0\u6536\u85cf\u3002")
                .setMiddleNormalTextSize(14)
                .setMiddleNormalTextColor(context.getResources().getColor(R.color.col_7a7a7f))
                .setMiddleText("\u6536\u85cf\u5931\u8d25")
                .setSingleButtonText("\u6211\u77e5\u9053\u4e86")
                .setMiddleTextPadding(30, 30, 30, 15)
                .setMiddleNormalTextPadding(10, 0, 10, 10)
                .setConfirmOnClickListener(new TowordsDialog.ConfirmOnClickListener() {
                    @Override
                    public void onConfirmClick() {

                    }
                })
                .build(context)
                .show();
    }


    /**
     * Builds a new picker on each call and keeps it in optionsPickerView. Confirming stores the
     * chosen count under RANDOM_CRASH_WORD_NUM, which getInitPosition reads to preselect it next
     * time, and passes the count to crashCallBack.
     */
    public void showRandomCrashPickView(Context context, final StartRandomCrashCallBack crashCallBack) {
        optionsPickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                int wordNum = (options1 + 1) * 5;
                // Item index 7 maps to (7+1)*5 = 40 words, matching the label at that position in
                // getOptionPickDataSource.
                SPUtil.getInstance().putInt(SPConstants.RANDOM_CRASH_WORD_NUM, wordNum);
                if (crashCallBack != null) {
                    crashCallBack.call((options1 + 1) * 5);
                }
            }
        }).setLayoutRes(R.layout.pickerview_random_review_choose, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvStartReview = (TextView) v.findViewById(R.id.tv_start_random_crash);
                //确定
                tvStartReview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (optionsPickerView != null) {
                            // returnData makes the picker report its current selection to
                            // onOptionsSelect before the picker is dismissed.
                            optionsPickerView.returnData();
                            optionsPickerView.dismiss();
                        }
                    }
                });
            }
        }).setContentTextSize(18)
                .setSelectOptions(getInitPosition())
                .setDividerColor(0xFFEEEEEE)
                .build();

        // Only one level of options is set, so option2 and options3 carry no choice.
        optionsPickerView.setPicker(getOptionPickDataSource());
        optionsPickerView.show();
    }


    /**
     * 198 labels from 5 to 990 words in steps of 5; index k holds (k+1)*5, the same mapping that
     * onOptionsSelect and getInitPosition use.
     */
    private List<String> getOptionPickDataSource() {
        List<String> wordNumList = new ArrayList<>();
        for (int i = 1; i <= 198; i++) {
            wordNumList.add(i * 5 + " \u8bcd");
        }

        return wordNumList;
    }

    private int getInitPosition() {

        // Defaults to 40 words when nothing is stored: 40/5-1 = 7, the index of the 40 label.
        int wordNum = SPUtil.getInstance().getInt(SPConstants.RANDOM_CRASH_WORD_NUM, 40);

        return wordNum / 5 - 1;
    }

    /**
     * Shows a wrap-content, focusable popup below anchor with four rows; each row runs its
     * callback when one is given, then dismisses the popup.
     */
    public void showChooseCrashTypeWindow(Context context, final CrashChooseOnClickCallBack randomReviewOnClick, final CrashChooseOnClickCallBack selfReviewOnClick, final CrashChooseOnClickCallBack batchCollectOnClick, final CrashChooseOnClickCallBack collectRadioCallBack, View anchor) {

        mPopupWindow = new PopupWindow();
        View view = LayoutInflater.from(context).inflate(R.layout.window_choose_crash_type_menu, null);

        mPopupWindow.setContentView(view);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);

        // Offset 5dp right and 15dp up from the anchor's bottom-left corner, converted to pixels
        // for this screen.
        mPopupWindow.showAsDropDown(anchor, ScreenUtil.dp2px(context, 5), ScreenUtil.dp2px(context, -15));

        LinearLayout randomReview = (LinearLayout) view.findViewById(R.id.ll_random_review);
        LinearLayout selfReview = (LinearLayout) view.findViewById(R.id.ll_self_review);
        LinearLayout batchCollect = (LinearLayout) view.findViewById(R.id.ll_batch_collect);
        LinearLayout collectRadio = (LinearLayout) view.findViewById(R.id.ll_collect_radio);
        randomReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (randomReviewOnClick != null) {
                    randomReviewOnClick.call();
                }
                mPopupWindow.dismiss();
            }
        });

        selfReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (selfReviewOnClick != null) {
                    selfReviewOnClick.call();
                }

                mPopupWindow.dismiss();
            }
        });

        batchCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (batchCollectOnClick != null) {
                    batchCollectOnClick.call();
                }

                mPopupWindow.dismiss();
            }
        });

        collectRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (collectRadioCallBack != null) {
                    collectRadioCallBack.call();
                }

                mPopupWindow.dismiss();
            }
        });

    }


    /**
     * 跳转会员详情
     *
     * @param mmStudyTypeEnum 当前的MM背法
     */
    public boolean goPlusBenefitInfo(MMStudyTypeEnum mmStudyTypeEnum, SupportFragment _this) {

        // Members always get false. For non-members, the sentence, fill-out and spell study types
        // open the member benefit intro for that type and return true; any other type returns
        // false so the caller carries on.
        if (!VipAuthManager.getInstance().isVip()) {
            if (mmStudyTypeEnum == MMStudyTypeEnum.SENTENCE) {
                //造句背法
                _this.start(FragmentPlusBenifitIntro.newInstance(FragmentPlusBenifitIntro.SENTENCE));
                return true;
            }

            if (mmStudyTypeEnum == MMStudyTypeEnum.FILL_OUT) {
                //填空背法
                _this.start(FragmentPlusBenifitIntro.newInstance(FragmentPlusBenifitIntro.FILL_OUT));
                return true;
            }

            if (mmStudyTypeEnum == MMStudyTypeEnum.SPELL) {
                _this.start(FragmentPlusBenifitIntro.newInstance(FragmentPlusBenifitIntro.SPELL));
                //拼写背法
                return true;
            }
        }

        return false;
    }
}
