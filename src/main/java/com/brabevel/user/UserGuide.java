/*
 * Runs the newcomer onboarding flow on top of MainActivity using chained non-cancelable dialogs. A
 * user with no book is walked through prompts to pick a book. A test prompt then starts an offline
 * question session. After the test, dialogs lead to setting a finish date and showing a suggested
 * daily study time, and then normal questions start. The constructor stores itself in a static
 * slot read by Inst() and logEvent, so the most recently constructed instance is the one used.
 * Static isOn marks a running test, and the dialog fields are reused across methods, so each later
 * dialog replaces the earlier reference.
 */
package com.brabevel.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brabevel.MainActivity;
import com.brabevel.book.Book;
import com.brabevel.endurance.EnduranceData;
import com.brabevel.logs.TLog;
import com.brabevel.offline.OfflineData;
import com.brabevel.perference.LocalSetting;
import com.brabevel.perference.TGate;
import com.brabevel.recite.ReciteActivity;
import com.brabevel.recite.ReciteUnknow;
import com.brabevel.recite.WordQueue;
import com.brabevel.schedule.Schedule;
import com.brabevel.schedule.SuggestTime;
import com.brabevel.setting.BookListPop;
import com.brabevel.setting.PlanChangePop;
import com.brabevel.util.BaseUtil;

import java.util.Random;

public class UserGuide {

    private static UserGuide _instant;
    /**
     * Set true when the user starts the test in showTask and false in completeTask; shouldGetWord
     * reads it to decide whether more words are fetched.
     */
    public static boolean isOn = false;
    private MainActivity _towords;
    /**
     * Values stored in NOW_TASK: showTask sets the unknown-rate test and showSuggest resets it to
     * none.
     */
    public static final int TASK_NONE = 0;
    public static final int TASK_UNKNOW_RANK = 1;
    public static final int TASK_ONE_LONG = 2;
    /**
     * Reset to 0 by showSuggest, together with taskTime being set to -1.
     */
    public static int taskMillSeconds = 0;
    public int NOW_TASK;
    public boolean showNoBook = false;
    private AlertDialog alt1;
    private AlertDialog alt2;
    private AlertDialog alt3;
    private AlertDialog alt4;
    private AlertDialog alt5;
    private AlertDialog alt6;
    /**
     * Wrong answers counted during the test; completeTask combines this with the stored right
     * count to get the rate.
     */
    public int unknowWrongNum = 0;
    public long taskTime = 0L;
    /**
     * Combined with the newbieProgram gate in canShowTask; no shown code changes it from true.
     */
    private boolean mDebugShowTask = true;

    private ReciteActivity mReciteActivity;
    /**
     * Only noBook sets this true, and only when the prompt gate is open, so logEvent marks events
     * as recorded just for users who went through that prompt chain.
     */
    private boolean _isNew = false;


    /**
     * Registers this instance as the static one, replacing any earlier instance, and starts with
     * event recording off.
     */
    public UserGuide(MainActivity towords) {
        _towords = towords;
        _isNew = false;
        _instant = this;
    }

    /**
     * Returns null until a UserGuide has been constructed.
     */
    public static UserGuide Inst() {
        return _instant;
    }

    /**
     * Null or empty events are ignored. Both branches only write a debug line; which line is
     * written depends on whether an instance exists and has _isNew set.
     */
    public static void logEvent(String event) {
        if (!TextUtils.isEmpty(event)) {
            if (_instant != null && _instant._isNew) {
                TLog.d("TWA", "记录事件 " + event);
            } else {
                TLog.d("TWA", "不记录 " + event);
            }
        }
    }

    /**
     * True only while the test runs and the offline queue holds fewer than 50 words, e.g. 49 gives
     * true and 50 gives false.
     */
    public static boolean shouldGetWord() {
        return isOn && WordQueue.Instant().sizeOffline() < 50;
    }

    boolean canShowPrompt() {
        return TGate.getValue("newbiePrompt");
    }

    public boolean canShowTask() {
        return mDebugShowTask && TGate.getValue("newbieProgram");
    }

