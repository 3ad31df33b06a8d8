package com.brabevel.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brabevel.MainActivity;
import com.brabevel.rank.RankItemView;
import com.brabevel.user.User;

/**
 * The rows of a v1 rank list: the "userRanks" entries of a rank answer, one RankItemView each.
 */
public class RankAdapter extends BaseAdapter {
    private final MainActivity mTowords;
    private JSONArray mRanks = new JSONArray();

    public RankAdapter(JSONObject rankJson, MainActivity towords) {
        mTowords = towords;
        setData(rankJson);
    }

    public void setData(JSONObject rankJson) {
        JSONArray ranks = rankJson == null ? null : rankJson.getJSONArray("userRanks");
        mRanks = ranks == null ? new JSONArray() : ranks;
    }

    /** Row of the signed-in user, or 0 when the user is not on the list. */
    public int getNowIndex() {
        for (int i = 0; i < mRanks.size(); i++) {
            JSONObject jo = mRanks.getJSONObject(i);
            if (jo != null && jo.getLongValue("userId") == User.id) {
                return i;
            }
        }
        return 0;
    }

    /** Height of one row, known once a row has been measured (0 before). */
    public int getItemHeight() {
        return RankItemView.itemHeight;
    }

    @Override
    public int getCount() {
        return mRanks.size();
    }

    @Override
    public JSONObject getItem(int position) {
        return mRanks.getJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row each time: a row keeps its portrait and arrow state once shown.
        RankItemView item = new RankItemView(mTowords);
        item.rankJson = getItem(position);
        item.show();
        return item;
    }
}
