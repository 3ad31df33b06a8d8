// Stands in for the app's backend: the English tab's page (learn_english), the book library's menu, the book files
// (get_book_words_info_url.do and the file it names on the res host), the sense blacklist file, the old discovery page, the reading-history delete, and the affix and
// phrase-book products. Nobody has paid: the products answer unbought, unless a test's own call (buyAffix, buyPhrasebook)
// bought them; each answers its buyers' names and the affix product its expiry.
package com.brabevel.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import okio.Buffer;
import okhttp3.mockwebserver.MockResponse;

public final class BookEndpoints {

    private BookEndpoints() {
    }

    static final String RES = "http://res.vocab.example";
    static final String WEB = "https://www.vocab.example";

    private static final byte[] PICTURE = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4EeUCAAPkAZfLZlVdAAAAAElFTkSuQmCC");

    /** Book ids each user took out of the reading history (deleteHistoryBook), by user id. */
    public static final Map<Integer, Set<Integer>> deletedHistory = new HashMap<>();
    /** Users who bought the word-affix product, with its expiry (the 12 months it is sold for): set by a test's own call alone. */
    private static final Map<User, String> affixBuyers = new java.util.WeakHashMap<>();
    /** Users who bought the phrase book: set by a test's own call alone. */
    private static final Set<User> phrasebookBuyers = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());

    /** A test's own call: the user bought the word-affix product (the login's wordLinkStatus). */
    public static synchronized void buyAffix(User user) {
        java.util.Calendar expiry = java.util.Calendar.getInstance();
        expiry.add(java.util.Calendar.YEAR, 1);
        affixBuyers.put(user, new java.text.SimpleDateFormat("yyyy-MM-dd").format(expiry.getTime()));
    }

    /** A test's own call: the user bought the phrase book. */
    public static synchronized void buyPhrasebook(User user) {
        phrasebookBuyers.add(user);
    }

    /** Senses taken out of the books (the sense blacklist file on the res host): set by a test's own call alone. */
    private static final Set<Integer> withdrawnSenses = new LinkedHashSet<>();

    /** A test's own call: the sense is withdrawn, and the app is to drop what it keeps of it. */
    public static synchronized void withdrawSense(int senseId) {
        withdrawnSenses.add(senseId);
    }

    static synchronized boolean boughtAffix(User user) {
        return affixBuyers.containsKey(user);
    }

    static synchronized boolean boughtPhrasebook(User user) {
        return phrasebookBuyers.contains(user);
    }

    /** Days until the user's word-affix product expires (0 when not bought). */
    static synchronized int affixDaysLeft(User user) {
        String expiry = affixBuyers.get(user);
        if (expiry == null) return 0;
        java.time.LocalDate today = java.time.LocalDate.now();
        return (int) Math.max(0, java.time.temporal.ChronoUnit.DAYS.between(today, java.time.LocalDate.parse(expiry)));
    }

    /** Book-file downloads per book id. */
    public static final Map<Integer, Integer> bookFileDownloads = new HashMap<>();

    private static final String[][] ENTRIES = {
            // title, target type (RootFragment's SkipEvent types), page
            {"书库", "OFFICIAL_BOOK", ""},
            {"随身听", "WALKMAN", ""},
            {"柯林斯词典", "COLLINS_DICTIONARY", ""},
            {"词根词缀", "WORD_AFFIX", ""},
            {"短语动词", "PHVB_BOOK", ""},
            {"语法课", "GRAMMAR", ""},
            {"收藏夹", "WORD_FAVORITES", ""},
            {"学习指南", "H5", WEB + "/walkthrough"},
            {"学习周报", "H5", WEB + "/week_report"},
    };

    static void register(Routes routes) {
        routes.open("/learn_english/get_page_info_for_visitor.do", req -> Reply.ok(page()));
        routes.user("/learn_english/get_page_info.do", (req, user) -> Reply.ok(page()));

        // the old discovery page (FragmentDiscovery): its entries, the hot topics, no notices
        routes.user("/mm_complex_page/find_main_index.do", (req, user) -> {
            JSONObject result = new JSONObject(true);
            result.put("windowEntryList", page().getJSONArray("menuInfo"));
            result.put("hotTopicList", routes.backend().social.topics());
            result.put("sysNoticeInfoList", new JSONArray());
            return Reply.ok(result);
        });

        routes.user("/book/get_book_menu.do", (req, user) -> {
            JSONArray labels = new JSONArray();
            if (Boolean.parseBoolean(req.get("contain_fav", "false"))) {
                labels.add(label("MY", "我的"));
            }
            JSONObject exam = label("EXAM", "考试");
            for (Object o : Books.table("BookCategoryInfo")) {
                JSONObject c = (JSONObject) o;
                StringBuilder ids = new StringBuilder();
                for (Object b : Books.all()) {
                    JSONObject book = (JSONObject) b;
                    if (book.getString("category").equals(c.getString("categoryVal"))) {
                        ids.append(ids.length() == 0 ? "" : ",").append(book.getIntValue("id"));
                    }
                }
                JSONObject category = new JSONObject(true);
                category.put("category", c.getString("categoryVal"));
                category.put("categoryName", c.getString("categoryName"));
                category.put("bookIds", ids.toString());
                exam.getJSONArray("categoryList").add(category);
            }
            labels.add(exam);
            JSONObject result = new JSONObject(true);
            result.put("labelList", labels);
            result.put(Keys.BOOKINFOMD5, Books.md5());
            return Reply.ok(result);
        });

        routes.user("/book/get_book_words_info_url.do", (req, user) -> {
            int bookId = req.getInt("book_id", 0);
            if (!Books.exists(bookId)) {
                return Reply.fail(400, "no such book");
            }
            return Reply.ok(RES + "/book/words/" + bookId + ".txt");
        });
        // the withdrawn senses' ids, comma-separated (SenseBlackListManager)
        routes.file("/book/sense_blacklist/2.txt", req -> {
            synchronized (BookEndpoints.class) {
                return new MockResponse().setHeader("Content-Type", "text/plain;charset=UTF-8")
                        .setBody(String.join(",", withdrawnSenses.stream().map(String::valueOf).toArray(String[]::new)));
            }
        });
        for (Object o : Books.all()) {
            int bookId = ((JSONObject) o).getIntValue("id");
            routes.file("/book/words/" + bookId + ".txt", req -> {
                bookFileDownloads.merge(bookId, 1, Integer::sum);
                StringBuilder line = new StringBuilder();
                for (Integer senseId : Books.senseIds(bookId)) {
                    line.append(line.length() == 0 ? "" : ",").append(senseId);
                }
                return new MockResponse().setHeader("Content-Type", "text/plain;charset=UTF-8").setBody(line + "\n");
            });
            routes.file("/img/book/" + bookId + ".png", req -> picture());
        }
        for (int i = 1; i <= ENTRIES.length; i++) {
            routes.file("/img/english/entry_" + i + ".png", req -> picture());
        }
        routes.file("/img/english/banner.png", req -> picture());
        routes.file("/img/english/course.png", req -> picture());
        routes.file("/img/product/code.png", req -> picture());
        // the day's picture of the 日签 share card (TodayCompleteDIYView, on res.app.example), named by its date
        for (int day = 0; day <= 1; day++) {
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.add(java.util.Calendar.DAY_OF_YEAR, day);
            routes.file("/img/sign_in/" + new java.text.SimpleDateFormat("yyyy-MM-dd").format(c.getTime()) + ".png",
                    req -> picture());
        }

        routes.user("/mm_config/delete_history_book_record.do", (req, user) -> {
            int bookId = req.getInt("book_id", 0);
            if (!Books.exists(bookId)) {
                return Reply.fail(400, "no such book");
            }
            deletedHistory.computeIfAbsent(user.id, k -> new LinkedHashSet<>()).add(bookId);
            return Reply.ok(true);
        });

        routes.user("/product/get_affix_product_info.do", (req, user) -> {
            JSONObject result = new JSONObject(true);
            result.put("codeImgUrl", RES + "/img/product/code.png");
            JSONArray products = new JSONArray();
            products.add(product(31, "12个月", 98, 68, true));
            products.add(product(32, "6个月", 68, 48, false));
            result.put("productInfoList", products);
            synchronized (BookEndpoints.class) {
                result.put("expireDate", affixBuyers.getOrDefault(user, ""));
                result.put("purchaseUserList", buyers(affixBuyers.keySet()));
            }
            return Reply.ok(result);
        });

        routes.user("/product/get_phvb_book_product_info.do", (req, user) -> {
            JSONObject result = new JSONObject(true);
            synchronized (BookEndpoints.class) {
                result.put("purchaseStatus", phrasebookBuyers.contains(user));
                result.put("purchaseUserList", buyers(phrasebookBuyers));
            }
            result.put("productInfo", product(41, "12个月", 58, 38, true));
            return Reply.ok(result);
        });
    }

    /** A plain placeholder picture (a 1x1 PNG). */
    static MockResponse picture() {
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(PICTURE));
    }

    private static JSONObject label(String label, String name) {
        JSONObject l = new JSONObject(true);
        l.put("label", label);
        l.put("labelName", name);
        l.put("categoryList", new JSONArray());
        return l;
    }

    /** The page FragmentEnglish.loadPageInfo reads: menuInfo, bannerInfo, courseInfo, equipmentInfo. */
    static JSONObject page() {
        JSONArray menu = new JSONArray();
        for (int i = 0; i < ENTRIES.length; i++) {
            JSONObject e = new JSONObject(true);
            e.put("title", ENTRIES[i][0]);
            e.put("targetType", ENTRIES[i][1]);
            e.put("h5Url", ENTRIES[i][2]);
            e.put("imgUrl", RES + "/img/english/entry_" + (i + 1) + ".png");
            menu.add(e);
        }
        JSONArray banners = new JSONArray();
        JSONObject banner = new JSONObject(true);
        banner.put("id", 3);
        banner.put("sysAdTarget", "WALKMAN");
        banner.put("picUrl", RES + "/img/english/banner.png");
        banner.put("pageUrl", "");
        banners.add(banner);
        JSONArray courses = new JSONArray();
        courses.add(course("语法精讲", "从零开始的英语语法", "GRAMMAR"));
        courses.add(course("词根词缀", "用构词法记单词", "WORD_AFFIX"));
        JSONArray equipment = new JSONArray();
        for (String target : new String[]{"OFFICIAL_BOOK", "WALKMAN", "COLLINS_DICTIONARY"}) {
            JSONObject e = new JSONObject(true);
            e.put("imageUrl", RES + "/img/english/course.png");
            e.put("targetType", target);
            equipment.add(e);
        }
        JSONObject page = new JSONObject(true);
        page.put("menuInfo", menu);
        page.put("bannerInfo", banners);
        page.put("courseInfo", courses);
        page.put("equipmentInfo", equipment);
        return page;
    }

    private static JSONObject course(String title, String desc, String target) {
        JSONObject c = new JSONObject(true);
        c.put("title", title);
        c.put("desc", desc);
        c.put("tag", "热门");
        c.put("imageUrl", RES + "/img/english/course.png");
        c.put("targetType", target);
        return c;
    }

    private static JSONObject product(int id, String content, double original, double price, boolean recommended) {
        JSONObject p = new JSONObject(true);
        p.put("productId", id);
        p.put("productContent", content);
        p.put("originalPrice", original);
        p.put("productPrice", price);
        p.put("recommendStatus", recommended);
        p.put("recommendContent", recommended ? "推荐" : "");
        p.put("remark", "");
        return p;
    }

    /** The buyers' names: the pages add " 刚刚购买了…" to each. */
    private static JSONArray buyers(Set<User> buyers) {
        JSONArray list = new JSONArray();
        for (User u : buyers) {
            list.add(u.userName);
        }
        return list;
    }
}
