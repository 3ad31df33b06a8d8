// Stands in for the app's v1 server (the hosts the legacy screens call: api.example through upschool's ApiManager,
// lexicon.example through RequestProxy): its accounts by login name, the login answer those screens parse, and the
// word records the v1 data sync uploads, each answered from what the app sent.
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
        public final String passwordMd5;
        public final String userName;
        public String sessionId;
        public int bookId;
        /** Sync version, raised by every data sync that carried words. */
        public long version;
        /** Word records by book, then word id: the nine fields of WordUploader's sync lines. */
        public final Map<Integer, Map<String, String>> words = new LinkedHashMap<>();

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
            body.put("loginMessage", "登录成功");
            body.put("mySessionId", account.sessionId);
            body.put("toWords_sId", account.sessionId);
            JSONObject user = new JSONObject(true);
            user.put("id", account.id);
            user.put("userName", account.userName);
            user.put("type", 1);
            user.put("portrait", "");
            user.put(account.loginName.contains("@") ? "email" : "mobile", account.loginName);
            body.put("user", user);
            body.put("r1", new JSONObject());
            JSONArray books = books();
            body.put("books", books);
            for (Object o : books) {
                if (((JSONObject) o).getIntValue("id") == account.bookId) {
                    JSONObject book = new JSONObject(true);
                    book.put("bookId", account.bookId);
                    book.put("nameZh", ((JSONObject) o).getString("nameZh"));
                    book.put("wordCount", ((JSONObject) o).getIntValue("wordCount"));
                    book.put("reviews", 0);
                    book.put("state", 0);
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
            body.put("words", new JSONArray());
            body.put("errwords", new JSONArray());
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
