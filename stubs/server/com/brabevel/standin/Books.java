// Stands in for the app's backend: its word-book catalogue (getBookList4Sync). Ids and names are meant to match the
// books of the base word library asset (towords_base.realm); the book-file endpoints come with the books part.
package com.brabevel.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Books {

    private Books() {
    }

    private static final Object[][] BOOKS = {
            // id, name, word count, category, brief intro, tag
            {1, "核心词汇", 120, "CET4", "大学英语四级核心词", "四级"},
            {2, "进阶词汇", 100, "CET6", "大学英语六级进阶词", "六级"},
            {3, "考研词汇", 80, "KAOYAN", "考研英语高频词", "考研"},
    };

    /** The book list in the shape SUserDataSyncManager.parseResResult4BookInfo reads. */
    public static JSONArray all() {
        JSONArray list = new JSONArray();
        for (Object[] b : BOOKS) {
            JSONObject book = new JSONObject(true);
            book.put("id", b[0]);
            book.put("name", b[1]);
            book.put("wordCount", b[2]);
            book.put("category", b[3]);
            book.put("logo", "http://res.vocab.example/img/book/" + b[0] + ".png");
            book.put("intro", b[4]);
            book.put("briefIntro", b[4]);
            book.put("tag", b[5]);
            book.put("createTime", "2020-01-01 00:00:00");
            book.put("wordAudioSize", "0");
            book.put("defAudioSize", "0");
            book.put("exampleAudioSize", "0");
            book.put("studyNum", 0);
            list.add(book);
        }
        return list;
    }

    public static boolean exists(int bookId) {
        for (Object[] b : BOOKS) {
            if ((Integer) b[0] == bookId) {
                return true;
            }
        }
        return false;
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
