package com.brabevel.logs;

import android.util.Log;

import com.brabevel.recite.WordQueue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

/**
 * The v1 debug log: every d() line goes to logcat and into a short in-memory list that the log
 * page (TLogPage) shows and runs commands on.
 */
public class TLog {
    private static final String TAG = "TLog";
    private static final int MAX_LINES = 500;

    private static TLog sInstance;

    private final LinkedList<String> mLines = new LinkedList<>();

    public static synchronized TLog Instant() {
        if (sInstance == null) {
            sInstance = new TLog();
        }
        return sInstance;
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
        Instant().add(tag + ": " + msg);
    }

    private synchronized void add(String line) {
        String time = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());
        mLines.add(time + " " + line);
        while (mLines.size() > MAX_LINES) {
            mLines.removeFirst();
        }
    }

    /** The kept lines, oldest first, one per line. */
    public synchronized String getLogs() {
        StringBuilder sb = new StringBuilder();
        for (String line : mLines) {
            sb.append(line).append('\n');
        }
        return sb.toString();
    }

    /** Drops the kept lines. */
    public synchronized void clearHit() {
        mLines.clear();
    }

    /**
     * Runs a command typed on the log page and returns the text to append, or null for "quit".
     * Commands: "queue [-a | wordId]" lists the word queues, "clear" drops the kept lines.
     */
    public String doCmd(String cmd) {
        String[] cmds = cmd.trim().split("\\s+");
        switch (cmds[0]) {
            case "quit":
            case "exit":
            case "q":
                return null;
            case "queue":
                return "\n" + WordQueue.Instant().printQueue(cmds);
            case "clear":
                clearHit();
                return "\n";
            default:
                return "\n未知命令: " + cmd + "（queue [-a|单词id], clear, quit）\n";
        }
    }
}
