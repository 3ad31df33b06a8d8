/*
 * Lists study tasks with each name struck through, offering repeat, consolidate, retry, add-more
 * and ranking actions depending on the task kind. The constructor builds pkResultMap once from
 * today's cached PK records that match the first task's date. Bind reads that map to show each
 * challenge task's correct percentage, and starts an asynchronous rank query when there is no
 * local PK data. Every tap is throttled through CommonUtil.fastClick and sent as a
 * DoSomethingWhenClickTask on the default EventBus, so the adapter starts no screens itself. Only
 * the last row shows choice_lin1.
 */
package com.brabevel.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.bean.api.PKChart;
import com.brabevel.bean.api.PkRecord;
import com.brabevel.callback.MyCallBackWithData;
import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.enums.MMTaskTypeEnum;
import com.brabevel.eventbus.DoSomethingWhenClickTask;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.pk.SUserPkManager;
import com.brabevel.realm.model.UserTaskInfo;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class CompletedTaskAdapter extends RecyclerView.Adapter<CompletedTaskAdapter.ViewHolder> {

    /**
     * Study type mapped to a correct percentage from today's records, filled only in the
     * constructor; 6 is just the initial capacity.
     */
    private Map<String,Integer> pkResultMap=new HashMap<>(6);

    private Context context;
    private List<UserTaskInfo> tasklist;
    /**
     * Study type that gets the devil-style drawables when it equals a row's type, compared
     * ignoring case.
     */
    private String dcStudyType;
    /**
     * First task at construction; only its date decides which PK records go into pkResultMap.
     */
    private UserTaskInfo taskInfo;

    //构造函数
    public CompletedTaskAdapter(Context context, List<UserTaskInfo> tasklist,String dcStudyType) {
        this.context = context;
        this.tasklist = tasklist;
        this.dcStudyType=dcStudyType;
        // With a null or empty list taskInfo stays null and the map stays empty, so every
        // challenge row later reads 0 from it.
        if (tasklist!=null&&tasklist.size()>0){
            taskInfo=tasklist.get(0);
        }
        getMyTodayBestPkResult(taskInfo);
    }

    @NonNull
    @Override
    public CompletedTaskAdapter.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_complete_task, parent, false);
        return new CompletedTaskAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Bind is only requested while getItemCount is positive, so tasklist is non-null here.
        if (tasklist.size() == 0) {
            return;
        }
        UserTaskInfo task = tasklist.get(position);
        // Reset to GONE first because holders are recycled; it is turned back on only at the last
        // position, for null entries and at the end of bind.
        holder.choice_lin1.setVisibility(View.GONE);
        // The tag records which task this holder shows now; the rank-query callbacks compare it by
        // identity and drop their result once the holder has been rebound to another task.
        holder.tv_task_name.setTag(task);
        // A null entry binds nothing beyond the tag and the last-row check.
        if (task==null){
            if (tasklist.size()-1==position){
                holder.choice_lin1.setVisibility(View.VISIBLE);
            }
            return;
        }

        String taskType=task.getTaskName();
        String studyType = task.getStudyType();
        // Both icons start hidden on every bind; only the new-learning and challenge branches show
        // one again.
        holder.iv_add_new.setVisibility(View.GONE);
        holder.iv_top_list.setVisibility(View.GONE);

        String taskStr="";
        // Each study type code maps to one mode label; an unknown or null type leaves the label
        // empty, so the name starts with "·".
        if(studyType!=null){
            if (studyType.equals(MMStudyTypeEnum.READ.getCode())) {
                taskStr = ConstUtil.MODE_READ;
            }
            if (studyType.equals(MMStudyTypeEnum.LISTEN.getCode())) {
                taskStr = ConstUtil.MODE_LISTEN;
            }
            if (studyType.equals(MMStudyTypeEnum.SENTENCE.getCode())) {
                taskStr = ConstUtil.MODE_SENTENCE;
            }
            if (studyType.equals(MMStudyTypeEnum.CHOOSE_WORD.getCode())) {
                taskStr = ConstUtil.MODE_CHOOSE_WORD;
            }
            if (studyType.equals(MMStudyTypeEnum.SPELL.getCode())) {
                taskStr = ConstUtil.MODE_SPELL;
            }
            if (studyType.equals(MMStudyTypeEnum.FILL_OUT.getCode())) {
                taskStr = ConstUtil.MODE_FILLOUT;
            }

            // READ, LISTEN and CHOOSE_WORD keep the standard red style; every other type gets the
            // devil style when it equals dcStudyType ignoring case, and the plus style otherwise.
            if (!studyType.equals(MMStudyTypeEnum.READ.getCode())
                    &&!studyType.equals(MMStudyTypeEnum.LISTEN.getCode())
                    &&!studyType.equals(MMStudyTypeEnum.CHOOSE_WORD.getCode())
                    ) {
                if (studyType.equalsIgnoreCase(dcStudyType)) {
                    holder.btn_continue.setBackground(context.getResources().getDrawable(R.drawable.bg_study_task_begin_devil));
                    holder.btn_continue.setTextColor(context.getResources().getColor(R.color.col_9A9CCB));
                    holder.iv_top_list.setImageResource(R.drawable.study_ranking_devil);
                    holder.iv_add_new.setImageResource(R.drawable.study_continue_devil);
                } else {
                    holder.btn_continue.setBackground(context.getResources().getDrawable(R.drawable.study_task_begin_enable_vip));
                    holder.btn_continue.setTextColor(context.getResources().getColor(R.color.col_cfa057));
                    holder.iv_top_list.setImageResource(R.drawable.study_ranking_plus);
                    holder.iv_add_new.setImageResource(R.drawable.study_more_plus);
                }
            } else {
                holder.btn_continue.setBackground(context.getResources().getDrawable(R.drawable.study_task_begin_enable));
                holder.btn_continue.setTextColor(context.getResources().getColor(R.color.col_f85a44));
                holder.iv_top_list.setImageResource(R.drawable.study_ranking);
                holder.iv_add_new.setImageResource(R.drawable.study_more);
            }
        }
        String finalTaskStr = taskStr;

        holder.tv_bookName.setText(task.getBookName());
        holder.tv_task_name.setText(finalTaskStr+"·" + task.getTaskName());
        // taskType holds the task name, so kinds are found by substring; a new-learning row is
        // retitled with the finished sense count, e.g. 20 gives label·新学20词.
        if(taskType.contains("新学")){
            holder.tv_task_name.setText(String.format("%s·新学%d词",finalTaskStr,task.getFinishTaskSenseNum()));
        }

        // setFlags replaces every paint flag with the strike-through flag, which is why
        // anti-aliasing is switched back on right after.
        holder.tv_task_name.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tv_task_name.getPaint().setAntiAlias(true);
        holder.tv_task_name.getPaint().setColor(context.getResources().getColor(R.color.col_gray));
        // Official tasks are matched by study type before any name check, so this branch wins even
        // if the name also contains a kind keyword.
        if(MMStudyTypeEnum.OFFICIAL_TYPE.getCode().equals(studyType)){
            setContinueBtnAndFinishNumStatus(holder,task);
            holder.btn_continue.setVisibility(View.VISIBLE);
            holder.btn_continue.setText("重复");
            clickOfficalTask(holder.btn_continue,task);
            holder.rl_task_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Row and button both post code 4 for official tasks; the row passes 200 to
                    // fastClick and the button 400.
                    if (CommonUtil.fastClick(200)) {
                        return;
                    }
                    EventBus.getDefault().post(new DoSomethingWhenClickTask(4,task));
                }
            });
        }else {
            //新学
            if (taskType.contains("新学")){
                // Only new-learning rows show the add-new icon, which posts code 1 with the extra
                // flag true; the button posts code 5.
                holder.btn_continue.setVisibility(View.VISIBLE);
                holder.iv_add_new.setVisibility(View.VISIBLE);
                holder.btn_continue.setText("巩固");
                setContinueBtnAndFinishNumStatus(holder,task);
                clickNonChallengeTask(holder.iv_add_new,task);
                clickErrorCrash(holder.btn_continue,task);
            }
            //复习
            else if(taskType.contains("复习")){
                setContinueBtnAndFinishNumStatus(holder,task);
                holder.btn_continue.setVisibility(View.VISIBLE);
                // Review rows post code 5 from the button and keep the add-new icon hidden.
                holder.iv_add_new.setVisibility(View.GONE);
                holder.btn_continue.setText("巩固");
                clickErrorCrash(holder.btn_continue,task);
            }
            //挑战
            else if(taskType.contains("挑战")){
                setContinueBtnAndFinishNumStatus(holder,task);
                holder.btn_continue.setVisibility(View.VISIBLE);
                holder.btn_continue.setText("再战");
                holder.tv_bookName.setText("挑战结果");
                // Challenge rows relabel the book line and hide the word list, then show the
                // percentage in the task name.
                holder.tv_word_list.setVisibility(View.GONE);

                // A one-element array lets the anonymous callback write the result, since a
                // captured local must be effectively final.
                final int[] finalRatio = {0};
                PKChart myPkData = SUserPkManager.getInstance().getMyPkData(studyType);
                // A missing map entry counts as 0, which avoids unboxing a null Integer.
                int serverBestResult=pkResultMap.get(task.getStudyType())==null?0:pkResultMap.get(task.getStudyType());
                if(myPkData!=null){
                    // Local percentage by integer division, 0 when nothing was answered; e.g. 7
                    // right and 3 wrong give 70, and with 80 in the map the row shows 80%.
                    int correctRatio=myPkData.getErrorNum()+myPkData.getRightNum()==0?0:myPkData.getRightNum()*100/(myPkData.getErrorNum()+myPkData.getRightNum());
                    //探究服务器最好成绩
                    finalRatio[0] =serverBestResult>correctRatio?serverBestResult:correctRatio;
                    holder.tv_task_name.setText(finalTaskStr+"·天天挑战"+finalRatio[0] +"%");
                }else {
                    //查询服务器最好成绩
                    SUserPkManager.getInstance().getRankData(studyType, new MyCallBackWithData<List<PKChart>>() {
                        @Override
                        public void onSuccess(List<PKChart> list) {
                            if (holder.tv_task_name.getTag()!=task) {
                                return;
                            }
                            // Re-reads the local PK data once the query returns and shows the
                            // larger of it and the map value; with no local data only the map
                            // value is shown.
                            PKChart myPkData = SUserPkManager.getInstance().getMyPkData(studyType);
                            if(myPkData!=null){
                                int correctRatio=myPkData.getErrorNum()+myPkData.getRightNum()==0?0:myPkData.getRightNum()*100/(myPkData.getErrorNum()+myPkData.getRightNum());
                                finalRatio[0] =serverBestResult>correctRatio?serverBestResult:correctRatio;
                            }else {
                                finalRatio[0] =serverBestResult;
                            }
                            holder.tv_task_name.setText(finalTaskStr+"·天天挑战" +finalRatio[0] +"%");
                        }

                        @Override
                        public void onError(Object data) {
                            // On failure only the map value is shown, and only if the holder still
                            // shows this task.
                            if (holder.tv_task_name.getTag()!=task) {
                                return;
                            }
                            finalRatio[0] =serverBestResult;
                            holder.tv_task_name.setText(finalTaskStr+"·天天挑战" +finalRatio[0] +"%");
                        }
                    });
                }
                // The button posts code 2 and the ranking icon code 6, with fastClick windows of
                // 600 and 400.
                clickChallengeTask(holder.btn_continue, task);
                clickTopRank(holder.iv_top_list, task);
                holder.iv_top_list.setVisibility(View.VISIBLE);
            }
            // For non-official rows a challenge name posts code 8 and any other posts code 0 with
            // the book id and study type; getBookId must be non-null for intValue.
            holder.rl_task_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (CommonUtil.fastClick(500)) {
                        return;
                    }
                    if (taskType.contains("挑战")) {
                        EventBus.getDefault().post(new DoSomethingWhenClickTask(8, task));
                    } else {
                        EventBus.getDefault().post(new DoSomethingWhenClickTask(0, task.getBookId().intValue(), task.getStudyType()));
                    }
                }
            });

        }

        // Runs for every non-null row, after the reset to GONE at the top of bind.
        if (tasklist.size()-1==position){
            holder.choice_lin1.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 设置用户当前用户当天挑战模式最好成绩
     *
     */
    private void getMyTodayBestPkResult(UserTaskInfo info){
        // Only records whose date equals the first task's date count; a cost time of exactly 1
        // stores 0, otherwise right*100/(right+wrong), e.g. 18 right and 2 wrong store 90. A later
        // record of the same study type overwrites an earlier one.
        List<PkRecord> myTodayPkRecord=SUserCacheDataManager.getInstance().getMyTodayPkRecord();
        if (myTodayPkRecord!=null&&myTodayPkRecord.size()>0&&info!=null){
            for (PkRecord pkRecord : myTodayPkRecord) {
                if(pkRecord.getDate().equals(info.getDate())){
                    if (pkRecord.getCostTime()==1){
                        pkResultMap.put(pkRecord.getStudyType(),0);
                    }else {
                        int correctCount=pkRecord.getRightNum()*100/(pkRecord.getErrorNum()+pkRecord.getRightNum());
                        pkResultMap.put(pkRecord.getStudyType(),correctCount);
                    }
                }
            }
        }
    }

    /**
     *非挑战任务、和普通任务
     */
    private void clickNonChallengeTask(View view,UserTaskInfo task) {
        // Posts code 1 with the flag true unless fastClick(200) returns true.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtil.fastClick(200)) {
                    return;
                }
                EventBus.getDefault().post(new DoSomethingWhenClickTask(1,task,true));

            }
        });
    }
    /**
     * 挑战
     */
    private void clickChallengeTask(View view,UserTaskInfo task) {
        // Challenge retry uses the longest throttle window here, 600.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtil.fastClick(600)) {
                    return;
                }
                EventBus.getDefault().post(new DoSomethingWhenClickTask(2,task));
            }
        });
    }

    /**
     * 官方任务
     */
    private void clickOfficalTask(View view, UserTaskInfo task) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtil.fastClick(400)) {
                    return;
                }
                EventBus.getDefault().post(new DoSomethingWhenClickTask(4,task));

            }
        });
    }

    /**
     * 巩固任务
     */
    private void clickErrorCrash(View view, UserTaskInfo task) {
        // Posts code 5; used by both the new-learning and review buttons.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtil.fastClick(200)) {
                    return;
                }
                EventBus.getDefault().post(new DoSomethingWhenClickTask(5,task));
            }
        });
    }


    /**
     * 查看实时排名
     */
    private void clickTopRank(View view, UserTaskInfo task) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtil.fastClick(400)) {
                    return;
                }
                EventBus.getDefault().post(new DoSomethingWhenClickTask(6,task));
            }
        });
    }

    private void setContinueBtnAndFinishNumStatus(CompletedTaskAdapter.ViewHolder holder, UserTaskInfo task) {
        holder.btn_continue.setVisibility(View.VISIBLE);
        holder.tv_finish_num.setVisibility(View.VISIBLE);
        // Posted to the view's message queue, so it runs after the current bind; the VISIBLE set
        // just above may then be replaced by GONE.
        holder.tv_finish_num.post(new Runnable() {
            @Override
            public void run() {
                int finishCount;
                // 挑战任务完成次数大于1的显示，否则不显示
                if (MMTaskTypeEnum.CHALLENGE_TASK.getCode().equals(task.getTaskType())) {
                    String finishTime = task.getFinishTime();

                    if (StringUtils.isNotBlank(finishTime)) {
                        // finishTime must hold a decimal integer here, since Integer.parseInt
                        // throws NumberFormatException on other text; "3" shows x3, while "1" or a
                        // blank value hides the count.
                        finishCount = Integer.parseInt(finishTime);
                    } else {
                        finishCount=1;
                    }

                } else {
                    finishCount=1;
                }
                // Non-challenge tasks always end up with a count of 1, so their count view is
                // hidden.
                if (finishCount <= 1) {
                    holder.tv_finish_num.setVisibility(View.GONE);
                } else {
                    holder.tv_finish_num.setVisibility(View.VISIBLE);
                    holder.tv_finish_num.setText("x" + finishCount);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never reached with it.
        return tasklist != null ? tasklist.size() : 0;
    }


    /**
     * Looks up each row view once per holder; iv_top_list is bound to R.id.img_top_list.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_book_bg;
        TextView tv_bookName,tv_task_name,tv_finish_num;
        TextView btn_continue;
        RelativeLayout rl_task_info;
        View choice_lin1;
        ImageView iv_add_new, iv_top_list;

        TextView tv_word_list;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_book_bg = itemView.findViewById(R.id.thumb_book);
            tv_bookName = itemView.findViewById(R.id.tv_bookname);
            tv_task_name = itemView.findViewById(R.id.tv_task_name);
            tv_finish_num = itemView.findViewById(R.id.tv_finish_num);
            btn_continue = itemView.findViewById(R.id.btn_continue);
            choice_lin1 = itemView.findViewById(R.id.choice_lin1);
            rl_task_info = itemView.findViewById(R.id.rl_task_info);
            iv_add_new = itemView.findViewById(R.id.iv_add_new);
            iv_top_list = itemView.findViewById(R.id.img_top_list);
            tv_word_list = itemView.findViewById(R.id.tv_word_list);
        }
    }


}
