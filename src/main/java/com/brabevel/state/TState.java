/*
 * Holds the main screen's mode as a static state of STUDY, RUSH, REVIEW or REVIEW_END, and
 * persists it through LocalSetting. localStateChange and localChange form a two-step toggle on the
 * shared isLocalChange flag that moves the mode forward. dialogState then uses the current mode
 * and a persisted "completion shown" flag to pick the message and buttons for one non-cancelable
 * dialog. Each button hands control back to MainActivity, BookListPop or BookRestart.
 */
package com.brabevel.state;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.brabevel.MainActivity;
import com.brabevel.book.Book;
import com.brabevel.book.BookRestart;
import com.brabevel.perference.LocalSetting;
import com.brabevel.schedule.Schedule;
import com.brabevel.setting.BookListPop;
import com.brabevel.user.User;

/**
 * 主界面样式状态类
 */
public class TState {

    /**
     * The constants are ordered, so checks such as state <= RUSH group STUDY and RUSH together.
     */
    public final static int STUDY = 1;
    public final static int RUSH = 2;
    public final static int REVIEW = 3;
    public final static int REVIEW_END = 4;

    /**
     * This is the in-memory mode. setLocalState updates it together with the stored value;
     * getLocalState only reads the stored value.
     */
    public static int state = STUDY;
    /**
     * Set by localStateChange and cleared by localChange, so each call only acts when the flag is
     * in the state the other call left.
     */
    public static boolean isLocalChange = false;
    /**
     * Cleared once dialogState has shown its dialog, so later calls do nothing until something
     * sets it again.
     */
    public static boolean shouldShow = true;

    /**
     * Kept so that a second dialog is not stacked on top of one still showing.
     */
    private static AlertDialog sStateDialog = null;


    public static int getLocalState() {
        // The stored value is held as a string; if it is missing, the default 0 is parsed.
        return Integer.parseInt(LocalSetting.getDefConf(LocalSetting.ConfigName.STATE_STATE, 0));
    }

    public static void setLocalState(int s) {
        LocalSetting.setConfig(LocalSetting.ConfigName.STATE_STATE, s);
        state = s;
    }

    // 界面什么时候显示过了
    public static int getStateChanged() {
        return Integer.parseInt(LocalSetting.getDefConf(LocalSetting.ConfigName.STATE_CHANGE, 0));
    }

    public static void setStateChanged(int s) {
        LocalSetting.setConfig(LocalSetting.ConfigName.STATE_CHANGE, s);
    }


    /**
     * 本地更改 主界面
     */
    public static void localChange() {
        if (isLocalChange) {
            isLocalChange = false;
            // REVIEW and REVIEW_END are left untouched; only the two earlier modes advance to
            // REVIEW.
            if (state <= RUSH) {
                setLocalState(REVIEW);
            }
        }
    }

    public static void localStateChange() {
        // The first call moves STUDY to RUSH and records that the screen changed. A repeat call
        // does nothing until localChange clears the flag.
        if (!isLocalChange) {
            isLocalChange = true;
            if (state == STUDY) {
                setLocalState(RUSH);
            }
            setStateChanged(1);
        }
    }

    public static void dialogState(final MainActivity activity) {
        String posStr = "";
        String msg = "";
        String ngtStr = "";
        String neuStr = "";

        DialogInterface.OnClickListener posLis = null;
        DialogInterface.OnClickListener ngtLis = null;
        DialogInterface.OnClickListener neuLis = null;

        // An empty label means "no such button"; the positive listener is set in every branch.
        if (shouldShow) {
            // STUDY and RUSH get the course-complete message, and the later states get
            // the notice about the changed review flow.
            if (state <= RUSH) {
                // The congratulation text appears until its positive button persists the flag;
                // after that, the options for a finished book are offered.
                if (!Boolean.parseBoolean(LocalSetting.getDefConf(LocalSetting.ConfigName.STATE_COMPLETE_SHOWN, false))) {
                    // The placeholders are filled in order: user name, number of recite days, book
                    // name and word count.
                    msg = String.format("亲爱的%s，经过%d天，惊天地泣鬼神的努力，你已搞定了“%s”课程，%d个单词全部掌握，为自己鼓掌呐喊吧，你有这个资格",
                            User.name, Schedule.getReciteDayCount(), Book.name, Book.wordCount);

                    posStr = "完成挑战";
                    posLis = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LocalSetting.setConfig(LocalSetting.ConfigName.STATE_COMPLETE_SHOWN, true);
                        }
                    };

                } else {
                    msg = "再次祝贺你成功搞定“" + Book.name + "”！\n" +
                            "你可以选择更换新课程学习，继续拓展词汇量；\n" +
                            "也可以选择清空学习记录，重启拓词，继续巩固（统计记录与单词本中除收藏外将全部清空）；\n" +
                            "也可以通过单词本，继续查漏补缺；";

                    posStr = "更换新课程";
                    posLis = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            new BookListPop(activity, activity.mChangeBookListener).show();
                        }
                    };


                    ngtStr = "查看已掌握";
                    ngtLis = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.setCurrentPage(0);
                        }
                    };

                    neuStr = "重启拓词";
                    neuLis = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Both restart buttons call localRestartBook with the same arguments.
                            new BookRestart(activity).localRestartBook(true, 0);
                        }
                    };

                }
            } else {
                msg = "亲爱的" + User.name + "，" +
                        "为强化单词记忆效果，我们深度优化了拓词学习流程：\n" +
                        "1）新增“重启学习”功能，允许清空学习数据，重新开始学习流程；\n" +
                        "2）“已掌握”功能升级为“单词本”，提供“学习”、“掌握”和“收藏”等分组；\n" +
                        "3）删除“总复习”，已启动用户，可以继续使用，但可能的同步等异常不再维护；";

                posStr = "重启学习";
                posLis = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new BookRestart(activity).localRestartBook(true, 0);
                    }
                };

                neuStr = "选择新课程";
                neuLis = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new BookListPop(activity, activity.mChangeBookListener).show();
                    }
                };

                ngtStr = "继续总复习";
                ngtLis = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Passing true asks the activity to start questions for the total review
                        // that remains available.
                        activity.startQuestion(true);
                    }
                };
            }

            // If a previous dialog is still showing, nothing is built and shouldShow stays true,
            // so a later call can try again.
            if (sStateDialog == null || !sStateDialog.isShowing()) {
                AlertDialog.Builder adb = new AlertDialog.Builder(activity)
                        .setCancelable(false)
                        .setMessage(msg);
                adb.setPositiveButton(posStr, posLis);
                if (!ngtStr.equals("")) {
                    adb.setNegativeButton(ngtStr, ngtLis);
                }
                if (!neuStr.equals("")) {
                    adb.setNeutralButton(neuStr, neuLis);
                }
                sStateDialog = adb.create();
                sStateDialog.show();

                shouldShow = false;
            }
        }
    }

}
