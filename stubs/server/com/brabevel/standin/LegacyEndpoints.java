// Stands in for the app's v1 server (the hosts the legacy screens call: api.example through upschool's ApiManager,
// lexicon.example through RequestProxy): its accounts by login name, the login answer those screens parse, the
// books and their word files, each book's plan (the day chosen and the finish date the user set), the word records
// the v1 data sync uploads and the rank lists built from them, the dictionary look-up, the word sounds and sound packs
// (static.api.example, media-bucket.example, sounds.example: short WAV tones in the v1 sound file form) and the about
// page (app.example), and the endurance mode a test's own call puts a user in (the login's level info and the
// endurance timeline), each answered from what the app sent.
package com.brabevel.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import okhttp3.mockwebserver.MockResponse;

public final class LegacyEndpoints {

    /** One v1 account: the login name is an e-mail address or "code-phone" (FrameLogin, BaseService.convertPhone). */
    public static final class Account {
        public final int id;
        public final String loginName;
        public String passwordMd5;
        public final String userName;
        public String sessionId;
        public int bookId;
        /** Sync version, raised by every data sync that carried words. */
        public long version;
        /** Each chosen book's plan: createTime (the day it was chosen) and planDate (the finish day), in ms. */
        public final Map<Integer, JSONObject> schedules = new LinkedHashMap<>();
        /** Word records by book, then word id: the nine fields of WordUploader's sync lines. */
        public final Map<Integer, Map<String, String>> words = new LinkedHashMap<>();
        /** The endurance level ("A1" ... "D4") of a user put in that mode by {@link #enduranceOn}, else null. */
        public String enduranceLevel;
        /** That user's task of the day, in seconds. */
        public int enduranceTask;

        Account(int id, String loginName, String passwordMd5, String userName) {
            this.id = id;
            this.loginName = loginName;
            this.passwordMd5 = passwordMd5;
            this.userName = userName;
        }
    }

    private static final Map<Backend, Map<String, Account>> ACCOUNTS = new WeakHashMap<>();

    private LegacyEndpoints() {
    }

    public static synchronized Map<String, Account> accounts(Backend backend) {
        return ACCOUNTS.computeIfAbsent(backend, b -> new LinkedHashMap<>());
    }

    /** Puts the user of that login name in the endurance mode at that level, with a task of that many minutes a day. */
    public static void enduranceOn(Backend backend, String loginName, String level, int taskMinutes) {
        Account account = accounts(backend).get(loginName);
        account.enduranceLevel = level;
        account.enduranceTask = taskMinutes * 60;
    }

