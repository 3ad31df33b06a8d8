/*
 * Shows how many words the user has covered in each of six study modes and lets them wipe one
 * mode's record. A button click picks the mode and stores it in the shared fields type and count,
 * then opens a confirmation dialog. Confirming first asks the server to clear that mode. Only
 * after the server succeeds does the code clear the in-memory map, delete the mode's Realm rows,
 * notify the study page, rebuild today's plan and redraw the labels. The TextView fields are set
 * from outside by the matching binding class before onSafeActivityCreated runs.
 */
package com.brabevel.fragment.mine;

import android.view.View;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.brabevel.R;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.cache.UserStudyTypeConfigInfo;
import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.eventbus.RefreshFragmentStudy;
import com.brabevel.module.SUserStudyPlanManager;
import com.brabevel.module.SUserTaskManager;
import com.brabevel.module.SUserWordDataManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.realm.model.UserChooseWordTypeWordData;
import com.brabevel.realm.model.UserFillOutTypeWordData;
import com.brabevel.realm.model.UserListenTypeWordData;
import com.brabevel.realm.model.UserReadTypeWordData;
import com.brabevel.realm.model.UserSentenceTypeWordData;
import com.brabevel.realm.model.UserSpellTypeWordData;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.util.log.TopLog;
import com.brabevel.view.dialog.CommonDialog;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import rx.SingleSubscriber;

public class FragmentResetRecord extends BaseFragment {
    TextView tvContextProgress;
    TextView tvInferenceProgress;
    TextView tvSpellProgress;
    TextView tvReadingProgress;
    TextView tvListeningProgress;
    TextView tvTranslationProgress;

    /**
     * Size of the chosen mode's word map, read when the button is clicked, not when the dialog is
     * confirmed; zero makes the confirmed reset stop with a toast instead of calling the server.
     */
    int count;

    @Override
    public void onSafeActivityCreated() {
        initData();
    }

    /**
     * Each label is the current size of one mode's word map, so a mode with 12 entries reads
     * "已拓12词"; calling this again after a reset redraws every label from the live maps.
     */
    private void initData() {
        tvReadingProgress.setText(String.format("已拓%s词", SUserWordDataManager.getInstance().getReadTypeWordMap().size()));
        tvListeningProgress.setText(String.format("已拓%s词", SUserWordDataManager.getInstance().getListenTypeWordMap().size()));
        tvTranslationProgress.setText(String.format("已拓%s词", SUserWordDataManager.getInstance().getChooseWordTypeWordMap().size()));
        tvContextProgress.setText(String.format("已拓%s词", SUserWordDataManager.getInstance().getSentenceTypeWordMap().size()));
        tvInferenceProgress.setText(String.format("已拓%s词", SUserWordDataManager.getInstance().getFilloutTypeWordMap().size()));
        tvSpellProgress.setText(String.format("已拓%s词", SUserWordDataManager.getInstance().getSpellTypeWordMap().size()));
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_reset_record;
    }

    @Override
    protected String getTitleStr() {

        return "重置训练记录";
    }

    /**
     * Mode picked by the most recent button click; the confirm callback reads it, and this is also
     * the mode named in the dialog message.
     */
    MMStudyTypeEnum type;

    public void onViewClicked(View view) {
        // Clicks within 500 ms of the previous one are dropped before any state changes, on top of
        // the debouncing done by the binding class.
        if (CommonUtil.fastClick(500))
            return;
        // Offline clicks stop here, so type and count keep the values from the last successful
        // click and no dialog opens.
        if (NetworkUtil.isNoSignal()) {
            showToast(R.string.no_signal);
            return;
        }
        // Each case pairs a button id with a mode and takes that mode's word-map size as count;
        // the same six getters feed the labels in initData.
        switch (view.getId()) {
            case R.id.btn_reading:
                type = MMStudyTypeEnum.READ;
                count = SUserWordDataManager.getInstance().getReadTypeWordMap().size();
                break;

            case R.id.btn_listening:
                type = MMStudyTypeEnum.LISTEN;
                count = SUserWordDataManager.getInstance().getListenTypeWordMap().size();
                break;

            case R.id.btn_translation:
                type = MMStudyTypeEnum.CHOOSE_WORD;
                count = SUserWordDataManager.getInstance().getChooseWordTypeWordMap().size();
                break;

            case R.id.btn_context:
                type = MMStudyTypeEnum.SENTENCE;
                count = SUserWordDataManager.getInstance().getSentenceTypeWordMap().size();
                break;

            case R.id.btn_inference_reset:
                type = MMStudyTypeEnum.FILL_OUT;
                count = SUserWordDataManager.getInstance().getFilloutTypeWordMap().size();
                break;

            case R.id.btn_spell:
                type = MMStudyTypeEnum.SPELL;
                count = SUserWordDataManager.getInstance().getSpellTypeWordMap().size();
                break;
        }

        CommonDialog dialog = new CommonDialog(getContext());
        dialog.setTitle("重置训练记录");
        // The reset runs only from the confirm button; cancel passes a null listener, so
        // dismissing changes nothing.
        dialog.setYesOnclickListener("确定重置", new CommonDialog.RightOnclickListener() {
            @Override
            public void onRightClick() {
                resetStudyWordTypeWordData();
            }
        });
        dialog.setNoOnclickListener("取消", null);
        dialog.setMessage(String.format("该操作将清除全部「%s」的记录，累计拓词数将减少，同时会重新生成今日的训练任务。确定要重置训练记录？", type.getDes()));
        dialog.show();
    }

