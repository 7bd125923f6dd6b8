/*
 * Stands in for the Tencent IM cloud, which can't be had: one process-wide in-memory service that
 * every TIMManager (client) of this process talks to, so two clients on one machine can talk.
 * It keeps, per account: the one online client, the conversations (each account holds its own
 * copy of every message it sent or received, with read marks), the blacklist (a blocked sender's
 * messages are refused), friends, the profile, and the offline-push token. A login needs the sign
 * the app's server issues (getImSign): "hex(sha256(key:identifier:expire)):expire", checked with
 * the key the cloud shares with that server (the server replacement's seed, "imSecret"). Profiles
 * the clients never set are fetched from that server (queryBatchMUserInfo at the app's wup_url).
 * Results reach the clients on the main thread, as the SDK delivers them.
 */
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dallevex.MaiMai.QueryBatchMUserReq;
import com.dallevex.MaiMai.QueryBatchMUserRsp;
import com.dallevex.MaiMai.UserInfo;
import com.duowan.jce.wup.UniPacket;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImCloud {
    private static final String TAG = "ImCloud";

    public static final int ERR_FILE = 6004;
    public static final int ERR_NOT_INIT = 6013;
    public static final int ERR_NOT_LOGGED_IN = 6014;
    public static final int ERR_BAD_PARAM = 6017;
    public static final int ERR_IN_BLACKLIST = 20007;
    public static final int ERR_SIG_EXPIRED = 70001;
    public static final int ERR_SIG_INVALID = 70003;
    public static final int ERR_NO_USER = 70107;

    private static final ImCloud CLOUD = new ImCloud();

    private final Map<String, Account> accounts = new HashMap<>();
    private final ExecutorService io = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "im-cloud");
        t.setDaemon(true);
        return t;
    });
    private long seq;
    private String sharedKey;

    private static final class Account {
        final String id;
        String nick;
        String faceUrl;
        final Set<String> blacklist = new LinkedHashSet<>();
        /** Friend identifier to its group name. */
        final Map<String, String> friends = new LinkedHashMap<>();
        /** Conversation key to its messages, oldest first. */
        final Map<String, List<TIMMessage>> conversations = new LinkedHashMap<>();
        TIMManager online;
        TIMManager pushDevice;
        TIMOfflinePushToken pushToken;

        Account(String id) {
            this.id = id;
        }

        TIMUserProfile profile() {
            return nick == null && faceUrl == null ? null
                    : new TIMUserProfile(id, nick == null ? "" : nick, faceUrl == null ? "" : faceUrl, "");
        }
    }

    private ImCloud() {
    }

    public static ImCloud get() {
        return CLOUD;
    }

    /** Runs r on the main thread, where the SDK delivers its results. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private Account account(String id) {
        Account a = accounts.get(id);
        if (a == null) {
            a = new Account(id);
            accounts.put(id, a);
        }
        return a;
    }

    private static String key(TIMConversationType type, String peer) {
        return type.name() + ":" + peer;
    }

    /** The online account of a client, or null. */
    private Account onlineAccount(TIMManager client) {
        String id = client.loginUser;
        Account a = id == null ? null : accounts.get(id);
        return a != null && a.online == client ? a : null;
    }

    // ---- sessions

    /** 0 when the sign is the server's for this identifier and still valid, else the error. */
    synchronized int login(TIMManager client, String identifier, String sig) {
        int check = checkSig(identifier, sig);
        if (check != 0) {
            return check;
        }
        Account a = account(identifier);
        if (client.loginUser != null && !client.loginUser.equals(identifier)) {
            logout(client);
        }
        TIMManager previous = a.online;
        a.online = client;
        client.loginUser = identifier;
        if (client.offlinePushListener != null) {
            a.pushDevice = client;
        }
        if (previous != null && previous != client) {
            previous.loginUser = null;
            previous.kickedOut();
        }
        return 0;
    }

    synchronized void logout(TIMManager client) {
        Account a = onlineAccount(client);
        if (a != null) {
            a.online = null;
            if (a.pushDevice == client) {
                a.pushDevice = null;
                a.pushToken = null;
            }
        }
        client.loginUser = null;
    }

    private int checkSig(String identifier, String sig) {
        if (identifier == null || identifier.isEmpty() || sig == null) {
            return ERR_SIG_INVALID;
        }
        String key = sharedKey();
        int colon = sig.lastIndexOf(':');
        if (key.isEmpty() || colon <= 0) {
            return ERR_SIG_INVALID;
        }
        long expire;
        try {
            expire = Long.parseLong(sig.substring(colon + 1));
        } catch (NumberFormatException e) {
            return ERR_SIG_INVALID;
        }
        // Unlike the real IM service, whose user signatures are HMAC-SHA256 tokens packed as
        // compressed Base64 JSON, this cloud accepts only the plain "hex:expire" form built here,
        // so a signature made by the real service's tools or server libraries is refused with
        // ERR_SIG_INVALID.
        byte[] expected = hex(sha256(key + ":" + identifier + ":" + expire)).getBytes(StandardCharsets.UTF_8);
        if (!MessageDigest.isEqual(expected, sig.substring(0, colon).getBytes(StandardCharsets.UTF_8))) {
            return ERR_SIG_INVALID;
        }
        return expire < System.currentTimeMillis() / 1000 ? ERR_SIG_EXPIRED : 0;
    }

    /** The key shared with the app's server: its seed's "imSecret" (file named by -Dkeke.im.seed). */
    private String sharedKey() {
        if (sharedKey == null) {
            String seed = System.getProperty("keke.im.seed",
                    Paths.get(System.getProperty("user.dir"), "stubs", "server", "seed.json").toString());
            try {
                sharedKey = new JSONObject(new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8))
                        .optString("imSecret", "");
            } catch (Exception e) {
                Log.e(TAG, "no key shared with the server in " + seed + ": every sign is refused", e);
                sharedKey = "";
            }
        }
        return sharedKey;
    }

    // ---- messages

    /** Stores and delivers a message; 0, or the error that made it fail. */
    synchronized int send(TIMConversation conversation, TIMMessage msg) {
        Account me = accounts.get(conversation.owner);
        if (me == null || me.online == null) {
            msg.status = TIMMessageStatus.SendFail;
            return ERR_NOT_LOGGED_IN;
        }
        // Only one-to-one (C2C) conversations can send here; any other type, groups included,
        // fails with ERR_BAD_PARAM, while the real IM cloud also carries group messages.
        if (conversation.type != TIMConversationType.C2C || conversation.peer == null
                || msg.getElementCount() == 0) {
            msg.status = TIMMessageStatus.SendFail;
            return ERR_BAD_PARAM;
        }
        List<TIMMessage> mine = messages(me, conversation.type, conversation.peer);
        mine.remove(msg);
        msg.stamp(me.id, conversation, ++seq, System.currentTimeMillis() / 1000, true);
        mine.add(msg);
        Account peer = account(conversation.peer);
        if (peer.blacklist.contains(me.id)) {
            msg.status = TIMMessageStatus.SendFail;
            return ERR_IN_BLACKLIST;
        }
        if (!upload(me.online.context, msg)) {
            msg.status = TIMMessageStatus.SendFail;
            return ERR_FILE;
        }
        msg.status = TIMMessageStatus.SendSucc;
        TIMConversation theirs = new TIMConversation(peer.id, TIMConversationType.C2C, me.id);
        TIMMessage copy = msg.copy();
        copy.stamp(me.id, theirs, msg.seq, msg.timestamp, false);
        copy.status = TIMMessageStatus.SendSucc;
        messages(peer, theirs.type, theirs.peer).add(copy);
        final TIMManager online = peer.online;
        final TIMManager device = peer.pushDevice;
        if (online != null) {
            post(() -> online.deliver(Collections.singletonList(copy)));
        } else if (device != null && peer.pushToken != null) {
            post(() -> device.offlinePush(new TIMOfflinePushNotification(copy)));
        }
        return 0;
    }

    private List<TIMMessage> messages(Account a, TIMConversationType type, String peer) {
        String k = key(type, peer);
        List<TIMMessage> list = a.conversations.get(k);
        if (list == null) {
            list = new ArrayList<>();
            a.conversations.put(k, list);
        }
        return list;
    }

    /** The messages of a conversation as stored, oldest first (empty when there are none). */
    private List<TIMMessage> stored(TIMConversation c) {
        Account a = c.owner == null ? null : accounts.get(c.owner);
        List<TIMMessage> list = a == null ? null : a.conversations.get(key(c.type, c.peer));
        return list == null ? Collections.<TIMMessage>emptyList() : list;
    }

    /** Up to count messages older than before (all when before is null), newest first. */
    public synchronized List<TIMMessage> page(TIMConversation c, int count, TIMMessage before) {
        List<TIMMessage> list = stored(c);
        List<TIMMessage> out = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0 && out.size() < count; i--) {
            if (before == null || list.get(i).seq < before.seq) {
                out.add(list.get(i));
            }
        }
        return out;
    }

    public synchronized long unread(TIMConversation c) {
        long n = 0;
        for (TIMMessage m : stored(c)) {
            if (!m.isSelf() && !m.read) {
                n++;
            }
        }
        return n;
    }

    /** Marks read every message up to the given one (all when null). */
    public synchronized void markRead(TIMConversation c, TIMMessage upTo) {
        for (TIMMessage m : stored(c)) {
            if (upTo == null || m.seq <= upTo.seq) {
                m.read = true;
            }
        }
    }

    /** The conversations of the client's account that hold messages, latest first. */
    public synchronized List<TIMConversation> conversations(TIMManager client) {
        Account a = onlineAccount(client);
        List<TIMConversation> out = new ArrayList<>();
        if (a == null) {
            return out;
        }
        List<List<TIMMessage>> lists = new ArrayList<>();
        for (List<TIMMessage> list : a.conversations.values()) {
            if (!list.isEmpty()) {
                lists.add(list);
            }
        }
        lists.sort((x, y) -> Long.compare(y.get(y.size() - 1).seq, x.get(x.size() - 1).seq));
        for (List<TIMMessage> list : lists) {
            out.add(list.get(0).getConversation());
        }
        return out;
    }

    public synchronized boolean deleteConversation(TIMManager client, TIMConversationType type, String peer) {
        Account a = onlineAccount(client);
        return a != null && a.conversations.remove(key(type, peer)) != null;
    }

    public synchronized boolean remove(TIMMessage msg) {
        TIMConversation c = msg.getConversation();
        if (c == null || !stored(c).contains(msg)) {
            return false;
        }
        stored(c).remove(msg);
        msg.status = TIMMessageStatus.HasDeleted;
        return true;
    }

    // ---- images

    /** Uploads the local files of the image elements: the cloud keeps each as its three sizes. */
    private boolean upload(Context context, TIMMessage msg) {
        for (int i = 0; i < msg.getElementCount(); i++) {
            TIMElem e = msg.getElement(i);
            if (!(e instanceof TIMImageElem) || !((TIMImageElem) e).images.isEmpty()) {
                continue;
            }
            TIMImageElem image = (TIMImageElem) e;
            File source = image.getPath() == null ? null : new File(image.getPath());
            if (source == null || !source.isFile() || source.length() == 0 || context == null) {
                return false;
            }
            String uuid = UUID.randomUUID().toString().replace("-", "");
            // The real cloud uploads the file to its own storage and serves it over the network;
            // here the "upload" is a copy into the sending client's cache directory, so the
            // resulting file URL can only be read on the same machine.
            File stored = new File(new File(context.getCacheDir(), "imcloud"), uuid);
            try {
                stored.getParentFile().mkdirs();
                copy(new FileInputStream(source), new FileOutputStream(stored));
            } catch (Exception ex) {
                Log.e(TAG, "upload of " + source + " failed", ex);
                return false;
            }
            String url = android.net.Uri.fromFile(stored).toString();
            // The real cloud keeps distinct original, large and thumbnail renditions with their
            // own sizes; here all three entries point to the same unscaled copy and URL, with only
            // the uuid suffix (the type's ordinal) telling them apart.
            for (TIMImageType type : TIMImageType.values()) {
                image.images.add(new TIMImage(type, uuid + "_" + type.ordinal(), url, stored));
            }
        }
        return true;
    }

    /** Downloads an image into path, on the cloud's thread; the callback comes on the main thread. */
    void download(final File stored, final String path, final TIMCallBack callback) {
        io.execute(() -> {
            try {
                File target = new File(path);
                if (target.getParentFile() != null) {
                    target.getParentFile().mkdirs();
                }
                copy(new FileInputStream(stored), new FileOutputStream(target));
                post(callback::onSuccess);
            } catch (Exception e) {
                post(() -> callback.onError(ERR_FILE, "download failed: " + e.getMessage()));
            }
        });
    }

    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        try (InputStream i = in; OutputStream o = out) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = i.read(buf)) > 0) {
                o.write(buf, 0, n);
            }
        }
    }

    // ---- profiles

    synchronized TIMUserProfile profile(String identifier) {
        Account a = identifier == null ? null : accounts.get(identifier);
        return a == null ? null : a.profile();
    }

    /** Sets the client's nickname and face URL (null leaves one as it is). */
    synchronized int modifyProfile(TIMManager client, String nick, String faceUrl) {
        Account me = onlineAccount(client);
        if (me == null) {
            return ERR_NOT_LOGGED_IN;
        }
        if (nick != null) {
            me.nick = nick;
        }
        if (faceUrl != null) {
            me.faceUrl = faceUrl;
        }
        final List<TIMUserProfile> changed = Collections.singletonList(me.profile());
        for (Account a : accounts.values()) {
            final TIMManager online = a.online;
            if (online != null && a.friends.containsKey(me.id)) {
                post(() -> online.friendProfilesUpdated(changed));
            }
        }
        return 0;
    }

    /**
     * The profiles of the identifiers the cloud knows, in the order asked; those no client set yet
     * are fetched from the app's server first. The callback runs on the main thread.
     */
    void profiles(final TIMManager client, final List<String> identifiers,
                  final TIMValueCallBack<List<TIMUserProfile>> callback) {
        io.execute(() -> {
            List<String> unknown = new ArrayList<>();
            synchronized (this) {
                for (String id : identifiers) {
                    if (profile(id) == null) {
                        unknown.add(id);
                    }
                }
            }
            if (!unknown.isEmpty()) {
                fetchFromServer(client.context, unknown);
            }
            final List<TIMUserProfile> out = new ArrayList<>();
            synchronized (this) {
                for (String id : identifiers) {
                    TIMUserProfile p = profile(id);
                    if (p != null) {
                        out.add(p);
                    }
                }
            }
            if (out.isEmpty()) {
                post(() -> callback.onError(ERR_NO_USER, "no such user: " + identifiers));
            } else {
                post(() -> callback.onSuccess(out));
            }
        });
    }

    /** Asks the app's server (its wup_url setting) what it knows of these users. */
    private void fetchFromServer(Context context, List<String> identifiers) {
        int res = context == null ? 0 : context.getResources().getIdentifier("wup_url", "string", context.getPackageName());
        if (res == 0) {
            return;
        }
        ArrayList<Long> uids = new ArrayList<>();
        for (String id : identifiers) {
            try {
                uids.add(Long.parseLong(id));
            } catch (NumberFormatException e) {
                // not an account of the app's server
            }
        }
        if (uids.isEmpty()) {
            return;
        }
        try {
            UniPacket packet = new UniPacket();
            packet.setServantName("maimaiui");
            packet.setFuncName("queryBatchMUserInfo");
            packet.put("tReq", new QueryBatchMUserReq(uids));
            HttpURLConnection c = (HttpURLConnection) new URL(context.getString(res)).openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(5000);
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "application/multipart-formdata");
            try (OutputStream out = c.getOutputStream()) {
                out.write(packet.encode());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            copy(c.getInputStream(), body);
            UniPacket answer = new UniPacket();
            answer.decode(body.toByteArray());
            QueryBatchMUserRsp rsp = answer.get("tRsp", new QueryBatchMUserRsp());
            if (rsp != null && rsp.mUserInfo != null) {
                synchronized (this) {
                    for (UserInfo info : rsp.mUserInfo.values()) {
                        Account a = account(String.valueOf(info.lUid));
                        if (a.nick == null && a.faceUrl == null) {
                            a.nick = info.sNick == null ? "" : info.sNick;
                            a.faceUrl = info.sAvatar == null ? "" : info.sAvatar;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "profiles from the server failed: " + e);
        }
    }

    // ---- relations

    public synchronized List<String> blacklist(TIMManager client) {
        Account me = onlineAccount(client);
        return me == null ? null : new ArrayList<>(me.blacklist);
    }

    /** Blocks (or unblocks) the users; a blocked user is no friend any more. Null when logged out. */
    public synchronized List<String> editBlacklist(TIMManager client, List<String> identifiers, boolean block) {
        Account me = onlineAccount(client);
        if (me == null) {
            return null;
        }
        List<String> done = new ArrayList<>();
        final List<String> unfriended = new ArrayList<>();
        for (String id : identifiers) {
            if (id == null || id.equals(me.id)) {
                continue;
            }
            if (block) {
                me.blacklist.add(id);
                if (me.friends.remove(id) != null) {
                    unfriended.add(id);
                }
            } else {
                me.blacklist.remove(id);
            }
            done.add(id);
        }
        final TIMManager online = me.online;
        if (!unfriended.isEmpty()) {
            post(() -> online.friendsDeleted(unfriended));
        }
        return done;
    }

    /** Adds the users as friends, but not those who blocked this account. Null when logged out. */
    public synchronized List<String> addFriends(TIMManager client, List<String> identifiers) {
        Account me = onlineAccount(client);
        if (me == null) {
            return null;
        }
        List<String> added = new ArrayList<>();
        final List<TIMUserProfile> profiles = new ArrayList<>();
        for (String id : identifiers) {
            if (id == null || id.equals(me.id) || account(id).blacklist.contains(me.id)) {
                continue;
            }
            me.friends.put(id, "");
            added.add(id);
            TIMUserProfile p = account(id).profile();
            profiles.add(p != null ? p : new TIMUserProfile(id, "", "", ""));
        }
        final TIMManager online = me.online;
        if (!profiles.isEmpty()) {
            post(() -> online.friendsAdded(profiles));
        }
        return added;
    }

    /** The client's friends by group name (only the named groups, all when null). */
    public synchronized Map<String, List<TIMUserProfile>> friendsByGroup(TIMManager client, List<String> groups) {
        Account me = onlineAccount(client);
        if (me == null) {
            return null;
        }
        Map<String, List<TIMUserProfile>> out = new LinkedHashMap<>();
        for (Map.Entry<String, String> f : me.friends.entrySet()) {
            if (groups != null && !groups.contains(f.getValue())) {
                continue;
            }
            List<TIMUserProfile> list = out.get(f.getValue());
            if (list == null) {
                list = new ArrayList<>();
                out.put(f.getValue(), list);
            }
            TIMUserProfile p = account(f.getKey()).profile();
            list.add(p != null ? p : new TIMUserProfile(f.getKey(), "", "", ""));
        }
        return out;
    }

    // ---- offline push

    /** Keeps the device's push token for the account logged in on the client. */
    synchronized int setPushToken(TIMManager client, TIMOfflinePushToken token) {
        Account me = onlineAccount(client);
        if (me == null) {
            return ERR_NOT_LOGGED_IN;
        }
        me.pushToken = token;
        me.pushDevice = client;
        return 0;
    }

    // ---- helpers

    private static byte[] sha256(String s) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
