// Stands in for the app's backend: what the main page asks on its start besides the study home (PushManager's upload
// of the push channel and alias the device registered, DialogManager's daily deskmate check). The stand-in keeps no
// deskmates: every user's deskmate answer has their own info and no partner.
package com.brabevel.standin;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class StartEndpoints {

    /** The start's state of one stand-in (one per Backend). */
    public static final class State {
        /** What saveUserPushInfo sent, by user id: {push_type, push_id}. */
        public final Map<String, JSONObject> pushInfo = new LinkedHashMap<>();
    }

    private static final Map<Backend, State> STATES = new WeakHashMap<>();

    private StartEndpoints() {
    }

    public static synchronized State state(Backend backend) {
        return STATES.computeIfAbsent(backend, b -> new State());
    }

    static void register(Routes routes) {
        State state = state(routes.backend());

        routes.user("/stat/save_user_push_info.do", (req, user) -> {
            JSONObject info = new JSONObject(true);
            info.put("push_type", req.get("push_type"));
            info.put("push_id", req.get("push_id"));
            state.pushInfo.put(user.userId(), info);
            return Reply.ok(true);
        });

        routes.user("/partner_v2/query_partner_info.do", (req, user) -> {
            JSONObject me = new JSONObject(true);
            me.put("userId", user.userId());
            me.put("userName", user.userName);
            me.put("portrait", user.portrait);
            JSONObject result = new JSONObject(true);
            result.put("userInfo", me);
            return Reply.ok(result);
        });
    }
}
