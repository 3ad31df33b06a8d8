/*
 * Shows one step of a four-page guide. newInstance stores a position in the argument bundle. Once
 * the activity exists, onSafeActivityCreated reads the position back and fills the title, body
 * text and image from three parallel arrays.
 */
package com.brabevel.fragment.register;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.base.BaseFragment;

public class FragmentGuideProcess extends BaseFragment {

    ImageView ivGuide;
    TextView tvProcessTitle;
    TextView tvProcessContent;

    /**
     * titles, contents and guideImgs share one index, so all three must keep four entries in the
     * same step order.
     */
    private String[] titles = {"第一步 · 开始背单词", "第二步 · 选择番茄钟", "第三步 · 回想-语境 背词法", "第四步 · 打卡奖励"};
    private String[] contents = {"背单词的新学、复习、挑战任务以列表的形式展示，可以自由调整完成顺序。完成全部任务后自动打卡，记录你的努力和坚持。",
            "选择一个番茄钟目标，在接下来的时间专注在背单词上。提高你的专注度和背单词效率。",
            "回想单词词义，想起来选答案，想不起来点「想不起来」。在最小语境学习页，通过英英释义 + 语境例句，理解单词，掌握单词用法。",
            "完成全部任务后自动打卡，打卡后还能领取蜗牛壳奖励，兑换神秘商品。记录你的努力和坚持。"};
    private int[] guideImgs = {R.drawable.img_guidance_01, R.drawable.img_guidance_02, R.drawable.img_guidance_03,
            R.drawable.img_guidance_04};

    private int position;

    /**
     * Use this factory instead of the constructor, because position is only ever read from the
     * argument bundle.
     */
    public static FragmentGuideProcess newInstance(int position) {
        FragmentGuideProcess fragmentGuideProcess = new FragmentGuideProcess();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragmentGuideProcess.setArguments(bundle);
        return fragmentGuideProcess;
    }

    @Override
    public void onSafeActivityCreated() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("position");
            // Positions outside 0 to 3 leave the layout's default content untouched. For example,
            // position 2 picks the third title, text and image.
            if (position < 0 || position > 3) {
                return;
            }
            tvProcessTitle.setText(titles[position]);
            tvProcessContent.setText(contents[position]);
            ivGuide.setImageResource(guideImgs[position]);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guide_process;
    }
}
