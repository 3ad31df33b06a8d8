/*
 * Shows one medal as a dialog fragment. newInstance stores a medal key and stage, and initData
 * later reads them back, loads the medal from the default Realm, and fills the name, intro and
 * image. Closing pops the fragment and may queue an app-store prompt through DialogManager.
 * Sharing opens FragmentShareMedal with the same key and stage plus today's date.
 */
package com.brabevel.fragment.medal;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;
import com.brabevel.base.BaseFragment;
import com.brabevel.enums.MedalTypeEnum;
import com.brabevel.module.DialogManager;
import com.brabevel.net.NetConstants;
import com.brabevel.realm.model.Medal;
import com.brabevel.realm.model.base.RealmModelConst;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.GDateUtil;
import com.brabevel.util.MedalImgUtil;

import io.realm.Realm;

import java.util.Date;

import me.yokeyword.fragmentation.SupportFragment;

public class FragmentMedalDialog extends BaseFragment {
    private static final String MEDAL_KEY = "MEDAL_KEY";
    private static final String MEDAL_STAGE = "MEDAL_STAGE";
    public RelativeLayout close_medal;
    public TextView medal_name;
    public TextView tvMedalIntro;
    public SimpleDraweeView iv_medal;
    private String medalKey;
    private int stage;

    public static FragmentMedalDialog newInstance(String medalKey, int stage) {
        FragmentMedalDialog fragment = new FragmentMedalDialog();
        Bundle args = new Bundle();
        args.putString(MEDAL_KEY, medalKey);
        args.putInt(MEDAL_STAGE, stage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_medal_dialog;
    }

    @Override
    public void onSafeActivityCreated() {
        initData();
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            medalKey = bundle.getString(MEDAL_KEY);
            stage = bundle.getInt(MEDAL_STAGE);
        }

        // try-with-resources closes the Realm after the views are filled, so the medal is read
        // only inside this block.
        try (Realm realm = Realm.getDefaultInstance()) {
            Medal medal = realm.where(Medal.class).equalTo(RealmModelConst.MEDAL_KEY, medalKey).findFirst();
            if (medal != null) {
                // Achievement medals show their plain name. Any other type appends the stage and a
                // unit: stage 5 gives name·5 followed by the unit CommonUtil returns for the key.
                if (MedalTypeEnum.ACHIEVEMENT.getCode().equals(medal.getMedalType())) {
                    medal_name.setText(medal.getMedalName());
                } else {
                    medal_name.setText(String.format("%s·%d%s", medal.getMedalName(), stage, CommonUtil.getMedalUnitByMedalKey(medalKey)));
                }

                // Spaces become line breaks, and every {x} and every capital X becomes the stage,
                // so with stage 7, "Run X km" becomes "Run\n7\nkm".
                tvMedalIntro.setText(medal.getAchieveDesc().replace(" ", "\n").replaceAll("\\{x\\}",String.valueOf(stage)).replaceAll("X",String.valueOf(stage)).trim());
                // The image URL is the base URL + key + "_" + stage + "_1.png"; key k and stage 3
                // give ...k_3_1.png.
                MedalImgUtil.displayMedalImg(String.format("%s%s_%s_1.png", NetConstants.MEDAL_BASE_URL, medal.getMedalKey(), stage), iv_medal);
            }
        }
    }

    public void closeMedal() {
        pop();
        // After pop(), the app-store prompt is considered only when the fragment below the top one
        // is not another medal dialog.
        if (!(((SupportFragment) getTopFragment()).getPreFragment() instanceof FragmentMedalDialog)) {
            if (DialogManager.showGoAppStoreDialog()) {
                DialogManager.getInstance().addLocalDialogMessage(new DialogManager.LocalDialogMessage("GO_APP_STORE", null));
                DialogManager.getInstance().checkDialog();
            }
        }
    }

    public void shareMedal() {
        // Taps inside CommonUtil's 200 fast-click window are ignored, so repeated taps do not push
        // several share screens.
        if (CommonUtil.fastClick(200)) {
            return;
        }
        start(FragmentShareMedal.newInstance(medalKey, stage, GDateUtil.getShortDateStrWithZhUnit(new Date())));
    }
}
