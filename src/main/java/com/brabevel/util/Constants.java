/*
 * Keeps mutable static fields that screens read and write directly instead of passing values
 * between them, plus three lookup tables of countries. The fields take fixed defaults when the
 * class is first loaded and keep their values until the process ends. Nothing here saves them, and
 * any screen can overwrite what another one set. The static block at the end splits each COUNTRIES
 * row into the nations, phoneCodes and Mccs arrays, so the three arrays are filled before any code
 * can read them.
 */
package com.brabevel.util;

import com.brabevel.http.MyHttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The v1 screens' shared state: session cookies, the values a login or registration form passed
 * on, the sound and book paths, the screen metrics and the menu code of the page shown.
 */
public class Constants {

    /** SPUtil key: the server flagged a newer app version at login. */
    public static final String HAS_NEW_VERSION = "has_new_version";

    /** Page code of the v1 main screen: 101 grasp, 201 schedule, 301 rank, 401 mine, 505 boot ... */
    public static int menu = 0;
    public static int fromMenu = 0;

    public static MyHttpClient client;
    public static String Jsessionid = "";
    public static String towordsSId = "";
    public static String cookieHeader = "";
    public static String msg = "0";
    /**
     * The flags here and the ints around them start false or 0, because Java gives unassigned
     * static fields their zero value.
     */
    public static boolean loginSymbol;
    public static boolean timeIsOut;
    public static int toReloginTime;

    /** 0 email, 1 phone, 2 anonymous, 3 sns. */
    public static int regType = 0;
    public static String regUser = "";
    public static String regUn = "";
    public static String regPw = "";
    public static String unText = "";
    public static String rePwText = "";
    public static String phoneNum = "";
    public static String captcha = "";
    public static String telephone = "";
    public static String imei = "";
    public static boolean isOverwrite;
    public static int countDown = 60;

    /** Mobile country code of the network, and the row of the tables below it falls in. */
    public static String mcc = "";
    /**
     * Starts at 245 and serves as an index into nations, phoneCodes and Mccs, so it must stay
     * between 0 and COUNTRIES.length - 1; any other value throws ArrayIndexOutOfBoundsException
     * where it is read.
     */
    public static int mccNum = 245;

    /** 1 American, 2 British. */
    public static int accent = 1;
    public static int accent_history = 1;
    /**
     * All three sound locations end in the sounds_US folder, matching the default accent 1;
     * nothing in this class changes them when accent changes.
     */
    public static String soundUrl = "http://static.vocab-app.example/sound/sounds_US/";
    public static String innerCachePath = "/data/data/minimud.towords/sound/sounds_US/";
    public static String outterCachePath = "/sdcard/towords/sound/sounds_US/";
    /**
     * Takes the string from innerCachePath once, at class load; a later assignment to
     * innerCachePath does not move path, which has to be set on its own.
     */
    public static String path = innerCachePath;
    public static String picPath = "/sdcard/towords/";

    public static String bookDownUrl = "";
    public static int downloadFileSize;
    public static boolean stopDownload;
    public static boolean stopUnzip;
    public static boolean needDown;
    public static boolean isAPI2;
    public static String DstZipBookName = "";
    public static String SrcXMLBookName = "";
    public static String SrcEncryptBookName = "";
    public static int changeBookId;
    public static String changeBookName = "";
    public static int bookId_history;

    public static String setKey = "";
    public static String setValue = "";
    public static boolean notifyTo;
    public static String notifyStr = "";
    public static boolean webNotify;
    public static boolean isVibrateOn;
    public static int nowBrightnessValue;
    public static boolean hasShow;
    public static int afterPay;

    /** Answers not yet sent: "correct|ref|state..." records joined by ','. */
    public static String saveParams = "";
    public static boolean confirm;
    public static boolean getWords;
    public static int wordNum;
    /**
     * This one list instance lives as long as the process; code that keeps a reference to it sees
     * later adds and clears, but not a replacement list assigned to this field.
     */
    public static List<Long> TodayPassList = new ArrayList<>();
    /** Wrong choices shown with a word, by word id (the log page's queue listing). */
    public static Map<Long, List<Map>> errwordList = new HashMap<>();

