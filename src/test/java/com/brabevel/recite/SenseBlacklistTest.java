package com.brabevel.recite;

import com.alibaba.fastjson.JSONObject;
import com.brabevel.realm.model.UserReadTypeWordData;
import com.brabevel.standin.Backend;
import com.brabevel.standin.BookEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;

/**
 * The sense blacklist the sync reads from the res host: a sense taken out of the books leaves the words this phone
 * keeps for the user. Its own class: the app keeps the list it read for the rest of the process.
 */
@RunWith(RobolectricTestRunner.class)
public class SenseBlacklistTest {

    @Test
    public void aWithdrawnSenseLeavesTheWordsKeptOnThisPhone() {
        String yesterday = LocalDate.parse(Backend.today()).minusDays(1).toString();
        BookEndpoints.withdrawSense(1001);
        StudySession s = StudySession.account("13600000049", "READ", 1, 3, false, user -> {
            // yesterday's words, each answered right once (senseId,right,error,score)
            JSONObject record = new JSONObject(true);
            record.put("recordDate", yesterday);
            record.put("studyType", "READ");
            record.put("practiseTime", 120);
            record.put("learnSenseIds", "1001,1002,1003");
            record.put("reviewSenseIds", "");
            record.put("senseDetailData", "1001,1,0,30;1002,1,0,30;1003,1,0,30");
            user.wordRecords.put(yesterday + "/READ", record);
        });
        s.launch();
        try (Realm realm = Realm.getDefaultInstance()) {
            assertEquals(0, realm.where(UserReadTypeWordData.class).equalTo("senseId", 1001).count());
            assertEquals(1, realm.where(UserReadTypeWordData.class).equalTo("senseId", 1002).equalTo("rightNum", 1).count());
        }
        s.close();
    }
}
