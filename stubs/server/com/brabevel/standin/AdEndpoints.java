// Stands in for the app's backend: its system ads (start screen, dialog, banner), their pictures on the res host,
// and the browse feedback.
package com.brabevel.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Base64;

import okio.Buffer;
import okhttp3.mockwebserver.MockResponse;

final class AdEndpoints {

    private AdEndpoints() {
    }

    /** A 1x1 solid-colour PNG, the ads' picture. */
    private static final byte[] PICTURE = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4EeUCAAPkAZfLZlVdAAAAAElFTkSuQmCC");

    private static final Object[][] ADS = {
            // id, type, target, title, picture path, page
            {1, "APP_START", "H5", "每日一词", "/img/ad/app_start_1.png", "https://www.vocab.example/walkthrough"},
            {2, "DIALOG", "PLUS", "Plus 会员", "/img/ad/dialog_2.png", ""},
            {3, "BANNER", "H5", "学习指南", "/img/ad/banner_3.png", "https://www.vocab.example/walkthrough"},
    };

    static void register(Routes routes) {
        Backend backend = routes.backend();
        routes.user("/sys_ad/get_sys_ad_info.do", (req, user) -> {
            String type = req.get(Keys.SYS_AD_TYPE, "");
            for (Object[] ad : ADS) {
                if (ad[1].equals(type)) {
                    backend.adPushes.merge((Integer) ad[0], 1, Integer::sum);
                    return Reply.ok(ad(ad, backend));
                }
            }
            return Reply.ok(null);
        });

        routes.user("/sys_ad/record_ad_browse_action.do", (req, user) -> {
            int id = req.getInt(Keys.SYS_AD_ID, 0);
            if (id < 1 || id > ADS.length) {
                return Reply.fail(400, "no such ad");
            }
            backend.adBrowses.merge(id, 1, Integer::sum);
            user.adsSeen.add(id);
            return Reply.ok(true);
        });

        routes.user("/sys_ad/get_valid_ad_pic_list.do", (req, user) -> {
            JSONArray urls = new JSONArray();
            for (Object[] ad : ADS) {
                urls.add("http://res.vocab.example" + ad[4]);
            }
            JSONObject result = new JSONObject(true);
            result.put("picUrlList", urls);
            return Reply.ok(result);
        });

        for (Object[] ad : ADS) {
            routes.file((String) ad[4], req -> new MockResponse()
                    .setHeader("Content-Type", "image/png")
                    .setBody(new Buffer().write(PICTURE)));
        }
    }

    private static JSONObject ad(Object[] ad, Backend backend) {
        int id = (Integer) ad[0];
        JSONObject info = new JSONObject(true);
        info.put("id", id);
        info.put("title", ad[3]);
        info.put("desc", ad[3]);
        info.put("sysAdType", ad[1]);
        info.put("sysAdTarget", ad[2]);
        info.put("weight", 1);
        info.put("picUrl", "http://res.vocab.example" + ad[4]);
        info.put("pageUrl", ad[5]);
        info.put("status", true);
        info.put("totalPushNum", backend.adPushes.getOrDefault(id, 0));
        info.put("totalBrowseNum", backend.adBrowses.getOrDefault(id, 0));
        return info;
    }
}
