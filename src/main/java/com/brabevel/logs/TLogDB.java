package com.brabevel.logs;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * Answer log of test users: one row per answered word, kept in the current book's database
 * (TowordsDB hands its database over with loadDB when it opens the book).
 */
public class TLogDB {
    private static final String TABLE = "TLOG_ANSWER";

    private static TLogDB sInstance;

    private SQLiteDatabase mDatabase;

    public static synchronized TLogDB Inst() {
        if (sInstance == null) {
            sInstance = new TLogDB();
        }
        return sInstance;
    }

    /** Uses the given database from now on and makes sure it holds the log table. */
    public synchronized void loadDB(SQLiteDatabase database) {
        mDatabase = database;
        mDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + "("
                + "userId INTEGER, body TEXT, wordId INTEGER, time INTEGER, duration INTEGER, "
                + "skillType INTEGER, isRight INTEGER, scoreBefore INTEGER, score INTEGER, wrong INTEGER)");
    }

    /** Adds one answer; does nothing while no book database is open. */
    public static void addLog(long userId, String body, long wordId, long time, long duration, int skillType,
                              boolean isRight, int scoreBefore, int score, int wrong) {
        TLogDB db = Inst();
        synchronized (db) {
            if (db.mDatabase == null || !db.mDatabase.isOpen()) {
                return;
            }
            ContentValues cv = new ContentValues();
            cv.put("userId", userId);
            cv.put("body", body);
            cv.put("wordId", wordId);
            cv.put("time", time);
            cv.put("duration", duration);
            cv.put("skillType", skillType);
            cv.put("isRight", isRight ? 1 : 0);
            cv.put("scoreBefore", scoreBefore);
            cv.put("score", score);
            cv.put("wrong", wrong);
            db.mDatabase.insert(TABLE, null, cv);
        }
    }
}
