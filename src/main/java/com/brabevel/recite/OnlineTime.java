package com.brabevel.recite;

import com.brabevel.offline.OfflineTime;

/**
 * Study time of the online recite, in milliseconds: the question and answer time of the word on
 * screen, and the time already sent with answers that the server has not confirmed yet.
 */
public class OnlineTime {
    /** Time spent on the current question / on its answer page. */
    public static long oneQTime;
    public static long oneATime;
    /** When the answer page was shown / when the answer was given. */
    public static long timeShowAnswer;
    public static long timeAnswer;
    /** Sent with answers, not yet confirmed by the server. */
    public static long unCheckQTime;
    public static long unCheckATime;

    public static synchronized void saveUnCheck(long qTime, long aTime) {
        unCheckQTime += qTime;
        unCheckATime += aTime;
    }

    /** The server confirmed the sent answers: their time now counts in the online total. */
    public static synchronized void clear() {
        unCheckQTime = 0;
        unCheckATime = 0;
    }

    /** Sending failed: the sent time is kept as offline time, to be uploaded later. */
    public static synchronized void saveToOffline() {
        OfflineTime ot = OfflineTime.Instance();
        ot.setUnuploadQuestionTime(ot.getUnuploadQuestionTime() + unCheckQTime);
        ot.setUnuploadAnswerTime(ot.getUnuploadAnswerTime() + unCheckATime);
        clear();
    }
}
