/*
 * Binds the user's unfinished study tasks to list rows and turns taps on those rows into
 * DoSomethingWhenClickTask events posted on the default EventBus. Adapter-wide settings are passed
 * once to the constructor: the dc study type and plan, a challenge accuracy and a register flag.
 * Every bind reads them. ViewHolder.onBindViewHolder chooses a row's texts, icons and button style
 * from its study type, task type and task name, and hides the book header when a row shares its
 * study type with the row above it. getBookName supplies a shortened book title. With register
 * set, several click targets are hidden or ignore taps.
 */
package com.brabevel.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;
import com.brabevel.base.BaseRecyclerViewAdapter;
import com.brabevel.base.BaseRecyclerViewHolder;
import com.brabevel.bean.api.UserDcAndPartnerInfo;
import com.brabevel.enums.MMDevilTypeEnum;
import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.enums.MMTaskTypeEnum;
import com.brabevel.eventbus.DoSomethingWhenClickTask;
import com.brabevel.listener.SoftClickListener;
import com.brabevel.module.SUserBookManager;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.VipAuthManager;
import com.brabevel.realm.model.BookInfo;
import com.brabevel.realm.model.UserTaskInfo;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 未完成的任务的适配
 */

public class UnCompleteTaskAdapter extends BaseRecyclerViewAdapter<UserTaskInfo> {
    /**
     * Position of the row bound most recently, kept across bind calls. Header hiding compares the
     * study type against the row at position - 1, so it does not depend on bind order.
     */
    private int lastPosition;
    /**
     * Plan value used only as a fallback to pick the dc icon: 60, 30 and 5 each map to a drawable.
     */
    private int dcStudyPlan;
    /**
     * Study type that counts as the dc mode, compared case-insensitively with each task's study
     * type. A blank value means no dc mode is set.
     */
    private String dcStudyType;
    /**
     * A fraction shown as a whole percentage on challenge rows in dc mode.
     */
    private double challengeAccuracy;
    /**
     * When true, the start button and word-list text are hidden, and the devil, plus, book-header
     * and settings taps do nothing or are removed.
     */
    private boolean register;

    public UnCompleteTaskAdapter(Context context, List<UserTaskInfo> data, String dcStudyType, int dcStudyPlan
            , double challengeAccuracy, boolean register) {
        // setLayoutId fixes the row layout for all rows, and the context is set so the holder can
        // resolve colors and drawables.
        super(data);
        setContext(context);
        this.dcStudyPlan = dcStudyPlan;
        this.dcStudyType = dcStudyType;
        this.challengeAccuracy = challengeAccuracy;
        this.register = register;
        setLayoutId(R.layout.item_study_task);
    }

    @Override
    public BaseRecyclerViewHolder<UserTaskInfo> onCreateViewHolder(View view, int viewType) {
        // Every row, whatever its viewType, uses the same ViewHolder class.
        return new ViewHolder(view);
    }

    /**
     * Looks the book up by id and returns its name. For the HIGH_FREQUENCY_TWENTY_THOUSAND_WORD
     * category, the name is cut at the first full-width parenthesis, so "Words（Part A）" becomes
     * "Words". A name without that parenthesis is returned whole, and an unknown id gives "".
     */
    private String getBookName(int bookId) {
        BookInfo bookInfo = SUserBookManager.getInstance().getBookInfoByBookId(bookId);
        if (bookInfo != null) {
            String bookName = bookInfo.getName();
            if ("HIGH_FREQUENCY_TWENTY_THOUSAND_WORD".equals(bookInfo.getCategory())) {
                int position = bookName.indexOf("（");
                if (position != -1) {
                    return bookName.substring(0, position);
                }
            }
            return bookName;
        } else return "";
    }

