package server;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Every request the app sends, by path. Each reply is computed from the store. */
class Routes {

    interface Route {
        Map<String, Object> reply(Store s, Params p);
    }

    /** A failed request: its reply is {"status": status, "msg": message}. */
    static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    static final Map<String, Route> ALL = new HashMap<>();

    static Map<String, Object> ok(Object... pairs) {
        Map<String, Object> m = Store.map("status", 0);
        m.putAll(Store.map(pairs));
        return m;
    }

    static Store.User user(Store s, Params p, String key) {
        Store.User u = s.user(p.s(key));
        if (u == null) throw new Fail(3, "用户不存在");
        return u;
    }

    static Store.Mood mood(Store s, Params p) {
        Store.Mood m = s.moods.get(p.i("moodId", 0));
        if (m == null) throw new Fail(5, "动态不存在");
        return m;
    }

    static void checkCode(Store s, String phone, Params p) {
        if (!p.need("code", "请填写验证码").equals(s.codes.get(phone))) throw new Fail(4, "验证码错误");
        s.codes.remove(phone);
    }

    static {
        // accounts
        ALL.put("/user/sendcode", (s, p) -> {
            String phone = p.need("phone", "请填写手机号"), code = String.format("%06d", s.random.nextInt(1000000));
            s.codes.put(phone, code);
            System.out.println("code for " + phone + ": " + code);
            return ok();
        });
        ALL.put("/user/register", (s, p) -> {
            String phone = p.need("phone", "请填写手机号"), password = p.need("password", "请填写密码");
            Store.User u = s.byPhone(phone);
            if (u != null && u.verified) throw new Fail(2, "该手机号已注册");
            if (u == null) u = s.addUser(phone, password);
            u.verified = false;
            u.password = password;
            u.nickname = p.need("nickname", "请填写昵称");
            u.sex = p.i("sex", 0);
            if (p.files.containsKey("avatar")) u.avatar = s.save("/avatar/" + u.id + "_", p.files.get("avatar")).substring(7);
            return ok("user_id", u.id);
        });
        ALL.put("/user/verify", (s, p) -> {
            Store.User u = user(s, p, "userId");
            checkCode(s, u.phone, p);
            u.verified = true;
            return ok("user_id", u.id);
        });
        ALL.put("/user/resetpwd", (s, p) -> {
            Store.User u = s.byPhone(p.need("phone", "请填写手机号"));
            if (u == null || !u.verified) throw new Fail(3, "用户不存在");
            String password = p.need("password", "请填写密码");
            checkCode(s, u.phone, p);
            u.password = password;
            return ok();
        });
        ALL.put("/im/login", (s, p) -> {
            Store.User u = s.byPhone(p.need("loginId", "请填写用户名"));
            if (u == null || !u.verified || !u.password.equals(p.s("password"))) throw new Fail(3, "用户名或密码错误");
            return ok("user", s.account(u));
        });
        // profile
        ALL.put("/user/update", (s, p) -> {
            Store.User u = user(s, p, "uid");
            String number = p.s("linkcellNumber");
            if (number != null) {
                if (!u.linkcell.isEmpty()) throw new Fail(6, "邻舍号一经设置将无法更改");
                p.need("linkcellNumber", "请填写邻舍号");
                for (Store.User o : s.users.values()) if (o.linkcell.equals(number)) throw new Fail(7, "邻舍号已被使用");
                u.linkcell = number;
            }
            if (p.s("nickname") != null) u.nickname = p.need("nickname", "请填写昵称");
            if (p.s("signname") != null) u.signname = p.s("signname");
            if (p.i("sex", -1) >= 0) u.sex = p.i("sex", -1);
            if (p.s("interest") != null) u.interest = ids(p.s("interest"));
            if (s.communities.containsKey(p.i("departId", -1))) u.depart = p.i("departId", -1);
            if (p.files.containsKey("avatar")) u.avatar = s.save("/avatar/" + u.id + "_", p.files.get("avatar")).substring(7);
            return ok("user", s.account(u));
        });
        ALL.put("/user/interests", (s, p) -> {
            Store.User u = user(s, p, "uid");
            u.interest = ids(p.s("interests"));
            return ok("user", s.account(u));
        });
        ALL.put("/user/community", (s, p) -> {
            Store.User u = user(s, p, "uid");
            String name = p.need("name", "请选择小区");
            Store.Community c = null;
            for (Store.Community o : s.communities.values()) if (o.name.equals(name)) c = o;
            if (c == null) c = s.community(name, p.s("address"), p.d("latitude"), p.d("longitude"));
            u.depart = c.id;
            return ok("departId", String.valueOf(c.id), "user", s.account(u));
        });
        ALL.put("/user/channel", (s, p) -> {
            s.channels.put(user(s, p, "uid").id, p.i("channel", 0));
            return ok();
        });
        // people
        ALL.put("/user/search", (s, p) -> {
            String keyword = p.need("keyword", "请输入手机号或邻舍号").trim();
            List<Integer> found = new ArrayList<>();
            for (Store.User u : s.users.values())
                if (u.verified && (u.phone.equals(keyword) || u.linkcell.equals(keyword))) found.add(u.id);
            return ok("users", s.people(found));
        });
        ALL.put("/user/nearby", (s, p) -> {
            Store.User me = user(s, p, "uid");
            List<Integer> found = new ArrayList<>();
            for (Store.User u : s.users.values())
                if (u.verified && u.depart == me.depart && u != me && !me.friends.contains(u.id)) found.add(0, u.id);
            return ok("users", s.people(found));
        });
        Route groups = (s, p) -> ok("groups", s.groups(user(s, p, "uid")));
        ALL.put("/user/groups", groups);
        ALL.put("/im/groups", groups);
        ALL.put("/im/departments", (s, p) -> {
            List<Object> out = new ArrayList<>();
            Store.Community c = s.communities.get(user(s, p, "uid").depart);
            if (c != null) out.add(Store.map("id", c.id, "name", c.name));
            return ok("departments", out);
        });
        ALL.put("/friend/list", (s, p) -> ok("friends", s.people(user(s, p, "uid").friends)));
        ALL.put("/friend/add", (s, p) -> {
            Store.User me = user(s, p, "uid"), f = user(s, p, "friendUid");
            if (f == me) throw new Fail(1, "不能添加自己为好友");
            if (me.friends.add(f.id)) {
                f.friends.add(me.id);
                Map<String, Object> notice = Store.map("type", 7, "count", 1);
                notice.putAll(s.contact(me));
                notice.put("nickName", URLEncoder.encode(me.nickname, StandardCharsets.UTF_8));
                f.notices.add(notice);
            }
            return ok("friend", s.person(f));
        });
        ALL.put("/im/contacts", (s, p) -> {
            List<Object> out = new ArrayList<>();
            for (int id : user(s, p, "uid").friends) out.add(s.contact(s.users.get(id)));
            return ok("contacts", out);
        });
        ALL.put("/black/list", (s, p) -> ok("users", s.people(user(s, p, "uid").black)));
        ALL.put("/black/remove", (s, p) -> {
            user(s, p, "uid").black.remove(user(s, p, "targetUid").id);
            return ok();
        });
        ALL.put("/im/notify", (s, p) -> {
            Store.User me = user(s, p, "uid");
            List<Object> out = new ArrayList<>();
            for (int t = 0; t < 4; t++) if (me.counts[t] > 0) out.add(Store.map("type", t + 3, "count", me.counts[t]));
            out.addAll(me.notices);
            me.notices.clear();
            me.counts[0] = me.counts[1] = me.counts[2] = me.counts[3] = 0;
            return ok("notify", out);
        });
        // moods
        ALL.put("/mood/list", (s, p) -> {
            Store.User me = user(s, p, "uid");
            int parent = p.i("parentId", -1), skip = p.i("offset", 0), count = p.i("count", 10);
            List<Object> out = new ArrayList<>();
            for (Store.Mood m : s.moods.descendingMap().values())
                if (out.size() < count && s.visible(m, me) && (parent < 0 || m.parent == parent) && skip-- <= 0) out.add(s.mood(m, me));
            return ok("moods", out);
        });
        ALL.put("/mood/publish", (s, p) -> {
            Store.User me = user(s, p, "uid");
            Store.Mood m = new Store.Mood();
            m.content = p.need("content", "内容不能为空");
            m.id = ++s.ids;
            m.uid = me.id;
            m.community = me.depart;
            m.visibility = p.i("visibility", 1);
            m.anonymous = p.i("anonymous", 0);
            m.address = p.s("location") == null ? "" : p.s("location");
            m.parent = p.i("parentId", -1);
            m.time = System.currentTimeMillis();
            s.moods.put(m.id, m);
            for (String id : (p.s("atUids") == null ? "" : p.s("atUids")).split(",")) {
                Store.User u = s.user(id);
                if (u != null && u != me) s.notify(u, 5, m);
            }
            return ok("mood", s.mood(m, me));
        });
        ALL.put("/mood/image", (s, p) -> {
            Store.Mood m = mood(s, p);
            if (!p.files.containsKey("file")) throw new Fail(1, "没有图片");
            String path = s.save("/mood/" + m.id + "_", p.files.get("file"));
            m.img.add(path);
            return ok("img", path);
        });
        ALL.put("/mood/laud", (s, p) -> {
            Store.Mood m = mood(s, p);
            Store.User me = user(s, p, "uid");
            if (m.lauds.add(me.id) && m.uid != me.id) s.notify(s.users.get(m.uid), 3, m);
            return ok("laudcount", m.lauds.size());
        });
        ALL.put("/mood/comment", (s, p) -> {
            Store.Mood m = mood(s, p);
            Store.User me = user(s, p, "uid");
            Store.Comment c = new Store.Comment();
            c.content = p.need("content", "评论不能为空");
            c.id = ++s.ids;
            c.uid = me.id;
            c.time = System.currentTimeMillis();
            if (m.uid != me.id) s.notify(s.users.get(m.uid), 4, m);
            Set<Integer> told = new HashSet<>();
            for (Store.Comment o : m.comments)
                if (o.uid != me.id && o.uid != m.uid && told.add(o.uid)) s.notify(s.users.get(o.uid), 6, m);
            m.comments.add(c);
            return ok("comment", s.comment(c), "commentcount", m.comments.size());
        });
        ALL.put("/mood/comments", (s, p) -> {
            List<Object> out = new ArrayList<>();
            for (Store.Comment c : mood(s, p).comments) out.add(s.comment(c));
            return ok("comments", out);
        });
        ALL.put("/mood/delete", (s, p) -> {
            Store.Mood m = mood(s, p);
            if (m.uid != user(s, p, "uid").id) throw new Fail(8, "只能删除自己的动态");
            s.moods.remove(m.id);
            return ok();
        });
        ALL.put("/message/list", (s, p) -> {
            Store.User me = user(s, p, "uid");
            List<Object> out = new ArrayList<>();
            for (int id : me.messages) if (s.moods.containsKey(id)) out.add(s.mood(s.moods.get(id), me));
            me.messages.clear();
            return ok("messages", out);
        });
        // app
        ALL.put("/feedback", (s, p) -> {
            s.feedback.add(new String[] {p.s("uid"), p.need("content", "请填写反馈内容"), p.s("contact")});
            return ok();
        });
        ALL.put("/version/check", (s, p) -> {
            Object[] v = s.versions.get(p.s("package"));
            if (v == null) throw new Fail(1, "没有发布的版本");
            return ok("vercode", v[0], "url", "http://" + p.host + "/service/upload" + v[1], "releasemsg", v[2]);
        });
        ALL.put("/admin/publish", (s, p) -> {
            Params.Upload f = p.files.get("file");
            if (f == null) throw new Fail(1, "没有安装包");
            s.publishVersion(p.need("package", "请填写包名"), p.i("vercode", 1), p.s("releasemsg"), f.name, f.data);
            return ok();
        });
    }

    static int[] ids(String joined) {
        List<Integer> list = new ArrayList<>();
        for (String id : joined == null ? new String[0] : joined.split(";"))
            if (!id.trim().isEmpty()) list.add(Integer.parseInt(id.trim()));
        int[] out = new int[list.size()];
        for (int i = 0; i < out.length; i++) out[i] = list.get(i);
        return out;
    }
}
