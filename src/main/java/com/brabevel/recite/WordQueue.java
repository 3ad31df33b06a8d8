/*
 * Singleton that holds the online word queue as two parallel lists and reads or removes from the
 * offline queue kept in OfflineData's static lists. Index i in a right-word list pairs with index
 * i in its wrong-options list. addOnlineAll appends only when the sizes match, and get and remove
 * work on both lists together under WordQueueLock. Results come back as a HashMap keyed by
 * RIGHT_WORD and WRONG_WORDS, and a failure is logged and returns null. The get and remove calls
 * that take no type choose the queue by LocalSetting.offlineMode, and clear empties all four lists
 * and replaces the singleton.
 */
package com.brabevel.recite;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.brabevel.concurrent.DownSingleSoundTask;
import com.brabevel.logs.TLog;
import com.brabevel.offline.OfflineData;
import com.brabevel.perference.LocalSetting;
import com.brabevel.util.Constants;
import com.brabevel.util.log.TopLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 单词队列(在线版/离线版)
 */
public class WordQueue {
    /**
     * RIGHT_WORD and WRONG_WORDS are keys in the returned maps, while WORD_ONLINE and WORD_OFFLINE
     * choose which queue to use.
     */
    public static final int RIGHT_WORD = 0;
    public static final int WRONG_WORDS = 1;
    public static final int WORD_ONLINE = 3;
    public static final int WORD_OFFLINE = 4;
    /**
     * Guards get, removeOnline, removeOffline and clear. Instant locks on the class instead, and
     * the size methods and printQueue read without a lock.
     */
    public static final Object WordQueueLock = new Object();
    /**
     * 单例
     */
    private static WordQueue _wordQueue = null;
    /**
     * 在线版才需要得到的单词集合，包括正确的单词列表和错误的单词列表
     */
    private ArrayList<Map<String, Object>> _onRightWords = new ArrayList<Map<String, Object>>();
    /**
     * One list of wrong-option maps per entry, matching _onRightWords by index.
     */
    private ArrayList<ArrayList<Map>> _onWrongWords = new ArrayList<ArrayList<Map>>();

    /**
     * 单例 静态方法
     *
     * @return
     */
    public static synchronized WordQueue Instant() {
        // Created lazily on first call, and the synchronized method keeps two threads from
        // creating two instances.
        if (_wordQueue == null) {
            _wordQueue = new WordQueue();
        }
        return _wordQueue;
    }

    /**
     * @param rightWords 正确单词
     * @param wrongWords 错误单词
     */
    public void addOnlineAll(JSONArray rightWords, ArrayList<ArrayList<Map>> wrongWords) {
        // A batch whose sizes differ is dropped whole, which keeps the two lists the same length.
        // fastjson converts the array into a List of maps.
        if (rightWords.size() == wrongWords.size()) {
            List<Map<String, Object>> rightWordList = rightWords.toJavaObject(List.class);
            _onRightWords.addAll(rightWordList);
            _onWrongWords.addAll(wrongWords);
        }
    }

    /**
     * @param index
     * @return
     */
    public HashMap<Integer, Object> get(int index) {
        return get(index, LocalSetting.offlineMode ? WORD_OFFLINE : WORD_ONLINE);
    }

    /**
     * 访问单词，在离线版和在线版根据不同的队列访问
     *
     * @param index 访问的下标
     * @param type  访问的类型
     * @return
     */
    public HashMap<Integer, Object> get(int index, int type) {
        HashMap<Integer, Object> res = new HashMap<Integer, Object>();

        synchronized (WordQueueLock) {
            try {
                if (type == WORD_OFFLINE) {
                    // Each offline list is checked on its own, so an empty list leaves its key out
                    // of the map. An index past the end throws and comes back as null.
                    if (OfflineData.rightWordList.size() != 0) {
                        res.put(RIGHT_WORD, OfflineData.rightWordList.get(index));
                    }
                    if (OfflineData.wrongWordList.size() != 0) {
                        res.put(WRONG_WORDS, OfflineData.wrongWordList.get(index));
                    }
                } else {
                    // With an empty online list this throws, and the catch turns it into null.
                    res.put(RIGHT_WORD, _onRightWords.get(index));
                    res.put(WRONG_WORDS, _onWrongWords.get(index));
                    String postfix = "在";
                    TLog.d("出词 " + postfix, res.toString());
                }
            } catch (Exception e) {
                Log.e("error", "some thing error", e);
                res = null;
            }
            return res;
        }
    }

    /**
     * 移除一个单词，考虑离线版和在线版
     *
     * @param index
     */
    public void remove(int index) {
        if (LocalSetting.offlineMode) {
            removeOffline(index);
        } else {
            removeOnline(index);
        }
    }

