/*
 * Shows word-audio zip downloads in three lists (waiting, downloading and downloaded), each built
 * from a book-id list held by SAudioZipDownloadManager. refreshView rebuilds all three lists and
 * their empty-state tips. EventBus handlers update parts of the screen: progress, the waiting
 * list, the downloading list and failures. A progress value of 100, or a failure, triggers a full
 * refresh. The fragment names itself in IconicData while shown, and clears that name and any
 * sticky failure when its view goes away.
 */
package com.brabevel.fragment.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.adapter.FileDownloadedAdapter;
import com.brabevel.adapter.FileDownloadingAdapter;
import com.brabevel.adapter.FileWaitingDownloadAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.eventbus.DownloadFailure;
import com.brabevel.eventbus.UpdateDownloadingList;
import com.brabevel.eventbus.UpdateDownloadingProgress;
import com.brabevel.eventbus.UpdateWaitingDownloadList;
import com.brabevel.local.IconicData;
import com.brabevel.module.SAudioZipDownloadManager;
import com.brabevel.util.log.TopLog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 下载管理
 */
public class FragmentDownloadManager extends BaseFragment {

    ListView listview_wait_download;
    ListView listview_downloading;
    ListView listview_downloaded;
    TextView tv_no_downloading_tip;
    TextView tv_no_downloaded_tip;

    /**
     * Each adapter is replaced rather than updated whenever its list is rebuilt.
     */
    private FileWaitingDownloadAdapter fileWaitingDownloadAdapter;
    private FileDownloadingAdapter fileDownloadingAdapter;
    private FileDownloadedAdapter fileDownloadedAdapter;


    @Override
    protected int getTitle() {
        return R.string.audio_zip;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_download_manager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared again in onDestroyView.
        IconicData.getInstance().setTopFragmentName("FragmentDownloadManager");
    }

    @Override
    public void onSafeActivityCreated() {
        refreshView();
    }