    /**
     * 重置各个模式下的数据
     */
    private void resetStudyWordTypeWordData() {
        // Checked at confirm time against the count captured at click time; a mode with no entries
        // never reaches the server.
        if (count == 0) {
            ToastUtils.show("当前模式下没有可重置的数据");
            return;
        }

        // Captured now so the callbacks below act on the mode confirmed here, not a later click.
        final MMStudyTypeEnum type = this.type;
        // The request carries the token-based base parameters plus the mode's code under
        // study_type, so the server clears only that mode.
        HashMap<String, Object> params = ParamsUtil.makeOneByToken();
        params.put("study_type", type.getCode());

        // The subscription is handed to addSubscription; local data is touched only inside
        // onSuccess, so a failed request leaves everything in place.
        addSubscription(ApiFactory.getInstance().clearUserDataByStudyType(params, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                TopLog.i("除用户特定学习模式数据" + type.getDes());
                //同时删除本地的内存数据和数据库内的数据
                SUserWordDataManager.getInstance().clear(type);
                // Every getDefaultInstance call must be matched by close; the finally block
                // releases the instance even when the transaction throws.
                Realm realm = Realm.getDefaultInstance();
                try {
                    // All deletes run inside one Realm transaction, which commits when execute
                    // returns and is cancelled if it throws; exactly one model class, the one
                    // matching the mode, loses all its rows.
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            if (MMStudyTypeEnum.READ == type) {
                                RealmResults<UserReadTypeWordData> userReadTypeWordData = realm.where(UserReadTypeWordData.class).findAll();
                                //同时删除本地的内存数据和数据库内的数据
                                userReadTypeWordData.deleteAllFromRealm();

                            } else if (MMStudyTypeEnum.LISTEN == type) {
                                RealmResults<UserListenTypeWordData> userListenTypeWordData = realm.where(UserListenTypeWordData.class).findAll();
                                //同时删除本地的内存数据和数据库内的数据
                                userListenTypeWordData.deleteAllFromRealm();

                            } else if (MMStudyTypeEnum.CHOOSE_WORD == type) {
                                RealmResults<UserChooseWordTypeWordData> userChooseWordTypeWordData = realm.where(UserChooseWordTypeWordData.class).findAll();
                                //同时删除本地的内存数据和数据库内的数据
                                userChooseWordTypeWordData.deleteAllFromRealm();

                            } else if (MMStudyTypeEnum.SPELL == type) {
                                RealmResults<UserSpellTypeWordData> userSpellTypeWordData = realm.where(UserSpellTypeWordData.class).findAll();
                                //同时删除本地的内存数据和数据库内的数据
                                userSpellTypeWordData.deleteAllFromRealm();

                            } else if (MMStudyTypeEnum.SENTENCE == type) {
                                RealmResults<UserSentenceTypeWordData> userSentenceTypeWordData = realm.where(UserSentenceTypeWordData.class).findAll();
                                //同时删除本地的内存数据和数据库内的数据
                                userSentenceTypeWordData.deleteAllFromRealm();

                            } else if (MMStudyTypeEnum.FILL_OUT == type) {
                                RealmResults<UserFillOutTypeWordData> userFillOutTypeWordData = realm.where(UserFillOutTypeWordData.class).findAll();
                                //同时删除本地的内存数据和数据库内的数据
                                userFillOutTypeWordData.deleteAllFromRealm();
                            }
                        }
                    });
                } finally {
                    if (realm != null) {
                        realm.close();
                    }
                }

                // Tells the study page to refresh; the argument 2 is passed unchanged to
                // RefreshFragmentStudy.
                EventBus.getDefault().post(new RefreshFragmentStudy(2));
                rebuildStudyPlan(type);
                initData();
                ToastUtils.show("重置数据成功！");
            }

            @Override
            public void onError(Throwable error) {
                // Errors are logged and shown; labels and local data stay as they were.
                TopLog.e(error.getMessage());
                TopLog.e("当前无网络连接，请检查网络后重试");
                ToastUtils.show("重置数据失败，请稍后重试");
            }
        }));

    }

    /**
     * Rebuilds today's plan for the mode only when a task already exists for it and a study config
     * is found. The rebuild uses the config's current book id and daily plan amount; otherwise
     * nothing is rebuilt.
     */
    private void rebuildStudyPlan(MMStudyTypeEnum type) {
        boolean taskExist = SUserTaskManager.getInstance().taskExist(type);
        UserStudyTypeConfigInfo studyConfigByType = CommonUtil.getStudyConfigByType(type);
        if (taskExist && studyConfigByType != null) {
            SUserStudyPlanManager.getInstance().rebuildStudyPlan(type, studyConfigByType.getCurrentBookId(), studyConfigByType.getEverydayPlan());
        }
    }
}
