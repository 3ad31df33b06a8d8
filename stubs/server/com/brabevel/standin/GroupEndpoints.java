// Stands in for the app's backend: the group endpoints (the group page, its charts, members and notices, creating,
// joining, editing and leaving a group) and the study-time leaderboards, answered from Social and the word data
// the users uploaded.
package com.brabevel.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

final class GroupEndpoints {

    /** FragmentCreateGroup / FragmentGroupDetail: "拓团名称已经被占用". */
    static final int NAME_TAKEN = 530;
    /** Any other refusal (no such group, not its chief): the app shows its generic failure. */
    static final int REFUSED = 500;

    private GroupEndpoints() {
    }

    static void register(Routes routes) {
        Backend backend = routes.backend();
        Social social = backend.social;

        // the group page: the user's own group, or the one named by group_id; no result node when there is none
        routes.user("/group/get_group_info.do", (req, user) -> {
            Social.Group g = req.has("group_id") ? social.groups.get(req.getInt("group_id", 0)) : social.groupOf(user);
            if (g == null) {
                return codeOnly(Reply.OK);
            }
            List<User> members = members(g, backend);
            JSONObject r = new JSONObject(true);
            r.put("groupInfo", social.groupInfo(g, backend));
            r.put("todayCharts", social.charts(members, user, 0, g));
            r.put("weekCharts", social.charts(members, user, 7, g));
            r.put("monthCharts", social.charts(members, user, 30, g));
            r.put("weekGroupCharts", social.groupCharts(backend, g, 7));
            r.put("monthGroupCharts", social.groupCharts(backend, g, 30));
            return Reply.ok(r);
        });

        routes.user("/group/get_user_group_info.do", (req, user) -> {
            Social.Group g = social.groupOf(user);
            if (g == null) {
                return codeOnly(Reply.OK);
            }
            JSONObject r = new JSONObject(true);
            r.put("groupInfo", social.groupInfo(g, backend));
            r.put("groupMemberList", social.charts(members(g, backend), user, 30, g).getJSONArray("rankList"));
            return Reply.ok(r);
        });

        routes.user("/group/get_group_member_chart_list.do", (req, user) -> {
            Social.Group g = social.groups.get(req.getInt("group_id", user.groupId));
            if (g == null) {
                return Reply.fail(REFUSED, "no such group");
            }
            List<User> members = members(g, backend);
            JSONObject r = new JSONObject(true);
            r.put("todayCharts", social.charts(members, user, 0, g));
            r.put("weekCharts", social.charts(members, user, 7, g));
            r.put("monthCharts", social.charts(members, user, 30, g));
            return Reply.ok(r);
        });

        routes.user("/charts/get_group_charts.do", (req, user) -> {
            JSONObject r = new JSONObject(true);
            r.put("WEEK", social.groupCharts(backend, null, 7).getJSONArray("rankList"));
            r.put("MONTH", social.groupCharts(backend, null, 30).getJSONArray("rankList"));
            return Reply.ok(r);
        });

        // groups to join: every group but the user's own, the fullest first
        routes.user("/group/get_group_list.do", (req, user) -> {
            List<Social.Group> list = new ArrayList<>(social.groups.values());
            list.removeIf(g -> g.id == user.groupId);
            list.sort(Comparator.comparingInt((Social.Group g) -> -g.members.size()).thenComparingInt(g -> g.id));
            JSONArray result = new JSONArray();
            for (Social.Group g : list) {
                result.add(social.recommendGroupInfo(g, backend));
            }
            return Reply.ok(result);
        });

        // by a part of the name or by the group code
        routes.user("/group/search_group.do", (req, user) -> {
            String word = req.get("search_content", "").trim();
            JSONArray result = new JSONArray();
            for (Social.Group g : social.groups.values()) {
                if (!word.isEmpty() && (g.name.contains(word) || String.valueOf(g.code).equals(word))) {
                    result.add(social.recommendGroupInfo(g, backend));
                }
            }
            return Reply.ok(result);
        });

        routes.user("/group/add_new_group.do", (req, user) -> {
            String name = req.get("group_name", "");
            if (name.isEmpty()) {
                return Reply.fail(REFUSED, "no name");
            }
            if (social.groupNamed(name) != null) {
                return Reply.fail(NAME_TAKEN, "group name taken");
            }
            leave(user, backend);
            Social.Group g = social.newGroup(user, name, req.get("group_desc", ""));
            join(user, g);
            return Reply.ok(social.groupInfo(g, backend));
        });

        routes.user("/group/add_new_group_member.do", (req, user) -> {
            Social.Group g = social.groups.get(req.getInt("group_id", 0));
            User member = backend.userById(req.get("user_id", user.userId()));
            if (g == null || member == null) {
                return Reply.fail(REFUSED, "no such group");
            }
            if (member.groupId != g.id) {
                leave(member, backend);
                join(member, g);
            }
            return Reply.ok(true);
        });

        // name and intro, by the group's chief only; group_chief_user_id hands the lead over
        routes.user("/group/update_group_info.do", (req, user) -> {
            Social.Group g = social.groups.get(req.getInt("group_id", 0));
            if (g == null || !g.chiefUserId.equals(user.userId())) {
                return Reply.fail(REFUSED, "not the chief");
            }
            String name = req.get("group_name");
            if (name != null) {
                Social.Group other = social.groupNamed(name);
                if (other != null && other != g) {
                    return Reply.fail(NAME_TAKEN, "group name taken");
                }
                g.name = name;
            }
            if (req.get("group_desc") != null) {
                g.desc = req.get("group_desc");
            }
            String chief = req.get("group_chief_user_id");
            if (chief != null) {
                if (!g.members.contains(chief)) {
                    return Reply.fail(REFUSED, "not a member");
                }
                g.chiefUserId = chief;
            }
            return Reply.ok(true);
        });

        // user_id: one id or several, comma-separated; a member may remove himself, the chief anyone
        routes.user("/group/remove_group_member.do", (req, user) -> {
            Social.Group g = social.groups.get(req.getInt("group_id", 0));
            if (g == null) {
                return Reply.fail(REFUSED, "no such group");
            }
            String[] ids = req.get("user_id", "").split(",");
            for (String id : ids) {
                if (!id.equals(user.userId()) && !g.chiefUserId.equals(user.userId())) {
                    return Reply.fail(REFUSED, "not the chief");
                }
            }
            for (String id : ids) {
                User member = backend.userById(id.trim());
                if (member != null && member.groupId == g.id) {
                    leave(member, backend);
                }
            }
            return Reply.ok(true);
        });

        routes.user("/group/add_group_notice.do", (req, user) -> {
            Social.Group g = social.groups.get(req.getInt("group_id", user.groupId));
            String content = req.get("notice_content", "");
            if (g == null || !g.chiefUserId.equals(user.userId()) || content.isEmpty()) {
                return Reply.fail(REFUSED, "not the chief");
            }
            return Reply.ok(social.newNotice(g, user, content));
        });

        routes.user("/group/get_group_notice_list.do", (req, user) -> {
            Social.Group g = social.groups.get(req.getInt("group_id", user.groupId));
            JSONArray list = new JSONArray();
            if (g != null) {
                for (int i = g.notices.size() - 1; i >= 0; i--) {
                    list.add(g.notices.get(i));
                }
            }
            return Reply.ok(list);
        });

        routes.user("/group/remove_group_notice.do", (req, user) -> {
            int id = req.getInt("notice_id", 0);
            for (Social.Group g : social.groups.values()) {
                if (g.chiefUserId.equals(user.userId()) && g.notices.removeIf(n -> n.getIntValue("id") == id)) {
                    return Reply.ok(true);
                }
            }
            return Reply.fail(REFUSED, "no such notice");
        });

        // users in no group, to invite into the user's own: {recommendedUserInfoList: RecommendUserOrGroupInfo}
        routes.user("/group/get_recommended_user_to_group_list.do", (req, user) -> {
            JSONObject r = new JSONObject(true);
            r.put("recommendedUserInfoList", recommendedUsers(social, backend, user, u -> u.groupId == 0));
            return Reply.ok(r);
        });

        // the find-friends page: users to follow, and users to invite into the user's group or else groups to join
        routes.user("/mm_complex_page/invite_index.do", (req, user) -> {
            Social.Group mine = social.groupOf(user);
            JSONObject r = new JSONObject(true);
            r.put("recommendUserListToFollow", recommendedUsers(social, backend, user, u -> !social.follows(user.userId(), u.userId())));
            r.put("recommendUserListToGroup", mine == null ? new JSONArray() : recommendedUsers(social, backend, user, u -> u.groupId == 0));
            JSONArray groups = new JSONArray();
            if (mine == null) {
                for (Social.Group g : social.groups.values()) {
                    groups.add(social.recommendGroupInfo(g, backend));
                }
            }
            r.put("recommendGroupList", groups);
            r.put("groupInfo", mine == null ? null : social.recommendGroupInfo(mine, backend));
            return Reply.ok(r);
        });

        // the leaderboard of the user and the users he follows
        routes.user("/charts/get_following_user_charts.do", (req, user) -> {
            List<User> users = new ArrayList<>();
            users.add(user);
            for (String id : social.followingOf(user.userId())) {
                User u = backend.userById(id);
                if (u != null) {
                    users.add(u);
                }
            }
            JSONObject r = new JSONObject(true);
            r.put("todayCharts", social.charts(users, user, 0, null));
            r.put("weekCharts", social.charts(users, user, 7, null));
            r.put("monthCharts", social.charts(users, user, 30, null));
            // a user who follows nobody: after his own row, the placeholder row "-" (no user behind it)
            if (users.size() == 1) {
                for (String chart : new String[]{"todayCharts", "weekCharts", "monthCharts"}) {
                    JSONObject placeholder = new JSONObject(true);
                    placeholder.put("rankNum", 2);
                    placeholder.put("userName", "-");
                    r.getJSONObject(chart).getJSONArray("rankList").add(placeholder);
                }
            }
            r.put("bannerInfo", null);
            return Reply.ok(r);
        });

        // the world leaderboard (no token): yesterday, this week, this month
        routes.open("/charts/get_world_top_list.do", req -> {
            List<User> users = new ArrayList<>(backend.users());
            JSONObject r = new JSONObject(true);
            r.put("ytdTopList", top(social, users, 1));
            r.put("weekTopList", top(social, users, 7));
            r.put("monthTopList", top(social, users, 30));
            r.put("bannerInfo", null);
            return Reply.ok(r);
        });
    }