    /**
     * Defaults to 1, not 0, so a value multiplied by it before the screen metrics are stored stays
     * unchanged instead of becoming 0.
     */
    public static float density = 1f;
    /**
     * The pixel sizes stay 0 until something stores the metrics, so code that reads them earlier
     * gets 0.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static int screenFreeHeight;
    public static int screenTitleHeight;
    public static int screenStatusBarHeight;

    /**
     * Countries in pinyin order of their names: "name|calling code|mobile country codes". The
     * three tables below are read from it row by row, so one index serves all three.
     */
    private static final String[] COUNTRIES = {
            "阿尔巴尼亚|355|276",
            "阿尔及利亚|213|603",
            "阿富汗|93|412",
            "阿根廷|54|722",
            "阿拉伯联合酋长国|971|424,430,431",
            "阿鲁巴|297|363",
            "阿曼|968|422",
            "阿塞拜疆|994|400",
            "阿森松岛|247|",
            "埃及|20|602",
            "埃塞俄比亚|251|636",
            "爱尔兰|353|272",
            "爱沙尼亚|372|248",
            "安道尔|376|213",
            "安哥拉|244|631",
            "安圭拉|1|365",
            "安提瓜和巴布达|1|344",
            "奥地利|43|232",
            "奥兰群岛|358|",
            "澳大利亚|61|505",
            "巴巴多斯|1|342",
            "巴布亚新几内亚|675|537",
            "巴哈马|1|364",
            "巴基斯坦|92|410",
            "巴拉圭|595|744",
            "巴勒斯坦领土|970|423",
            "巴林|973|426",
            "巴拿马|507|714",
            "巴西|55|724",
            "白俄罗斯|375|257",
            "百慕大|1|350",
            "保加利亚|359|284",
            "北马里亚纳群岛|1|534",
            "北马其顿|389|294",
            "贝宁|229|616",
            "比利时|32|206",
            "冰岛|354|274",
            "玻利维亚|591|736",
            "波多黎各|1|330",
            "波兰|48|260",
            "波斯尼亚和黑塞哥维那|387|218",
            "博茨瓦纳|267|652",
            "伯利兹|501|702",
            "不丹|975|402",
            "布基纳法索|226|613",
            "布隆迪|257|642",
            "布韦岛||",
            "朝鲜|850|467",
            "赤道几内亚|240|627",
            "丹麦|45|238",
            "德国|49|262",
            "东帝汶|670|514",
            "多哥|228|615",
            "多米尼加共和国|1|370",
            "多米尼克|1|366",
            "俄罗斯|7|250",
            "厄瓜多尔|593|740",
            "厄立特里亚|291|657",
            "法国|33|208",
            "法罗群岛|298|288",
            "法属波利尼西亚|689|547",
            "法属圭亚那|594|742",
            "法属圣马丁|590|",
            "梵蒂冈|39|225",
            "菲律宾|63|515",
            "斐济|679|542",
            "芬兰|358|244",
            "佛得角|238|625",
            "福克兰群岛|500|750",
            "冈比亚|220|607",
            "刚果（布）|242|629",
            "刚果（金）|243|630",
            "哥伦比亚|57|732",
            "哥斯达黎加|506|712",
            "格林纳达|1|352",
            "格陵兰|299|290",
            "格鲁吉亚|995|282,289",
            "根西岛|44|",
            "古巴|53|368",
            "瓜德罗普|590|340",
            "关岛|1|535",
            "圭亚那|592|738",
            "哈萨克斯坦|7|401",
            "海地|509|372",
            "韩国|82|450",
            "荷兰|31|204",
            "荷属安的列斯|599|362",
            "荷属加勒比区|599|",
            "荷属圣马丁|1|",
            "黑山|382|297",
            "洪都拉斯|504|708",
            "基里巴斯|686|545",
            "吉布提|253|638",
            "吉尔吉斯斯坦|996|437",
            "几内亚|224|611",
            "几内亚比绍|245|632",
            "加拿大|1|302",
            "加纳|233|620",
            "加蓬|241|628",
            "柬埔寨|855|456",
            "捷克|420|230",
            "津巴布韦|263|648",
            "喀麦隆|237|624",
            "卡塔尔|974|427",
            "开曼群岛|1|346",
            "科科斯（基林）群岛|61|",
            "科摩罗|269|654",
            "科索沃|383|221",
            "科特迪瓦|225|612",
            "科威特|965|419",
            "克罗地亚|385|219",
            "肯尼亚|254|639",
            "库克群岛|682|548",
            "库拉索|599|362",
            "拉脱维亚|371|247",
            "莱索托|266|651",
            "老挝|856|457",
            "黎巴嫩|961|415",
            "利比里亚|231|618",
            "利比亚|218|606",
            "立陶宛|370|246",
            "列支敦士登|423|295",
            "留尼汪|262|647",
            "卢森堡|352|270",
            "卢旺达|250|635",
            "罗马尼亚|40|226",
            "马达加斯加|261|646",
            "马恩岛|44|",
            "马耳他|356|278",
            "马尔代夫|960|472",
            "马拉维|265|650",
            "马来西亚|60|502",
            "马里|223|610",
            "马绍尔群岛|692|551",
            "马提尼克|596|",
            "马约特|262|",
            "毛里求斯|230|617",
            "毛里塔尼亚|222|609",
            "美国|1|310,311,312,313,314,315,316",
            "美属萨摩亚|1|544",
            "美属维尔京群岛|1|332",
            "蒙古|976|428",
            "蒙特塞拉特|1|354",
            "孟加拉国|880|470",
            "秘鲁|51|716",
            "密克罗尼西亚|691|550",
            "缅甸|95|414",
            "摩尔多瓦|373|259",
            "摩洛哥|212|604",
            "摩纳哥|377|212",
            "莫桑比克|258|643",
            "墨西哥|52|334",
            "纳米比亚|264|649",
            "南非|27|655",
            "南苏丹|211|659",
            "南极洲|672|",
            "瑙鲁|674|536",
            "尼泊尔|977|429",
            "尼加拉瓜|505|710",
            "尼日尔|227|614",
            "尼日利亚|234|621",
            "纽埃|683|555",
            "挪威|47|242",
            "诺福克岛|672|",
            "帕劳|680|552",
            "葡萄牙|351|268",
            "日本|81|440,441",
            "瑞典|46|240",
            "瑞士|41|228",
            "萨尔瓦多|503|706",
            "萨摩亚|685|549",
            "塞尔维亚|381|220",
            "塞拉利昂|232|619",
            "塞内加尔|221|608",
            "塞浦路斯|357|280",
            "塞舌尔|248|633",
            "沙特阿拉伯|966|420",
            "圣巴泰勒米|590|",
            "圣诞岛|61|",
            "圣多美和普林西比|239|626",
            "圣赫勒拿|290|658",
            "圣基茨和尼维斯|1|356",
            "圣卢西亚|1|358",
            "圣马力诺|378|292",
            "圣皮埃尔和密克隆群岛|508|308",
            "圣文森特和格林纳丁斯|1|360",
            "斯里兰卡|94|413",
            "斯洛伐克|421|231",
            "斯洛文尼亚|386|293",
            "斯瓦尔巴和扬马延|47|",
            "斯威士兰|268|653",
            "苏丹|249|634",
            "苏里南|597|746",
            "索马里|252|637",
            "所罗门群岛|677|540",
            "塔吉克斯坦|992|436",
            "台湾|886|466",
            "泰国|66|520",
            "坦桑尼亚|255|640",
            "汤加|676|539",
            "特克斯和凯科斯群岛|1|376",
            "特里斯坦-达库尼亚群岛|290|",
            "特立尼达和多巴哥|1|374",
            "突尼斯|216|605",
            "图瓦卢|688|553",
            "土耳其|90|286",
            "土库曼斯坦|993|438",
            "托克劳|690|554",
            "瓦利斯和富图纳|681|543",
            "瓦努阿图|678|541",
            "危地马拉|502|704",
            "委内瑞拉|58|734",
            "文莱|673|528",
            "乌干达|256|641",
            "乌克兰|380|255",
            "乌拉圭|598|748",
            "乌兹别克斯坦|998|434",
            "西班牙|34|214",
            "西撒哈拉|212|",
            "希腊|30|202",
            "新加坡|65|525",
            "新喀里多尼亚|687|546",
            "新西兰|64|530",
            "匈牙利|36|216",
            "叙利亚|963|417",
            "牙买加|1|338",
            "亚美尼亚|374|283",
            "也门|967|421",
            "伊拉克|964|418",
            "伊朗|98|432",
            "以色列|972|425",
            "意大利|39|222",
            "印度|91|404,405,406",
            "印度尼西亚|62|510",
            "英国|44|234,235",
            "英属维尔京群岛|1|348",
            "英属印度洋领地|246|",
            "约旦|962|416",
            "越南|84|452",
            "赞比亚|260|645",
            "泽西岛|44|",
            "乍得|235|622",
            "直布罗陀|350|266",
            "智利|56|730",
            "中非共和国|236|623",
            "中国|86|460,461",
            "中国澳门特别行政区|853|455",
            "中国香港特别行政区|852|454",
    };

