/*
 * String keys gathered as interface constants; only TASK_TYPE uses an upper-case value.
 */
package com.brabevel.local;

public interface IntentConstants {

    String PATH = "path";

    String TIME_LIMIT = "time_limit";

    /** 学习模式 */
    String STUDY_TYPE = "study_type";
    /** 词库id */
    String BOOK_ID = "book_id";
    /** 做任务的顺序 */
    String TASK_TYPE ="TASK_TYPE";
}
