/*
 * Lets the user pick one of three study types (FILL_OUT, SPELL, SENTENCE) on the first page of
 * plan setup, then hands the chosen type to FragmentDevilPlanSetStep2. onSafeActivityCreated reads
 * the dc_id argument and builds a horizontal, page-snapping picture carousel. For pupils and
 * junior school students, the phonics picture comes first and the fill-out option moves to the
 * centre slot. Each option click resets all three options, highlights the clicked one, stores its
 * type code in studyType, scrolls the carousel to the matching picture and relabels the confirm
 * button. The confirm button does nothing until studyType has been set.
 */
package com.brabevel.fragment.devil;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.adapter.DevilModeInfoAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.util.ConstUtil;

import java.util.ArrayList;
import java.util.List;

public class FragmentDevilPlanSetStep1 extends BaseFragment {

    /**
     * FragmentDevilPlanSetStep1_ViewBinding fills in and clears the views below; they are null
     * before binding and after unbind.
     */
    ImageView ivFillOutRadio;
    LinearLayout llFillOut;
    ImageView ivSpellRadio;
    LinearLayout llSpell;
    ImageView ivContextRadio;
    LinearLayout llContext;
    RelativeLayout rlMode;
    RecyclerView ryMode;
    TextView tvConfirmSetting;

    private LinearLayoutManager mLinearLayoutManager;
    private static final String DCID = "dc_id";
    /**
     * Stays 0 when the fragment was created without arguments, and is passed unchanged to step 2.
     */
    private int dcId = 0;
    /**
     * Null until an option is clicked, which is what confirmSetting checks.
     */
    private String studyType;

    public FragmentDevilPlanSetStep1() {
    }

    /**
     * Only dc_id goes into the arguments bundle, so it is still there when the fragment is
     * re-created from saved state.
     */
    public static FragmentDevilPlanSetStep1 newInstance(int dcId) {
        FragmentDevilPlanSetStep1 fragment = new FragmentDevilPlanSetStep1();
        Bundle args = new Bundle();
        args.putInt(DCID, dcId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSafeActivityCreated() {
        if (getArguments() != null) {
            dcId = getArguments().getInt(DCID);
        }
        // Runs after the arguments are read; it needs the bound views and sets
        // mLinearLayoutManager, which setMode uses later.
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_devil_plan_set_step1;
    }

    @Override
    protected String getTitleStr() {
        return "设置训练方式";
    }

    public void chooseStudyMode(View view) {
        // Clearing every option first means only the clicked one ends up highlighted.
        initChooseModeViewStatus();
        switch (view.getId()) {
            case R.id.ll_fill_out:
                llFillOut.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_rad10_ffe8ea_stroke_d73156));
                ivFillOutRadio.setImageResource(R.drawable.camp_radio_active);
                studyType = MMStudyTypeEnum.FILL_OUT.getCode();
                // The fill-out option maps to the inference picture: index 1 when spellFirst puts
                // phonics at 0, otherwise index 0.
                setMode(spellFirst() ? 1 : 0);
                break;
            case R.id.ll_spell:
                llSpell.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_rad10_ffe8ea_stroke_d73156));
                ivSpellRadio.setImageResource(R.drawable.camp_radio_active);
                studyType = MMStudyTypeEnum.SPELL.getCode();
                // Mirror of the fill-out case: the phonics picture is at 0 for pupils and junior
                // school students, and at 1 for everyone else.
                setMode(spellFirst() ? 0 : 1);
                break;
            case R.id.ll_context:
                llContext.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_rad10_ffe8ea_stroke_d73156));
                ivContextRadio.setImageResource(R.drawable.camp_radio_active);
                studyType = MMStudyTypeEnum.SENTENCE.getCode();
                // The context picture is appended last in both orders, so it is always index 2.
                setMode(2);
                break;
        }
        setBottomSettingContent();
    }

    public void confirmSetting() {
        // TextUtils.isEmpty covers both null and an empty string, so a tap before any option is
        // chosen is ignored.
        if(TextUtils.isEmpty(studyType)){
            return;
        }
        start(FragmentDevilPlanSetStep2.newInstance(dcId, studyType));
    }

    private void initView() {
        List<Integer> list = new ArrayList<>();
        // The picture order here must match the indices chosen in chooseStudyMode.
        if (spellFirst()) {
            list.add(R.drawable.camp_setting_img_phonics);
            list.add(R.drawable.camp_setting_img_inference);
            //修改重心
            reOrderMode();
        } else {
            list.add(R.drawable.camp_setting_img_inference);
            list.add(R.drawable.camp_setting_img_phonics);
        }
        list.add(R.drawable.camp_setting_img_context);
        DevilModeInfoAdapter mDevilModeInfoAdapter = new DevilModeInfoAdapter(getContext(), list);
        // Horizontal and not reversed, so carousel index 0 is the leftmost page.
        mLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        ryMode.setLayoutManager(mLinearLayoutManager);
        ryMode.setAdapter(mDevilModeInfoAdapter);
        // Makes each swipe settle on one whole picture.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(ryMode);
    }

    private boolean spellFirst() {
        // Reads the current user's identity from the cache on every call, so initView and
        // chooseStudyMode agree only while the cached identity stays the same.
        String identity = SUserCacheDataManager.getInstance().getUserDetailInfo(userInfo.getUserId()).getIdentity();
        return ConstUtil.PUPIL.equals(identity) || ConstUtil.JUNIOR_SCHOOL_STUDENT.equals(identity);
    }

    private void reOrderMode() {
        // Moves the CENTER_HORIZONTAL rule from the spell option to the fill-out option inside the
        // RelativeLayout; each view's params must be set back for the change to be laid out.
        RelativeLayout.LayoutParams spellLayoutParams = (RelativeLayout.LayoutParams) llSpell.getLayoutParams();
        spellLayoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        llSpell.setLayoutParams(spellLayoutParams);
        RelativeLayout.LayoutParams fillOutLayoutParams = (RelativeLayout.LayoutParams) llFillOut.getLayoutParams();
        fillOutLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        llFillOut.setLayoutParams(fillOutLayoutParams);

    }

    private void initChooseModeViewStatus() {
        // Both arrays list the options in the same order, so index i pairs a container with its
        // radio.
        LinearLayout[] linearLayout = {llContext, llFillOut, llSpell};
        ImageView[] imageView = {ivContextRadio, ivFillOutRadio, ivSpellRadio};
        for (int i = 0; i < linearLayout.length; i++) {
            linearLayout[i].setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_rad10_white_stroke_e6afbb));
            imageView[i].setImageResource(R.drawable.camp_radio_default);
        }
    }

    private void setBottomSettingContent(){
        // The label becomes 确认设置- plus the chosen type's description, and the background switches
        // to the filled style.
        tvConfirmSetting.setText("确认设置-" + MMStudyTypeEnum.getEnumByCode(studyType).getDes());
        tvConfirmSetting.setBackgroundResource(R.drawable.bg_rad25_d73156);
    }



    private void setMode(int newMode) {
        // Jumps without animation and relies on initView having set mLinearLayoutManager.
        mLinearLayoutManager.scrollToPosition(newMode);
    }
}