    /**
     * Static initializers run top to bottom, so COUNTRIES is already built when its length sizes
     * these arrays; moved above it, COUNTRIES would still be null and class loading would fail.
     * The array references are final, but their elements can still be written.
     */
    public static final String[] nations = new String[COUNTRIES.length];
    public static final String[] phoneCodes = new String[COUNTRIES.length];
    public static final String[] Mccs = new String[COUNTRIES.length];

    static {
        // Runs once, when the class is initialised, so every read of the three arrays sees them
        // filled; row i of COUNTRIES fills index i of each array.
        for (int i = 0; i < COUNTRIES.length; i++) {
            // The pattern is escaped because a bare | is regex alternation and would split between
            // every character. The -1 limit keeps trailing empty strings: "阿森松岛|247|" gives three
            // parts with an empty third one, and "布韦岛||" gives the name and two empty strings.
            // Without the limit the empty third part would be dropped and parts[2] would throw.
            String[] parts = COUNTRIES[i].split("\\|", -1);
            nations[i] = parts[0];
            // Calling codes are not unique (many rows hold 1 and several hold 44), so a code alone
            // cannot lead back to one row.
            phoneCodes[i] = parts[1];
            // One entry may hold several codes joined by commas, such as 424,430,431, and rows
            // without a code hold an empty string, so comparing the entry with a single code by
            // equals matches only rows that hold exactly that one code.
            Mccs[i] = parts[2];
        }
    }
}
