// Stands in for the app's backend: its word-book catalogue (getBookList4Sync, getBookListNew), the book files (one
// line of sense ids) and the dictionary's words and senses. All of it is read from the base word library asset
// (src/main/assets/towords_base.realm) that the app opens too, so the ids the stand-in serves are the app's own.
package com.brabevel.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public final class Books {

    private Books() {
    }

    static final String ASSET = "src/main/assets/towords_base.realm";

    private static JSONObject library;

    /** The asset's objects by class name (WordInfo, Sense, PhvbInfo, BookInfo, BookWordInfo, BookCategoryInfo). */
    static synchronized JSONArray table(String name) {
        if (library == null) {
            try {
                library = JSON.parseObject(new String(Files.readAllBytes(Paths.get(ASSET)), StandardCharsets.UTF_8))
                        .getJSONObject("objects");
            } catch (IOException e) {
                throw new IllegalStateException("base word library not readable: " + ASSET, e);
            }
        }
        JSONArray rows = library.getJSONArray(name);
        return rows == null ? new JSONArray() : rows;
    }

    /** The book list in the shape SUserDataSyncManager.parseResResult4BookInfo reads. */
    public static JSONArray all() {
        JSONArray list = new JSONArray();
        for (Object o : table("BookInfo")) {
            JSONObject b = (JSONObject) o;
            int id = b.getIntValue("id");
            JSONObject book = new JSONObject(true);
            book.put("id", id);
            book.put("name", b.getString("name"));
            book.put("wordCount", senseIds(id).size());
            book.put("category", b.getString("category"));
            book.put("logo", "http://res.vocab.example/img/book/" + id + ".png");
            book.put("intro", b.getString("intro"));
            book.put("briefIntro", b.getString("briefIntro"));
            book.put("tag", b.getString("tag"));
            book.put("createTime", b.getString("createTime"));
            book.put("wordAudioSize", StudyEndpoints.packSize(id));
            book.put("defAudioSize", "0");
            book.put("exampleAudioSize", "0");
            book.put("studyNum", b.getIntValue("studyUserNum"));
            list.add(book);
        }
        return list;
    }

    public static JSONObject book(int bookId) {
        for (Object o : all()) {
            if (((JSONObject) o).getIntValue("id") == bookId) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    public static boolean exists(int bookId) {
        return book(bookId) != null;
    }

    /** The sense ids of a book, in the asset's order. */
    public static List<Integer> senseIds(int bookId) {
        List<Integer> ids = new ArrayList<>();
        for (Object o : table("BookWordInfo")) {
            JSONObject row = (JSONObject) o;
            if (row.getIntValue("bookId") == bookId) {
                ids.add(row.getIntValue("senseId"));
            }
        }
        return ids;
    }

    /** The word row of the asset with this spelling (case ignored); null if none. */
    public static JSONObject word(String spelling) {
        for (Object o : table("WordInfo")) {
            JSONObject w = (JSONObject) o;
            if (w.getString("word").equalsIgnoreCase(spelling.trim())) {
                return w;
            }
        }
        return null;
    }

    /** The senses of a word, in the asset's order. */
    public static List<JSONObject> senses(int wordId) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : table("Sense")) {
            JSONObject s = (JSONObject) o;
            if (s.getIntValue("word_id") == wordId) {
                list.add(s);
            }
        }
        return list;
    }

    /** Changes whenever the list does; the app refetches the list when it differs from the one it keeps. */
    public static String md5() {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(all().toJSONString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