    /**
     * All six dialogs are built before alt1 is shown because each click handler shows the next one
     * through its field, so the fields must be filled first. The path is alt1, alt2, alt3, then
     * alt4. From alt4, exam opens the picker, work opens alt5 and life opens alt6. alt5 and alt6
     * either pick the default book or open the picker. With the gate closed, the picker opens
     * directly and _isNew stays false.
     */
    public void noBook() {
        if (canShowPrompt()) {
            _isNew = true;
            alt1 = new AlertDialog.Builder(_towords).setCancelable(false).setTitle("亲爱的" + User.name).setMessage("你是否无数次信誓旦旦，要搞定单词\n背A时，还意气风发\n背B时，开始牙关紧咬\n到背C时……已经怀疑人生\n然后……\n然后就没有然后了")
                .setPositiveButton("深有感触", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        alt2.show();
                        logEvent("B001_SelectBookAlert2");
                    }
                }).create();
            alt2 = new AlertDialog.Builder(_towords).setCancelable(false).setMessage("其实这不怪你\n谁让词汇表第一个单词总是abandon呢\n冥冥之中，这注定了我们会放弃\n这是天意")
                .setPositiveButton("就是就是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        alt3.show();
                        logEvent("B002_SelectBookAlert3");
                    }
                }).create();
            alt3 = new AlertDialog.Builder(_towords).setCancelable(false).setMessage("既然来到拓词\n你显然还怀有一丝希望，想挑战天意\n拓词确实帮很多拓客搞定了单词\n这需要我们放空自己\n以积极的心态\n接受拓词不一样的方式方法")
                .setPositiveButton("立即开始", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        alt4.show();
                        logEvent("B003_SelectBookAlert4");
                    }
                }).create();
            alt4 = new AlertDialog.Builder(_towords).setCancelable(false).setMessage("亲爱的" + User.name + "，请选择你来背单词的目的，拓词将为你推荐合适的课程")
                .setPositiveButton("应对考试", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        logEvent("B006_SelectBookAlert42");
                        chooseBook(false);
                    }
                }).setNeutralButton("工作需要", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        logEvent("B004_SelectBookAlert40");
                        alt5.show();
                    }
                }).setNegativeButton("生活需要", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        logEvent("B005_SelectBookAlert41");
                        alt6.show();
                    }
                }).create();
            alt5 = new AlertDialog.Builder(_towords).setCancelable(false).setMessage("拓词推荐你从基础的“大学英语四级大纲词汇”背起，这些单词基本上也是工作中最常用的基础词汇").setPositiveButton("选择英语四级", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    logEvent("B007_SelectBookAlert5");
                    chooseBook(true);
                }
            }).setNegativeButton("看看其他课程", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    logEvent("B008_SelectBookAlert6");
                    chooseBook(false);
                }
            }).create();
            alt6 = new AlertDialog.Builder(_towords).setCancelable(false).setMessage("拓词推荐你从基础的“大学英语四级大纲词汇”背起，这些单词基本上也是生活中最常用的基础词汇").setPositiveButton("选择英语四级", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    logEvent("B007_SelectBookAlert5");
                    chooseBook(true);
                }
            }).setNegativeButton("看看其他课程", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    logEvent("B008_SelectBookAlert6");
                    chooseBook(false);
                }
            }).create();
            // Logged before showing the first dialog so the chain's opening step is recorded
            // first.
            logEvent("B000_SelectBookAlert1");
            alt1.show();
        } else {
            chooseBook(false);
        }
    }

    /**
     * With isDef true, the book changes straight to id 21 with the given title. Otherwise a book
     * list popup that cannot be closed is shown, forcing a choice. Either way showNoBook is
     * cleared.
     */
    private void chooseBook(boolean isDef) {
        if (isDef) {
            new BookListPop(_towords, _towords.mChangeBookListener).changeBook(21L, "大学英语四级");
        } else {
            new BookListPop(_towords, _towords.mChangeBookListener).setCanClose(false).show();
        }
        showNoBook = false;

    }

    /**
     * The config is read with default 0 and parsed from the returned string, so a non-numeric
     * stored value makes parseInt throw NumberFormatException.
     */
    public int getUnknowRightNum() {
        return Integer.parseInt(LocalSetting.getDefConf(LocalSetting.ConfigName.UNKNOW_RATE_TASK_PASS_NUM, 0));
    }

    public void setUnknowRightNum(int urn) {
        LocalSetting.setConfig(LocalSetting.ConfigName.UNKNOW_RATE_TASK_PASS_NUM, urn);
    }

    /**
     * Picks one of two prompt texts at random, each with roughly even odds. The positive button
     * starts the test by setting isOn and NOW_TASK before starting offline questions. The negative
     * button reopens the book picker without starting anything.
     */
    public void showTask() {
        boolean isB = new Random().nextBoolean();
        String title = "拓词为你准备了一个针对测试，你将可以更清楚的认识自己，这些数据你可能从未知晓,必须通过测试后才能进一步使用";
        if (isB) {
            title = "拓词将测试你“" + Book.name + "”的生词率等关键信息，以帮助你制定学习计划,必须通过测试后才能进一步使用";
        }
        AlertDialog.Builder adb = new AlertDialog.Builder(_towords).setCancelable(false).setMessage(title).setPositiveButton("立即测试", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // An extra event is logged only when the current book id is 21 or 201, before the
                // general test-start event.
                if (Book.id == 21 || Book.id == 201) {
                    logEvent("B034_CET4orCET4HighRate");
                }
                logEvent("B014_BeginWordsTest");
                isOn = true;
                // 生词率测试
                NOW_TASK = TASK_UNKNOW_RANK;
                _towords.startQuestionOffline();
            }
        }).setNegativeButton("选择新课程", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                chooseBook(false);

            }
        });
        alt1 = adb.create();
        alt1.show();
    }

    /**
     * Launches ReciteUnknow from the main activity.
     */
    public void showRecitePage() {
        Intent intent = new Intent(_towords, ReciteUnknow.class);
        _towords.startActivity(intent);
    }

    /**
     * The dialog is built on the given ReciteActivity rather than the main activity, and its
     * countdown is stopped until the user taps continue, which restarts it. A null argument shows
     * nothing, but it still overwrites the stored activity field.
     */
    public void showPause(ReciteActivity rpg) {
        mReciteActivity = rpg;
        if (mReciteActivity != null) {
            mReciteActivity.stopCountDown();
            alt1 = new AlertDialog.Builder(mReciteActivity).setCancelable(false).setMessage("生词率测试完成后，将自动解锁菜单、努力榜、学习进度等功能")
                .setPositiveButton("继续测试", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        logEvent("B018_GoOnWordTest");
                        mReciteActivity.startCountDown();
                    }
                }).create();
            alt1.show();
        }
    }

    @Deprecated
    public void completeTask() {
        logEvent("B020_WordTestResultAlert");
        isOn = false;
        // The rate is a truncated integer percentage of wrong answers over all answers, e.g. 3
        // wrong and 17 right give 3*100/20 = 15.
        int unknow_rate = unknowWrongNum * 100 / (getUnknowRightNum() + unknowWrongNum);
        double rank = 0;
        // The rate indexes the unknownRateMap array from the online schedule to find the rank. Any
        // exception, such as an index past the array end, is only logged. A missing schedule or
        // array also leaves rank at 0, which falls into the lowest message band.
        try {
            JSONObject jsonObject = Schedule.getOnlineSchedule();
            if (jsonObject != null) {
                JSONArray jsonArray = jsonObject.getJSONArray("unknownRateMap");
                if (jsonArray != null) {
                    rank = jsonArray.getDouble(unknow_rate);
                }
            }
        } catch (Exception e) {
            Log.e("error", "some thing error", e);
        }

        String message;
        // Bands: below 60, from 60 up to but not including 90, and 90 or more. For example, a rank
        // of 75.0 gives the middle message.
        if (rank < 60) {
            message = "仅仅超过" + rank + "%的同学，务必加倍努力";
        } else if (rank < 90) {
            message = "已经超过" + rank + "%的同学，务必再接再厉";
        } else {
            message = "稳稳超过" + rank + "%的同学，务必精益求精";
        }
        // When the endurance plan is on, the dialog reports study minutes and today's learnt words
        // and then leads to showStartEndurance. Otherwise it reports the rate and rank and leads
        // to the finish-date prompt.
        if (EnduranceData.isOn) {
            // getToWordsTime is divided by 60 with truncation for the minute count shown, e.g. 150
            // gives 2.
            alt1 = new AlertDialog.Builder(_towords).setCancelable(false).setMessage("拓词就是通过变着法的让你选择，来训练单词的音形意，这是快速扩展词汇量的高效手段\n刚才的测试，你已不经意间学了" + EnduranceData.getToWordsTime() / 60L + "分钟，学习" + OfflineData.Instance().getTodayLeantNum() + "个单词。").setPositiveButton("我明白了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    showStartEndurance();
                }
            }).create();
        } else {
            alt1 = new AlertDialog.Builder(_towords).setCancelable(false).setMessage("亲爱的" + User.name + "你的拓前生词率为" + unknow_rate + "%," + message).setPositiveButton("我明白了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // 通过测试后设置个日期
                    showSuggestTime();
                }
            }).create();
        }
        alt1.show();
    }

    public void showSuggestTime() {
        // Opens the plan popup's date dialog for the current book. The popup is non-cancelable, so
        // the user has to set a date there.
        alt2 = new AlertDialog.Builder(_towords).setCancelable(false).setMessage("请约定一个你想背完“" + Book.name + "”的日期\n拓词将告诉你，今天的建议拓时").setPositiveButton("约定完成日期", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                logEvent("B025_SetFinishDate");
                PlanChangePop pcp = new PlanChangePop(_towords).setCancelable(false);
                pcp.dialogDate(null, Book.name);
            }
        }).create();
        alt2.show();
    }

    public void showSuggest() {
        // Clears the task timing fields before a new suggestion is computed.
        taskMillSeconds = 0;
        taskTime = -1;
        logEvent("B026_ComputeSuggestTime");
        // Three-step fallback: the value from getTime(false), then a local calculation if that
        // gives 0, then 15*60 = 900. The chosen value is then stored through setLocal with true.
        long suggestTime = SuggestTime.Instant().getTime(false);
        if (suggestTime == 0)
            suggestTime = SuggestTime.Instant().calcLocal();
        if (suggestTime == 0)
            suggestTime = 15 * 60L;
        SuggestTime.Instant().setLocal(suggestTime, true);
        // Adjust date loops back to showSuggestTime, so the user can cycle between setting a date
        // and seeing the suggestion. Continue clears NOW_TASK and starts normal questions.
        alt3 = new AlertDialog.Builder(_towords).setCancelable(false).setMessage("经过精确计算，根据你的生词率和作答效率，如果要" + Book.planDateText + "，背完“" + Book.name + "”\n今天需要拓词" + BaseUtil.getTimeString(suggestTime)).setPositiveButton("调整日期", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                logEvent("B028_ResetFinishDate");
                showSuggestTime();
            }
        }).setNegativeButton("继续拓词", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                NOW_TASK = TASK_NONE;
                logEvent("B035_toWordsStart");
                _towords.startQuestion(false);
            }
        }).create();
        alt3.show();
        // Logged after the dialog is shown, unlike the other events in this class, which are
        // logged in click handlers.
        logEvent("B027_ShowSuggestTime");
    }

    public void showStartEndurance() {
        // Remaining minutes are 15 minus the truncated minutes studied, e.g. 360 gives 6 studied
        // and 9 remaining. The dialog is not kept in a field. The view-plan button has no
        // listener, so it only closes the dialog.
        new AlertDialog.Builder(_towords).setTitle("启动耐力计划").setMessage("背单词贵在坚持，“拓词耐力计划”循序渐进的让你的坚持成为一种习惯\n你今天的任务是15分钟，还差" + (15 - EnduranceData.getToWordsTime() / 60L) + "分钟\n完成后，明天你将升为A2级耐力拓客").setPositiveButton("启动耐力计划", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                _towords.startQuestion(false);
            }
        }).setNegativeButton("查看耐力计划", null).show();
    }
}