    /**
     * The view fields below are assigned by UnCompleteTaskAdapter$ViewHolder_ViewBinding from the
     * row's resource ids.
     */
    public class ViewHolder extends BaseRecyclerViewHolder<UserTaskInfo> {
        TextView view_divider;
        TextView bookName;
        TextView taskName;
        TextView taskProgress;
        SimpleDraweeView iv_book;
        TextView btnStart;
        View line;
        RelativeLayout rl_img_book;
        RelativeLayout rl_head_book;
        ImageView iv_top_list;
        TextView tvStudyType;
        ImageView imgPlus;
        ImageView imgDevil;
        TextView tvWordList;
        RelativeLayout rlBody;
        LinearLayout llTitle;
        ImageView ivStudySet;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindViewHolder(UserTaskInfo data, int position) {
            // Rows are recycled, so state set only in some branches is reset first: the trailing
            // icon added by the default branch and any body click listener.
            taskProgress.setCompoundDrawables(null, null, null, null);
            rlBody.setOnClickListener(null);
            // The task is read through getData(position), not through the data argument.
            UserTaskInfo task = getData(position);
            // At position 0 lastTask is this same task. The
            // position != 0 test below keeps that first header visible.
            UserTaskInfo lastTask = getData(position > 0 ? position - 1 : position);
            // bookid and studyType are final because the click listeners below capture their
            // bind-time values.
            final int bookid = task.getBookId();
            final String studyType = task.getStudyType();
            String taskType = task.getTaskType();

            // Hidden by default, and shown again only by the challenge and change-book branches.
            iv_top_list.setVisibility(View.GONE);

            if (register) {
                btnStart.setVisibility(View.GONE);
                tvWordList.setVisibility(View.GONE);
            }

            //官方推荐
            if (MMStudyTypeEnum.OFFICIAL_TYPE.getCode().equals(studyType)) {
                // Official tasks skip the header-hiding and study-type logic: their header is
                // always visible and the divider always hidden. Their progress line shows the book
                // name.
                rl_head_book.setVisibility(View.VISIBLE);
                btnStart.setText("开始");
                view_divider.setVisibility(View.GONE);
                iv_book.setImageResource(R.drawable.study_recommend_icon);
                taskName.setText(task.getTaskName());
                bookName.setVisibility(View.GONE);
                tvStudyType.setText("官方任务");
                tvWordList.setVisibility(View.GONE);
                taskProgress.setText(task.getBookName());
                btnStart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps are ignored while CommonUtil.fastClick(400) returns true. Otherwise
                        // code 4 is posted with the task.
                        if (CommonUtil.fastClick(400)) {
                            return;
                        }
                        EventBus.getDefault().post(new DoSomethingWhenClickTask(4, task));
                    }
                });
            } else {
                // Task types are matched case-insensitively. Each of the three known types gets
                // its own button label.
                if (MMTaskTypeEnum.NEW_WORD_TASK.getCode().equalsIgnoreCase(taskType)) {
                    btnStart.setText("开始新学");
                } else if (MMTaskTypeEnum.REVIEW_WORD_TASK.getCode().equalsIgnoreCase(taskType)) {
                    btnStart.setText("开始复习");
                } else if (MMTaskTypeEnum.CHALLENGE_TASK.getCode().equalsIgnoreCase(taskType)) {
                    btnStart.setText("开始挑战");
                }

                //根据模式不同设置按钮样式
                if (MMStudyTypeEnum.READ.getCode().equals(studyType) || MMStudyTypeEnum.LISTEN.getCode().equals(studyType) ||
                        MMStudyTypeEnum.CHOOSE_WORD.getCode().equals(studyType)
                        ) {
                    // READ, LISTEN and CHOOSE_WORD get the regular button style. Any other type
                    // gets the dc style when it equals dcStudyType ignoring case, or the plus
                    // style otherwise. studyType must be non-null here, because equalsIgnoreCase
                    // is called on it.
                    btnStart.setBackgroundResource(R.drawable.study_task_begin_enable);
                    btnStart.setTextColor(getColor(R.color.col_f85a44));
                } else {
                    if (studyType.equalsIgnoreCase(dcStudyType)) {
                        btnStart.setBackgroundResource(R.drawable.bg_study_task_begin_devil);
                        btnStart.setTextColor(getColor(R.color.col_9A9CCB));
                    } else {
                        btnStart.setBackgroundResource(R.drawable.study_task_begin_enable_vip);
                        btnStart.setTextColor(getColor(R.color.col_cfa057));
                    }

                }

                //与上一个任务模式相同时不再显示书本头部
                if (task.getStudyType().equals(lastTask.getStudyType()) && position != 0) {
                    // Example: study types READ, READ, LISTEN at positions 0, 1 and 2. Row 1 hides
                    // its header and divider. Row 2 shows both, and row 0 shows the header without
                    // a divider.
                    rl_img_book.setVisibility(View.GONE);
                    rl_head_book.setVisibility(View.GONE);
                    view_divider.setVisibility(View.GONE);
                } else {
                    //第一个位置不显示分割线
                    if (position == 0) {
                        view_divider.setVisibility(View.GONE);
                    } else {
                        view_divider.setVisibility(View.VISIBLE);
                    }
                    rl_img_book.setVisibility(View.VISIBLE);
                    rl_head_book.setVisibility(View.VISIBLE);

                    // bookImg stays 0 when the study type matches none of the six branches below,
                    // and that 0 is what iv_book receives.
                    int bookImg = 0;
                    // imgDevil is hidden here when a dc type is set. The dc-type match below shows
                    // it again.
                    if (StringUtils.isBlank(dcStudyType)) {
                        imgDevil.setVisibility(View.VISIBLE);
                    } else {
                        imgDevil.setVisibility(View.GONE);
                    }
                    imgDevil.setOnClickListener(SoftClickListener.wrap(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The tap posts GO_DEVIL only when no dc type is set and register is
                            // off. The check uses the adapter's current fields when tapped.
                            if (StringUtils.isBlank(dcStudyType) && !register) {
                                EventBus.getDefault().post(new DoSomethingWhenClickTask(DoSomethingWhenClickTask.GO_DEVIL));
                            }
                        }
                    }));
                    // Read once per bind, so the plus listeners keep the VIP state from bind time
                    // until the row is bound again.
                    final boolean isVip = VipAuthManager.getInstance().isVip();
                    // Cleared first so that SPELL, SENTENCE and FILL_OUT rows, which set no
                    // listener, do not keep one from a recycled row.
                    imgPlus.setOnClickListener(null);
                    if (MMStudyTypeEnum.READ.getCode().equals(studyType)) {
                        tvStudyType.setText(ConstUtil.MODE_READ);
                        imgPlus.setImageResource(R.drawable.icon_plus_disabled);
                        // The plus icon is shown only to users who are not VIP.
                        if (isVip) {
                            imgPlus.setVisibility(View.GONE);
                        } else {
                            imgPlus.setVisibility(View.VISIBLE);
                        }
                        imgPlus.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Posts only for non-VIP users outside register mode. For READ
                                // rows the event is GO_SENTENCE_PLUS_INFO.
                                if (!isVip && !register) {
                                    EventBus.getDefault().post(new DoSomethingWhenClickTask(DoSomethingWhenClickTask.GO_SENTENCE_PLUS_INFO));
                                }
                            }
                        });
                        bookImg = R.drawable.study_reading_icon;
                    } else if (MMStudyTypeEnum.LISTEN.getCode().equals(studyType)) {
                        tvStudyType.setText(ConstUtil.MODE_LISTEN);
                        // This GONE is overridden just below by the VIP check.
                        imgPlus.setVisibility(View.GONE);
                        imgPlus.setImageResource(R.drawable.icon_plus_disabled);
                        if (isVip) {
                            imgPlus.setVisibility(View.GONE);
                        } else {
                            imgPlus.setVisibility(View.VISIBLE);
                        }
                        imgPlus.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!isVip && !register) {
                                    // For LISTEN rows the event posted is GO_FILL_OUT_PLUS_INFO,
                                    // under the same non-VIP and non-register condition.
                                    EventBus.getDefault().post(new DoSomethingWhenClickTask(DoSomethingWhenClickTask.GO_FILL_OUT_PLUS_INFO));
                                }
                            }
                        });
                        bookImg = R.drawable.study_listening_icon;
                    } else if (MMStudyTypeEnum.CHOOSE_WORD.getCode().equals(studyType)) {
                        tvStudyType.setText(ConstUtil.MODE_CHOOSE_WORD);
                        imgPlus.setVisibility(View.GONE);
                        imgPlus.setImageResource(R.drawable.icon_plus_disabled);
                        if (isVip) {
                            imgPlus.setVisibility(View.GONE);
                        } else {
                            imgPlus.setVisibility(View.VISIBLE);
                        }
                        imgPlus.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!isVip && !register) {
                                    // For CHOOSE_WORD rows the event posted is GO_SPELL_PLUS_INFO.
                                    EventBus.getDefault().post(new DoSomethingWhenClickTask(DoSomethingWhenClickTask.GO_SPELL_PLUS_INFO));
                                }
                            }
                        });
                        bookImg = R.drawable.study_translation_icon;
                    } else if (MMStudyTypeEnum.SPELL.getCode().equals(studyType)) {
                        // SPELL, SENTENCE and FILL_OUT rows always show the plus icon, with no
                        // click listener because of the reset above.
                        imgPlus.setVisibility(View.VISIBLE);
                        bookImg = R.drawable.study_phonics_icon;
                        tvStudyType.setText(ConstUtil.MODE_SPELL);
                    } else if (MMStudyTypeEnum.SENTENCE.getCode().equals(studyType)) {
                        imgPlus.setVisibility(View.VISIBLE);
                        bookImg = R.drawable.study_sentence_icon;
                        tvStudyType.setText(ConstUtil.MODE_SENTENCE);
                    } else if (MMStudyTypeEnum.FILL_OUT.getCode().equals(studyType)) {
                        imgPlus.setVisibility(View.VISIBLE);
                        bookImg = R.drawable.study_inference_icon;
                        tvStudyType.setText(ConstUtil.MODE_FILLOUT);
                    }
                    // When this row's type is the dc type, imgDevil is made visible again with an
                    // icon. The icon comes from the cached dc info when present, or else from
                    // dcStudyPlan.
                    if (studyType.equalsIgnoreCase(dcStudyType)) {
                        UserDcAndPartnerInfo userDevilAndPartnerInfo = SUserCacheDataManager.getInstance().getUserDevilAndPartnerInfo();
                        if (userDevilAndPartnerInfo != null) {
                            // The icon resource is looked up from the dc type name in the cached
                            // config.
                            int bookinfoResource = MMDevilTypeEnum.getIconDrawableResByTypeName(userDevilAndPartnerInfo.getConfigInfo().getDcType());
                            imgDevil.setImageResource(bookinfoResource);
                        } else {
                            // Plan values other than 60, 30 and 5 set no image, so imgDevil keeps
                            // whatever it showed before.
                            if (dcStudyPlan == 60) {
                                imgDevil.setImageResource(R.drawable.study_devil_all);
                            } else if (dcStudyPlan == 30) {
                                imgDevil.setImageResource(R.drawable.study_devil_half);
                            } else if (dcStudyPlan == 5) {
                                imgDevil.setImageResource(R.drawable.study_devil_mini);
                            }
                        }
                        imgDevil.setVisibility(View.VISIBLE);
                    }
                    iv_book.setImageResource(bookImg);
                }

                // Every non-official row shows the shortened book name, whether or not its header
                // is hidden.
                bookName.setText(getBookName(bookid));
                bookName.setVisibility(View.VISIBLE);
                // A task name containing "挑战" selects the challenge branch. This test runs before
                // the change-book comparison, so it takes precedence.
                if (task.getTaskName().contains("挑战")) {
                    if (register) {
                        // In register mode the ranking icon stays hidden, but the button and icon
                        // listeners below are still set.
                        iv_top_list.setVisibility(View.GONE);
                    } else {
                        iv_top_list.setVisibility(View.VISIBLE);
                    }
                    if (MMStudyTypeEnum.READ.getCode().equals(studyType) || MMStudyTypeEnum.LISTEN.getCode().equals(studyType) ||
                            MMStudyTypeEnum.CHOOSE_WORD.getCode().equals(studyType)) {
                        // The ranking icon follows the same three-way rule as the button style:
                        // regular, dc or plus.
                        iv_top_list.setImageResource(R.drawable.study_ranking);
                    } else {
                        //dc还是plus模式
                        if (studyType.equalsIgnoreCase(dcStudyType)) {
                            iv_top_list.setImageResource(R.drawable.study_ranking_devil);
                        } else {
                            iv_top_list.setImageResource(R.drawable.study_ranking_plus);
                        }
                    }
                    // The label is fixed for every challenge row, whatever the task's own name is.
                    taskName.setText("天天挑战");
                    if (register) {
                        taskProgress.setText("测试所学单词，查漏补缺");
                    } else {
                        //dc还是plus模式
                        if (studyType.equalsIgnoreCase(dcStudyType)) {
                            // The cast truncates instead of rounding: 0.856 becomes 85.6, then 85,
                            // shown as "85%".
                            taskProgress.setText("挑战今日单词，正确率" + (int) (challengeAccuracy * 100) + "%");
                        } else {
                            taskProgress.setText("挑战今日单词，竞争上榜");
                        }
                    }

                    btnStart.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A start tap posts code 2 with the task, ignored while fastClick(600)
                            // returns true. A ranking tap posts code 6 with no fast-click check.
                            if (CommonUtil.fastClick(600)) {
                                return;
                            }
                            EventBus.getDefault().post(new DoSomethingWhenClickTask(2, task));
                        }
                    });
                    iv_top_list.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            EventBus.getDefault().post(new DoSomethingWhenClickTask(6, task));
                        }
                    });
                } else if (task.getTaskName().equals(MMTaskTypeEnum.CHOOSE_NEW_BOOK.getDes())) {
                    // A change-book row is recognized when the task name equals the
                    // CHOOSE_NEW_BOOK description. Its top icon is shown even in register mode.
                    iv_top_list.setVisibility(View.VISIBLE);
                    if (MMStudyTypeEnum.READ.getCode().equals(studyType) || MMStudyTypeEnum.LISTEN.getCode().equals(studyType) ||
                            MMStudyTypeEnum.CHOOSE_WORD.getCode().equals(studyType)) {
                        iv_top_list.setImageResource(R.drawable.study_changebook_regular);
                    } else {
                        //dc还是plus模式
                        if (studyType.equalsIgnoreCase(dcStudyType)) {
                            iv_top_list.setImageResource(R.drawable.study_changebook_devil);
                        } else {
                            iv_top_list.setImageResource(R.drawable.study_changebook_plus);
                        }
                    }
                    // This label replaces the one set earlier from the task type.
                    btnStart.setText("重学");
                    // The divider is set again here from the position alone, so a change-book row
                    // below a row of the same study type shows the divider even though its header
                    // stays hidden.
                    if (position == 0) {
                        view_divider.setVisibility(View.GONE);
                    } else {
                        view_divider.setVisibility(View.VISIBLE);
                    }
                    taskName.setText(task.getTaskName());
                    // For example, the progress reads as the shortened book name followed by "
                    // 已背完".
                    taskProgress.setText(getBookName(bookid) + " " + "已背完");

                    iv_top_list.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The top icon posts code 3 and the start button posts code 7, each
                            // with the task and each guarded by fastClick(400).
                            if (CommonUtil.fastClick(400)) {
                                return;
                            }
                            EventBus.getDefault().post(new DoSomethingWhenClickTask(3, task));
                        }
                    });
                    btnStart.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (CommonUtil.fastClick(400)) {
                                return;
                            }
                            EventBus.getDefault().post(new DoSomethingWhenClickTask(7, task));
                        }
                    });
                } else {
                    // Any other task shows its own name and the default progress text.
                    taskName.setText(task.getTaskName());
                    if (register) {
                        taskProgress.setText("坚持就是胜利");
                    } else {
                        // Shows finished against total senses, for example "已完成 3/10" when 3 of 10
                        // are done.
                        taskProgress.setText("已完成 " +
                                task.getFinishTaskSenseNum() + "/" + task.getTaskSenseNum());
                        // This trailing icon is removed at the start of the next bind, so it
                        // appears only on rows that reach this branch.
                        taskProgress.setCompoundDrawables(null, null, getDrawableWithBounds(R.drawable.icon_more_m), null);
                        // A title tap posts code 9 with a null task. It is guarded by
                        // fastClick(200).
                        llTitle.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (CommonUtil.fastClick(200)) {
                                    return;
                                }
                                EventBus.getDefault().post(new DoSomethingWhenClickTask(9, null));
                            }
                        });
                    }

                    // The start tap posts code 1 with the task, guarded by fastClick(200).
                    btnStart.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (CommonUtil.fastClick(200)) {
                                return;
                            }
                            EventBus.getDefault().post(new DoSomethingWhenClickTask(1, task));
                        }
                    });
                }
            }
            // Book image and header taps post code 0 with the book id and study type, only outside
            // register mode and only for non-official rows. Otherwise their listeners are removed,
            // so a recycled row cannot keep them.
            if (!register && !MMStudyTypeEnum.OFFICIAL_TYPE.getCode().equals(studyType)) {
                iv_book.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (CommonUtil.fastClick(400)) {
                            return;
                        }
                        EventBus.getDefault().post(new DoSomethingWhenClickTask(0, bookid, studyType));
                    }
                });

                rl_head_book.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (CommonUtil.fastClick(400)) {
                            return;
                        }
                        EventBus.getDefault().post(new DoSomethingWhenClickTask(0, bookid, studyType));
                    }
                });
            } else {
                iv_book.setOnClickListener(null);
                rl_head_book.setOnClickListener(null);
            }
            // In register mode the settings icon is hidden. Otherwise it posts TASK_SETTING with
            // the book id and study type, and its visibility is left as the layout or an earlier
            // bind set it.
            if (register) {
                ivStudySet.setVisibility(View.GONE);
            } else {
                ivStudySet.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new DoSomethingWhenClickTask(DoSomethingWhenClickTask.TASK_SETTING, bookid, studyType));
                    }
                });
            }

            // Records the row bound most recently.
            lastPosition = position;
        }
    }


}
