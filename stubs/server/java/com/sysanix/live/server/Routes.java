package com.sysanix.live.server;

import static com.sysanix.live.server.StandInServer.fail;
import static com.sysanix.live.server.StandInServer.ok;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The endpoints that keep what the app writes (everything else answers from the data folder).
 * Tables: users, posts, comments, circles, rooms, matches, matchChat, groups, groupMembers, groupMsg, roomChat,
 * feedback, reports, tvSources, settings, subscriptions, smsCodes, liveHistory, fans, historyRequests.
 * Marks per user: likePost, likeComment, shieldPost, followCircle, and followX / unfollowX for X = Expert, Match (score rows' "co"),
 * Anchor, Reserve (reserved matches), Group (joined groups); the unfollow twin lets a mark
 * override a data file's own flag.
 */
final class Routes {

    private static final SecureRandom RANDOM = new SecureRandom();

    private final StandInServer s;
    private final Tables t;
    /** iv → key of /user/key/getDynamicKey. */
    private final Map<String, String> keys = new ConcurrentHashMap<>();

    private Routes(StandInServer s) {
        this.s = s;
        this.t = s.tables();
    }

    static void install(StandInServer s) {
        Routes r = new Routes(s);
        r.user();
        r.community();
        r.follows();
        r.chat();
        r.groups();
        r.misc();
        r.liveRooms();
        r.expertTips();
        r.anchorTools();
    }

    // ---------------------------------------------------------------- login, register, profile

    private void user() {
        s.route("/user/key/getDynamicKey", r -> {
            String key = random(16);
            String iv = random(16);
            keys.put(iv, key);
            return obj("key", key, "iv", iv);
        });
        s.route("/user/verification/vertoken", r -> {
            String chet = "chet-" + random(12);
            t.mark("chet", 0, chet, true);
            return obj("chet", chet);
        });
        // one code per mobile and type (1 register, 2 forgot, 3 login), table "smsCodes"
        s.route("/inform/send/appSmsCode", r -> {
            if (!t.has("chet", 0, r.param("chet"))) {
                return fail(500, "请先完成滑动验证");
            }
            String mobile = r.param("mobile", "");
            int type = r.intParam("type", 0);
            t.all("smsCodes").removeIf(c -> mobile.equals(c.getString("mobile")) && c.getIntValue("type") == type);
            t.insert("smsCodes", obj("mobile", mobile, "type", type, "code", String.format("%06d", RANDOM.nextInt(1000000))));
            return true;
        });
        // only ForgetPwd01 asks, without a type
        s.route("/inform/verifyCode", r -> checkCode(r, 2));
        s.route("/user/register", r -> {
            String mobile = r.param("mobile", "");
            if (mobile.isEmpty()) {
                return fail(500, "请输入手机号");
            }
            if (t.find("users", "mobile", mobile) != null) {
                return fail(500, "该手机号已注册");
            }
            checkCode(r, 1);
            JSONObject u = newUser(mobile, r.param("nickName"));
            String pw = password(r, "password");
            u.put("password", pw);
            u.put("hasPassword", pw == null ? 0 : 1);
            t.insert("users", u);
            return true;
        });
        s.route("/user/login", r -> {
            String mobile = r.param("mobile", "");
            JSONObject u = t.find("users", "mobile", mobile);
            if (r.intParam("mode", 0) == 1) {
                checkCode(r, 3);
                if (u == null) {
                    u = t.insert("users", newUser(mobile, null));
                }
            } else {
                String pw = password(r, "password");
                if (u == null || pw == null || !pw.equals(u.getString("password"))) {
                    return fail(10011, "账号或密码错误");
                }
            }
            JSONObject data = view(u);
            data.put("token", s.login(u));
            return data;
        });
        s.route("/user/logout", r -> {
            s.logout(r.header("accessToken"));
            return true;
        });
        s.route("/user/center/info", r -> view(r.needUser()));
        s.route("/user/check/nick-name", r -> nickNameTaken(r.param("nickName"), 0) ? fail(500, "昵称已被使用") : true);
        s.route("/user/center/updateNickName", r -> {
            JSONObject u = r.needUser();
            String name = r.param("nickName", "");
            if (name.isEmpty() || nickNameTaken(name, u.getIntValue("id"))) {
                return fail(500, "昵称已被使用");
            }
            u.put("nickName", name);
            u.put("updateCount", u.getIntValue("updateCount") + 1);
            return true;
        });
        s.route("/user/center/updatePortrait", r -> {
            JSONObject u = r.needUser();
            u.put("portrait", r.param("portraitUrl"));
            u.put("portraitNew", r.param("portraitUrl"));
            u.put("portraitAudit", 1);
            return true;
        });
        Handler setPassword = r -> {
            JSONObject u = r.needUser();
            String pw = password(r, "newPassword");
            if (pw == null || !pw.equals(password(r, "confirmPassword"))) {
                return fail(500, "两次输入的密码不一致");
            }
            u.put("password", pw);
            u.put("hasPassword", 1);
            return true;
        };
        s.route("/user/center/initPassword", setPassword::handle);
        s.route("/user/center/updatePassword", r -> {
            String old = password(r, "oldPassword");
            return old != null && old.equals(r.needUser().getString("password")) ? setPassword.handle(r) : fail(500, "原密码错误");
        });
        s.route("/user/center/retrievePassword", r -> {
            JSONObject u = t.find("users", "mobile", r.param("mobile", ""));
            if (u == null) {
                return fail(500, "该手机号未注册");
            }
            checkCode(r, 2);
            String pw = password(r, "password");
            if (pw == null || !pw.equals(password(r, "confirmPassword"))) {
                return fail(500, "两次输入的密码不一致");
            }
            u.put("password", pw);
            u.put("hasPassword", 1);
            return true;
        });
        s.route("/user/center/phone-num", r -> {
            r.needUser().put("mobile", r.param("mobile", r.needUser().getString("mobile")));
            return 1;
        });
        s.route("/user/center/real-name", r -> {
            JSONObject u = r.needUser();
            if (r.isPost()) {
                u.put("realName", r.param("name"));
                u.put("identityCard", r.param("idCard"));
                return 1;
            }
            return u.containsKey("realName") ? obj("realName", u.get("realName"), "identityCard", u.get("identityCard")) : null;
        });
        s.route("/user/common/upload", r -> r.files.isEmpty() ? fail(500, "没有文件") : obj("url", s.saveUpload(r.files.get(0))));
        s.route("/user/push/settings", r -> {
            // the user's own settings when logged in (GET sends no device token), else the device's
            String owner = r.user() != null || r.header("deviceToken") == null ? String.valueOf(r.uid()) : r.header("deviceToken");
            JSONObject row = t.find("settings", "owner", owner);
            if (r.isPost()) {
                if (row == null) {
                    row = t.insert("settings", obj("owner", owner));
                }
                row.put("settings", r.params());
                return true;
            }
            return row == null ? null : row.get("settings");
        });
        // sign-in and coins
        s.route("/api/task/isSign", r -> r.user() != null && today().equals(r.user().getString("signDate")) ? 1 : 0);
        s.route("/api/task/sign", r -> {
            JSONObject u = r.needUser();
            if (today().equals(u.getString("signDate"))) {
                return fail(500, "今天已经签到过了");
            }
            u.put("signDate", today());
            u.put("signNum", u.getIntValue("signNum") + 1);
            u.put("gold", u.getIntValue("gold") + 10);
            return obj("gold", u.get("gold"), "signNum", u.get("signNum"), "level", u.get("level"),
                    "signState", 1, "levelScore", u.getIntValue("signNum") * 10, "score", 10);
        });
        s.route("/api/user/coin", r -> obj("gold", r.needUser().get("gold"), "level", r.needUser().get("level")));
    }

    private JSONObject newUser(String mobile, String nickName) {
        return obj("mobile", mobile,
                "nickName", nickName == null || nickName.isEmpty() ? "用户" + mobile.substring(Math.max(0, mobile.length() - 4)) : nickName,
                "portrait", "", "portraitNew", "", "portraitAudit", 1, "gold", 0, "level", 1,
                "hasPassword", 0, "isAnchor", 0, "updateCount", 0);
    }

    /** The user as the app sees it (no password). */
    private static JSONObject view(JSONObject user) {
        JSONObject v = new JSONObject(true);
        v.putAll(user);
        v.remove("password");
        return v;
    }

    /** True when verifyCode is the code appSmsCode made for the mobile and type, else answers with the refusal. */
    private boolean checkCode(Req r, int type) {
        String mobile = r.param("mobile", "");
        String code = r.param("verifyCode", "");
        if (t.where("smsCodes", c -> mobile.equals(c.getString("mobile")) && c.getIntValue("type") == type
                && code.equals(c.getString("code"))).isEmpty()) {
            throw new StandInServer.Answer(fail(500, "验证码错误"));
        }
        return true;
    }

    private boolean nickNameTaken(String name, int exceptId) {
        JSONObject other = t.find("users", "nickName", name);
        return other != null && other.getIntValue("id") != exceptId;
    }

    /**
     * A password field in clear text: AES/CBC/PKCS5Padding, Base64, with the key handed out for
     * the request's iv. Without an iv the field is taken as is.
     */
    private String password(Req r, String field) {
        String value = r.param(field);
        String iv = r.param("iv");
        if (value == null || iv == null || iv.isEmpty()) {
            return value;
        }
        String key = keys.get(iv);
        if (key == null) {
            throw new StandInServer.Answer(fail(500, "密钥已失效"));
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(value)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new StandInServer.Answer(fail(500, "密码解密失败"));
        }
    }

    // ---------------------------------------------------------------- community

    private void community() {
        s.route("/inform/post/list/general", r -> {
            int uid = r.uid();
            int circleId = r.intParam("circleId", 0);
            boolean chosen = r.intParam("isChosen", 0) == 1;
            boolean follow = r.intParam("isFollow", 0) == 1;
            List<JSONObject> rows = t.where("posts", p -> p.getIntValue("auditStatus") == 1
                    && !t.has("shieldPost", uid, p.get("id"))
                    && (circleId == 0 || p.getIntValue("circleId") == circleId)
                    && (!chosen || p.getIntValue("isChosen") == 1)
                    && (!follow || t.has("followCircle", uid, p.get("circleId"))));
            rows.sort(r.intParam("order", 0) == 1
                    ? Comparator.comparingInt((JSONObject p) -> -p.getIntValue("likeNum"))
                    : Comparator.comparingInt((JSONObject p) -> -p.getIntValue("id")));
            return obj("postList", page(r, rows, p -> postView(p, uid)), "maxTs", System.currentTimeMillis(), "updateNum", 0);
        });
        s.route("/inform/post/list/my", r -> {
            int uid = r.needUser().getIntValue("id");
            List<JSONObject> rows = t.where("posts", p -> p.getIntValue("userId") == uid);
            rows.sort(Comparator.comparingInt((JSONObject p) -> -p.getIntValue("id")));
            return obj("postList", page(r, rows, p -> postView(p, uid)), "maxTs", System.currentTimeMillis(), "updateNum", 0);
        });
        s.route("/inform/post/detail/*", r -> {
            JSONObject p = t.byId("posts", r.id("postId", "id"));
            return p == null ? fail(500, "帖子不存在") : postView(p, r.uid());
        });
        s.route("/inform/post/like/*", r -> like("posts", "likePost", r));
        s.route("/inform/comment/like/*", r -> like("comments", "likeComment", r));
        s.route("/inform/post/shield", r -> {
            int uid = r.needUser().getIntValue("id");
            JSONObject row = r.params();
            row.put("target", "post");
            row.put("userId", uid);
            t.insert("reports", row);
            t.mark("shieldPost", uid, r.param("postId"), true);
            return true;
        });
        s.route("/inform/post/addPic", r -> {
            JSONArray list = new JSONArray();
            r.files.forEach(f -> list.add(obj("src", s.saveUpload(f))));
            return list;
        });
        s.route("/inform/post/addSave", r -> {
            JSONObject u = r.needUser();
            JSONObject circle = t.byId("circles", r.intParam("circleId", 0));
            String content = r.param("content", "");
            List<String> images = new ArrayList<>();
            Matcher m = Pattern.compile("src=[\"']([^\"']+)[\"']").matcher(content);
            while (m.find()) {
                images.add(m.group(1));
            }
            JSONObject post = obj("title", r.param("title"), "content", content, "imageList", images,
                    "circleId", r.intParam("circleId", 0), "circleName", circle == null ? "" : circle.getString("title"),
                    "parentCircle", circle == null ? "" : circle.getString("category"),
                    "userId", u.get("id"), "userName", u.get("nickName"), "userImg", u.get("portrait"),
                    "createTime", System.currentTimeMillis(), "likeNum", 0, "commentNum", 0, "auditStatus", 1, "isChosen", 0);
            t.insert("posts", post);
            if (circle != null) {
                circle.put("postNum", circle.getIntValue("postNum") + 1);
            }
            return true;
        });
        s.route("/inform/comment/reply", r -> {
            JSONObject u = r.needUser();
            JSONObject post = t.byId("posts", r.intParam("postId", 0));
            if (post == null) {
                return fail(500, "帖子不存在");
            }
            JSONObject parent = t.byId("comments", r.intParam("parentId", 0));
            JSONObject root = parent == null ? null
                    : parent.getIntValue("rootId") == 0 ? parent : t.byId("comments", parent.getIntValue("rootId"));
            JSONObject circle = t.byId("circles", post.getIntValue("circleId"));
            t.insert("comments", obj("postId", post.get("id"), "postTitle", post.get("title"),
                    "circleId", post.get("circleId"), "circleName", circle == null ? post.get("circleName") : circle.get("title"),
                    "parentId", parent == null ? 0 : parent.get("id"), "rootId", root == null ? 0 : root.get("id"),
                    "toUserName", parent == null ? "" : parent.get("userName"),
                    "showReply", parent != null && parent != root ? 1 : 0,
                    "userId", u.get("id"), "userName", u.get("nickName"), "userImg", u.get("portrait"),
                    "content", r.param("content", ""), "createTime", System.currentTimeMillis(), "likeNum", 0, "replyNum", 0));
            post.put("commentNum", post.getIntValue("commentNum") + 1);
            if (root != null) {
                root.put("replyNum", root.getIntValue("replyNum") + 1);
            }
            return true;
        });
        s.route("/inform/comment/list/byPost", r -> {
            int postId = r.intParam("postId", 0);
            return comments(r, c -> c.getIntValue("postId") == postId && c.getIntValue("rootId") == 0, true);
        });
        s.route("/inform/comment/detail/*", r -> {
            int id = r.id("commentId");
            List<JSONObject> rows = t.where("comments", c -> c.getIntValue("rootId") == id);
            int uid = r.uid();
            return obj("comments", page(r, rows, c -> commentView(c, uid, false)));
        });
        s.route("/inform/comment/list/my", r -> {
            int uid = r.needUser().getIntValue("id");
            return comments(r, c -> c.getIntValue("userId") == uid, false);
        });
        s.route("/inform/comment/delete/*", r -> {
            int uid = r.needUser().getIntValue("id");
            JSONObject c = t.byId("comments", r.id("id"));
            if (c == null || c.getIntValue("userId") != uid) {
                return fail(500, "评论不存在");
            }
            t.remove("comments", c.getIntValue("id"));
            JSONObject post = t.byId("posts", c.getIntValue("postId"));
            if (post != null) {
                post.put("commentNum", Math.max(0, post.getIntValue("commentNum") - 1));
            }
            return true;
        });
        s.route("/inform/circle/list/all", r -> {
            int uid = r.uid();
            if (t.all("circles").isEmpty()) {
                return null;
            }
            JSONArray groups = new JSONArray();
            groups.add(obj("id", 0, "title", "我的关注", "children",
                    t.where("circles", c -> t.has("followCircle", uid, c.get("id"))).stream()
                            .map(c -> circleView(c, uid)).collect(Collectors.toList())));
            List<String> categories = t.all("circles").stream().map(c -> c.getString("category")).distinct().collect(Collectors.toList());
            for (String category : categories) {
                groups.add(obj("id", groups.size(), "title", category, "children",
                        t.where("circles", c -> String.valueOf(category).equals(c.getString("category"))).stream()
                                .map(c -> circleView(c, uid)).collect(Collectors.toList())));
            }
            return groups;
        });
        s.route("/inform/circle/list/my", r -> {
            int uid = r.needUser().getIntValue("id");
            return t.where("circles", c -> t.has("followCircle", uid, c.get("id"))).stream()
                    .map(c -> circleView(c, uid)).collect(Collectors.toList());
        });
        s.route("/inform/circle/follow", r -> {
            int uid = r.needUser().getIntValue("id");
            JSONObject c = t.byId("circles", r.intParam("circleId", 0));
            boolean on = r.intParam("follow", 0) == 1;
            if (c != null && on != t.has("followCircle", uid, c.get("id"))) {
                c.put("fans", Math.max(0, c.getIntValue("fans") + (on ? 1 : -1)));
            }
            t.mark("followCircle", uid, r.intParam("circleId", 0), on);
            return true;
        });
        s.route("/inform/circle/info/*", r -> {
            JSONObject c = t.byId("circles", r.id("circleId", "id"));
            return c == null ? null : circleView(c, r.uid());
        });
    }

    private Object like(String table, String kind, Req r) {
        int uid = r.needUser().getIntValue("id");
        JSONObject row = t.byId(table, r.id("id"));
        if (row == null) {
            return fail(500, "内容不存在");
        }
        boolean on = t.toggle(kind, uid, row.get("id"));
        row.put("likeNum", Math.max(0, row.getIntValue("likeNum") + (on ? 1 : -1)));
        return true;
    }

    private JSONObject postView(JSONObject p, int uid) {
        JSONObject v = copy(p);
        v.put("hasLike", t.has("likePost", uid, p.get("id")) ? 1 : 0);
        v.put("follow", t.has("followCircle", uid, p.get("circleId")) ? 1 : 0);
        v.put("pushTimeStr", timeStr(p.getLongValue("createTime")));
        return v;
    }

    private JSONObject commentView(JSONObject c, int uid, boolean withChildren) {
        JSONObject v = copy(c);
        v.put("hasLike", t.has("likeComment", uid, c.get("id")) ? 1 : 0);
        v.put("pushTimeStr", timeStr(c.getLongValue("createTime")));
        if (withChildren) {
            v.put("children", t.where("comments", x -> x.getIntValue("rootId") == c.getIntValue("id")).stream()
                    .limit(2).map(x -> commentView(x, uid, false)).collect(Collectors.toList()));
        }
        return v;
    }

    private JSONObject comments(Req r, Predicate<JSONObject> filter, boolean withChildren) {
        int uid = r.uid();
        List<JSONObject> rows = t.where("comments", filter);
        rows.sort(Comparator.comparingInt((JSONObject c) -> -c.getIntValue("id")));
        return obj("comments", page(r, rows, c -> commentView(c, uid, withChildren)));
    }

    private JSONObject circleView(JSONObject c, int uid) {
        JSONObject v = copy(c);
        v.put("follow", t.has("followCircle", uid, c.get("id")) ? 1 : 0);
        return v;
    }

    // ---------------------------------------------------------------- follows and subscriptions

    private void follows() {
        s.route("/tj/expert/follow", r -> {
            int uid = r.needUser().getIntValue("id");
            mark3("Expert", uid, r.param("eid", r.param("expertId")), r.intParam("follow", 0) != 0);
            return true;
        });
        Handler collect = r -> {
            int uid = r.needUser().getIntValue("id");
            mark3("Match", uid, r.param("matchId", r.param("id")), !r.path.endsWith("cancel-collect"));
            return true;
        };
        s.route("/live/football/collect", collect::handle);
        s.route("/live/football/cancel-collect", collect::handle);
        // the football 关注 tab (type 2): the matches asked for by ids and those the user collected,
        // taken from the live, results and schedule data files
        s.route("/live/football/match", r -> {
            if (r.intParam("type", 0) != 2) {
                return null;
            }
            List<String> ids = List.of(r.param("ids", "").split(","));
            int uid = r.uid();
            Map<String, JSONObject> out = new java.util.LinkedHashMap<>();
            for (String file : new String[]{"live/football/live.json", "live/football/match@type=-1.json", "live/football/match@type=1.json"}) {
                Object v = s.read(file);
                v = StandInServer.isEnvelope(v) ? ((JSONObject) v).get("data") : v;
                JSONArray rows = v instanceof JSONObject ? ((JSONObject) v).getJSONArray(((JSONObject) v).containsKey("matchs") ? "matchs" : "result") : null;
                for (Object o : rows == null ? new JSONArray() : rows) {
                    String id = ((JSONObject) o).getString("id");
                    if (ids.contains(id) || t.has("followMatch", uid, id)) {
                        out.putIfAbsent(id, copy((JSONObject) o));
                    }
                }
            }
            return obj("result", new ArrayList<>(out.values()));
        });
        s.route("/api/attention/operAttention", r -> {
            int uid = r.needUser().getIntValue("id");
            boolean on = r.intParam("operateType", 1) == 1;
            mark3(r.intParam("type", 1) == 2 ? "Reserve" : "Anchor", uid, r.param("targetId"), on);
            if (r.intParam("type", 1) == 1) {
                for (JSONObject room : t.where("rooms", x -> r.param("targetId", "").equals(x.getString("userId")))) {
                    room.put("attentionNum", Math.max(0, room.getIntValue("attentionNum") + (on ? 1 : -1)));
                }
            }
            return true;
        });
        s.route("/api/attention/pageAttentionRoom", r -> {
            int uid = r.needUser().getIntValue("id");
            List<JSONObject> rows = t.where("rooms", x -> t.has("followAnchor", uid, x.get("userId")));
            return obj("list", page(r, rows, x -> attention(copy(x), uid)), "total", rows.size());
        });
        s.route("/api/attention/pageAttentionMatch", r -> {
            int uid = r.needUser().getIntValue("id");
            // matchType 1 football, 2 basketball (the 我的预约 tabs)
            List<JSONObject> rows = t.where("matches", x -> t.has("followReserve", uid, x.get("matchId"))
                    && r.param("matchType", "").equals(x.getString("matchType")));
            return obj("list", page(r, rows, x -> attention(copy(x), uid)), "total", rows.size());
        });
        // the follow marks show in every read that carries the flag
        s.filter("/tj/", (r, data) -> walk(data, o -> {
            Object id = o.containsKey("eid") ? o.get("eid") : o.containsKey("expertId") ? o.get("expertId") : o.get("id");
            flag(o, "follow", "Expert", r.uid(), id);
        }));
        s.filter("/live/", (r, data) -> walk(data, o -> {
            if (o.containsKey("co")) {
                flag(o, "co", "Match", r.uid(), o.get("id"));
            }
            if (o.containsKey("collect")) {
                flag(o, "collect", "Match", r.uid(), o.get("id"));
            }
        }));
        // basketball 关注 tab (type 2): the data files' matches whose id the app sends in ids
        // (followed on the device) or the user follows on the server
        s.route("/live/basketball/match", r -> {
            if (r.intParam("type", 0) != 2) {
                return null;
            }
            int uid = r.uid();
            List<String> ids = List.of(r.param("ids", "").split(","));
            Map<String, JSONObject> out = new java.util.LinkedHashMap<>();
            for (String type : new String[]{"0", "-1", "1"}) {
                Object v = s.read("live/basketball/match@type=" + type + ".json");
                v = StandInServer.isEnvelope(v) ? ((JSONObject) v).get("data") : v;
                JSONArray rows = v instanceof JSONObject ? ((JSONObject) v).getJSONArray("result") : null;
                for (int i = 0; rows != null && i < rows.size(); i++) {
                    String id = rows.getJSONObject(i).getString("id");
                    if (ids.contains(id) || t.has("followMatch", uid, id)) {
                        out.putIfAbsent(id, copy(rows.getJSONObject(i)));
                    }
                }
            }
            out.values().forEach(o -> o.put("collect", 1));
            return obj("dates", new JSONObject(), "result", new ArrayList<>(out.values()));
        });
        s.filter("/api/", (r, data) -> walk(data, o -> attention(o, r.uid())));
        s.filter("/chat/group", (r, data) -> walk(data, o -> flag(o, "isJoin", "Group", r.uid(), o.get("id"))));
        // joining and leaving a group: groups()

        // news articles: the data file's list, one page of pageParam {pageNum, pageSize}
        s.route("/inform/info/list", r -> {
            Object file = s.fileData(r);
            if (!(file instanceof JSONObject) || ((JSONObject) file).getJSONArray("list") == null) {
                return null;
            }
            List<JSONObject> rows = ((JSONObject) file).getJSONArray("list").toJavaList(JSONObject.class);
            return obj("list", page(r, rows, x -> x));
        });

        // news channels: the catalogue is the union of the two data files
        s.route("/inform/column/subscribe", r -> {
            String device = r.param("deviceId", "");
            JSONObject row = t.find("subscriptions", "deviceId", device);
            if (row == null) {
                row = t.insert("subscriptions", obj("deviceId", device));
            }
            row.put("columnIds", r.param("columnIds", ""));
            return channels(r.param("columnIds", ""), true);
        });
        s.route("/inform/column/getSubscribed", r -> {
            JSONObject row = t.find("subscriptions", "deviceId", r.param("deviceId", ""));
            return row == null ? null : channels(row.getString("columnIds"), true);
        });
        s.route("/inform/column/getExtra", r -> {
            String ids = r.param("columnIds");
            return ids == null || !ids.matches("[\\w,]+") ? null : channels(ids, false);
        });
    }

    /** Sets follow/unfollow marks (followX / unfollowX) so data files' own flags can be overridden. */
    private void mark3(String kind, int uid, Object id, boolean on) {
        t.mark("follow" + kind, uid, id, on);
        t.mark("unfollow" + kind, uid, id, !on);
    }

    private void flag(JSONObject o, String field, String kind, int uid, Object id) {
        if (o.containsKey(field) && id != null) {
            if (t.has("follow" + kind, uid, id)) {
                o.put(field, 1);
            } else if (t.has("unfollow" + kind, uid, id)) {
                o.put(field, 0);
            }
        }
    }

    /** isAttention of a room (by anchor userId) or a reservable match (by matchId). */
    private JSONObject attention(JSONObject o, int uid) {
        if (o.containsKey("matchId") && !o.containsKey("roomId")) {
            flag(o, "isAttention", "Reserve", uid, o.get("matchId"));
        } else {
            flag(o, "isAttention", "Anchor", uid, o.containsKey("userId") ? o.get("userId") : o.get("id"));
        }
        return o;
    }

    private JSONArray channels(String columnIds, boolean in) {
        List<String> ids = List.of(columnIds.split(","));
        Map<String, JSONObject> catalogue = new java.util.LinkedHashMap<>();
        for (String file : new String[]{"inform/column/getSubscribed.json", "inform/column/getExtra.json"}) {
            Object v = s.read(file);
            v = StandInServer.isEnvelope(v) ? ((JSONObject) v).get("data") : v;
            if (v instanceof JSONArray) {
                for (Object o : (JSONArray) v) {
                    catalogue.putIfAbsent(((JSONObject) o).getString("columnNo"), (JSONObject) o);
                }
            }
        }
        JSONArray out = new JSONArray();
        if (in) {
            ids.stream().filter(catalogue::containsKey).forEach(id -> out.add(catalogue.get(id)));
        } else {
            catalogue.values().stream().filter(c -> !ids.contains(c.getString("columnNo"))).forEach(out::add);
        }
        return out;
    }

    // ---------------------------------------------------------------- chat and sockets

    private void chat() {
        s.route("/chat/getToken", r -> {
            String group = r.param("group", "football");
            return s.tokenReply(group.equals("football") || group.equals("basketball") ? group : "match-" + group);
        });
        s.route("/chat/getGroupToken", r -> s.tokenReply(r.uid() == 0 ? "group" : "group-u" + r.uid()));
        // match chat room
        s.route("/chat/msg", r -> {
            JSONObject u = r.needUser();
            String matchId = r.param("matchId", "0");
            JSONObject row = t.insert("matchChat", obj("matchId", matchId, "userId", u.get("id"), "userName", u.get("nickName"),
                    "statementLater", r.param("content", ""), "content", r.param("content", ""), "createTime", System.currentTimeMillis()));
            s.send("match-" + matchId, matchFrame(2, u, row.getString("content")));
            return true;
        });
        s.route("/chat/welcome", r -> {
            JSONObject u = r.user();
            s.send("match-" + r.param("matchId", "0"), matchFrame(1, u == null ? obj("nickName", "游客") : u, r.param("content", "")));
            return true;
        });
        s.route("/chat/page", r -> {
            String matchId = r.param("matchId", "0");
            int before = r.intParam("id", Integer.MAX_VALUE);
            List<JSONObject> rows = t.where("matchChat", x -> matchId.equals(x.getString("matchId")) && x.getIntValue("id") < before);
            if (rows.isEmpty() && before == Integer.MAX_VALUE && s.fileData(r) != null) {
                return null;
            }
            int size = r.intParam("pageSize", 20);
            return new JSONArray(new ArrayList<>(rows.subList(Math.max(0, rows.size() - size), rows.size())));
        });
        // fan groups
        s.route("/chat/group-msg", r -> {
            if (r.isPost()) {
                JSONObject u = r.needUser();
                JSONObject m = member(r.intParam("groupId", 0), u.getIntValue("id"));
                JSONObject g = t.byId("groups", r.intParam("groupId", 0));
                if (m == null) {
                    return fail(500, "您不是该群成员");
                }
                if (m.getIntValue("isSpeak") == 0 || m.getIntValue("roleType") == 3 && g != null && g.getIntValue("allStopSpeak") == 0) {
                    return fail(500, "您已被禁言");
                }
                JSONObject row = t.insert("groupMsg", obj("groupId", r.intParam("groupId", 0), "groupNum", r.intParam("groupNum", 0),
                        "userId", u.get("id"), "userName", u.get("nickName"), "userIcon", u.get("portrait"),
                        "groupMemberId", m.get("id"), "roleType", m.get("roleType"), "sysType", 2, "msgType", r.intParam("msgType", 1),
                        "content", r.param("content", ""), "createTime", System.currentTimeMillis()));
                sendToGroup(row.getIntValue("groupId"), groupFrame(row));
                return row;
            }
            int groupId = r.intParam("groupId", 0);
            int before = r.intParam("msgId", Integer.MAX_VALUE);
            List<JSONObject> rows = t.where("groupMsg", x -> x.getIntValue("groupId") == groupId && x.getIntValue("id") < before);
            if (rows.isEmpty() && s.fileData(r) != null) {
                return null;
            }
            rows.sort(Comparator.comparingInt((JSONObject x) -> -x.getIntValue("id")));
            return obj("list", rows.stream().limit(r.intParam("pageSize", 20)).collect(Collectors.toList()));
        });
        s.route("/chat/group/member/groupId", r -> {
            Object file = s.fileData(r);
            JSONObject icons = file instanceof JSONObject ? (JSONObject) file : new JSONObject();
            int groupId = r.intParam("groupId", 0);
            for (JSONObject m : t.where("groupMsg", x -> x.getIntValue("groupId") == groupId)) {
                icons.putIfAbsent(m.getString("userId"), m.getString("userIcon"));
            }
            for (JSONObject m : members(groupId)) {
                icons.putIfAbsent(m.getString("userId"), m.getString("headImg"));
            }
            return icons;
        });
        // live rooms and "match is live" notices
        s.route("/api/chat/info", r -> obj("url", s.wsBase() + "/ws/room-" + r.param("roomId", "0"),
                "token", s.socketToken("room-" + r.param("roomId", "0"))));
        // one channel per user, match-start-uID, so a notice goes to the users who reserved the match only
        s.route("/api/chat/matchWsInfo", r -> obj("url", s.wsBase() + "/ws/match-start-u" + r.param("userId", "0"),
                "token", s.socketToken("match-start-u" + r.param("userId", "0"))));
        s.route("/api/chat/msg", r -> {
            JSONObject u = r.needUser();
            String roomId = r.param("roomId", "0");
            String content = r.param("content", "");
            if ("G01".equals(r.param("msgType"))) {
                // a gift: content is the gift id; it costs the gift's gold, and the frame says "id_name"
                JSONObject gift = gift(content);
                if (gift == null) {
                    return fail(500, "礼物不存在");
                }
                if (u.getIntValue("gold") < gift.getIntValue("gold")) {
                    return fail(500, "金币不足");
                }
                u.put("gold", u.getIntValue("gold") - gift.getIntValue("gold"));
                content = gift.get("id") + "_" + gift.get("giftName");
            }
            JSONObject row = "G01".equals(r.param("msgType")) ? obj("content", content, "sendTime", System.currentTimeMillis())
                    : t.insert("roomChat", obj("roomId", roomId, "userId", u.get("id"), "nickName", u.get("nickName"),
                    "level", u.get("level"), "userType", 1, "content", content, "sendTime", System.currentTimeMillis()));
            JSONObject data = obj("user", chatUser(u), "content", row.get("content"), "sendTime", row.get("sendTime"));
            s.send("room-" + roomId, obj("roomId", Long.parseLong(roomId), "sid", u.get("id"),
                    "type", r.param("msgType", "M01"), "data", data.toJSONString()).toJSONString());
            return true;
        });
        s.route("/api/chat/welcome", r -> {
            JSONObject u = r.user();
            if (u != null) {
                s.send("room-" + r.param("roomId", "0"), obj("roomId", Long.parseLong(r.param("roomId", "0")), "sid", u.get("id"),
                        "type", "L01", "data", obj("user", chatUser(u), "content", "欢迎 " + u.getString("nickName") + " 进入直播间",
                                "sendTime", System.currentTimeMillis()).toJSONString()).toJSONString());
            }
            return true;
        });
        s.route("/api/chat/page", r -> {
            String roomId = r.param("roomId", "0");
            List<JSONObject> rows = t.where("roomChat", x -> roomId.equals(x.getString("roomId")));
            return rows.isEmpty() && s.fileData(r) != null ? null : obj("list", rows);
        });
    }

    private static String matchFrame(int sysType, JSONObject user, String content) {
        JSONObject bean = obj("sysType", sysType, "user", obj("id", user.get("id"), "nickName", user.get("nickName"),
                "portrait", user.get("portrait")), "content", content);
        return obj("data", bean.toJSONString()).toJSONString();
    }

    private static JSONObject chatUser(JSONObject u) {
        return obj("userId", u.get("id"), "nickName", u.get("nickName"), "level", u.get("level"), "userType", 1);
    }

    // ---------------------------------------------------------------- fan groups

    /**
     * Tables groups and groupMembers (id = the member id that muting and roles use; userId,
     * nickName, headImg, roleType 1 owner / 2 admin / 3 member, isSpeak 0 muted, lastMsgId).
     * A group's allStopSpeak is 0 while everyone is muted. Group sockets of a logged-in user join
     * channel group-uID, so a frame can go to one member; anonymous ones join "group".
     */
    private void groups() {
        s.route("/chat/group/tj", r -> groupPage(r, g -> true));
        s.route("/chat/group/query", r -> {
            String q = r.param("query", "");
            return groupPage(r, g -> g.getString("groupName").contains(q) || g.getString("groupNum").equals(q));
        });
        s.route("/chat/group/query/*", r -> {
            JSONObject g = t.byId("groups", r.id());
            if (g == null) {
                return fail(500, "群组不存在");
            }
            JSONObject m = member(g.getIntValue("id"), r.uid());
            List<JSONObject> members = members(g.getIntValue("id"));
            return obj("group", groupView(g, r.uid()), "match", g.get("match"),
                    "member", m == null ? null : obj("id", m.get("id"), "roleType", m.get("roleType"), "isSpeak", m.get("isSpeak")),
                    "memberTopFive", members.stream().limit(5).map(x -> obj("headImg", x.get("headImg"), "nickName", x.get("nickName")))
                            .collect(Collectors.toList()));
        });
        s.route("/chat/group/join", r -> {
            int uid = r.needUser().getIntValue("id");
            JSONArray list = new JSONArray();
            List<JSONObject> notices = t.where("groupNotices", x -> x.getIntValue("userId") == uid);
            if (!notices.isEmpty()) {
                list.add(obj("id", 1, "groupName", "群通知", "groupImg", "", "desc", notices.get(notices.size() - 1).get("content"),
                        "offlineCount", notices.size(), "lastMsgId", 0));
            }
            for (JSONObject m : t.where("groupMembers", x -> x.getIntValue("userId") == uid)) {
                JSONObject g = t.byId("groups", m.getIntValue("groupId"));
                if (g == null) {
                    continue;
                }
                List<JSONObject> msgs = t.where("groupMsg", x -> x.getIntValue("groupId") == g.getIntValue("id"));
                JSONObject last = msgs.isEmpty() ? null : msgs.get(msgs.size() - 1);
                list.add(obj("id", g.get("id"), "groupNum", g.get("groupNum"), "groupName", g.get("groupName"),
                        "groupImg", g.get("groupImg"), "desc", g.get("desc"),
                        "userName", last == null ? null : last.get("userName"), "content", last == null ? null : last.get("content"),
                        "offlineCount", msgs.stream().filter(x -> x.getIntValue("id") > m.getIntValue("lastMsgId")).count(),
                        "lastMsgId", m.getIntValue("lastMsgId")));
            }
            return list;
        });
        s.route("/chat/group", r -> {
            JSONObject u = r.needUser();
            JSONObject g = t.insert("groups", obj("groupName", r.param("groupName", ""), "groupImg", "", "desc", r.param("desc", ""),
                    "notice", "", "allStopSpeak", 1, "matchId", r.intParam("matchId", 0), "sportId", 1));
            g.put("groupNum", 100000 + g.getIntValue("id"));
            t.insert("groupMembers", memberRow(g.getIntValue("id"), u, 1));
            return groupView(g, u.getIntValue("id"));
        });
        s.route("/chat/group/dismiss", r -> {
            JSONObject g = t.byId("groups", r.id("id"));
            if (g == null || role(g.getIntValue("id"), r.uid()) != 1) {
                return fail(500, "只有群主可以解散群组");
            }
            t.remove("groups", g.getIntValue("id"));
            t.all("groupMembers").removeIf(x -> x.getIntValue("groupId") == g.getIntValue("id"));
            return true;
        });
        s.route("/chat/group/member", r -> {
            JSONObject u = r.needUser();
            int groupId = r.intParam("groupId", 0);
            if (t.byId("groups", groupId) == null) {
                return fail(500, "群组不存在");
            }
            if (member(groupId, u.getIntValue("id")) == null) {
                t.insert("groupMembers", memberRow(groupId, u, 3));
            }
            mark3("Group", u.getIntValue("id"), groupId, true);
            return true;
        });
        s.route("/chat/group/member/out-group/*", r -> {
            int uid = r.needUser().getIntValue("id");
            int groupId = r.id("groupId");
            JSONObject m = member(groupId, uid);
            if (m != null && m.getIntValue("roleType") == 1) {
                return fail(500, "群主不能退群，请解散群组");
            }
            if (m != null) {
                t.remove("groupMembers", m.getIntValue("id"));
            }
            mark3("Group", uid, groupId, false);
            return true;
        });
        s.route("/chat/group/member/list", r -> obj("list", members(r.intParam("groupId", 0)).stream()
                .map(x -> obj("id", x.get("id"), "groupId", x.get("groupId"), "nickName", x.get("nickName"), "headImg", x.get("headImg"),
                        "roleType", x.get("roleType"), "isSpeak", x.get("isSpeak")))
                .collect(Collectors.toList())));
        s.route("/chat/group/member/role", r -> {
            JSONObject target = t.byId("groupMembers", r.intParam("id", 0));
            if (target == null || role(target.getIntValue("groupId"), r.uid()) != 1 || target.getIntValue("roleType") == 1) {
                return fail(500, "没有权限");
            }
            target.put("roleType", r.intParam("roleType", 3) == 2 ? 2 : 3);
            return true;
        });
        s.route("/chat/group/member/action", r -> {
            int groupId = r.intParam("groupId", 0);
            int type = r.intParam("type", 0);
            int myRole = role(groupId, r.uid());
            JSONArray ids = r.json == null ? null : r.json.getJSONArray("ids");
            if (myRole != 1 && myRole != 2 || ids == null || type != 1 && type != 3) {
                return fail(500, "没有权限");
            }
            for (Object id : ids) {
                JSONObject target = t.byId("groupMembers", Integer.parseInt(String.valueOf(id)));
                if (target == null || target.getIntValue("groupId") != groupId || target.getIntValue("roleType") <= myRole) {
                    return fail(500, "不能对该成员操作");
                }
                target.put("isSpeak", type == 1 ? 0 : 1);
                s.send("group-u" + target.get("userId"), groupFrame(obj("groupId", groupId, "userId", target.get("userId"),
                        "groupMemberId", target.get("id"), "sysType", 3, "msgType", type)));
            }
            return true;
        });
        s.route("/chat/group/stop-speak", r -> {
            JSONObject g = t.byId("groups", r.intParam("id", 0));
            int myRole = g == null ? 0 : role(g.getIntValue("id"), r.uid());
            if (myRole != 1 && myRole != 2) {
                return fail(500, "没有权限");
            }
            boolean on = r.intParam("type", 3) == 1;
            g.put("allStopSpeak", on ? 0 : 1);
            sendToGroup(g.getIntValue("id"), groupFrame(obj("groupId", g.get("id"), "sysType", 3, "msgType", on ? 4 : 5)));
            return true;
        });
        s.route("/chat/group/topic/match/*", r -> {
            int uid = r.uid();
            return obj("list", t.where("groups", g -> g.getIntValue("matchId") == r.id("matchId")).stream()
                    .map(g -> groupView(g, uid)).collect(Collectors.toList()));
        });
        // the user's group notices (table groupNotices, by userId); 群组 lists them as group id 1
        s.route("/chat/group-notice", r -> {
            int uid = r.needUser().getIntValue("id");
            return obj("list", page(r, t.where("groupNotices", x -> x.getIntValue("userId") == uid), Routes::copy));
        });
        s.route("/chat/group-notice/delete-id/*", r -> {
            JSONObject n = t.byId("groupNotices", r.id());
            if (n != null && n.getIntValue("userId") == r.needUser().getIntValue("id")) {
                t.remove("groupNotices", n.getIntValue("id"));
            }
            return true;
        });
        s.route("/chat/group-notice/delete-all", r -> {
            int uid = r.needUser().getIntValue("id");
            t.all("groupNotices").removeIf(x -> x.getIntValue("userId") == uid);
            return true;
        });
        s.route("/chat/group/member/last-msg-id", r -> {
            JSONObject m = t.byId("groupMembers", r.intParam("groupMemberId", 0));
            if (m != null && m.getIntValue("userId") == r.uid()) {
                m.put("lastMsgId", Math.max(m.getIntValue("lastMsgId"), r.intParam("msgId", 0)));
            }
            return true;
        });
    }

    private JSONObject groupPage(Req r, Predicate<JSONObject> filter) {
        int uid = r.uid();
        return obj("list", page(r, t.where("groups", filter), g -> groupView(g, uid)), "total", t.where("groups", filter).size());
    }

    private JSONObject groupView(JSONObject g, int uid) {
        JSONObject v = copy(g);
        v.remove("match");
        v.put("groupCount", members(g.getIntValue("id")).size());
        v.put("isJoin", member(g.getIntValue("id"), uid) == null ? 0 : 1);
        return v;
    }

    private List<JSONObject> members(int groupId) {
        List<JSONObject> list = t.where("groupMembers", x -> x.getIntValue("groupId") == groupId);
        list.sort(Comparator.comparingInt(x -> x.getIntValue("roleType")));
        return list;
    }

    private JSONObject member(int groupId, int uid) {
        List<JSONObject> list = t.where("groupMembers", x -> x.getIntValue("groupId") == groupId && x.getIntValue("userId") == uid);
        return list.isEmpty() ? null : list.get(0);
    }

    /** The user's role in the group (1 owner, 2 admin, 3 member), 0 when not a member. */
    private int role(int groupId, int uid) {
        JSONObject m = uid == 0 ? null : member(groupId, uid);
        return m == null ? 0 : m.getIntValue("roleType");
    }

    private JSONObject memberRow(int groupId, JSONObject u, int roleType) {
        List<JSONObject> msgs = t.where("groupMsg", x -> x.getIntValue("groupId") == groupId);
        return obj("groupId", groupId, "userId", u.get("id"), "nickName", u.get("nickName"), "headImg", u.get("portrait"),
                "roleType", roleType, "isSpeak", 1, "lastMsgId", msgs.isEmpty() ? 0 : msgs.get(msgs.size() - 1).getIntValue("id"));
    }

    /** A group socket frame: {"data": {...}}. */
    private static String groupFrame(JSONObject data) {
        return obj("data", data).toJSONString();
    }

    /** Sends the frame to the sockets of the group's members and to anonymous group sockets. */
    private void sendToGroup(int groupId, String frame) {
        s.send("group", frame);
        for (JSONObject m : members(groupId)) {
            s.send("group-u" + m.get("userId"), frame);
        }
    }

    // ---------------------------------------------------------------- feedback, reports, video

    private void misc() {
        // control paths for tests: the rows a table keeps now, and a frame sent to a channel's sockets
        s.route("/_standin/table", r -> new JSONArray(new ArrayList<>(t.all(r.param("name", "")))));
        s.route("/_standin/send", r -> s.send(r.param("channel", ""), r.param("frame", "")));
        // the login forms as they arrived (password fields still encrypted), table "loginRequests"
        s.filter("/user/login", (r, data) -> t.insert("loginRequests", r.params()));
        // the password-reset forms as they arrived, table "retrieveRequests"
        s.filter("/user/center/retrievePassword", (r, data) -> t.insert("retrieveRequests", r.params()));
        // the community list requests as they arrived (paging fields), table "postListRequests"
        s.filter("/inform/post/list/general", (r, data) -> t.insert("postListRequests", r.params()));
        s.route("/inform/feedback/add", r -> {
            JSONObject row = r.params();
            row.put("userId", r.uid());
            t.insert("feedback", row);
            return true;
        });
        s.route("/api/report/add", r -> {
            JSONObject row = r.params();
            row.put("target", "room");
            row.put("userId", r.uid());
            t.insert("reports", row);
            return true;
        });
        s.route("/user/post/report", r -> {
            JSONObject row = r.params();
            row.put("target", "findPost");
            row.put("userId", r.uid());
            t.insert("reports", row);
            return true;
        });
        s.route("/api/upload/upload", r -> obj("list", r.files.stream().map(s::saveUpload).collect(Collectors.toList())));
        s.route("/live/tv", r -> {
            if (r.user() == null) {
                return fail(20001, "请登录后观看");
            }
            Object file = s.fileData(r);
            return file != null ? file : obj("sd", s.url() + "/files/video-" + r.param("matchId", "0") + ".m3u8",
                    "hd", s.url() + "/files/video-" + r.param("matchId", "0") + ".m3u8");
        });
        s.route("/live/tv/match-list", r -> {
            if (r.isPost()) {
                JSONObject row = r.params();
                row.put("userId", r.uid());
                t.insert("tvSources", row);
                return true;
            }
            Object file = s.fileData(r);
            JSONArray list = file instanceof JSONArray ? (JSONArray) file : new JSONArray();
            list.addAll(t.where("tvSources", x -> r.param("matchId", "").equals(x.getString("matchId"))));
            return list;
        });
        // basketball odds history: the match's file (by matchId) holds each company's rows, the reply the asked companyId's
        s.filter("/live/basket/zhi/history", (r, data) -> {
            for (Object rows : data instanceof JSONObject ? ((JSONObject) data).values() : List.of()) {
                if (rows instanceof JSONArray) {
                    ((JSONArray) rows).removeIf(o -> !r.param("companyId", "").equals(((JSONObject) o).getString("cid")));
                }
            }
        });
    }

    // ---------------------------------------------------------------- live rooms, anchors, search

    /**
     * Rooms are the rows of table rooms (a pullUrl starting with "/" is served from this host; a
     * room is on air while currentState is 0); anchors are the users with isAnchor 1, each with
     * their room; reservable matches are the rows of table matches, an anchor's those with its
     * anchorId. Follow marks: Anchor (attentionType, isAttention) and Reserve (isReserve).
     */
    private void liveRooms() {
        s.route("/api/room/detail", r -> {
            JSONObject room = t.find("rooms", "roomId", r.param("roomId", ""));
            return room == null ? fail(500, "直播间不存在") : roomView(room);
        });
        s.route("/api/room/detailByUserId", r -> {
            JSONObject room = t.find("rooms", "userId", r.param("userId", ""));
            return room == null ? fail(500, "您还没有直播间") : roomView(room);
        });
        s.route("/api/room/page", r -> {
            String word = r.param("word", "");
            List<JSONObject> rows = t.where("rooms", x -> (r.param("navId") == null || r.param("navId").equals(x.getString("navId")))
                    && !r.param("roomId", "").equals(x.getString("roomId"))
                    && (word.isEmpty() || x.getString("title").contains(word) || x.getString("nickName").contains(word)));
            return obj("list", page(r, rows, this::roomView), "total", rows.size());
        });
        s.route("/api/room/home", r -> {
            List<JSONObject> rooms = t.where("rooms", x -> x.getIntValue("currentState") == 0).stream().map(this::roomView).collect(Collectors.toList());
            return obj("firstRoomList", rooms.stream().limit(4).collect(Collectors.toList()),
                    "secondRoomList", rooms.stream().skip(4).collect(Collectors.toList()),
                    "userList", anchors(r, a -> true).stream().limit(8).collect(Collectors.toList()),
                    "matchList", t.all("matches").stream().map(m -> {
                        JSONObject room = t.find("rooms", "matchId", m.get("matchId"));
                        boolean live = room != null && room.getIntValue("currentState") == 0;
                        return obj("matchId", m.get("matchId"), "matchType", m.get("matchType"), "roomId", live ? room.get("roomId") : 0,
                                "leagueName", m.get("leagueName"), "homeName", m.get("homeName"), "awayName", m.get("awayName"),
                                "matchState", live ? 2 : 1, "showTime", m.get("matchTime"),
                                "isReserve", t.has("followReserve", r.uid(), m.get("matchId")) ? 1 : 0);
                    }).collect(Collectors.toList()));
        });
        s.route("/api/user/pageList", r -> {
            String word = r.param("word", r.param("nickName", ""));
            List<JSONObject> rows = anchors(r, a -> a.getString("nickName").contains(word));
            rows.sort(Comparator.comparingInt((JSONObject a) -> -a.getIntValue("fansCount")));
            return obj("list", page(r, rows, x -> x), "total", rows.size());
        });
        s.route("/api/user/hot", r -> {
            List<JSONObject> rows = anchors(r, a -> true);
            rows.sort(Comparator.comparingInt((JSONObject a) -> -a.getIntValue("fansCount")));
            return obj("list", rows);
        });
        s.route("/api/search/roomByWord", r -> {
            String word = r.param("word", "");
            List<JSONObject> rooms = t.where("rooms", x -> !word.isEmpty() && (x.getString("title").contains(word) || x.getString("nickName").contains(word)))
                    .stream().map(this::roomView).collect(Collectors.toList());
            List<JSONObject> users = anchors(r, a -> !word.isEmpty() && a.getString("nickName").contains(word));
            return obj("roomSize", rooms.size(), "roomList", rooms, "userSize", users.size(), "userList", users);
        });
        s.route("/api/match/reserveByAnchorId", r -> obj("list", t.where("matches", m -> r.param("anchorId", "").equals(m.getString("anchorId")))
                .stream().map(Routes::copy).collect(Collectors.toList())));
        s.route("/api/chat/gift/all", r -> {
            Object data = s.fileData(r);
            walk(data, o -> {
                if (o.containsKey("img")) {
                    o.put("img", absolute(o.getString("img")));
                }
            });
            return data;
        });
    }

    private JSONObject roomView(JSONObject room) {
        JSONObject v = copy(room);
        v.put("pullUrl", absolute(room.getString("pullUrl")));
        return v;
    }

    /** The anchors that pass the filter, as Anchor rows with their room and the user's follow mark. */
    private List<JSONObject> anchors(Req r, Predicate<JSONObject> filter) {
        int uid = r.uid();
        return t.where("users", u -> u.getIntValue("isAnchor") == 1).stream().map(u -> {
            JSONObject room = t.find("rooms", "userId", u.get("id"));
            boolean live = room != null && room.getIntValue("currentState") == 0;
            boolean reserved = !t.where("matches", m -> u.getString("id").equals(m.getString("anchorId"))).isEmpty();
            return obj("userId", u.get("id"), "nickName", u.get("nickName"), "headImg", u.get("portrait"),
                    "roomId", room == null ? 0 : room.get("roomId"), "roomNum", room == null ? "" : room.get("roomNum"),
                    "fansCount", room == null ? 0 : room.get("attentionNum"), "finalShowNum", room == null ? "0" : room.get("finalShowNum"),
                    "attentionType", t.has("followAnchor", uid, u.get("id")) ? 1 : 0, "state", live ? 1 : reserved ? 3 : 0);
        }).filter(filter).collect(Collectors.toList());
    }

    /** A gift of the catalogue (data/api/chat/gift/all.json) by id, or null. */
    private JSONObject gift(String id) {
        Object v = s.read("api/chat/gift/all.json");
        v = StandInServer.isEnvelope(v) ? ((JSONObject) v).get("data") : v;
        JSONArray list = v instanceof JSONObject ? ((JSONObject) v).getJSONArray("list") : null;
        for (Object g : list == null ? new JSONArray() : list) {
            if (String.valueOf(((JSONObject) g).get("id")).equals(id)) {
                return (JSONObject) g;
            }
        }
        return null;
    }

    /** A path on this host ("/...") made a full URL; other values as they are. */
    private String absolute(String url) {
        return url != null && url.startsWith("/") ? s.url() + url : url;
    }

    // ---------------------------------------------------------------- expert tips (求经)

    /**
     * Tables experts and expertTips. The main list shows each expert's latest tip (running first,
     * "hasMore" when there are others): tab 1 the followed experts, 2 in table order, 3 by
     * sevenDayRepayRate and 4 by sevenDayHitRate, highest first.
     */
    private void expertTips() {
        s.route("/tj/expert/v2/list", r -> {
            int tab = r.intParam("tabNum", 2);
            int uid = r.uid();
            List<JSONObject> experts = t.where("experts", e -> tab != 1 || uid != 0 && t.has("followExpert", uid, e.get("id")));
            if (tab == 3 || tab == 4) {
                String rate = tab == 3 ? "sevenDayRepayRate" : "sevenDayHitRate";
                experts.sort(Comparator.comparingDouble((JSONObject e) -> -e.getDoubleValue(rate)));
            }
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject e : experts) {
                List<JSONObject> tips = tipsOf(e.getIntValue("id"));
                if (!tips.isEmpty()) {
                    rows.add(tipRow(e, tips.get(0), tips.size() > 1));
                }
            }
            return obj("recList", page(r, rows, x -> x));
        });
        s.route("/tj/expert/v2/more", r -> {
            JSONObject e = t.byId("experts", r.intParam("eid", 0));
            List<JSONObject> rows = new ArrayList<>();
            if (e != null) {
                for (JSONObject tip : tipsOf(e.getIntValue("id"))) {
                    if (tip.getIntValue("id") != r.intParam("recId", 0)) {
                        rows.add(tipRow(e, tip, false));
                    }
                }
            }
            return obj("recList", page(r, rows, x -> x));
        });
        s.route("/tj/expert/list", r -> {
            int uid = r.uid();
            boolean followed = r.intParam("follow", 0) == 1;
            List<JSONObject> rows = t.where("experts", e -> !followed || uid != 0 && t.has("followExpert", uid, e.get("id")));
            return obj("experts", page(r, rows, e -> obj("id", e.get("id"), "name", e.get("name"), "headImage", e.get("headImage"),
                    "description", e.get("description"), "fans", e.getIntValue("fans") + t.count("followExpert", e.get("id")),
                    "recNum", tipsOf(e.getIntValue("id")).size(), "follow", t.has("followExpert", uid, e.get("id")) ? 1 : 0,
                    "labels", e.get("labels"))));
        });
        s.route("/tj/expert/home/head", r -> {
            JSONObject e = t.byId("experts", r.intParam("eid", 0));
            if (e == null) {
                return fail(500, "专家不存在");
            }
            JSONObject v = JSON.parseObject(e.toJSONString());
            v.put("follow", 0);
            return v;
        });
        s.route("/tj/expert/home/rec", r -> {
            int history = r.intParam("history", 0);
            List<JSONObject> rows = tipsOf(r.intParam("eid", 0)).stream()
                    .filter(tip -> tip.getIntValue("matchState") == history).collect(Collectors.toList());
            return obj("recList", page(r, rows, tip -> obj("code", tip.get("code"), "description", tip.get("description"),
                    "pushTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(tip.getLongValue("pushTime"))),
                    "lotType", tip.get("lotType"), "matchTime", tip.getString("matchTime"), "reads", tip.get("reads"),
                    "buys", tip.get("buys"), "free", tip.get("free"), "price", tip.get("price"),
                    "matchState", tip.get("matchState"), "result", tip.getIntValue("result"), "events", tip.get("events"))));
        });
        s.route("/tj/recommend/*", r -> {
            JSONObject tip = t.find("expertTips", "code", r.tail);
            if (tip == null) {
                return fail(500, "方案不存在");
            }
            JSONObject e = t.byId("experts", tip.getIntValue("expertId"));
            JSONArray details = new JSONArray();
            for (Object o : tip.getJSONArray("events")) {
                JSONObject d = JSON.parseObject(((JSONObject) o).toJSONString());
                d.put("status", tip.getIntValue("matchState") == 1 ? 1 : 0);
                details.add(d);
            }
            return obj("title", tip.get("title"), "type", tip.get("lotType"), "pushTime", tip.get("pushTime"),
                    "saleEndTime", tip.get("matchTime"), "content", tip.get("content"), "tjState", tip.get("status"),
                    "result", tip.getString("result"), "expert", obj("id", e.get("id"), "name", e.get("name"),
                            "headImage", e.get("headImage"), "description", e.get("description"), "follow", 0),
                    "details", details);
        });
    }

    /** An expert's tips: running ones first, newest first. */
    private List<JSONObject> tipsOf(int expertId) {
        List<JSONObject> tips = t.where("expertTips", tip -> tip.getIntValue("expertId") == expertId);
        tips.sort(Comparator.comparingInt((JSONObject tip) -> tip.getIntValue("matchState"))
                .thenComparingInt(tip -> -tip.getIntValue("id")));
        return tips;
    }

    private static JSONObject tipRow(JSONObject e, JSONObject tip, boolean hasMore) {
        return obj("id", tip.get("id"), "code", tip.get("code"), "expertId", e.get("id"), "expertName", e.get("name"),
                "expertPic", e.get("headImage"), "sevenTotal", e.get("sevenDayTotal"), "sevenHit", e.get("sevenDayHit"),
                "maxHit", e.get("maxHit"), "sevenDayHitRate", e.get("sevenDayHitRate"), "sevenRepayRate", e.get("sevenDayRepayRate"),
                "lotType", tip.get("lotType"), "matchTime", tip.get("matchTime"), "reads", tip.get("reads"),
                "free", tip.get("free"), "price", tip.get("price"), "status", tip.get("status"), "hasMore", hasMore ? 1 : 0,
                "description", tip.get("description"), "events", tip.get("events"));
    }

    // ---------------------------------------------------------------- anchor tools

    /** The signed-in anchor's banned users (table forbidden) and room keepers (table roomManagers). */
    private void anchorTools() {
        s.route("/api/forbid/list", r -> {
            int me = r.needUser().getIntValue("id");
            String word = r.param("nickName", "");
            List<JSONObject> rows = t.where("forbidden", x -> x.getIntValue("anchorId") == me && x.getString("nickName").contains(word));
            return obj("list", page(r, rows, Routes::copy), "total", rows.size());
        });
        s.route("/api/forbid/remove", r -> removeOwn("forbidden", r));
        s.route("/api/manager/list", r -> {
            int me = r.needUser().getIntValue("id");
            return obj("list", t.where("roomManagers", x -> x.getIntValue("anchorId") == me));
        });
        s.route("/api/manager/remove", r -> removeOwn("roomManagers", r));
        // fans: the users who follow the anchor through the app, then the anchor's rows of table fans
        s.route("/api/attention/pageFans", r -> {
            int me = r.needUser().getIntValue("id");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject u : t.where("users", u -> t.has("followAnchor", u.getIntValue("id"), me))) {
                rows.add(obj("nickName", u.get("nickName"), "headImg", u.get("portrait"), "level", u.get("level"), "createTime", today()));
            }
            rows.addAll(t.where("fans", x -> x.getIntValue("anchorId") == me));
            return obj("list", page(r, rows, Routes::copy), "total", rows.size());
        });
        // the anchor's shows (table liveHistory) that started between startDate and endDate (y-M-d), both included;
        // the requests as received in table historyRequests
        s.route("/api/history/list", r -> {
            int me = r.needUser().getIntValue("id");
            t.insert("historyRequests", r.params());
            int from = day(r.param("startDate")), to = day(r.param("endDate"));
            List<JSONObject> rows = t.where("liveHistory", x -> x.getIntValue("anchorId") == me
                    && day(x.getString("startTime")) >= from && day(x.getString("startTime")) <= to);
            return obj("list", page(r, rows, Routes::copy), "total", rows.size());
        });
        // a reserved match goes live: the "match is live" notice to the match-start sockets of the users who reserved it (tests)
        s.route("/_standin/matchStart", r -> {
            JSONObject m = t.find("matches", "matchId", r.param("matchId", ""));
            JSONObject room = t.find("rooms", "matchId", r.param("matchId", ""));
            if (m == null || room == null) {
                return fail(500, "no such match or room");
            }
            String frame = obj("roomId", room.get("roomId"), "sid", room.get("userId"), "type", "GB01",
                    "data", obj("roomId", room.get("roomId"), "homeTeam", m.get("homeName"), "guestTeam", m.get("awayName"))).toJSONString();
            int n = 0;
            for (JSONObject u : t.where("users", x -> t.has("followReserve", x.getIntValue("id"), m.get("matchId")))) {
                n += s.send("match-start-u" + u.get("id"), frame);
            }
            return n;
        });
    }

    /** A date "y-M-d" (or "yyyy-MM-dd HH:mm") as the number yyyyMMdd. */
    private static int day(String date) {
        String[] p = date.split("[- ]");
        return Integer.parseInt(p[0]) * 10000 + Integer.parseInt(p[1]) * 100 + Integer.parseInt(p[2]);
    }

    private boolean removeOwn(String table, Req r) {
        int me = r.needUser().getIntValue("id");
        JSONObject row = t.byId(table, r.intParam("id", 0));
        return row != null && row.getIntValue("anchorId") == me && t.remove(table, row.getIntValue("id"));
    }

    // ---------------------------------------------------------------- helpers

    interface Handler extends StandInServer.Handler {
    }

    /** A JSON object from key, value pairs (order kept). */
    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.put(String.valueOf(kv[i]), kv[i + 1]);
        }
        return o;
    }

    private static JSONObject copy(JSONObject o) {
        JSONObject c = new JSONObject(true);
        c.putAll(o);
        return c;
    }

    /** The page of rows asked for by page/pageNum and pageSize (default: all), mapped. */
    private static List<JSONObject> page(Req r, List<JSONObject> rows, java.util.function.Function<JSONObject, JSONObject> map) {
        int size = r.intParam(0, "pageSize", "pageCount");
        JSONObject pageParam = r.json == null ? null : r.json.getJSONObject("pageParam");
        if (pageParam != null) {
            size = pageParam.getIntValue("pageSize");
        }
        int page = Math.max(1, pageParam != null ? pageParam.getIntValue("pageNum") : r.intParam(1, "page", "pageNum"));
        List<JSONObject> slice = size <= 0 ? rows
                : rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size));
        return slice.stream().map(map).collect(Collectors.toList());
    }

    /** Applies fn to every JSON object inside the value. */
    static void walk(Object value, java.util.function.Consumer<JSONObject> fn) {
        if (value instanceof JSONObject) {
            fn.accept((JSONObject) value);
            for (Object v : ((JSONObject) value).values()) {
                walk(v, fn);
            }
        } else if (value instanceof JSONArray) {
            for (Object v : (JSONArray) value) {
                walk(v, fn);
            }
        }
    }

    private static String timeStr(long millis) {
        if (millis == 0) {
            return "";
        }
        long minutes = (System.currentTimeMillis() - millis) / 60000;
        if (minutes < 1) {
            return "刚刚";
        }
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        return new SimpleDateFormat("MM-dd HH:mm").format(new Date(millis));
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static String random(int n) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }
}
