// State of the server replacement: accounts and their logins, SMS codes, the published app version, push bindings,
// messages; each exam service and the pay service keep theirs in their own Store.
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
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

    public final SatApi.Store sat = new SatApi.Store();

    public final ToeflApi.Store toefl = new ToeflApi.Store();

    public final IeltsApi.Store ielts = new IeltsApi.Store();

    public final GrabApi.Store grab = new GrabApi.Store();

    public final PayApi.Store pay = new PayApi.Store();

    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Account> logins = new HashMap<>();
    private final Map<Long, String> pushTokens = new HashMap<>();
    private final List<Message> messages = new ArrayList<>();
    /** SMS codes sent: the key handed to the app, and the phone and code behind it */
    private final Map<String, String[]> codes = new LinkedHashMap<>();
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

    /** "Sends" an SMS code to the phone (printed, as the SMS gateway would deliver it); answers its key */
    synchronized String sendCode(String phone) {
        String key = UUID.randomUUID().toString();
        String code = String.format("%04d", (nextId++ * 7919) % 10000);
        codes.put(key, new String[]{phone, code});
        System.out.println("SMS to " + phone + ": " + code);
        return key;
    }

    /** The last code sent to the phone, as its owner reads it */
    public synchronized String codeSentTo(String phone) {
        String code = null;
        for (String[] sent : codes.values()) {
            if (sent[0].equals(phone)) {
                code = sent[1];
            }
        }
        return code;
    }

    synchronized boolean checkCode(String key, String code) {
        String[] sent = key == null ? null : codes.get(key);
        return sent != null && sent[1].equals(code);
    }
}
