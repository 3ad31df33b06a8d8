// Stands in for the app's backend: the dictionary (search_word.do, search_one_sense_by_word.do), the word affixes
// (get_affix_detail_info_v3.do), and the ticket and Plus trial (only after a test's own grantTrial) the H5 and video pages ask for. Words and senses come
// from the base word library asset (Books); a word it lacks is answered with the searched text alone.
package com.brabevel.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.DESUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public final class DictEndpoints {

    private DictEndpoints() {
    }

    /** Users given the grammar page's Plus trial: set by a test's own call alone. */
    private static final java.util.Set<User> trialUsers = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());

    /** A test's own call: the user is given the grammar page's Plus trial. */
    public static synchronized void grantTrial(User user) {
        trialUsers.add(user);
    }

    private static final Object[][] AFFIXES = {
            // id, type, data, tran, its words (as the asset spells them, split at the affix)
            {1, "SUFFIX", "-ly = 副词后缀", "……地", new String[]{"quick-ly", "frequent-ly", "gradual-ly"}},
            {2, "SUFFIX", "-ous = 形容词后缀", "……的", new String[]{"curi-ous", "obvi-ous"}},
            {3, "SUFFIX", "-ment = 名词后缀", "行为，状态", new String[]{"environ-ment"}},
            {4, "SUFFIX", "-ful = 充满…的", "充满……的", new String[]{"beauti-ful"}},
            {5, "SUFFIX", "-able = 能…的", "能……的", new String[]{"consider-able"}},
            {6, "SUFFIX", "-ledge = 名词后缀", "……的状态", new String[]{"know-ledge"}},
            {7, "PREFIX", "de- = 向下", "向下", new String[]{"de-scribe"}},
            {8, "ROOT", "scrib = 写", "写", new String[]{"de-scribe"}},
            {9, "ROOT", "quick = 快的", "快的", new String[]{"quick-ly"}},
            {10, "ROOT", "beauty = 美", "美", new String[]{"beauti-ful"}},
            {11, "ROOT", "environ = 环绕", "环绕", new String[]{"environ-ment"}},
            {12, "ROOT", "frequent = 频繁的", "频繁的", new String[]{"frequent-ly"}},
            {13, "ROOT", "consider = 考虑", "考虑", new String[]{"consider-able"}},
            {14, "ROOT", "gradual = 逐渐的", "逐渐的", new String[]{"gradual-ly"}},
            {15, "ROOT", "know = 知道", "知道", new String[]{"know-ledge"}},
    };

    /** The affixes of a word split as the table spells it (quick-ly), in the order they stand in it. */
    static JSONArray partsOf(String split) {
        List<Object[]> parts = new ArrayList<>();
        for (Object[] affix : AFFIXES) {
            if (Arrays.asList((String[]) affix[4]).contains(split)) {
                parts.add(affix);
            }
        }
        parts.sort(Comparator.comparingInt(a -> split.indexOf(((String) a[2]).split("=")[0].replace("-", "").trim())));
        JSONArray infos = new JSONArray();
        for (Object[] affix : parts) {
            infos.add(affixInfo(affix));
        }
        return infos;
    }

    static void register(Routes routes) {
        routes.user("/dict/search_word.do", (req, user) -> {
            String body = req.get("search_body", "").trim();
            if (body.isEmpty()) {
                return Reply.fail(400, "search_body is empty");
            }
            JSONObject result = new JSONObject(true);
            result.put("searchBody", body);
            JSONObject word = Books.word(body);
            if (word != null) {
                JSONObject info = new JSONObject(true);
                info.put("id", word.getIntValue("id"));
                info.put("word", word.getString("word"));
                info.put("collinsWord", word.getString("collins_word"));
                info.put("enPron", word.getString("en_pron"));
                info.put("amPron", word.getString("am_pron"));
                info.put("freq", word.getIntValue("freq"));
                result.put("wordInfo", info);
                JSONArray senses = new JSONArray();
                int index = 0;
                for (JSONObject s : Books.senses(word.getIntValue("id"))) {
                    JSONObject sense = new JSONObject(true);
                    sense.put("senseId", s.getIntValue("id"));
                    sense.put("senseIndex", index++);
                    sense.put("word", s.getString("word"));
                    sense.put("posp", s.getString("posp"));
                    sense.put("def", s.getString("def"));
                    sense.put("tran", s.getString("tran"));
                    sense.put("xrse", s.getString("xrse"));
                    sense.put("xrsa", s.getString("xrsa"));
                    sense.put("favouriteStatus", user.favourites.containsKey(s.getIntValue("id")));
                    JSONArray examples = new JSONArray();
                    JSONObject ex = new JSONObject(true);
                    ex.put("exId", s.getIntValue("id"));
                    ex.put("senseId", s.getIntValue("id"));
                    // the dictionary's examples are plain text: the library's <c> marks of the word are dropped
                    ex.put("exampleEx", s.getString("example_ex").replace("<c>", "").replace("</c>", ""));
                    ex.put("exampleTran", s.getString("example_tran"));
                    examples.add(ex);
                    sense.put("exampleInfoList", examples);
                    senses.add(sense);
                }
                result.put("senseInfo", senses);
                JSONArray phvbs = new JSONArray();   // the word's phrasal verbs
                for (Object o : Books.table("PhvbInfo")) {
                    if (((JSONObject) o).getIntValue("word_id") == word.getIntValue("id")) {
                        phvbs.add(((JSONObject) o).getString("phvb"));
                    }
                }
                if (!phvbs.isEmpty()) {
                    JSONObject phvb = new JSONObject(true);
                    phvb.put("phvbList", phvbs);
                    result.put("phvb", phvb);
                }
                Object[] affix = affixOf(word.getString("word"));
                if (affix != null) {
                    JSONObject wordAffix = new JSONObject(true);
                    String split = split(affix, word.getString("word"));
                    wordAffix.put("affixWord", split);
                    JSONObject content = new JSONObject(true);
                    content.put("affixInfo", partsOf(split));   // every affix of the word, in its order
                    content.put("associate", "");
                    wordAffix.put("contentV2", content);
                    result.put("wordAffix", wordAffix);
                }
            }
            return Reply.ok(result);
        });

        routes.user("/dict/search_one_sense_by_word.do", (req, user) -> {
            JSONObject word = Books.word(req.get("search_body", ""));
            if (word == null) {
                return Reply.ok(null);
            }
            List<JSONObject> senses = Books.senses(word.getIntValue("id"));
            JSONObject s = senses.get(0);
            JSONObject detail = new JSONObject(true);
            detail.put("senseId", s.getIntValue("id"));
            detail.put("wordId", word.getIntValue("id"));
            detail.put("enPron", word.getString("en_pron"));
            detail.put("amPron", word.getString("am_pron"));
            detail.put("def", s.getString("def"));
            detail.put("tran", s.getString("tran"));
            detail.put("exampleEx", s.getString("example_ex"));
            detail.put("exampleTran", s.getString("example_tran"));
            Object[] affix = affixOf(word.getString("word"));
            detail.put("wordAffix", affix == null ? "" : split(affix, word.getString("word")));
            return Reply.ok(detail);
        });

        routes.user("/word_affix/get_affix_detail_info_v3.do", (req, user) -> {
            int id = req.getInt("affix_id", 0);
            for (Object[] affix : AFFIXES) {
                if ((Integer) affix[0] == id) {
                    JSONObject result = new JSONObject(true);
                    JSONObject info = affixInfo(affix);
                    info.put("affix", ((String) affix[2]).split("=")[0].replace("-", "").trim());
                    result.put("affixInfo", info);
                    JSONArray words = new JSONArray();
                    for (String w : (String[]) affix[4]) {
                        words.add(w);
                    }
                    result.put("affixWordList", words);
                    return Reply.ok(result);
                }
            }
            return Reply.fail(400, "no such affix");
        });

        // the ticket the H5 pages sign in with: DES under the app's decrypt key, as the app's code reads it
        routes.user("/find/get_ticket.do", (req, user) -> {
            JSONObject result = new JSONObject(true);
            try {
                result.put("ticket", DESUtil.encryptData(user.userId() + ":" + user.token, ConstUtil.DES_DECRYPT_KEY));
            } catch (Exception e) {
                return Reply.fail(500, "ticket not made");
            }
            return Reply.ok(result);
        });

        // a trial of Plus that the grammar page grants, only to a user a test's own call gave one (grantTrial): it
        // ends 7 days after the user joined
        routes.user("/mm_complex_page/get_experiment_vip_info.do", (req, user) -> {
            synchronized (DictEndpoints.class) {
                if (!trialUsers.contains(user)) {
                    return Reply.fail(501, "没有可领取的体验");
                }
            }
            JSONObject result = new JSONObject(true);
            result.put("expireDate", plusDays(user.joinTime, 7));
            return Reply.ok(result);
        });
    }

    private static Object[] affixOf(String word) {
        for (Object[] affix : AFFIXES) {
            for (String w : (String[]) affix[4]) {
                if (w.replace("-", "").equalsIgnoreCase(word)) {
                    return affix;
                }
            }
        }
        return null;
    }

    private static String split(Object[] affix, String word) {
        for (String w : (String[]) affix[4]) {
            if (w.replace("-", "").equalsIgnoreCase(word)) {
                return w;
            }
        }
        return word;
    }

    private static JSONObject affixInfo(Object[] affix) {
        JSONObject info = new JSONObject(true);
        info.put("id", affix[0]);
        info.put("type", affix[1]);
        info.put("data", affix[2]);
        info.put("tran", affix[3]);
        return info;
    }

    private static String plusDays(String time, int days) {
        try {
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return f.format(new java.util.Date(f.parse(time).getTime() + days * 86400000L));
        } catch (java.text.ParseException e) {
            return time;
        }
    }
}
