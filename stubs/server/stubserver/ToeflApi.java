// The TOEFL service of the server replacement (regToeflAdmin/sk/*): NEEA accounts, base data, reservations, scores.
package stubserver;

import com.valdeza.seat.entity.toefl.bas.ToeflCent;
import com.valdeza.seat.entity.toefl.bas.ToeflCentListEntity;
import com.valdeza.seat.entity.toefl.bas.ToeflDict;
import com.valdeza.seat.entity.toefl.bas.ToeflRegCentMonthDB;
import com.valdeza.seat.entity.toefl.bas.ToeflRegInfo;
import com.valdeza.seat.entity.toefl.bas.ToeflRegion;
import com.valdeza.seat.entity.toefl.bas.ToeflTestTime;
import com.valdeza.seat.model.BaseSeatResponse;
import com.valdeza.seat.model.bas.dto.BasInfoToeflReq;
import com.valdeza.seat.model.bas.dto.ToeflCentResp;
import com.valdeza.seat.model.bas.dto.ToeflRegionResp;
import com.valdeza.seat.model.bas.dto.ToeflTestTimeResp;
import com.valdeza.seat.model.reg.dto.ChangeUserPwdReq;
import com.valdeza.seat.model.reg.dto.ToeflRegCentReq;
import com.valdeza.seat.model.reg.dto.ToeflRegCentResp;
import com.valdeza.seat.model.reg.dto.ToeflRegListReq;
import com.valdeza.seat.model.reg.dto.ToeflRegListResp;
import com.valdeza.seat.model.scoresearch.ToeflUserScore;
import com.valdeza.seat.model.scoresearch.dto.ScoreSearchReq;
import com.valdeza.seat.model.scoresearch.dto.ToeflSearchRes;
import com.valdeza.seat.model.toefl.NeeaInfo;
import com.valdeza.seat.model.toefl.NeeaSignupInfo;
import com.valdeza.seat.model.toefl.dto.NeeaBindReq;
import com.valdeza.seat.model.toefl.dto.NeeaInfoResp;
import com.valdeza.seat.model.toefl.dto.NeeaRegisterReq;
import com.valdeza.seat.model.toefl.dto.NeeaRegisterResp;
import com.valdeza.seat.model.toefl.dto.RegCentTotalResp;
import com.valdeza.seat.model.toefl.dto.ToeflDictResp;
import com.valdeza.seat.model.toefl.dto.ToeflRegSubmitReq;
import com.valdeza.seat.model.toefl.dto.ToeflRegSubmitResp;
import com.valdeza.seat.model.toefl.dto.UserTotalResp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ToeflApi {

    /** TOEFL base data, from data.json's "toefl" */
    static final class Base {
        /** when the base data was last changed; a sync that sends a later time gets nothing new */
        String timeUpdate;
        List<ToeflRegion> regions;
        List<ToeflCent> centres;
        List<ToeflTestTime> testDates;
        /** incl. the security questions (tfQuestion) and their answers (answer1..5) */
        List<ToeflDict> dicts;
        /** seats a centre offers on a test date */
        List<Seats> seats;
    }

    static final class Seats {
        long testId;
        long centId;
        double money;
        int total;
    }

    /** TOEFL state of the server (State.toefl) */
    public static final class Store {
        /** the NEEA accounts the server knows: neeaId → its real password */
        private final Map<String, String> neeaPasswords = new HashMap<>();
        /** NEEA accounts by neeaId; pwd is the password the agency holds, pwdStatus whether it still works */
        private final Map<String, NeeaInfo> neeaAccounts = new HashMap<>();
        /** links: user → NEEA account */
        private final Map<Long, NeeaInfo> links = new HashMap<>();
        /** links and registrations asked for: user → signup (status 2 waiting, 4 failed) */
        private final Map<Long, NeeaSignupInfo> signups = new HashMap<>();
        private final List<ToeflRegInfo> reservations = new ArrayList<>();
        /** seats taken: testId/centId → count */
        private final Map<String, Integer> taken = new HashMap<>();
        private final Set<String> full = new HashSet<>();
        private final Map<Long, List<ToeflUserScore>> scores = new HashMap<>();
        private long nextId = 7000001;

        /** A NEEA account the server knows, with its password */
        public synchronized NeeaInfo addNeeaAccount(String neeaId, String pwd, String nameCn) {
            NeeaInfo info = new NeeaInfo();
            info.userId = nextId++;
            info.neeaId = neeaId;
            info.nameCn = nameCn;
            info.nameCnXin = nameCn.substring(0, 1);
            info.nameCnMing = nameCn.substring(1);
            info.sex = "M";
            info.birthday = "2000-01-01";
            info.email = neeaId.toLowerCase() + "@neea.example";
            info.pwdStatus = 1;
            neeaPasswords.put(neeaId, pwd);
            neeaAccounts.put(neeaId, info);
            return info;
        }

        /** Links the account to a NEEA account; pwdStatus 0 when the password the agency holds no longer works */
        public synchronized void link(State.Account account, String neeaId, int pwdStatus) {
            NeeaInfo info = neeaAccounts.get(neeaId);
            info.ceceId = account.userId;
            info.pwd = pwdStatus == 1 ? neeaPasswords.get(neeaId) : "";
            info.pwdStatus = pwdStatus;
            links.put(account.userId, info);
            signups.remove(account.userId);
        }

        /**
         * A link asked for (userCeceBindTF): a NEEA account the server knows, with that password and linked to no one
         * else, is linked; anything else fails (a signup of status 4)
         */
        public synchronized void bind(State.Account account, String neeaId, String pwd) {
            String real = neeaPasswords.get(neeaId);
            if (real != null && real.equals(pwd) && neeaAccounts.get(neeaId).ceceId == 0) {
                link(account, neeaId, 1);
            } else {
                NeeaSignupInfo signup = new NeeaSignupInfo();
                signup.ceceId = String.valueOf(account.userId);
                signup.neeaId = neeaId;
                signup.opType = 2;
                signup.status = 4;
                signup.rtnMsg = real == null ? "NEEA账号不存在" : "NEEA账号或密码错误";
                signups.put(account.userId, signup);
            }
        }

        public synchronized NeeaInfo linkOf(State.Account account) {
            return links.get(account.userId);
        }

        public synchronized NeeaSignupInfo signupOf(State.Account account) {
            return signups.get(account.userId);
        }

        /** A score of a test the NEEA account took */
        public synchronized void addScore(String neeaId, String dateTest, String centName, int r, int l, int s, int w) {
            ToeflUserScore score = new ToeflUserScore();
            score.dateTest = dateTest;
            score.centName = centName;
            score.hasScore = "已出分";
            score.timeUpdate = now();
            score.scoreR = String.valueOf(r);
            score.scoreL = String.valueOf(l);
            score.scoreS = String.valueOf(s);
            score.scoreW = String.valueOf(w);
            score.score = String.valueOf(r + l + s + w);
            scores.computeIfAbsent(neeaAccounts.get(neeaId).userId, k -> new ArrayList<>()).add(score);
        }

        /** Others take the centre's last seats on that date */
        public synchronized void takeAllSeats(long testId, long centId) {
            full.add(testId + "/" + centId);
        }

        synchronized int free(Seats seats) {
            String key = seats.testId + "/" + seats.centId;
            return full.contains(key) ? 0 : seats.total - taken.getOrDefault(key, 0);
        }

        /** the linked account of the login whose NEEA userId is that, or null */
        synchronized NeeaInfo linkOf(State.Account login, long neeaUserId) {
            NeeaInfo info = links.get(login.userId);
            return info != null && info.userId == neeaUserId ? info : null;
        }
    }

    static Seats seatsOf(Base base, long testId, long centId) {
        for (Seats seats : base.seats) {
            if (seats.testId == testId && seats.centId == centId) {
                return seats;
            }
        }
        return null;
    }

    static ToeflCent centre(Base base, long centId) {
        for (ToeflCent centre : base.centres) {
            if (centre.centId == centId) {
                return centre;
            }
        }
        return null;
    }

    /** base data changed after the time the app last synced, or nothing */
    static <T> List<T> since(Base base, String timeUpdate, List<T> items) {
        return timeUpdate == null || timeUpdate.compareTo(base.timeUpdate) < 0 ? items : new ArrayList<>();
    }

    static BaseSeatResponse answer(BaseSeatResponse resp, String error) {
        resp.rtnCode = error == null ? 1 : 0;
        resp.rtnMsg = error;
        return resp;
    }

    static void register(StubServer server) {
        State state = server.state;
        Base base = state.data.toefl;
        Store store = state.toefl;
        server.on("toefl", "userTotal", call -> {
            UserTotalResp resp = new UserTotalResp();
            resp.satUserNum = state.data.successBase.sat;
            resp.toeflUserNum = state.data.successBase.toefl;
            return resp;
        });
        // the NEEA account linked to a login, or the link or registration asked for
        server.onLoggedIn("toefl", "userinfo", call -> {
            NeeaInfoResp resp = new NeeaInfoResp();
            resp.rtnCode = 1;
            synchronized (store) {
                resp.userInfo = store.links.get(call.login().userId);
                resp.userInfoSignup = store.signups.get(call.login().userId);
            }
            return resp;
        });
        server.onLoggedIn("toefl", "userCeceBindTF", call -> {
            NeeaBindReq req = call.body(NeeaBindReq.class);
            store.bind(call.login(), req.neeaId, req.pwd);
            return answer(new BaseSeatResponse(), null);
        });
        // a registration through the agency: kept waiting (status 2) for the NEEA to create the account
        server.onLoggedIn("toefl", "userSignup", call -> {
            NeeaSignupInfo signup = call.body(NeeaRegisterReq.class).userInfoSignup;
            String[] required = {signup.pwd, signup.nameCn, signup.birthday, signup.idCard, signup.phone1, signup.email,
                    signup.hitQue, signup.hitAns};
            for (String field : required) {
                if (field == null || field.trim().isEmpty()) {
                    return answer(new NeeaRegisterResp(), "请填写完整的注册信息");
                }
            }
            signup.ceceId = String.valueOf(call.login().userId);
            signup.status = 2;
            signup.timeSubmit = now();
            synchronized (store) {
                store.signups.put(call.login().userId, signup);
            }
            return answer(new NeeaRegisterResp(), null);
        });
        // the password the agency holds for the NEEA account: it has to be the account's real one
        server.onLoggedIn("toefl", "userPwd", call -> {
            ChangeUserPwdReq req = call.body(ChangeUserPwdReq.class);
            synchronized (store) {
                NeeaInfo info = store.linkOf(call.login(), req.userId);
                if (info == null) {
                    return answer(new BaseSeatResponse(), "未绑定NEEA账号");
                }
                if (!store.neeaPasswords.get(info.neeaId).equals(req.pwd)) {
                    return answer(new BaseSeatResponse(), "NEEA密码错误");
                }
                info.pwd = req.pwd;
                info.pwdStatus = 1;
                info.pwdTime = now();
            }
            return answer(new BaseSeatResponse(), null);
        });
        server.on("toefl", "basCent", call -> {
            ToeflCentResp resp = new ToeflCentResp();
            resp.centList = since(base, call.body(BasInfoToeflReq.class).timeUpdate, base.centres);
            return resp;
        });
        server.on("toefl", "basTestTime", call -> {
            ToeflTestTimeResp resp = new ToeflTestTimeResp();
            resp.testList = since(base, call.body(BasInfoToeflReq.class).timeUpdate, base.testDates);
            return resp;
        });
        server.on("toefl", "basDict", call -> {
            ToeflDictResp resp = new ToeflDictResp();
            resp.dictList = since(base, call.body(BasInfoToeflReq.class).timeUpdate, base.dicts);
            return resp;
        });
        server.on("toefl", "basRegion", call -> {
            ToeflRegionResp resp = new ToeflRegionResp();
            resp.regionList = since(base, call.body(BasInfoToeflReq.class).timeUpdate, base.regions);
            return resp;
        });
        // seats of the months and provinces asked for; status 1 while a centre has seats left
        server.on("toefl", "regCent", call -> {
            ToeflRegCentReq req = call.body(ToeflRegCentReq.class);
            List<String> months = Arrays.asList(String.valueOf(req.monthList).split(","));
            List<String> provinces = Arrays.asList(String.valueOf(req.provList).split(","));
            ToeflRegCentResp resp = new ToeflRegCentResp();
            resp.centList = new ArrayList<>();
            for (Seats seats : base.seats) {
                ToeflCentListEntity entity = new ToeflCentListEntity();
                entity.testId = seats.testId;
                entity.centId = seats.centId;
                entity.money = seats.money;
                entity.status = store.free(seats) > 0 ? 1 : 0;
                if (months.contains(String.valueOf(seats.testId).substring(0, 6))
                        && provinces.contains(centre(base, seats.centId).regProvin)
                        && (req.status == 0 || entity.status == req.status)) {
                    resp.centList.add(entity);
                }
            }
            return resp;
        });
        // seats by month and province
        server.on("toefl", "regCentTotal", call -> {
            Map<String, ToeflRegCentMonthDB> totals = new LinkedHashMap<>();
            for (Seats seats : base.seats) {
                String month = String.valueOf(seats.testId).substring(0, 6);
                long province = Long.parseLong(centre(base, seats.centId).regProvin);
                ToeflRegCentMonthDB total = totals.computeIfAbsent(month + "/" + province, k -> {
                    ToeflRegCentMonthDB created = new ToeflRegCentMonthDB();
                    created.testMonth = month;
                    created.regProvin = province;
                    return created;
                });
                total.numAll += seats.total;
                total.numCan += store.free(seats);
            }
            RegCentTotalResp resp = new RegCentTotalResp();
            resp.centList = new ArrayList<>(totals.values());
            return resp;
        });
        server.onLoggedIn("toefl", "regSubmit", call -> {
            ToeflRegSubmitReq req = call.body(ToeflRegSubmitReq.class);
            ToeflRegSubmitResp resp = new ToeflRegSubmitResp();
            synchronized (store) {
                NeeaInfo info = store.linkOf(call.login(), req.userId);
                Seats seats = seatsOf(base, req.testId, Long.parseLong(req.centInfo));
                if (info == null) {
                    return answer(resp, "未绑定NEEA账号");
                }
                if (info.pwdStatus != 1) {
                    return answer(resp, "NEEA密码已失效，请重置密码");
                }
                if (seats == null || store.free(seats) <= 0) {
                    return answer(resp, "该考场已无考位，请选择其他考场");
                }
                store.taken.merge(seats.testId + "/" + seats.centId, 1, Integer::sum);
                ToeflRegInfo reg = new ToeflRegInfo();
                reg.regId = store.nextId++;
                reg.userId = info.userId;
                reg.testId = seats.testId;
                reg.centId = seats.centId;
                reg.regProvin = Long.parseLong(centre(base, seats.centId).regProvin);
                reg.centInfo = req.centInfo;
                reg.status = 2;
                reg.timePublish = now();
                store.reservations.add(reg);
                resp.regId = reg.regId;
            }
            return answer(resp, null);
        });
        server.onLoggedIn("toefl", "regList", call -> {
            ToeflRegListReq req = call.body(ToeflRegListReq.class);
            ToeflRegListResp resp = new ToeflRegListResp();
            resp.rtnCode = 1;
            resp.registList = new ArrayList<>();
            synchronized (store) {
                if (store.linkOf(call.login(), req.userId) != null) {
                    for (ToeflRegInfo reg : store.reservations) {
                        if (reg.userId == req.userId) {
                            resp.registList.add(reg);
                        }
                    }
                }
            }
            return resp;
        });
        server.onLoggedIn("toefl", "userScoreList", call -> {
            ScoreSearchReq req = call.body(ScoreSearchReq.class);
            ToeflSearchRes resp = new ToeflSearchRes();
            resp.rtnCode = "1";
            synchronized (store) {
                resp.scoreList = new ArrayList<>(store.linkOf(call.login(), req.userid) == null
                        ? new ArrayList<>() : store.scores.getOrDefault(req.userid, new ArrayList<>()));
            }
            return resp;
        });
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
