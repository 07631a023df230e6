package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

/** The stub server's whole state, in memory. Tests reach it through StubServer.store(). */
public class Store {

    public static class User {
        public int id, sex, depart;
        public String phone, password, nickname = "", signname = "", avatar = "", linkcell = "";
        public int[] interest = {};
        public boolean verified;
        public final Set<Integer> friends = new LinkedHashSet<>(), black = new LinkedHashSet<>();
        /** Pending notification counts of types 3 (like) to 6 (reply), and pending friend notices (type 7). */
        final int[] counts = new int[4];
        final List<Object> notices = new ArrayList<>();
        /** Ids of the moods behind the user's unread messages. */
        final List<Integer> messages = new ArrayList<>();
    }

    static class Community {
        int id;
        String name, address;
        double lat, lng;
    }

    public static class Mood {
        public int id, uid, community, parent, visibility, anonymous;
        public String content, address;
        public long time;
        public final List<String> img = new ArrayList<>();
        public final Set<Integer> lauds = new LinkedHashSet<>();
        public final List<Comment> comments = new ArrayList<>();
    }

    public static class Comment {
        public int id, uid;
        public String content;
        public long time;
    }

    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final TreeMap<Integer, Mood> moods = new TreeMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<Integer, Community> communities = new LinkedHashMap<>();
    /** Uploaded files by path below /service/upload, e.g. "/avatar/7_3.jpg". */
    public final Map<String, byte[]> files = new HashMap<>();
    public final List<String[]> feedback = new ArrayList<>();
    public final Map<Integer, Integer> channels = new HashMap<>();
    /** Published versions by package: vercode, release file path, release message. */
    final Map<String, Object[]> versions = new HashMap<>();
    final Random random = new Random();
    int ids;

    Store() {
        community("阳光花园", "北京市朝阳区望京西路", 39.9935, 116.4703);
        community("翠湖小区", "北京市海淀区翠湖南路", 40.0712, 116.2389);
        community("金桥新村", "上海市浦东新区金桥路", 31.2586, 121.5923);
    }

    /** Adds a verified user that can log in at once; the nickname starts as the phone. */
    public synchronized User addUser(String phone, String password) {
        User u = new User();
        u.id = users.size() + 1;
        u.phone = u.nickname = phone;
        u.password = password;
        u.verified = true;
        users.put(u.id, u);
        return u;
    }

    /** The last code texted to the phone. */
    public synchronized String code(String phone) {
        return codes.get(phone);
    }

    /** Publishes a version of a package with its release file, as /admin/publish does. */
    public synchronized void publishVersion(String pkg, int vercode, String releasemsg, String fileName, byte[] apk) {
        files.put("/release/" + fileName, apk);
        versions.put(pkg, new Object[] {vercode, "/release/" + fileName, releasemsg});
    }

    Community community(String name, String address, double lat, double lng) {
        Community c = new Community();
        c.id = communities.size() + 1;
        c.name = name;
        c.address = address;
        c.lat = lat;
        c.lng = lng;
        communities.put(c.id, c);
        return c;
    }

    User user(String id) {
        try {
            return users.get(Integer.parseInt(id.trim()));
        } catch (RuntimeException e) {
            return null;
        }
    }

    User byPhone(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    /** Stores an upload as prefix + a new id + its extension and returns that path. */
    String save(String prefix, Params.Upload f) {
        int dot = f.name.lastIndexOf('.');
        String path = prefix + ++ids + (dot < 0 ? "" : f.name.substring(dot));
        files.put(path, f.data);
        return path;
    }

    void notify(User u, int type, Mood m) {
        u.counts[type - 3]++;
        if (!u.messages.contains(m.id)) u.messages.add(m.id);
    }

    boolean visible(Mood m, User viewer) {
        return m.community == viewer.depart && !viewer.black.contains(m.uid)
                && (m.visibility != 0 || m.uid == viewer.id || viewer.friends.contains(m.uid));
    }

    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }

    /** The user as the IM login and the profile requests send it. */
    Map<String, Object> account(User u) {
        return map("userId", String.valueOf(u.id), "departId", String.valueOf(u.depart), "avatarUrl", u.avatar, "sex", u.sex,
                "linkcellNumber", u.linkcell, "nickName", u.nickname, "signName", u.signname, "interest", u.interest);
    }

    /** The user as an IM contact. */
    Map<String, Object> contact(User u) {
        return map("id", u.id, "uname", u.phone, "nickName", u.nickname, "avatar", u.avatar, "departId", u.depart, "email", "",
                "jobNum", 0, "position", "", "status", 0, "sex", u.sex, "telephone", u.phone, "title", "", "userType", 0);
    }

    /** The user as shown with moods and comments and in friend and user lists. */
    Map<String, Object> person(User u) {
        return map("uid", String.valueOf(u.id), "nickname", u.nickname, "signname", u.signname, "headimage", u.avatar, "sex", u.sex);
    }

    List<Object> people(Iterable<Integer> ids) {
        List<Object> out = new ArrayList<>();
        for (int id : ids) out.add(person(users.get(id)));
        return out;
    }

    List<Object> groups(User u) {
        List<Object> out = new ArrayList<>();
        Community c = communities.get(u.depart);
        if (c != null) {
            int members = 0;
            for (User o : users.values()) if (o.depart == c.id) members++;
            out.add(map("id", c.id, "name", c.name + "业主群", "memberCount", members));
        }
        return out;
    }

    Map<String, Object> mood(Mood m, User viewer) {
        List<String> lauds = new ArrayList<>();
        for (int id : m.lauds) lauds.add(String.valueOf(id));
        Mood parent = moods.get(m.parent);
        Object author = m.anonymous == 1 ? map("uid", "", "nickname", "匿名", "signname", "", "headimage", "") : person(users.get(m.uid));
        return map("id", m.id, "type", 1, "content", m.content, "img", m.img, "createtime", m.time, "laudcount", m.lauds.size(),
                "commentcount", m.comments.size(), "lauds", lauds, "islaud", m.lauds.contains(viewer.id),
                "sharePosition", m.address.isEmpty() ? 0 : 1, "address", m.address, "parentId", m.parent,
                "parentContentDesc", parent == null ? "" : parent.content, "user", author);
    }

    Map<String, Object> comment(Comment c) {
        return map("id", c.id, "content", c.content, "createtime", c.time, "user", person(users.get(c.uid)));
    }
}