    static void register(Routes routes) {
        Map<String, Account> accounts = accounts(routes.backend());

        // ProgressThreadCode (UserApi.getCode): a code for the phone number, kept as the modern SMS codes are
        routes.file("/API/sms/getCode.jsp", req -> {
            String phone = req.get("phoneNum", "");
            JSONObject body = new JSONObject(true);
            body.put("success", AccountEndpoints.validPhone(86, phone));
            if (body.getBooleanValue("success")) {
                routes.backend().issueSmsCode(86, phone);
            } else {
                body.put("msg", "手机格式不正确");
            }
            return Reply.json(body);
        });

        // ProgressThreadPwd (UserApi.getModifyPwdCode): a code for a registered phone ("code-number")
        routes.file("/API/sms/getModifyPwdCode.jsp", req -> {
            String phone = req.get("phoneNum", "");
            JSONObject body = new JSONObject(true);
            body.put("success", accounts.containsKey(phone));
            if (accounts.containsKey(phone)) {
                routes.backend().issueSmsCode(86, phone.substring(phone.indexOf('-') + 1));
            } else {
                body.put("msg", "该手机号尚未注册");
            }
            return Reply.json(body);
        });

        // ProgressThreadReset (UserApi.resetPwd): the code sent to that phone sets the new md5 password
        routes.file("/API/modifyPwdByPhone.jsp", req -> {
            String phone = req.get("phoneNum", "");
            Account account = accounts.get(phone);
            JSONObject body = new JSONObject(true);
            boolean ok = account != null && !req.get("newPwd", "").isEmpty() && routes.backend().smsCodeMatches(86,
                    phone.substring(phone.indexOf('-') + 1), req.get("captcha", ""));
            body.put("success", ok);
            if (ok) {
                account.passwordMd5 = req.get("newPwd");
                routes.backend().consumeSmsCode(86, phone.substring(phone.indexOf('-') + 1));
            } else {
                body.put("msg", "验证码输入不正确");
            }
            return Reply.json(body);
        });

        // ProgressThreadRegister (UserApi.register): e-mail or phone ("86-" + number), md5 password, nickname
        routes.file("/API/register.jsp", req -> {
            String email = req.get("email", "");
            String phone = req.get("phoneNum", "");
            String loginName = email.isEmpty() ? phone : email;
            String password = req.get("password", "");
            String userName = req.get("username", "");
            if (loginName.isEmpty() || password.isEmpty() || userName.isEmpty()) {
                return message("message", "注册信息不完整");
            }
            if (!phone.isEmpty() && !routes.backend().smsCodeMatches(86, phone.substring(phone.indexOf('-') + 1),
                    req.get("captcha", ""))) {
                return message("message", "验证码输入不正确");
            }
            if (accounts.containsKey(loginName)) {
                return message("message", "该账号已被注册");
            }
            accounts.put(loginName, new Account(200001 + accounts.size(), loginName, password, userName));
            return message("message", "注册成功");
        });

        // LoginThread (UserApi.login): the account, its book list and current book, settings and word queue
        routes.file("/NAPI/userLoginAndTowords.jsp", req -> {
            Account account = accounts.get(req.get("email", ""));
            if (account == null || !account.passwordMd5.equals(req.get("passwd", ""))) {
                return message("loginMessage", "用户名或密码错误");
            }
            account.sessionId = UUID.randomUUID().toString().replace("-", "");
            JSONObject body = new JSONObject(true);
            body.put("loginMessage", "登陆成功");   // the words UserLoginBean.isOk looks for
            body.put("mySessionId", account.sessionId);
            body.put("toWords_sId", account.sessionId);
            JSONObject user = new JSONObject(true);
            user.put("id", account.id);
            user.put("userName", account.userName);
            user.put("type", 1);
            user.put("portrait", "");
            user.put(account.loginName.contains("@") ? "email" : "mobile", account.loginName);
            body.put("user", user);
            // the level info EnduranceData.setData reads; empty for a user not in the endurance mode
            JSONObject levelInfo = new JSONObject(true);
            if (account.enduranceLevel != null) {
                levelInfo.put("isOn", true);
                levelInfo.put("level", account.enduranceLevel);
                levelInfo.put("hintcode", "");
            }
            body.put("r1", levelInfo);
            JSONArray books = books();
            body.put("books", books);
            for (Object o : books) {
                if (((JSONObject) o).getIntValue("id") == account.bookId) {
                    JSONObject book = currentBook((JSONObject) o);
                    book.putAll(schedule(account, account.bookId));
                    body.put("book", book);
                }
            }
            body.put("gate", new JSONObject());
            JSONObject configs = new JSONObject(true);
            JSONObject sound = new JSONObject();
            sound.put("value", 1);
            configs.put("SOUND_TYPE", sound);
            body.put("configs", configs);
            body.put("state", 0);
            queue(account, body);
            return Reply.json(body);
        });

        // ProgressThreadBook (UserApi.saveUserConfig, paramName lastBookId): the book the user studies from now on;
        // ProgressThreadChangePlan (planDate yyyyMMdd): the finish day of the current book's plan
        routes.file("/NAPI/saveUserConfigCombination.jsp", req -> {
            Account account = bySession(accounts, req.get("mySessionId"));
            if (account == null) {
                return message("message", "会话信息丢失");
            }
            if (!req.get("planDate", "").isEmpty() && account.bookId != 0) {
                JSONObject schedule = schedule(account, account.bookId);
                try {
                    schedule.put("planDate", new java.text.SimpleDateFormat("yyyyMMdd").parse(req.get("planDate")).getTime());
                } catch (java.text.ParseException e) {
                    return message("message", "计划日期格式不正确");
                }
                JSONObject body = new JSONObject(true);
                body.put("scheduleInfo", schedule);
                return Reply.json(body);
            }
            JSONObject chosen = null;
            for (Object o : books()) {
                if (((JSONObject) o).getIntValue("id") == req.getInt("value", 0)) {
                    chosen = (JSONObject) o;
                }
            }
            if (!"lastBookId".equals(req.get("paramName")) || chosen == null) {
                return message("message", "没有这本教材");
            }
            account.bookId = chosen.getIntValue("id");
            JSONObject body = new JSONObject(true);
            JSONObject result = new JSONObject(true);
            result.put("book", currentBook(chosen));
            body.put("userConfigResult", result);
            JSONObject file = new JSONObject(true);
            file.put("bookFileUrl", "soundZipFiles/offline_" + account.bookId + ".zip");
            body.put("bookFile", file);
            body.put("scheduleInfo", schedule(account, account.bookId));
            return Reply.json(body);
        });

        // ATDownBook (UserApi.downLoadFile on the static host): the book's word database, zipped
        for (Object o : books()) {
            int bookId = ((JSONObject) o).getIntValue("id");
            Routes.Open zip = req -> new MockResponse().setHeader("Content-Type", "application/zip")
                    .setBody(new okio.Buffer().write(LegacyBookFile.zip(bookId)));
            routes.file("/soundZipFiles/offline_" + bookId + ".zip", zip);
            routes.file("/soundZipFiles%2Foffline_" + bookId + ".zip", zip);   // the path as Retrofit encodes it
        }

        // MainActivity.queryWord (UserApi.queryWord): the word of the stand-in's library, its sound mark and senses;
        // an unknown word gets no meanings
        routes.file("/API/dict.jsp", req -> {
            JSONObject word = Books.word(req.get("word", ""));
            JSONObject body = new JSONObject(true);
            JSONArray meanings = new JSONArray();
            if (word != null) {
                body.put("word", word.getString("word"));
                body.put("soundmark", word.getString("am_pron"));
                for (JSONObject sense : Books.senses(word.getIntValue("id"))) {
                    meanings.add(sense.getString("short_posp") + sense.getString("tran"));
                }
            }
            body.put("meanings", meanings);
            return Reply.json(body);
        });

        // Sound.hasSoundAndDownload (UserApi.downLoadFile on the static host): one word's or phrase's US sound,
        // "sound/collins/<first letter>/-$-<word>.mp3", the path as Retrofit encodes it (a space is "%20", then its
        // "%" again) and plain
        for (Object o : Books.table("Sense")) {
            String word = ((JSONObject) o).getString("word").toLowerCase();
            Routes.Open sound = req -> new MockResponse().setHeader("Content-Type", "audio/mpeg")
                    .setBody(new okio.Buffer().write(soundFile()));
            String name = word.charAt(0) + "/-$-" + word + ".mp3";
            routes.file("/sound/collins/" + name, sound);
            routes.file("/sound%2Fcollins%2F" + name.replace("/", "%2F").replace(" ", "%2520"), sound);
        }

        // PTDownload (media-bucket.example) and the size checks of LoginThread / ProgressThreadBook (sounds.example):
        // a book's US sound pack, the sound file of each word of the book under "<first letter>/-$-<word>.mp3"
        for (Object o : books()) {
            int bookId = ((JSONObject) o).getIntValue("id");
            routes.file("/soundZipFiles/US/" + bookId + "_US.zip", req -> new MockResponse()
                    .setHeader("Content-Type", "application/zip").setBody(new okio.Buffer().write(soundPack(bookId))));
        }

        // AboutActivity and PrivaceNoticeActivity: the v1 site's about page
        routes.file("/about.jsp", req -> new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<html><head><meta charset=\"utf-8\"><title>关于我们</title></head><body><h1>关于我们</h1>"
                        + "<p>这是一款背单词的应用：选一本词书，约定完成日期，每天背一些新词，复习学过的词。</p>"
                        + "<p>隐私说明：我们只保存你的账号、词书、计划和背词记录，用于同步你的学习进度，不向第三方提供。</p>"
                        + "</body></html>"));

