/*
 * Binds a list of per-study-mode progress records into a RecyclerView and picks one of two row
 * layouts by whether the record has a book (book id zero or not). Rows without a book show the
 * mode's icon, label and description, plus an open button. Rows with a book show the book name,
 * daily plan, learned and total counts, finish date and a progress ring colored per mode. Clicks
 * either start another screen through the hosting BaseFragment, write the mode's code to SPUtil
 * before opening the book library, or post a ClickStudyPlanViewEvent on the default EventBus with
 * the row's position and record. Modes other than read, listen and choose-word count as premium:
 * they show a mark and, for users VipAuthManager does not report as VIP, route the open button to
 * an intro page instead of the library.
 */
package com.brabevel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.module.UserBookProgressInfo;
import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.eventbus.ClickStudyPlanViewEvent;
import com.brabevel.fragment.discovery.book.FragmentBookLibrary;
import com.brabevel.fragment.global.FragmentPlus;
import com.brabevel.fragment.global.FragmentPlusBenifitIntro;
import com.brabevel.local.SPConstants;
import com.brabevel.module.VipAuthManager;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.SPUtil;
import com.brabevel.view.DonutProgress;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StudyTypeWithBookInfoAdapter extends RecyclerView.Adapter {
    /**
     * Backing list, held by reference: getItemCount and every bind read it directly, so changes
     * the owner makes appear only after a notify call on this adapter.
     */
    private List<UserBookProgressInfo> data;
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder; any value other than VIEW_TYPE_WITHOUT_BOOK inflates the with-book layout.
     */
    private final int VIEW_TYPE_WITHOUT_BOOK = 1;
    private final int VIEW_TYPE_WITH_BOOK = 2;
    /**
     * Hosting fragment; every navigation click pushes its next screen through this fragment's
     * start method.
     */
    private BaseFragment fragment;
    /**
     * Null until onCreateViewHolder first runs; the bind code reads colors and drawables from it,
     * which works because RecyclerView creates a holder before it binds one.
     */
    private Context context;

    public StudyTypeWithBookInfoAdapter(List<UserBookProgressInfo> data, BaseFragment fragment) {
        this.data = data;
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A book id of zero marks a record with no book chosen; e.g. bookId 0 gives
        // VIEW_TYPE_WITHOUT_BOOK (1), and bookId 17 gives VIEW_TYPE_WITH_BOOK (2).
        if (data.get(position).getBookId() == 0) {
            return VIEW_TYPE_WITHOUT_BOOK;
        } else {
            return VIEW_TYPE_WITH_BOOK;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder ret = null;
        this.context = parent.getContext();
        if (viewType == VIEW_TYPE_WITHOUT_BOOK) {
            // Each type has its own layout and holder class; onBindViewHolder casts back using the
            // same getItemViewType test, so the two methods must stay in step.
            View view = View.inflate(context, R.layout.item_study_plan_without_book, null);
            ret = new WithoutBookHolder(view);
        } else {
            View view = View.inflate(context, R.layout.item_study_plan_with_book, null);
            ret = new WithBookHolder(view);
        }
        return ret;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserBookProgressInfo item = data.get(position);
        // A null entry returns before any view is touched, so the holder keeps whatever it showed
        // before.
        if (item == null) {
            return;
        }
        // Repeats the getItemViewType test, so the cast matches the holder RecyclerView supplied
        // for this position as long as the record's book id is not altered between notify calls.
        if (getItemViewType(position) == VIEW_TYPE_WITHOUT_BOOK) {
            WithoutBookHolder withoutBookHolder = (WithoutBookHolder) holder;
            // Each branch sets icon, label, description and button styling. The first three modes
            // hide the premium mark and use col_f85a44 with the plain button background; the last
            // three show the mark and use col_cfa057 with the _vip background. A mode matching no
            // branch keeps the visuals from the holder's previous binding.
            if (MMStudyTypeEnum.READ == item.getStudyType()) {
                withoutBookHolder.mThumb_book.setImageResource(R.drawable.study_reading_icon);
                withoutBookHolder.mTv_study_type.setText("读词训练");
                withoutBookHolder.mIv_vipMark.setVisibility(View.GONE);
                withoutBookHolder.mTv_desc.setText(ConstUtil.MODE_READ_DESC);
                withoutBookHolder.mTv_open.setTextColor(context.getResources().getColor(R.color.col_f85a44));
                withoutBookHolder.mTv_open.setBackground(context.getResources().getDrawable(R.drawable.study_task_begin_enable));
            } else if (MMStudyTypeEnum.LISTEN == item.getStudyType()) {
                withoutBookHolder.mThumb_book.setImageResource(R.drawable.study_listening_icon);
                withoutBookHolder.mTv_study_type.setText("听词训练");
                withoutBookHolder.mIv_vipMark.setVisibility(View.GONE);
                withoutBookHolder.mTv_desc.setText(ConstUtil.MODE_LISTEN_DESC);
                withoutBookHolder.mTv_open.setTextColor(context.getResources().getColor(R.color.col_f85a44));
                withoutBookHolder.mTv_open.setBackground(context.getResources().getDrawable(R.drawable.study_task_begin_enable));
            } else if (MMStudyTypeEnum.CHOOSE_WORD == item.getStudyType()) {
                withoutBookHolder.mThumb_book.setImageResource(R.drawable.study_translation_icon);
                withoutBookHolder.mTv_study_type.setText("译词训练");
                withoutBookHolder.mIv_vipMark.setVisibility(View.GONE);
                withoutBookHolder.mTv_desc.setText(ConstUtil.MODE_CHOOSE_WORD_DESC);
                withoutBookHolder.mTv_open.setTextColor(context.getResources().getColor(R.color.col_f85a44));
                withoutBookHolder.mTv_open.setBackground(context.getResources().getDrawable(R.drawable.study_task_begin_enable));
            } else if (MMStudyTypeEnum.SENTENCE == item.getStudyType()) {
                withoutBookHolder.mThumb_book.setImageResource(R.drawable.study_sentence_icon);
                withoutBookHolder.mTv_study_type.setText("语境训练(读词训练升级)");
                withoutBookHolder.mIv_vipMark.setVisibility(View.VISIBLE);
                withoutBookHolder.mTv_desc.setText(ConstUtil.MODE_SENTENCE_DESC);
                withoutBookHolder.mTv_open.setTextColor(context.getResources().getColor(R.color.col_cfa057));
                withoutBookHolder.mTv_open.setBackground(context.getResources().getDrawable(R.drawable.study_task_begin_enable_vip));
            } else if (MMStudyTypeEnum.FILL_OUT == item.getStudyType()) {
                withoutBookHolder.mThumb_book.setImageResource(R.drawable.study_inference_icon);
                withoutBookHolder.mTv_study_type.setText("推断训练(听词训练升级)");
                withoutBookHolder.mIv_vipMark.setVisibility(View.VISIBLE);
                withoutBookHolder.mTv_desc.setText(ConstUtil.MODE_FILLOUT_DESC);
                withoutBookHolder.mTv_open.setTextColor(context.getResources().getColor(R.color.col_cfa057));
                withoutBookHolder.mTv_open.setBackground(context.getResources().getDrawable(R.drawable.study_task_begin_enable_vip));
            } else if (MMStudyTypeEnum.SPELL == item.getStudyType()) {
                withoutBookHolder.mThumb_book.setImageResource(R.drawable.study_phonics_icon);
                withoutBookHolder.mTv_study_type.setText("拼读训练(传统拼写升级)");
                withoutBookHolder.mIv_vipMark.setVisibility(View.VISIBLE);
                withoutBookHolder.mTv_desc.setText(ConstUtil.MODE_SPELL_DESC);
                withoutBookHolder.mTv_open.setTextColor(context.getResources().getColor(R.color.col_cfa057));
                withoutBookHolder.mTv_open.setBackground(context.getResources().getDrawable(R.drawable.study_task_begin_enable_vip));
            }
            // The mark opens FragmentPlus whatever the mode; while the mark is GONE it receives no
            // taps, so in practice only premium rows react.
            withoutBookHolder.mIv_vipMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.start(new FragmentPlus());
                }
            });
            // Free modes go straight to the library; premium modes go there only for VIP users,
            // and otherwise to an intro page chosen by mode.
            withoutBookHolder.mTv_open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // VIP status is read when the button is tapped, not at bind time, so a change
                    // in status takes effect without rebinding the row.
                    if (isVipStudyMode(item.getStudyType())) {
                        if(VipAuthManager.getInstance().isVip()){
                            // 选中书籍库列表的哪一个选项；
                            SPUtil.getInstance().putString(SPConstants.THE_POSITION_TO_BOOKDETAIL, item.getStudyType().getCode());
                            fragment.start(new FragmentBookLibrary());
                        } else {
                            // 打开介绍页 根据类型
                            if (item.getStudyType()==MMStudyTypeEnum.SENTENCE) {
                                fragment.start(FragmentPlusBenifitIntro.newInstance(FragmentPlusBenifitIntro.SENTENCE));
                            } else if (item.getStudyType()==MMStudyTypeEnum.FILL_OUT) {
                                fragment.start(FragmentPlusBenifitIntro.newInstance(FragmentPlusBenifitIntro.FILL_OUT));
                            } else if (item.getStudyType()==MMStudyTypeEnum.SPELL) {
                                fragment.start(FragmentPlusBenifitIntro.newInstance(FragmentPlusBenifitIntro.SPELL));
                            }
                        }
                    } else {
                        // The mode code is written before the fragment starts, so the preference
                        // is already set when FragmentBookLibrary is created.
                        SPUtil.getInstance().putString(SPConstants.THE_POSITION_TO_BOOKDETAIL, item.getStudyType().getCode());
                        fragment.start(new FragmentBookLibrary());
                    }
                }
            });
        } else if (getItemViewType(position) == VIEW_TYPE_WITH_BOOK) {
            final WithBookHolder withBookHolder = (WithBookHolder) holder;
            if (MMStudyTypeEnum.READ == item.getStudyType()) {
                withBookHolder.mThumb_book.setImageResource(R.drawable.study_reading_icon);
                withBookHolder.mTv_study_type.setText("读词训练");
                withBookHolder.mIv_vipMark.setVisibility(View.GONE);
                // With-book rows paint both the ring stroke and its percentage text in one
                // per-mode color; as above, an unmatched mode keeps the previous colors.
                withBookHolder.mRoundbar.setFinishedStrokeColor(context.getResources().getColor(R.color.col_F89377));
                withBookHolder.mRoundbar.setTextColor(context.getResources().getColor(R.color.col_F89377));
            } else if (MMStudyTypeEnum.LISTEN == item.getStudyType()) {
                withBookHolder.mThumb_book.setImageResource(R.drawable.study_listening_icon);
                withBookHolder.mTv_study_type.setText("听词训练");
                withBookHolder.mIv_vipMark.setVisibility(View.GONE);
                withBookHolder.mRoundbar.setFinishedStrokeColor(context.getResources().getColor(R.color.col_FFA2A2));
                withBookHolder.mRoundbar.setTextColor(context.getResources().getColor(R.color.col_FFA2A2));
            } else if (MMStudyTypeEnum.CHOOSE_WORD == item.getStudyType()) {
                withBookHolder.mThumb_book.setImageResource(R.drawable.study_translation_icon);
                withBookHolder.mTv_study_type.setText("译词训练");
                withBookHolder.mIv_vipMark.setVisibility(View.GONE);
                withBookHolder.mRoundbar.setFinishedStrokeColor(context.getResources().getColor(R.color.col_5EDACE));
                withBookHolder.mRoundbar.setTextColor(context.getResources().getColor(R.color.col_5EDACE));
            } else if (MMStudyTypeEnum.SENTENCE == item.getStudyType()) {
                withBookHolder.mThumb_book.setImageResource(R.drawable.study_sentence_icon);
                withBookHolder.mTv_study_type.setText("语境训练(读词训练升级)");
                withBookHolder.mIv_vipMark.setVisibility(View.VISIBLE);
                withBookHolder.mRoundbar.setFinishedStrokeColor(context.getResources().getColor(R.color.col_85CCF8));
                withBookHolder.mRoundbar.setTextColor(context.getResources().getColor(R.color.col_85CCF8));
            } else if (MMStudyTypeEnum.FILL_OUT == item.getStudyType()) {
                withBookHolder.mThumb_book.setImageResource(R.drawable.study_inference_icon);
                withBookHolder.mTv_study_type.setText("推断训练(听词训练升级)");
                withBookHolder.mIv_vipMark.setVisibility(View.VISIBLE);
                withBookHolder.mRoundbar.setFinishedStrokeColor(context.getResources().getColor(R.color.col_D9B0F6));
                withBookHolder.mRoundbar.setTextColor(context.getResources().getColor(R.color.col_D9B0F6));
            } else if (MMStudyTypeEnum.SPELL == item.getStudyType()) {
                withBookHolder.mThumb_book.setImageResource(R.drawable.study_phonics_icon);
                withBookHolder.mTv_study_type.setText("拼读训练(译词训练升级)");
                withBookHolder.mIv_vipMark.setVisibility(View.VISIBLE);
                withBookHolder.mRoundbar.setFinishedStrokeColor(context.getResources().getColor(R.color.col_FCBA32));
                withBookHolder.mRoundbar.setTextColor(context.getResources().getColor(R.color.col_FCBA32));
            }
            // Example: everyDayPlan 20, learnCount 37 and wordCount 120 show "20" and "已学 37/120
            // 词"; the finish date is shown exactly as the record holds it.
            withBookHolder.mTv_bookname.setText(item.getBookName());
            withBookHolder.mTv_task_count.setText(String.valueOf(item.getEveryDayPlan()));
            withBookHolder.mTv_learned_count.setText(String.format("已学 %d/%d 词", item.getLearnCount(), item.getWordCount()));
            withBookHolder.mTv_plan_complete_time.setText(item.getInferFinishDate());

            // The check avoids a division by zero. With 0 words the ring shows 0. The percentage
            // uses integer division, so it truncates: 37 * 100
            // / 120 = 30.
            if (item.getWordCount() != 0) {
                withBookHolder.mRoundbar.setProgress(item.getLearnCount() * 100 / item.getWordCount());
            } else {
                withBookHolder.mRoundbar.setProgress(0);
            }
            withBookHolder.mIv_vipMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.start(new FragmentPlus());
                }
            });
            // Tapping the book name opens the library with this mode's code stored first, with no
            // VIP check, unlike the open button on book-less rows.
            withBookHolder.mRl_book_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SPUtil.getInstance().putString(SPConstants.THE_POSITION_TO_BOOKDETAIL, item.getStudyType().getCode());
                    fragment.start(new FragmentBookLibrary());
                }
            });
            // Task-count and menu taps are not handled in this class: they post an event carrying
            // the action code, the position captured at bind time and the record, for an EventBus
            // subscriber to act on.
            withBookHolder.mRl_change_task_count.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new ClickStudyPlanViewEvent(ClickStudyPlanViewEvent.CODE_CHANGE_TASK_COUNT, position, item));
                }
            });
            withBookHolder.mRl_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new ClickStudyPlanViewEvent(ClickStudyPlanViewEvent.CODE_MORE_FUNCTION, position, item));
                }
            });
        }
    }

    /**
     * Returns true for every mode except READ, LISTEN and CHOOSE_WORD, including null and any mode
     * not listed; e.g. SENTENCE gives true and LISTEN gives false.
     */
    private boolean isVipStudyMode(MMStudyTypeEnum mode){
        if(mode == MMStudyTypeEnum.READ||
                mode == MMStudyTypeEnum.LISTEN||
                mode == MMStudyTypeEnum.CHOOSE_WORD){
            return false;
        } else {
            return true;
        }
    }

    /**
     * Finds the views once per inflated row; bind uses mThumb_book, mTv_study_type, mTv_desc,
     * mTv_open and mIv_vipMark without null checks, so those ids must exist in
     * item_study_plan_without_book.
     */
    class WithoutBookHolder extends RecyclerView.ViewHolder {
        private ImageView mThumb_book;
        private TextView mTv_study_type;
        private RelativeLayout mHas_no_book_plan;
        private TextView mTv_desc;
        private TextView mTv_open;
        private ImageView mIv_vipMark;

        public WithoutBookHolder(View itemView) {
            super(itemView);
            mThumb_book = (ImageView) itemView.findViewById(R.id.thumb_book);
            mTv_study_type = (TextView) itemView.findViewById(R.id.tv_study_type);
            mHas_no_book_plan = (RelativeLayout) itemView.findViewById(R.id.has_no_book_plan);
            mTv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
            mTv_open = (TextView) itemView.findViewById(R.id.tv_open);
            mIv_vipMark = (ImageView) itemView.findViewById(R.id.iv_vip_mark);
        }
    }

    /**
     * Finds the views once per inflated row of item_study_plan_with_book; bind uses the looked-up
     * views without null checks, so those ids must exist in that layout.
     */
    class WithBookHolder extends RecyclerView.ViewHolder {
        private ImageView mThumb_book;
        private TextView mTv_study_type;
        private RelativeLayout mRl_book_name;
        private TextView mTv_bookname;
        private ImageView mIv_vipMark;
        private TextView mTv_change_book;
        private DonutProgress mRoundbar;
        private LinearLayout mLl;
        private RelativeLayout mRl_plan;
        private LinearLayout mLl_task_count;
        private TextView mTv_task_count;
        private RelativeLayout mRl_change_task_count;
        private LinearLayout mLl_has_count;
        private TextView mTv_learned_count;
        private LinearLayout mLl_finish_time;
        private TextView mTv_plan_complete_time;
        private RelativeLayout mRl_menu;

        public WithBookHolder(View itemView) {
            super(itemView);
            mThumb_book = (ImageView) itemView.findViewById(R.id.thumb_book);
            mTv_study_type = (TextView) itemView.findViewById(R.id.tv_study_type);
            mRl_book_name = (RelativeLayout) itemView.findViewById(R.id.rl_book_name);
            mTv_bookname = (TextView) itemView.findViewById(R.id.tv_bookname);
            mIv_vipMark = (ImageView) itemView.findViewById(R.id.iv_vip_mark);
            mTv_change_book = (TextView) itemView.findViewById(R.id.tv_change_book);
            mRoundbar = (DonutProgress) itemView.findViewById(R.id.roundbar);
            mLl = (LinearLayout) itemView.findViewById(R.id.ll);
            mRl_plan = (RelativeLayout) itemView.findViewById(R.id.rl_plan);
            mLl_task_count = (LinearLayout) itemView.findViewById(R.id.ll_task_count);
            mTv_task_count = (TextView) itemView.findViewById(R.id.tv_task_count);
            mRl_change_task_count = (RelativeLayout) itemView.findViewById(R.id.rl_change_task_count);
            mLl_has_count = (LinearLayout) itemView.findViewById(R.id.ll_has_count);
            // The learned-count text sits under the id tv_has_count, so any rename of that id in
            // the layout must be matched here.
            mTv_learned_count = (TextView) itemView.findViewById(R.id.tv_has_count);
            mLl_finish_time = (LinearLayout) itemView.findViewById(R.id.ll_finish_time);
            mTv_plan_complete_time = (TextView) itemView.findViewById(R.id.tv_plan_complete_time);
            mRl_menu = (RelativeLayout) itemView.findViewById(R.id.rl_menu);
        }
    }
}
