// Stands in for the v1 server's book files (soundZipFiles/offline_<bookId>.zip, which ATDownBook unzips into the
// book's SQLite database offline_<bookId>): built from the stand-in's word library, one v1 word per sense of the book,
// in the tables and columns TowordsDB reads (PARAPHRASE_INFO_<bookId>, WORD_INFO with each word's Soundex code).
package com.brabevel.standin;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class LegacyBookFile {

    private LegacyBookFile() {
    }

    static byte[] zip(int bookId) {
        try {
            File db = File.createTempFile("offline_" + bookId, ".db");
            db.delete();
            SQLiteDatabase sql = SQLiteDatabase.openOrCreateDatabase(db, null);
            try {
                String table = "PARAPHRASE_INFO_" + bookId;
                sql.execSQL("CREATE TABLE " + table + " (WORD_ID INTEGER PRIMARY KEY, BODY TEXT, BODY_ZH TEXT, BODY_EN TEXT,"
                        + " USAGE_ZH TEXT, USAGE_EN TEXT, SOUNDMARK TEXT, SOUNDMARK2 TEXT, POLYPHONE INTEGER,"
                        + " MODIFY_TIME INTEGER)");
                sql.execSQL("CREATE TABLE WORD_INFO (ID INTEGER PRIMARY KEY, BODY TEXT, SOUND_EX TEXT)");
                for (int senseId : Books.senseIds(bookId)) {
                    JSONObject sense = sense(senseId);
                    if (sense == null) {
                        continue;
                    }
                    JSONObject word = Books.word(sense.getString("word"));
                    ContentValues row = new ContentValues();
                    row.put("WORD_ID", senseId);
                    row.put("BODY", sense.getString("word"));
                    row.put("BODY_ZH", sense.getString("short_posp") + sense.getString("tran"));
                    row.put("BODY_EN", sense.getString("def"));
                    row.put("USAGE_ZH", sense.getString("example_tran"));
                    row.put("USAGE_EN", sense.getString("example_ex"));
                    row.put("SOUNDMARK", word == null ? "" : word.getString("am_pron"));
                    row.put("SOUNDMARK2", word == null ? "" : word.getString("en_pron"));
                    row.put("POLYPHONE", 0);
                    row.put("MODIFY_TIME", 0);
                    sql.insertOrThrow(table, null, row);
                    ContentValues info = new ContentValues();
                    info.put("ID", senseId);
                    info.put("BODY", sense.getString("word"));
                    info.put("SOUND_EX", soundex(sense.getString("word")));
                    sql.insertOrThrow("WORD_INFO", null, info);
                }
            } finally {
                sql.close();
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("offline_" + bookId));
                zip.write(Files.readAllBytes(db.toPath()));
                zip.closeEntry();
            }
            db.delete();
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The word's Soundex code (a letter and three digits): the v1 books group like-sounding words by it. */
    static String soundex(String word) {
        String codes = "01230120022455012623010202";
        String w = word.toUpperCase().replaceAll("[^A-Z]", "");
        if (w.isEmpty()) {
            return "";
        }
        StringBuilder out = new StringBuilder().append(w.charAt(0));
        char last = codes.charAt(w.charAt(0) - 'A');
        for (int i = 1; i < w.length() && out.length() < 4; i++) {
            char c = w.charAt(i);
            char code = codes.charAt(c - 'A');
            if (code != '0' && code != last) {
                out.append(code);
            }
            if (c != 'H' && c != 'W') {
                last = code;
            }
        }
        while (out.length() < 4) {
            out.append('0');
        }
        return out.toString();
    }

    static JSONObject sense(int senseId) {
        for (Object o : Books.table("Sense")) {
            if (((JSONObject) o).getIntValue("id") == senseId) {
                return (JSONObject) o;
            }
        }
        return null;
    }
}
