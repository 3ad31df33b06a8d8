/*
 * Serves word-search suggestions and a persisted search history. getSenseByObscureQuery opens the
 * base Realm, copies up to 20 matching senses into plain SearchHint objects and closes the Realm
 * before returning them. The history is kept as one Gson JSON array string under a
 * shared-preferences key. Reading, adding and deleting each parse that string, change the list and
 * write the whole list back. SearchHistory is also Parcelable, so entries can be passed in Intents
 * or Bundles.
 */
package com.brabevel.module;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brabevel.TowordsApp;
import com.brabevel.realm.model.base.RealmModelConst;
import com.brabevel.realm.model.base.Sense;
import com.brabevel.util.SPUtil;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * 负责用户搜索单词相关参数的管理
 */
public class SUserSearchWordManager {

    //----------------------------------------获取实例，{start}----------------------------------------

    /**
     * 单例持有类，首次调用 getInstance 时创建实例
     */
    private static class LazyHolder {
        private static final SUserSearchWordManager INSTANCE = new SUserSearchWordManager();
    }

    public static SUserSearchWordManager getInstance() {
        return SUserSearchWordManager.LazyHolder.INSTANCE;
    }

    /**
     * 私有构造函数
     */
    private SUserSearchWordManager() {

    }


    //----------------------------------------获取实例，{end}----------------------------------------

    //----------------------------------------搜索提示与搜索记录，{start}----------------------------------------
    public List<SearchHint> getSenseByObscureQuery(String input) {
        List<SearchHint> searchHintList;
        // 加载词库数据
        Realm realm = Realm.getInstance(TowordsApp.getInstance().getBaseRealmConfig());
        try {
            searchHintList = new ArrayList<>();
            // Matches words that begin with the input, ignoring case, and drops senses whose word
            // or translation is empty. It keeps one row per distinct word, at most 20 rows. For
            // input "ab", a word "Abandon" qualifies but "cab" does not.
            RealmResults<Sense> senseList = realm.where(Sense.class)
                    .beginsWith(RealmModelConst.WORD,input, Case.INSENSITIVE)
                    .isNotEmpty(RealmModelConst.TRAN)
                    .isNotEmpty(RealmModelConst.WORD)
                    .distinct(RealmModelConst.WORD)
                    .limit(20)
                    .findAll();
            // Values are copied out of the managed Sense objects into SearchHint objects, because
            // Realm objects cannot be read after the Realm is closed below.
            SearchHint hint;
            for (Sense sense : senseList
            ) {
                hint = new SearchHint();
                if (!TextUtils.isEmpty(sense.getWord())) {
                    hint.setWord(sense.getWord());
                }
                // The check tests posp, but the value stored is the short form from getShort_posp.
                if (!TextUtils.isEmpty(sense.getPosp())) {
                    hint.setPosp(sense.getShort_posp());
                }
                if (!TextUtils.isEmpty(sense.getTran())) {
                    hint.setTran(sense.getTran());
                }
                searchHintList.add(hint);
            }
        } catch (Throwable e) {
            // 出错时关闭数据库并忽略关闭异常，再抛出原异常
            if (realm != null) {
                try {
                    realm.close();
                } catch (Throwable closeError) {
                }
            }
            throw e;
        }
        // On the normal path the Realm is closed only after the loop, so every result has already
        // been copied.
        if (realm != null) {
            realm.close();
        }
        return searchHintList;


    }


    /**
     * Returns null, not an empty list, when nothing is stored, and also after
     * deleteAllSearchHistory has written an empty string. Callers must handle null.
     */
    public List<SearchHistory> getHistoryData() {
        String listStr = SPUtil.getInstance().getString("U_SEARCH_WORD_HISTORY");
        if (!TextUtils.isEmpty(listStr)){
            return new Gson().fromJson(listStr,new TypeToken<List<SearchHistory>>() {}.getType());

        }
        return null;
    }