    /**
     * 更新下载的进度
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateDownloadingProgress updateDownloadingProgress) {
        if (updateDownloadingProgress != null) {
            try {
                if (fileDownloadingAdapter != null) {
                    // The adapter holds one book id and one progress value, so each event
                    // overwrites the previous book's progress.
                    fileDownloadingAdapter.setBookId(updateDownloadingProgress.getBookId());
                    fileDownloadingAdapter.setProgress(updateDownloadingProgress.getProgressVal());
                    fileDownloadingAdapter.notifyDataSetChanged();
                } else {

                    // With no adapter yet, one is built from the current downloading list; the
                    // progress in this event is not applied to it.
                    List<Integer> list = SAudioZipDownloadManager.getInstance().getWordAudioDownloadingBookIdList();
                    fileDownloadingAdapter = new FileDownloadingAdapter(getContext(), list);
                    listview_downloading.setAdapter(fileDownloadingAdapter);
                }
                if (updateDownloadingProgress.getProgressVal() == 100) {
                    // At 100 a full refresh re-reads all lists so the finished book can move
                    // between them.
                    refreshView();
                }

            } catch (Exception e) {
                TopLog.e("EventBus通知失败: UpdateDownloadingProgress");
            }
        }
    }

    /**
     * 更新等待下载列表
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateWaitingDownloadList updateWaitingDownloadList) {
        try {
            List<Integer> list = SAudioZipDownloadManager.getInstance().getWordAudioWaitingDownloadBookIdList();
            // The non-empty branch sets an adapter but does not change the list's visibility.
            if (list.size() != 0) {
                fileWaitingDownloadAdapter = new FileWaitingDownloadAdapter(getContext(), list);
                if (listview_wait_download != null) listview_wait_download.setAdapter(fileWaitingDownloadAdapter);
            } else {
                if (listview_wait_download != null) listview_wait_download.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            TopLog.e("EventBus通知失败: UpdateWaitingDownloadList");
        }
    }

    /**
     * 更新正在下载列表
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateDownloadingList updateDownloadingList) {
        try {
            List<Integer> waitingDownloadbookIdList = SAudioZipDownloadManager.getInstance().getWordAudioWaitingDownloadBookIdList();
            List<Integer> downloadingBookIdList = SAudioZipDownloadManager.getInstance().getWordAudioDownloadingBookIdList();
            // The downloading list is hidden only when both lists are empty. For example, 0
            // downloading and 2 waiting keeps it visible with an empty adapter.
            if (downloadingBookIdList.size() == 0 && waitingDownloadbookIdList.size() == 0) {
                if (tv_no_downloading_tip != null) tv_no_downloading_tip.setVisibility(View.VISIBLE);
                if (listview_downloading != null) listview_downloading.setVisibility(View.GONE);
            } else {
                if (tv_no_downloading_tip != null) tv_no_downloading_tip.setVisibility(View.GONE);
                if (listview_downloading != null) listview_downloading.setVisibility(View.VISIBLE);
                fileDownloadingAdapter = new FileDownloadingAdapter(getContext(), downloadingBookIdList);
                if (listview_downloading != null) listview_downloading.setAdapter(fileDownloadingAdapter);
            }
        } catch (Exception e) {
            TopLog.e("EventBus通知失败: UpdateDownloadingList");
        }
    }

    /**
     * 处理下载失败
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadFailure downloadFailure) {
        try {
            // The manager records the failure first, so the refreshView below reads updated lists.
            SAudioZipDownloadManager.getInstance().downloadWordAudioZipFileFail(downloadFailure.getBookId());
            // Delayed 500 ms and posted on a view, so this handler assumes the view is bound.
            listview_wait_download.postDelayed(() -> showToast("下载失败"), 500);
            refreshView();
        } catch (Exception e) {
            TopLog.e("EventBus通知失败: DownloadFailure");
        }
    }

    /**
     * 更新界面数据
     */
    public void refreshView() {
        try {
            // Reads all three lists up front, so each section is drawn from the same snapshot.
            List<Integer> waitingList = SAudioZipDownloadManager.getInstance().getWordAudioWaitingDownloadBookIdList();
            List<Integer> downloadingList = SAudioZipDownloadManager.getInstance().getWordAudioDownloadingBookIdList();
            List<Integer> downloadedList = SAudioZipDownloadManager.getInstance().getWordAudioDownloadedBookIdList();

            if (waitingList.size() > 0) {
                fileWaitingDownloadAdapter = new FileWaitingDownloadAdapter(getContext(), waitingList);
                listview_wait_download.setAdapter(fileWaitingDownloadAdapter);
            } else {
                if (listview_wait_download != null) listview_wait_download.setVisibility(View.GONE);
            }

            // Same rule as the UpdateDownloadingList handler: the tip shows only when nothing is
            // downloading or waiting.
            if (downloadingList.size() == 0 && waitingList.size() == 0) {
                tv_no_downloading_tip.setVisibility(View.VISIBLE);
                listview_downloading.setVisibility(View.GONE);
            } else {
                tv_no_downloading_tip.setVisibility(View.GONE);
                listview_downloading.setVisibility(View.VISIBLE);
                fileDownloadingAdapter = new FileDownloadingAdapter(getContext(), downloadingList);
                listview_downloading.setAdapter(fileDownloadingAdapter);
            }
            if (downloadedList.size() == 0) {
                tv_no_downloaded_tip.setVisibility(View.VISIBLE);
                listview_downloaded.setVisibility(View.GONE);
            } else {
                tv_no_downloaded_tip.setVisibility(View.GONE);
                listview_downloaded.setVisibility(View.VISIBLE);
                fileDownloadedAdapter = new FileDownloadedAdapter(getContext(), downloadedList);
                listview_downloaded.setAdapter(fileDownloadedAdapter);
            }
        } catch (Exception e) {
            // Any failure, such as an unbound view, is printed and leaves the sections already
            // drawn unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        IconicData.getInstance().setTopFragmentName(null);
        // Removing the sticky failure stops a later instance from receiving it on registration.
        // That would call downloadWordAudioZipFileFail for the same book again.
        DownloadFailure stickyEvent = EventBus.getDefault().getStickyEvent(DownloadFailure.class);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }
}