    private static JSONArray top(Social social, List<User> users, int period) {
        JSONArray list = new JSONArray();
        if (users.isEmpty()) {
            return list;
        }
        JSONArray rows = social.charts(users, users.get(0), period, null).getJSONArray("rankList");
        for (int i = 0; i < rows.size() && i < 50; i++) {
            JSONObject row = rows.getJSONObject(i);
            row.put("hasPraise", false);
            list.add(row);
        }
        return list;
    }

    /** RecommendUserOrGroupInfo of the other users that pass. */
    private static JSONArray recommendedUsers(Social social, Backend backend, User user, java.util.function.Predicate<User> pass) {
        JSONArray list = new JSONArray();
        for (User u : backend.users()) {
            if (u.id != user.id && pass.test(u)) {
                JSONObject o = new JSONObject(true);
                o.put("userId", u.userId());
                o.put("userName", u.userName);
                o.put("portrait", u.portrait);
                o.put("recommendedReason", "");
                o.put("followState", social.follows(user.userId(), u.userId()));
                o.put("inviteState", false);
                list.add(o);
            }
        }
        return list;
    }

    private static List<User> members(Social.Group g, Backend backend) {
        List<User> users = new ArrayList<>();
        for (String id : g.members) {
            User u = backend.userById(id);
            if (u != null) {
                users.add(u);
            }
        }
        return users;
    }

    private static void join(User user, Social.Group g) {
        g.members.add(user.userId());
        user.groupId = g.id;
    }

    /** Leaves the user's group; the last one out ends it, a leaving chief hands over to the longest member. */
    private static void leave(User user, Backend backend) {
        Social.Group g = backend.social.groupOf(user);
        user.groupId = 0;
        if (g == null) {
            return;
        }
        g.members.remove(user.userId());
        if (g.members.isEmpty()) {
            backend.social.groups.remove(g.id);
        } else if (g.chiefUserId.equals(user.userId())) {
            g.chiefUserId = g.members.iterator().next();
        }
    }

    /** An answer with the code and no result node (the group page reads its absence as "no group"). */
    private static MockResponse codeOnly(int code) {
        JSONObject body = new JSONObject(true);
        body.put(Keys.CODE, code);
        return Reply.json(body);
    }
}
