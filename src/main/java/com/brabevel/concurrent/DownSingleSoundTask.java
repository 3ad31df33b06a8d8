/*
 * Pre-downloads the audio for each word in a list in the background, and does nothing in offline
 * mode.
 */
package com.brabevel.concurrent;

import android.os.AsyncTask;
import android.util.Log;

import com.brabevel.perference.LocalSetting;
import com.brabevel.sound.Sound;
import com.brabevel.util.log.TopLog;

import java.util.List;
import java.util.Map;

public class DownSingleSoundTask extends AsyncTask<List<Map<String, Object>>, Integer, Boolean> {

    /** 预下载列表中各单词的音频 */
    @Override
    protected Boolean doInBackground(List<Map<String, Object>>[] lists) {
        TopLog.e("开始预下载 --- " + lists);
        try {
            if (LocalSetting.offlineMode) {
                return false;
            }

            for (Map<String, Object> m : lists[0]) {
                // polyphone stays 0 when the key is absent or not an Integer, because the failed
                // unboxing or cast is caught.
                int polyphone = 0;
                try {
                    polyphone = (Integer) m.get("polyphone");
                } catch (Exception e) {
                    Log.e("error", "some thing error", e);
                }
                Sound.Inst().hasSoundAndDownload((String) m.get("body"), polyphone, false, null);
            }

            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