    /**
     * 添加搜索记录
     */
    public void addHistoryData(SearchHistory searchHistory){
        String listStr = SPUtil.getInstance().getString("U_SEARCH_WORD_HISTORY");
        List<SearchHistory> searchHistorieList;
        if (!TextUtils.isEmpty(listStr)){
            searchHistorieList = new Gson().fromJson(listStr,new TypeToken<List<SearchHistory>>() {}.getType());
        } else {
            searchHistorieList = new ArrayList<>();
        }

        // Any earlier entry with the same word is removed and the new one is appended at the end,
        // so the list runs from oldest to most recent search.
        for (int i = 0; i < searchHistorieList.size(); i++) {
            // equals is called on the stored entry's word, so that word must be non-null; the new
            // entry's word may be null.
            if (searchHistorieList.get(i).word.equals(searchHistory.word)){
                searchHistorieList.remove(i);
            }
        }
        searchHistorieList.add(searchHistory);
        SPUtil.getInstance().putString("U_SEARCH_WORD_HISTORY", new Gson().toJson(searchHistorieList));

    }

    /**
     * 删除搜索记录
     */
    public void deleteHistoryData(SearchHistory searchHistory) {
        String listStr = SPUtil.getInstance().getString("U_SEARCH_WORD_HISTORY");
        List<SearchHistory> searchHistorieList;
        if (!TextUtils.isEmpty(listStr)) {
            searchHistorieList = new Gson().fromJson(listStr, new TypeToken<List<SearchHistory>>() {
            }.getType());

            // Only the first entry with a matching word is removed, and break stops the scan
            // there. When no history is stored, nothing is written.
            for (int i = 0; i < searchHistorieList.size(); i++) {
                SearchHistory history=searchHistorieList.get(i);
                if (history.getWord().equals(searchHistory.getWord())) {
                    searchHistorieList.remove(history);
                    break;
                }
            }
            SPUtil.getInstance().putString("U_SEARCH_WORD_HISTORY", new Gson().toJson(searchHistorieList));
        }
    }

    /**
     * 删除所有搜索记录
     */
    public void deleteAllSearchHistory(){
        // An empty string, rather than a removed key, marks the history as cleared; getHistoryData
        // and addHistoryData both treat it as no history.
        SPUtil.getInstance().putString("U_SEARCH_WORD_HISTORY", "");
    }
    //----------------------------------------搜索提示与搜索记录，{end}----------------------------------------


    public static class SearchHint {
        String word;
        String posp;
        String tran;

        public void setPosp(String posp) {
            this.posp = posp;
        }

        public void setTran(String tran) {
            this.tran = tran;
        }

        public void setWord(String word) {
            this.word = word;
        }

        public String getWord() {
            return word;
        }

        public String getPosp() {
            return posp;
        }

        public String getTran() {
            return tran;
        }
    }

    /**
     * Gson stores these private fields by name, so renaming one leaves that field null when older
     * stored history is read back.
     */
    public static class SearchHistory implements Parcelable {
        private String word;
        private String posp;
        private String tran;


        public void setPosp(String posp) {
            this.posp = posp;
        }

        public void setTran(String tran) {
            this.tran = tran;
        }

        public void setWord(String word) {
            this.word = word;
        }

        public String getWord() {
            return word;
        }

        public String getPosp() {
            return posp;
        }

        public String getTran() {
            return tran;
        }

        @Override
        public String toString() {
            return "SearchHistory{" +
                    "word='" + word + '\'' +
                    ", posp='" + posp + '\'' +
                    ", tran='" + tran + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields are written to the Parcel in the order word, posp, tran, and the Parcel
            // constructor must read them in that same order or the values land in the wrong
            // fields.
            dest.writeString(this.word);
            dest.writeString(this.posp);
            dest.writeString(this.tran);
        }

        public SearchHistory() {
        }

        protected SearchHistory(Parcel in) {
            this.word = in.readString();
            this.posp = in.readString();
            this.tran = in.readString();
        }

        /**
         * CREATOR is the static field Android looks up to rebuild SearchHistory instances, and
         * arrays of them, from a Parcel.
         */
        public static final Parcelable.Creator<SearchHistory> CREATOR = new Parcelable.Creator<SearchHistory>() {
            @Override
            public SearchHistory createFromParcel(Parcel source) {
                return new SearchHistory(source);
            }

            @Override
            public SearchHistory[] newArray(int size) {
                return new SearchHistory[size];
            }
        };
    }


}