        // ActivityUtil.syncData (UserApi.updateOfflineWords): the user's saved records of the book
        routes.file("/API/getWordsForOffline.jsp", req -> {
            Account account = bySession(accounts, req.get("mySessionId"));
            if (account == null) {
                return message("message", "会话信息丢失");
            }
            JSONArray words = new JSONArray();
            for (String line : account.words.getOrDefault(req.getInt("bookId", 0), new LinkedHashMap<>()).values()) {
                String[] f = line.split("\\|");
                JSONObject w = new JSONObject(true);
                w.put("wordId", Long.parseLong(f[0]));
                w.put("score", Integer.parseInt(f[1]));
                w.put("errortimes", Integer.parseInt(f[2]));
                w.put("righttimes", Integer.parseInt(f[3]));
                w.put("modifyTime", Long.parseLong(f[4]));
                w.put("graspTime", Long.parseLong(f[5]));
                w.put("signal", Integer.parseInt(f[6]));
                words.add(w);
            }
            JSONObject body = new JSONObject(true);
            body.put("words", words);
            return Reply.json(body);
        });

        // ThreadRank (UserApi.getRank): this week's (202) or month's (201) list of the v1 users, by the word
        // records they synced
        routes.file("/NAPI/rank.jsp", req -> {
            if (bySession(accounts, req.get("mySessionId")) == null) {
                return message("message", "会话信息丢失");
            }
            java.util.List<Account> ranked = new java.util.ArrayList<>(accounts.values());
            ranked.sort((a, b) -> Integer.compare(records(b), records(a)));
            JSONArray ranks = new JSONArray();
            for (Account a : ranked) {
                JSONObject row = new JSONObject(true);
                row.put("rank", ranks.size() + 1);
                row.put("userId", a.id);
                row.put("userName", a.userName);
                row.put("rankValue", records(a));
                ranks.add(row);
            }
            JSONObject body = new JSONObject(true);
            body.put("rankType", req.getInt("rankType", 0));
            body.put("userRanks", ranks);
            return Reply.json(body);
        });

