/*
 * Shows a four-step guide after registration as a vertical list that snaps page by page. Each page
 * is a GuideData built from parallel image, title and text arrays. The adapter's click opens the
 * main page, finishes this activity and, for users without devil camp status, queues a TRIAL_CAMP
 * local dialog. The back key is swallowed.
 */
package com.brabevel.fragment.register;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.View;

import com.brabevel.R;
import com.brabevel.adapter.RegisterGuideAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.register.GuideData;
import com.brabevel.module.DialogManager;
import com.brabevel.module.SUserLoginManager;
import com.brabevel.module.UserTrackActionManager;
import com.brabevel.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class FragmentGuideAfterRegister extends BaseFragment {

    RecyclerView ry;

    @Override
    public void onSafeActivityCreated() {
        initView();
    }

    private void initView() {
        // No orientation is given, so LinearLayoutManager scrolls vertically.
        ry.setLayoutManager(new LinearLayoutManager(getContext()));

        List<GuideData> list = new ArrayList<>();
        String[] title = new String[]{
                "第一步 · 开始背单词",
                "第二步 · 选择番茄钟",
                "第三步 · 回想-语境 背词法",
                "第四步 · 打卡奖励"
        };
        String[] content = new String[]{
                "背单词的新学、复习、挑战任务以列表的形式展示，可以自由调整完成顺序。完成全部任务后自动打卡，记录你的努力和坚持。",
                "选择一个番茄钟目标，在接下来的时间专注在背单词上。提高你的专注度和背单词效率。",
                "回想单词词义，想起来选答案，想不起来点「想不起来」。在最小语境学习页，通过英英释义 + 语境例句，理解单词，掌握单词用法。",
                "完成全部任务后自动打卡，打卡后还能领取蜗牛壳奖励，兑换神秘商品。记录你的努力和坚持。"
        };
        int[] img = new int[]{
                R.drawable.img_guidance_01,
                R.drawable.img_guidance_02,
                R.drawable.img_guidance_03,
                R.drawable.img_guidance_04};
        // The bound 4 must match the length of all three arrays; index i pairs img, title and
        // content of the same step.
        for (int i = 0; i < 4; i++) {
            GuideData data = new GuideData(img[i], title[i], content[i]);
            list.add(data);
        }

        RegisterGuideAdapter adapter = new RegisterGuideAdapter(list, getContext());
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns early when CommonUtil.fastClick(300) reports a fast click, so repeated
                // taps can't start the main page twice.
                if (CommonUtil.fastClick(300)) return;

                // Opens the main page before finishing, and finish is skipped when the fragment is
                // no longer attached to an activity.
                SUserLoginManager.skipToMainPage(getActivity(), true);
                if (getActivity() != null) {
                    getActivity().finish();
                }

                // userInfo comes from the base class. Only users without devil camp status get the
                // TRIAL_CAMP dialog, and the shared DialogManager counter is raised with it.
                if (!userInfo.isDevilCampStatus()) {
                    DialogManager.getInstance().addLocalDialogMessageFirst(new DialogManager.LocalDialogMessage("TRIAL_CAMP", null));
                    DialogManager.FRAGMENTSTUDY_VISIBLE_COUNT++;
                }
                UserTrackActionManager.getInstance().track("CompleteLead", null);
            }
        });
        ry.setAdapter(adapter);
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(ry);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guide_after_register;
    }

    /**
     * Returning true marks back as handled, so the adapter's click is the only exit shown here.
     */
    @Override
    public boolean onBackPressedSupport() {
        return true;
    }
}
