/*
 * Shows study types as single-choice radio rows and reports the picked row as a study-type enum.
 * Selection lives in itemStatus, one Boolean per row. onBindViewHolder reads it to draw the radio
 * icon, and each row's click listener rewrites it. lastChoosedPosition remembers the ticked row,
 * so a click clears that row and refreshes only the two rows that changed.
 * getCurrentChoosedStudyType maps the ticked index to a fixed enum order, so each row's meaning
 * comes from its index, not from its StudyTypeInformation.
 */
package com.brabevel.adapter.book;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabevel.R;
import com.brabevel.bean.book.StudyTypeInformation;
import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.module.SUserBookManager;
import com.brabevel.realm.model.BookInfo;
import com.brabevel.util.log.TopLog;

import java.util.ArrayList;
import java.util.List;

public class StudyTypeChooseAdapter extends RecyclerView.Adapter<StudyTypeChooseAdapter.ViewHolder> {

    Context mContext;
    /**
     * The constructor fills this with exactly six flags, only index 0 true, so row 0 starts
     * selected. Bind and click index it by adapter position, which limits valid positions to 0..5.
     */
    List<Boolean> itemStatus = new ArrayList<>();

    private int currentChoosedPosition = 0;
    /**
     * Both start at 0 to match the initial itemStatus. lastChoosedPosition always names the row
     * whose flag is currently true.
     */
    private int lastChoosedPosition = 0;


    List<StudyTypeInformation> mStudyTypeInformations;

    public StudyTypeChooseAdapter(Context c, List<StudyTypeInformation> studyTypeInformations) {
        this.mContext = c;
        this.mStudyTypeInformations = studyTypeInformations;
        for (int i = 0; i < 6; i++) {
            if (i == currentChoosedPosition) {
                itemStatus.add(true);
            } else {
                itemStatus.add(false);
            }
        }
    }


    @Override
    public StudyTypeChooseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        return new ViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(StudyTypeChooseAdapter.ViewHolder holder, final int position) {
        TopLog.i("绑定" + position);
        StudyTypeInformation info = mStudyTypeInformations.get(position);
        TopLog.i(info.getCurrentBookId());
        holder.tvTitle.setText(info.getTitle());
        holder.tvDesc.setText(info.getDesc());

        // A book id of 0 or below means there is no current book. A positive id that
        // SUserBookManager cannot resolve also hides the label rather than showing it without a
        // name.
        if (info.getCurrentBookId() > 0) {
            holder.tvCurrentBook.setVisibility(View.VISIBLE);
            BookInfo bookInfo = SUserBookManager.getInstance().getBookInfoByBookId(info.getCurrentBookId());
            if (bookInfo != null) {
                holder.tvCurrentBook.setText("在学：" + bookInfo.getName());
            } else {
                holder.tvCurrentBook.setVisibility(View.GONE);
            }

        } else {
            holder.tvCurrentBook.setVisibility(View.GONE);
        }
        if (info.isVipStudyType()) {
            holder.ivPlusType.setVisibility(View.VISIBLE);
        } else {
            holder.ivPlusType.setVisibility(View.GONE);
        }


        // The icon is set in both branches because a recycled holder still shows the previous
        // row's image.
        if (itemStatus.get(position)) {
            holder.ivChoose.setImageResource(R.drawable.icon_radio_active);
        } else {
            holder.ivChoose.setImageResource(R.drawable.icon_radio_default);
        }

        // The listener captures this bind's position, and each rebind replaces it with a fresh
        // one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentChoosedPosition = position;
                // Clicking the row that is already selected does nothing. Example: with row 0
                // selected, clicking row 2 sets itemStatus[2] true and [0] false, redraws rows 0
                // and 2, and records 2 as the last choice.
                if (currentChoosedPosition != lastChoosedPosition) {
                    itemStatus.set(currentChoosedPosition, true);
                    itemStatus.set(lastChoosedPosition, false);
                    notifyItemChanged(lastChoosedPosition);
                    notifyItemChanged(currentChoosedPosition);
                    lastChoosedPosition = currentChoosedPosition;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mStudyTypeInformations.size();
    }

    /**
     * Returns the enum for the first true flag. READ is the fallback when no flag is true or the
     * index is past 5. In the initial state the result is SENTENCE.
     */
    public MMStudyTypeEnum getCurrentChoosedStudyType(){

        for (int i = 0; i < itemStatus.size(); i++) {
            if (itemStatus.get(i)) {
                switch (i) {
                    case 0:
                        return MMStudyTypeEnum.SENTENCE;
                    case 1:
                        return MMStudyTypeEnum.FILL_OUT;
                    case 2:
                        return MMStudyTypeEnum.SPELL;
                    case 3:
                        return MMStudyTypeEnum.READ;
                    case 4:
                        return MMStudyTypeEnum.LISTEN;
                    case 5:
                        return MMStudyTypeEnum.CHOOSE_WORD;
                    default:
                        return MMStudyTypeEnum.READ;
                }
            }
        }
        return MMStudyTypeEnum.READ;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView ivPlusType;
        TextView tvCurrentBook;
        TextView tvDesc;
        ImageView ivChoose;


        ViewHolder(LayoutInflater inflater, ViewGroup parent) {
            // Inflates with the parent so the layout params apply, but with attachToRoot false
            // because RecyclerView attaches the item itself. ButterKnife then fills the five view
            // fields.
            super(inflater.inflate(R.layout.item_study_type_choose, parent, false));
            ButterKnife.bind(this, itemView);
        }
    }
}
