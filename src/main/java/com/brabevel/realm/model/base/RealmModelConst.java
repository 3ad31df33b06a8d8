/*
 * Gathers named string constants that spell model field names in one place, so callers can use a
 * constant instead of a literal. The values mix two spellings. The camelCase ones match the JSON
 * keys set in the models' annotations, and snake_case ones such as short_posp, example_ex and
 * phvb_id match Java field names as Realm stores them.
 */
package com.brabevel.realm.model.base;

/**
 * 各个参数对应的字符串
 */
public class RealmModelConst {
    /**
     * None of these fields is final, so an assignment anywhere in the program changes the name
     * that every later reader sees.
     */
    public static String ID = "id";
    public static String CREATE_TIME = "createTime";
    public static String MODIFY_TIME = "modifyTime";
    /**
     * Holds the same string as MODIFY_TIME, so both constants select the same field.
     */
    public static String MODIFY_DATE = "modifyTime";
    public static String DATE = "date";
    public static String WORD = "word";
    public static String WORD_ID = "wordId";
    public static String STUDY_TYPE = "studyType";
    public static String ERROR_NUM = "errorNum";
    public static String RIGHT_NUM = "rightNum";
    public static String MONTH_PRACTISE_TIME = "monthPractiseTime";
    public static String WEEK_PRACTISE_TIME = "weekPractiseTime";
    public static String PRACTISE_TIME = "practiseTime";
    public static String PRON_EN = "pronEn";
    public static String PRON_AM = "pronAm";
    public static String YEAR = "year";
    public static String MONTH = "month";
    public static String RECORD_DATE = "recordDate";
    public static String NAME = "name";
    public static String TAG = "tag";
    public static String DAY = "day";
    public static String MONTH_RANK = "monthRank";
    public static String WEEK_RANk = "weekRank";
    public static String STATUS = "status";
    public static String BRIEF_INTRO = "briefIntro";
    public static String ORDER_INDEX = "orderIndex";
    public static String BOOK_ID = "bookId";
    public static String TIME = "time";
    public static String COMPLETE_VALUE = "completeValue";
    public static String FINISH_STATUS = "finishStatus";
    public static String ACHIEVED = "achieved";
    public static String GROUP_ID = "groupId";
    public static String SENSE_ID = "senseId";
    /**
     * Matches the short_posp field in Sense, which has no JSON rename, so this one string works
     * for both JSON and Realm.
     */
    public static String SHORT_POSP = "short_posp";
    public static String DEF = "def";//定义
    public static String EXAMPLEEX = "exampleEx";//例子
    public static String TRAN = "tran";
    public static String PHVB = "phvb";
    public static String USER_ID = "userId";
    public static String REQ_TIME = "reqTime";
    public static String MEDAL_KEY = "medalKey";
    public static String MEDAL_CATEGORY = "medalCategory";
    public static String MEDAL_NAME = "medalName";
    public static String MEDAL_KEY_NAME = "medalKeyName";
    public static String MEDAL_ACHIEVE_TIME = "achieveTime";
    public static String MEDAL_SHOW_ORDER = "medalShowOrder";
    public static String SCORE = "score";
    /**
     * Differs from EXAMPLEEX above: this one is the Java field name in Sense and PhvbInfo, while
     * that one is the JSON key their annotations set.
     */
    public static String EXAMPLE_EX = "example_ex";
    public static String TYPE = "type";
    public static String TOP_STATUS = "topStatus";
    public static String SHOW_UP_STATUS = "showUpStatus";//展示状态
    public static String PHVB_ID = "phvb_id";//短语id
    public static String TASK_NAME = "taskName";
    public static String TASK_TYPE = "taskType";
}