    /**
     * 移除一个单词，通过下标
     *
     * @param index
     * @return
     */
    public HashMap<Integer, Object> removeOnline(int index) {

        HashMap<Integer, Object> res = new HashMap<Integer, Object>();
        try {
            synchronized (WordQueueLock) {
                // Returns the removed pair, or null if either remove throws, for example when the
                // index is at or past the size.
                res.put(RIGHT_WORD, _onRightWords.remove(index));
                res.put(WRONG_WORDS, _onWrongWords.remove(index));
            }
        } catch (Exception e) {
            TLog.d(Log.getStackTraceString(e));
            Log.e("error", "some thing error", e);
            res = null;
        }
        return res;
    }

    public HashMap<Integer, Object> removeOffline(int index) {

        HashMap<Integer, Object> res = new HashMap<Integer, Object>();
        try {
            synchronized (WordQueueLock) {
                // The same removal as removeOnline, applied to the OfflineData lists.
                res.put(RIGHT_WORD, OfflineData.rightWordList.remove(index));
                res.put(WRONG_WORDS, OfflineData.wrongWordList.remove(index));
            }
        } catch (Exception e) {
            TLog.d(Log.getStackTraceString(e));
            Log.e("error", "some thing error", e);
            res = null;
        }
        return res;
    }

    /**
     * 移除所有的单词
     */
    public void clear() {
        synchronized (WordQueueLock) {
            if (_onRightWords != null) {
                _onRightWords.clear();
            }

            if (_onWrongWords != null) {
                _onWrongWords.clear();
            }

            if (OfflineData.rightWordList != null) {
                OfflineData.rightWordList.clear();
            }

            if (OfflineData.wrongWordList != null) {
                OfflineData.wrongWordList.clear();
            }
            // Callers that kept the old instance hold its emptied lists. Later Instant calls
            // return this fresh one.
            _wordQueue = new WordQueue();
        }
    }

    /**
     * 获取当前在线队列的大小
     *
     * @return
     */
    public int sizeOnline() {

        // The null check lets this return 0 for a missing list.
        return (_onRightWords == null ? 0 : _onRightWords.size());
    }

    /**
     * 获取当前离线队列的大小
     *
     * @return
     */
    public int sizeOffline() {
        return (OfflineData.rightWordList == null ? 0
                : OfflineData.rightWordList.size());
    }

    /**
     * 在文本中输出队列
     *
     * @param cmds
     * @return
     */
    public String printQueue(String[] cmds) {
        boolean showError = false;
        long wordId = 0L;
        // An argument of "-a" shows all entries with their wrong options. A number shows only that
        // wordId, with options. Anything else fails to parse, keeps wordId at 0, and shows all
        // entries without options.
        if (cmds.length > 1) {
            if (cmds[1].equals("-a")) {
                showError = true;
            } else {
                try {
                    wordId = Long.parseLong(cmds[1]);
                    // 大于一个ID，那么就是指定单词
                    showError = true;
                } catch (Exception e) {

                }
            }
        }
        String ob = "在线队列 wordId| body| bodyZh| score\n";
        if (_onRightWords != null) {
            for (int i = 0; i < _onRightWords.size(); i++) {
                Map<String, Object> m = _onRightWords.get(i);
                // A wordId of 0 means no filter.
                if (wordId == 0 || wordId == (((Number) m.get("wordId")).longValue())) {
                    ob += String.format("[%d] ", i)
                            + formatWord(
                            m,
                            (showError ? _onWrongWords.get(i) : null));
                }
            }
        }
        TopLog.e("在线队列 为 --- " + ob);
        String offOb = "离线队列 wordId| body| bodyZh| score\n";
        if (OfflineData.rightWordList != null) {
            for (int i = 0; i < OfflineData.rightWordList.size(); i++) {
                Map m = (Map) OfflineData.rightWordList.get(i);
                if (wordId == 0 || wordId == (((Number) m.get("wordId")).longValue())) {
                    offOb += String.format("[%d] ", i)
                            + formatWord(m,
                            (showError ? OfflineData.wrongWordList
                                    .get(i) : null));
                }
            }
        }
        TopLog.e("离线队列 为 --- " + offOb);
        return ob + offOb;
    }

    /**
     * 检查当前板块下的在线队列中是否有发音下载，如果没有，那么下载下来
     *
     * @param type
     */
    public void checkSoundFile(int type) {
        DownSingleSoundTask dst = new DownSingleSoundTask();
        /*对在线版的单词队列，下载单词发音*/
        if (type == WORD_ONLINE) {
            dst.execute(new List[]{_onRightWords});
        }
    }

    /**
     * 格式化单词及其错误选项
     *
     * @param right 正确单词
     * @param wrong 错误单词
     * @return
     */
    private String formatWord(Map right, List<Map> wrong) {
        String res = "";
        res += String.format("%s| %s | %s| %s\n", right.get("wordId")
                .toString(), right.get("body").toString(), right.get("bodyZh")
                .toString(), right.get("score").toString());
        // Prints the bodies of the first three wrong options, so each wrong list must hold at
        // least three maps.
        if (wrong != null) {
            res += String.format("[%s | %s | %s]\n", wrong.get(0).get("body"),
                    wrong.get(1).get("body"), wrong.get(2).get("body"));
        }
        return res;
    }
}
