/*
 * Shows the radio play queue as a word list. Sense ids from SRadioWordManager are resolved to
 * words on a pool thread through Realm. The finished list is then posted to the main-thread
 * handler, which installs the adapter, scrolls to the current index and hides the loading view.
 * Tapping a word sets the manager's index, posts ControlRadioServiceEvent(6) and pops this page.
 */
package com.brabevel.fragment.study;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import com.brabevel.R;
import com.brabevel.TowordsApp;
import com.brabevel.adapter.RadioWordListAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.eventbus.ControlRadioServiceEvent;
import com.brabevel.module.SRadioWordManager;
import com.brabevel.module.SThreadPoolManager;
import com.brabevel.realm.model.base.RealmModelConst;
import com.brabevel.realm.model.base.Sense;
import com.brabevel.util.CommonUtil;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FragmentRadioWordList extends BaseFragment {

    RecyclerView rvList;
    RelativeLayout rlLoading;
    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the fragment. That
     * is where the list-building code is posted.
     */
    private Handler handler = new Handler();

    @Override
    protected String getTitleStr() {
        return "播放列表";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_radio_word_list;
    }

    @Override
    public void onSafeActivityCreated() {
        SRadioWordManager instance = SRadioWordManager.getInstance();
        // Filled only on the worker thread and read only inside the posted block, which runs after
        // the loop finishes, so the two threads never touch it at the same time.
        List<String> wordList = new ArrayList<>();
        showLoading();
        // 在子线程中查询单词，完成后回到主线程显示列表
        SThreadPoolManager.getInstance().getScheduledExecutorService().execute(() -> {
            // Realm instances are thread-confined, so the worker opens its own instance and
            // try-with-resources closes it there. Only plain strings leave the block.
            try (Realm realm = Realm.getInstance(TowordsApp.getInstance().getBaseRealmConfig())) {
                for (Integer senseId : instance.getSenseIdList()) {
                    Sense sense = realm.where(Sense.class).equalTo(RealmModelConst.ID, senseId).findFirst();
                    // Sense ids with no matching record get an empty entry, so list positions
                    // match getSenseIdList().
                    if (sense != null) {
                        wordList.add(sense.getWord());
                    } else {
                        wordList.add("");
                    }
                }
            }
            // View and adapter setup must run on the handler's thread, not the pool thread.
            handler.post(() -> {
                RadioWordListAdapter adapter = new RadioWordListAdapter(wordList, instance.getIndex());
                rvList.setLayoutManager(new LinearLayoutManager(getContext()));
                rvList.setAdapter(adapter);
                adapter.setOnItemClickListener((view, i) -> {
                    // The tapped position indexes getSenseIdList directly, which relies on the
                    // placeholder entries keeping positions aligned.
                    instance.setIndex(i);
                    EventBus.getDefault().post(new ControlRadioServiceEvent(6));
                    pop();
                });
                // Scrolls so that the currently playing word is visible when the list opens.
                rvList.scrollToPosition(instance.getIndex());
                hideLoading();
            });
        });
    }

    private void showLoading() {
        CommonUtil.setViewDisplay(rlLoading, true);
    }

    private void hideLoading() {
        CommonUtil.setViewDisplay(rlLoading, false);
    }
}
