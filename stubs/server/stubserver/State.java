// State of the server replacement: accounts and their logins, the published app version, push bindings, messages.
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class State {

    public static final class Account {
        public final long userId;
        public final String account;
        final String pwd;
        public String nameNick;

        Account(long userId, String account, String pwd) {
            this.userId = userId;
            this.account = account;
            this.pwd = pwd;
        }
    }

    /** A message to a user; type is the key the homes count unread ones by (141005 SAT ... 141008 grab) */
    static final class Message {
        final long userId;
        final int type;
        boolean read;

        Message(long userId, int type) {
            this.userId = userId;
            this.type = type;
        }
    }

    final Data data;
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Account> logins = new HashMap<>();
    private final Map<Long, String> pushTokens = new HashMap<>();
    private final List<Message> messages = new ArrayList<>();
    private long nextId = 100001;

    State(Data data) {
        this.data = data;
    }

    /** A new account; pwd is the hash the app sends (Md5Hasher.md5 of the password). */
    public synchronized Account addAccount(String account, String pwd) {
        Account created = new Account(nextId++, account, pwd);
        accounts.put(account, created);
        return created;
    }

    /** A new login (its tid), or null when the account or password is wrong */
    synchronized String login(String account, String pwd) {
        Account found = accounts.get(account);
        if (found == null || !found.pwd.equals(pwd)) {
            return null;
        }
        String tid = UUID.randomUUID().toString().replace("-", "");
        logins.put(tid, found);
        return tid;
    }

    synchronized Account loginOf(String tid) {
        return tid == null ? null : logins.get(tid);
    }

    /** Ends every login of the account, as an expired session */
    public synchronized void expireLogins(Account account) {
        logins.values().removeIf(a -> a == account);
    }

    /** Publishes a new app version that checkVer offers */
    public synchronized void publishVersion(int verNum, String verCode, String remark) {
        data.app.verNum = verNum;
        data.app.verCode = verCode;
        data.app.remark = remark;
    }

    synchronized Data.App app() {
        return data.app;
    }

    synchronized void bindPush(long userId, String token) {
        pushTokens.put(userId, token);
    }

    public synchronized String pushTokenOf(Account account) {
        return pushTokens.get(account.userId);
    }

    public synchronized void addMessage(Account to, int type) {
        messages.add(new Message(to.userId, type));
    }

    synchronized int unreadCount(long userId, int type) {
        int count = 0;
        for (Message message : messages) {
            if (message.userId == userId && message.type == type && !message.read) {
                count++;
            }
        }
        return count;
    }
}
