// State of the server replacement: accounts and their logins, SMS codes, the published app version, push bindings,
// messages; each exam service and the pay service keep theirs in their own Store.
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class State {

    public static final class Account {
        public final long userId;
        public final String account;
        String pwd;
        public String nameNick;
        /** the bound (checked) phone, or null */
        public String phone;
        public String photoUrl;

        Account(long userId, String account, String pwd) {
            this.userId = userId;
            this.account = account;
            this.pwd = pwd;
            this.phone = account.matches("1\\d{10}") ? account : null;
        }
    }

    /** A message to a user; type is the key the homes count unread ones by (141005 SAT ... 141008 grab) */
    static final class Message {
        final long id;
        final long userId;
        final int type;
        final String title;
        final String text;
        /** when it was sent, as yyyyMMddHHmmss */
        final String time;
        boolean read;

        Message(long id, long userId, int type, String title, String text) {
            this.id = id;
            this.userId = userId;
            this.type = type;
            this.title = title;
            this.text = text;
            this.time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        }
    }

    final Data data;

    public final SatApi.Store sat = new SatApi.Store();

    public final ToeflApi.Store toefl = new ToeflApi.Store();

    public final IeltsApi.Store ielts = new IeltsApi.Store();

    public final GrabApi.Store grab = new GrabApi.Store();

    public final PayApi.Store pay = new PayApi.Store();

    public final MoApi.Store mo = new MoApi.Store();

    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Account> logins = new HashMap<>();
    private final Map<Long, String> pushTokens = new HashMap<>();
    private final List<Message> messages = new ArrayList<>();
    /** SMS codes sent: the key handed to the app, and the phone and code behind it */
    private final Map<String, String[]> codes = new LinkedHashMap<>();
    private final Set<String> checkedCodes = new HashSet<>();
    /** uploaded files by their index */
    private final Map<String, byte[]> files = new HashMap<>();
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

    /** The account of the name or of the bound phone, or null */
    public synchronized Account accountOf(String name) {
        for (Account account : accounts.values()) {
            if (account.account.equals(name) || name != null && name.equals(account.phone)) {
                return account;
            }
        }
        return null;
    }

    /** pwd as the app sends it to the login (Md5Hasher.md5 of the password) */
    synchronized void setPassword(Account account, String pwd) {
        account.pwd = pwd;
    }

    public synchronized boolean passwordIs(Account account, String pwd) {
        return account.pwd.equals(pwd);
    }

    /** A new login (its tid), or null when the account or password is wrong */
    synchronized String login(String account, String pwd) {
        Account found = accountOf(account);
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

    public synchronized void addMessage(Account to, int type, String title, String text) {
        messages.add(new Message(nextId++, to.userId, type, title, text));
    }

    /** The user's messages of the type, newest first */
    synchronized List<Message> messagesOf(long userId, int type) {
        List<Message> found = new ArrayList<>();
        for (Message message : messages) {
            if (message.userId == userId && message.type == type) {
                found.add(0, message);
            }
        }
        return found;
    }

    /** Marks the user's message read or unread; false when the user has no such message */
    synchronized boolean markRead(long userId, long id, boolean read) {
        for (Message message : messages) {
            if (message.userId == userId && message.id == id) {
                message.read = read;
                return true;
            }
        }
        return false;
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
        if (sent != null && sent[1].equals(code)) {
            checkedCodes.add(key);
            return true;
        }
        return false;
    }

    /** The phone whose code of this key was checked, or null */
    synchronized String checkedPhone(String key) {
        return checkedCodes.contains(key) ? codes.get(key)[0] : null;
    }

    /** Keeps an uploaded file; answers its index */
    synchronized String keepFile(byte[] content) {
        String index = String.valueOf(nextId++);
        files.put(index, content);
        return index;
    }

    synchronized byte[] file(String index) {
        return files.get(index);
    }
}
