/*
 * Holds the app's fixed web addresses and one int code as static fields, grouped by feature:
 * purchase pages, challenge and guide pages, image locations, and the API hosts in the nested API
 * class. Most fields are non-final and can be reassigned at run time, while the API members and a
 * few others are final. Several purchase addresses are built by appending a path to API.BASE, so
 * changing that host moves them too.
 */
package com.brabevel.net;

public class NetConstants {

    /** 活动、购买相关 */
    // 魔鬼营购买页
    public static String URL_MO_GUI_YING = "https://wx.vocab.example/vocabcamp/mo_gui_ying";
    // 魔鬼营支付页
    public static String URL_MO_GUI_YING_PAY = "https://wx.vocab.example/vocabcamp/mo_gui_ying_2";
    /**
     * API.BASE is a static final String set from a literal, so it is a compile-time constant and
     * these concatenations get its value however the nested class is initialized.
     */
    public static String WEB_PRODUCT_URL = API.BASE + "product/";
    // plus购买页
    public static String URL_PLUS = API.BASE + "product/plus_purchase";
    //红包
    public static String URL_RED_PACKET = API.BASE + "red_packet/invitation";
    // 词根词缀购买页面
    public static String URL_AFFIX = "https://wx.vocab.example/vocabcamp/word_root";
    // 词根词缀备考购买
    public static String NEW_URL_AFFIX = API.BASE + "product/word_root_purchase";
    // 魔鬼营支付页
    public static String NEW_URL_MO_GUI_YING_PAY = API.BASE + "product/mgy_purchase";
    // plus支付页面
    public static String PLUS_QCORD = "https://res.vocab.example/img/find/Code/plus_purchare.png";
    // 介绍页
    public static String URL_TEA = "https://www.academy.example/afternoon_collection_active";
    // 语法新课购买页
    public static String URL_GRAMMAR = API.BASE + "product/grammar_purchase";
    // 词根词缀下载
    public static String URL_AFFIX_BOUGHT = "https://wx.vocab.example/vocabcamp/dictionary_of_word_roots";
    // 改名
    public static String URL_MODIFY_NAME = "https://vocab.example/s/snail_shell/shop/blackmagic";
    // 高端词库
    public static String URL_QU_WEI_CI_KU_BUY = "https://wx.vocab.example/vocabcamp/word_book_list";
    // 短语本购买钱数
    public static String NEW_PHRASE_BOOK = API.BASE + "product/phrase_book_purchase";
    // 短语本购买页
    public static String PHRASE_BOOK = "https://wx.vocab.example/vocabcamp/phrase_book";
    public static String URL_HELP_OR_FEEDBACK = "https://www.vocab.example/walkthrough";
    public static String URL_OPEN_TOWORDS = "https://www.vocab.example/open_or_download";

    // NORA 直播课列表
    public static final String URL_NORA_LESSON = "https://vocab.example/s/nora_course_list";


    /** 闯关相关 */

    // 本周闯关榜
    public static String URL_TERMINATOR_MEDAL = "https://www.vocab.example/s/terminator_100_questions";

    //新手向导



    public static String GUIDE_CHOOSE_RADIO = "http://www.vocab.example/fqa/h/1-2";//选择闯关
    public static String GUIDE_PUNCH = "https://vocab.example/fqa/h/1-3";//打卡
    public static String GUIDE_STUDY = "https://vocab.example/fqa/h/1-4";//学习
    public static String GUIDE_DESKMATE_HOME = "https://vocab.example/s/wechat_qr/grammar_03.html";//语法云同桌页面


    // 我的勋章
    public static String MEDAL_BASE_URL = "http://res.vocab.example/img/medal/v2/";

    // 魔鬼营开营浮层图
    public static String URL_DEVIL_WEEKLY = "https://res.vocab.example/img/dc_course/dc_course_weekly_id_";
    public static String URL_DEVIL_ASK = "https://res.vocab.example/img/find/Code/contact_me_qr.png";
    public static String URL_DEVIL_WRITE_ADDRESS = "https://vocab.example/s/address_pounched_21_days/";

    // 礼品卡图片
    public static String URL_GIFT_CARD_PIC_PREFIX = "https://res.vocab.example/img/gift_card/";

    // 查看周试卷
    public static final String URL_WEEKLY_PAPER = "https://vocab.example/s/weekly_list";
    // 蜗壳
    public static String URL_SNAIL_SHELL = "https://www.vocab.example/s/snail_shell";

    // 闯关三个点引导页

    // 阅读句子-----导音频
    public static String GUIDE_RECITE_SENTECE_PAGE = "https://www.academy.example/novice_guide?type=1";
    /**
     * These guide pages share one address and differ only in the type query value, 1 to 4.
     */
    public static String GUIDE_PRACTISE_TASK = "https://www.academy.example/novice_guide?type=4";
    public static String GUIDE_PRACTISE_HOME = "https://www.academy.example/novice_guide?type=2";
    public static String GUIDE_RECITE_QUESTION_PAGE = "https://www.academy.example/novice_guide?type=3";
    public static final String URL_HW_ERROR = "https://matrix.vocab.example/vocab/huwei_pay_err";

    public static final int ACCOUNT_CLOSE_DOWN_CODE = 511;//账号被冻结
    /**
     * Host roots kept together; BASE feeds both ApiManager's Retrofit base URL and the product
     * addresses above.
     */
    public static class API {
        public static final String STATIC = "http://static.vocab.academy.example/";
        /**
         * The trailing slash matters: Retrofit requires a base URL that ends in "/", and the
         * concatenations above add paths without a leading slash.
         */
        public static final String BASE = "https://api.vocab.example/";
        /**
         * There is no trailing slash here, unlike WEB_PRODUCT_URL, so any path joined to PRODUCT
         * needs its own separator.
         */
        public static final String PRODUCT = BASE + "product";
        public static final String RES = "http://res.vocab.example/";
    }

}