        // GetTimelineTask (UserApi.getTimeLine): the endurance days as Day reads them, here only today's task at the level
        routes.file("/API/getTimeLine.jsp", req -> {
            Account account = bySession(accounts, req.get("mySessionId"));
            if (account == null) {
                return message("msg", "会话信息丢失");
            }
            JSONArray days = new JSONArray();
            if (account.enduranceLevel != null) {
                days.add(new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()) + ",0,"
                        + account.enduranceTask + "," + account.enduranceLevel);
            }
            JSONObject body = new JSONObject(true);
            body.put("msg", "OK");
            body.put("r", days);
            return Reply.json(body);
        });

        // WordUploader (UserApi.dataSync): merges the uploaded word lines, answers every line of the book since
        routes.file("/API/dataSync.jsp", req -> {
            Account account = bySession(accounts, req.get("mySessionId"));
            if (account == null) {
                return message("message", "会话信息丢失");
            }
            Map<String, String> book = account.words.computeIfAbsent(req.getInt("bookId", 0), b -> new LinkedHashMap<>());
            String data = req.get("data", "");
            if (!data.isEmpty()) {
                for (String line : data.split(",")) {
                    book.put(line.substring(0, line.indexOf('|')), line);
                }
                account.version++;
            }
            JSONObject body = new JSONObject(true);
            body.put("message", "OK");
            body.put("v", account.version);
            body.put("data", String.join(",", book.values()));
            return Reply.json(body);
        });
    }

    /**
     * The plan of a book of the user: made when the book is first chosen, the finish day a month on (as PlanChangePop
     * proposes) until the user sets another.
     */
    private static JSONObject schedule(Account account, int bookId) {
        return account.schedules.computeIfAbsent(bookId, b -> {
            java.util.Calendar day = java.util.Calendar.getInstance();
            JSONObject schedule = new JSONObject(true);
            schedule.put("createTime", day.getTimeInMillis());
            day.add(java.util.Calendar.MONTH, 1);
            schedule.put("planDate", day.getTimeInMillis());
            return schedule;
        });
    }

    /**
     * A word's sound as the v1 server keeps it: a short WAV tone with the bytes at these positions swapped in pairs
     * (Sound.decrypt swaps them back).
     */
    private static byte[] soundFile() {
        int[] pairs = {0, 100, 1, 200, 2, 300, 3, 400, 4, 500, 5, 123, 6, 432, 7, 456, 8, 643, 9, 765};
        byte[] audio = StudyEndpoints.tone();
        for (int i = 0; i < pairs.length; i += 2) {
            byte b = audio[pairs[i]];
            audio[pairs[i]] = audio[pairs[i + 1]];
            audio[pairs[i + 1]] = b;
        }
        return audio;
    }

    /** A book's sound pack: a zip of the sound file of each of its words, named as Sound looks them up. */
    private static byte[] soundPack(int bookId) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            java.util.Set<String> words = new java.util.LinkedHashSet<>();
            for (int senseId : Books.senseIds(bookId)) {
                JSONObject sense = LegacyBookFile.sense(senseId);
                if (sense != null && words.add(sense.getString("word").toLowerCase())) {
                    String word = sense.getString("word").toLowerCase();
                    zip.putNextEntry(new java.util.zip.ZipEntry(word.charAt(0) + "/-$-" + word + ".mp3"));
                    zip.write(soundFile());
                    zip.closeEntry();
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The user's current book as LoginThread and ProgressThreadBook keep it (Book.bookjson). */
    private static JSONObject currentBook(JSONObject listed) {
        JSONObject book = new JSONObject(true);
        book.put("bookId", listed.getIntValue("id"));
        book.put("nameZh", listed.getString("nameZh"));
        book.put("wordCount", listed.getIntValue("wordCount"));
        book.put("reviews", 0);
        book.put("state", 0);
        return book;
    }

    /**
     * The online word queue LoginThread hands WordUtil.parseWord: the next words of the user's book with no record
     * yet, as meaning questions (skillType 1), and for each six wrong meanings from the book's other words.
     */
    private static void queue(Account account, JSONObject body) {
        JSONArray words = new JSONArray();
        JSONArray errwords = new JSONArray();
        java.util.List<Integer> senses = account.bookId == 0 ? new java.util.ArrayList<>() : Books.senseIds(account.bookId);
        Map<String, String> records = account.words.getOrDefault(account.bookId, new LinkedHashMap<>());
        for (int senseId : senses) {
            JSONObject sense = LegacyBookFile.sense(senseId);
            if (words.size() == 5 || sense == null || records.containsKey(String.valueOf(senseId))) {
                continue;
            }
            JSONObject w = new JSONObject(true);
            w.put("wordId", senseId);
            w.put("body", sense.getString("word"));
            w.put("bodyZh", sense.getString("short_posp") + sense.getString("tran"));
            w.put("usageEn", sense.getString("example_ex").replaceAll("</?c>", ""));
            w.put("usageZh", sense.getString("example_tran"));
            w.put("score", 0);
            w.put("errortimes", 0);
            w.put("righttimes", 0);
            w.put("skillType", 1);
            w.put("polyphone", 0);
            words.add(w);
            JSONArray wrong = new JSONArray();
            for (int other : senses) {
                JSONObject o = other == senseId || wrong.size() == 6 ? null : LegacyBookFile.sense(other);
                if (o != null) {
                    wrong.add(o.getString("short_posp") + o.getString("tran"));
                }
            }
            errwords.add(wrong);
        }
        body.put("words", words);
        body.put("errwords", errwords);
    }

    private static int records(Account account) {
        int n = 0;
        for (Map<String, String> book : account.words.values()) {
            n += book.size();
        }
        return n;
    }

    private static Account bySession(Map<String, Account> accounts, String sessionId) {
        for (Account a : accounts.values()) {
            if (a.sessionId != null && a.sessionId.equals(sessionId)) {
                return a;
            }
        }
        return null;
    }

    /** The books in the shape BookListPop lists them (id, nameZh, wordCount, category, grasped). */
    private static JSONArray books() {
        JSONArray list = new JSONArray();
        for (Object o : Books.all()) {
            JSONObject b = (JSONObject) o;
            JSONObject book = new JSONObject(true);
            book.put("id", b.getIntValue("id"));
            book.put("nameZh", b.getString("name"));
            book.put("wordCount", b.getIntValue("wordCount"));
            book.put("category", b.getString("category"));
            book.put("grasped", 0);
            list.add(book);
        }
        return list;
    }

    private static MockResponse message(String field, String text) {
        JSONObject body = new JSONObject(true);
        body.put(field, text);
        return Reply.json(body);
    }
}
