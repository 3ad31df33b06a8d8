/*
 * Shows a short ranking list of followed users in an inflated ListView. A caller passes the full
 * rank list, the current user's own entry and the user id to setRankList. That method trims or
 * pads the list to four rows through getFinalShowList and hands the result to a new
 * FollowUserRankAdapter. The constructor must have run first, because it is where the ListView is
 * looked up.
 */
package com.brabevel.view.rank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brabevel.R;
import com.brabevel.adapter.FollowUserRankAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.api.StudyTimeRankInfo;

import java.util.ArrayList;
import java.util.List;

public class FollowUserRankView extends LinearLayout {
    private View rootView; //根布局
    private ListView rankListView; //排行列表
    private List<StudyTimeRankInfo> rankList;
    private StudyTimeRankInfo myRankInfo;
    private String myUserId;

    private Context context;

    public FollowUserRankView(Context context) {
        super(context);
        init(context);
        // init uses its parameter rather than this field, so setting the field after init is
        // harmless; setRankList is what reads it.
        this.context = context;
    }


    /**
     * The fields are stored before getFinalShowList runs because that method reads myUserId and
     * myRankInfo; each call builds and sets a fresh adapter.
     */
    public void setRankList(BaseFragment fragment, List<StudyTimeRankInfo> rankList, StudyTimeRankInfo myRankInfo, String userId) {
        this.rankList = rankList;
        this.myUserId = userId;
        this.myRankInfo = myRankInfo;
        List<StudyTimeRankInfo> list = getFinalShowList(rankList);
        FollowUserRankAdapter followUserRankAdapter = new FollowUserRankAdapter(context, fragment, list);
        rankListView.setAdapter(followUserRankAdapter);
    }

    private void init(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_follow_user_rank, this);
        rankListView = (ListView) rootView.findViewById(R.id.lv_practise_list);
    }

    /**
     * 重新组装展示的列表
     */
    private List<StudyTimeRankInfo> getFinalShowList(List<StudyTimeRankInfo> originalList) {
        // With zero or one entry the method returns null, and setRankList passes that null on to
        // the adapter.
        if (originalList.size() <= 1) {
            return null;
        }
        List<StudyTimeRankInfo> finalList = new ArrayList<>();
        boolean hasMe = false;
        // Copies entries in order until four are taken, noting along the way whether the current
        // user is among them.
        for (StudyTimeRankInfo studyTimeRankInfo : originalList) {
            finalList.add(studyTimeRankInfo);
            if (myUserId.equals(studyTimeRankInfo.getUserId())) {
                hasMe = true;
            }
            //最多取前4位
            if (finalList.size() == 4) {
                break;
            }
        }
        // Example: with six entries and the user ranked ninth, the fourth taken entry is swapped
        // for myRankInfo, so the rows are ranks 1, 2 and 3 plus the user's own entry. If the user
        // is already in the first four, nothing changes.
        if (finalList.size() == 4) {
            if (!hasMe) {
                finalList.remove(3);
                finalList.add(myRankInfo);
            }
        } else {
            // Short lists, here of two or three entries, are padded to four rows with placeholder
            // entries named "-". With two entries, i runs 3 and 4, adding ranks 3 and 4. No check
            // for the current user is made on this path.
            for (int i = finalList.size() + 1; i < 5; i++) {
                StudyTimeRankInfo rankInfo = new StudyTimeRankInfo();
                rankInfo.setRankNum(i);
                rankInfo.setUserName("-");
                finalList.add(rankInfo);
            }
        }
        return finalList;
    }
}
