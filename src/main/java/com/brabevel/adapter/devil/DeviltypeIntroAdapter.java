/*
 * Shows one card per camp type with its name, the study mode's description, a rule text and an
 * illustration. All rows share the study type code given to the constructor. That code picks the
 * mode text, the image (one for SPELL, one for SENTENCE, a third for every other code) and the
 * accuracy target: 80% for SPELL, 95% otherwise. Each row's own MMDevilTypeEnum supplies only its
 * name and its daily word count.
 */
package com.brabevel.adapter.devil;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabevel.R;
import com.brabevel.enums.MMDevilTypeEnum;
import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.util.CommonUtil;

import java.util.List;

/**
 *description   ：魔鬼营 开营设置班型介绍适配器
 */
public class DeviltypeIntroAdapter extends RecyclerView.Adapter<DeviltypeIntroAdapter.ViewHolder> {
    public Context mContext;
    public String studyTypeCode;
    public List<MMDevilTypeEnum> data;

    public DeviltypeIntroAdapter(Context context, String studyTypeCode, List<MMDevilTypeEnum> data) {
        this.mContext = context;
        this.studyTypeCode = studyTypeCode;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the item keeps its XML layout
        // parameters and RecyclerView attaches it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_devil_type_intro, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvDevilTypeName.setText(data.get(position).getTypeDes());
        holder.tvDevilMode.setText(MMStudyTypeEnum.getEnumByCode(studyTypeCode).getDes());
        setDevilTypeDes(position, holder.tvDevilTypeIntro);
        if (MMStudyTypeEnum.SPELL.getCode().equals(studyTypeCode)) {
            holder.ivDevilTypeIntro.setImageResource(R.drawable.camp_setting_img2_phonics);
        } else if (MMStudyTypeEnum.SENTENCE.getCode().equals(studyTypeCode)) {
            holder.ivDevilTypeIntro.setImageResource(R.drawable.camp_setting_img2_context);
        } else {
            holder.ivDevilTypeIntro.setImageResource(R.drawable.camp_setting_img2_inference);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private void setDevilTypeDes(int position, TextView tvDevilTypeIntro) {
        // The row's study plan is the number of new words per day shown at the start of the rule
        // text.
        int studyPlan = data.get(position).getStudyPlan();
        String firstText;
        if (MMStudyTypeEnum.SPELL.getCode().equals(studyTypeCode)) {
            firstText = "每日新学" + studyPlan + "词\n" + "完成复习任务\n天天挑战正确率≥80%";
        } else {
            firstText = "每日新学" + studyPlan + "词\n" + "完成复习任务\n天天挑战正确率≥95%";
        }

        tvDevilTypeIntro.setText(firstText);
        // highlight the daily word count and the accuracy percentage
        CommonUtil.setTextViewColor(tvDevilTypeIntro, ContextCompat.getColor(mContext, R.color.col_D73156), 4, String.valueOf(studyPlan).length() + 4);
        // Together with the call above: the first range starts at index 4, just past the
        // four-character prefix 每日新学, so a studyPlan of 20 colours indices 4 to 6, the digits
        // "20". This call colours the last four characters, "≥80%" or "≥95%".
        CommonUtil.setTextViewColor(tvDevilTypeIntro, ContextCompat.getColor(mContext, R.color.col_D73156), firstText.length() - 4, firstText.length());
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvDevilTypeName;
        TextView tvDevilMode;
        TextView tvDevilTypeIntro;
        ImageView ivDevilTypeIntro;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
