// The SAT service of the server replacement (sk/*): CollegeBoard accounts, base data, registrations, scores.
package stubserver;

import com.valdeza.seat.entity.sat.bas.SatCent;
import com.valdeza.seat.entity.sat.bas.SatRegion;
import com.valdeza.seat.entity.sat.bas.SatTestTime;
import com.valdeza.seat.model.bas.dto.BasInfoReq;
import com.valdeza.seat.model.bas.dto.CentResp;
import com.valdeza.seat.model.bas.dto.RegionResp;
import com.valdeza.seat.model.bas.dto.TestTimeResp;
import com.valdeza.seat.model.reg.CenterListEntity;
import com.valdeza.seat.model.reg.DateListEntity;
import com.valdeza.seat.model.reg.dto.RegCentResp;
import com.valdeza.seat.model.userinfo.CBUserInfo;
import com.valdeza.seat.model.userinfo.UserCollegeboardRegisterInfo;
import com.valdeza.seat.model.userinfo.dto.UserCollegeboardRegisterInfoResp;
import com.valdeza.seat.model.userinfo.dto.UserInfoResp;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SatApi {

    /** SAT base data, from data.json's "sat" */
    static final class Base {
        /** a test date: its day is daysAhead from today; seats per centre id */
        static final class TestDate extends SatTestTime {
            int daysAhead;
            Map<String, Integer> seats;
        }

        List<TestDate> testTimes;
        List<SatRegion> regions;
        List<SatCent> cents;
        /** the day the base data changed last: the day the server started */
        final transient String updated = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);

        synchronized List<TestDate> testTimes() {
            for (TestDate time : testTimes) {
                if (time.testCode == null) {
                    LocalDate day = LocalDate.now().plusDays(time.daysAhead);
                    time.dateTest = day.format(DateTimeFormatter.BASIC_ISO_DATE) + "080000";
                    time.testCode = time.dateTest.substring(0, 6);
                    time.dateCN = day.getYear() + "年" + day.getMonthValue() + "月" + day.getDayOfMonth() + "日";
                    time.dateEN = day.toString();
                    time.dateStart = LocalDate.now().minusDays(30) + " 00:00:00";
                    time.dateDead = day.minusDays(21) + " 23:59:59";
                    time.dateDead2 = day.minusDays(14) + " 23:59:59";
                    time.dateScore = day.plusDays(20) + " 00:00:00";
                    time.timeUpdate = updated;
                }
            }
            return testTimes;
        }

        /** whether the data changed after the app's time stamp (yyyyMMdd, or 1900-01-01 before any) */
        boolean changedSince(BasInfoReq request) {
            String stamp = request == null || request.timeUpdate == null ? "" : request.timeUpdate.replaceAll("\\D", "");
            return stamp.length() < 8 || stamp.substring(0, 8).compareTo(updated) < 0;
        }

        SatCent cent(long id) {
            for (SatCent cent : cents) {
                if (cent.id == id) {
                    return cent;
                }
            }
            return null;
        }
    }

    /** SAT state of the server (State.sat) */
    public static final class Store {
        /** the CollegeBoard account linked to each user, and the users whose link CollegeBoard has checked */
        private final Map<Long, CBUserInfo> cbLinks = new HashMap<>();
        private final Set<Long> cbChecked = new HashSet<>();
        /** CB accounts registered through the agency, and their state (2 pending, 1 done) */
        private final Map<Long, UserCollegeboardRegisterInfo> signups = new HashMap<>();
        private final Map<Long, Integer> signupStates = new HashMap<>();
        /** seats booked per test code and centre id */
        private final Map<String, Integer> booked = new HashMap<>();

        /** Links a CB account, checked and with a complete profile, to the account's user */
        public synchronized CBUserInfo linkCollegeBoard(State.Account account) {
            CBUserInfo info = new CBUserInfo();
            info.userSysid = account.userId;
            info.account = "cb" + account.userId + "@mail.example";
            info.nameFirst = "Lei";
            info.nameLast = "Li";
            info.gender = "1";
            info.birthday = "2000-01-01";
            info.email = info.account;
            info.dateGrad = "2018-06";
            info.adrA = "1 Renmin Road";
            info.adrCity = "Beijing";
            info.adrProvince = "Beijing";
            info.adrCountryCode = "CN";
            info.phone = account.account;
            info.schCode = "694019";
            info.gpa = "3.8";
            info.photo = 1;
            cbLinks.put(account.userId, info);
            cbChecked.add(account.userId);
            return info;
        }

        /** CollegeBoard has checked the account linked to the user: the name it holds comes with it */
        public synchronized void checkCollegeBoard(State.Account account, String nameFirst, String nameLast) {
            CBUserInfo info = cbLinks.get(account.userId);
            info.nameFirst = nameFirst;
            info.nameLast = nameLast;
            cbChecked.add(account.userId);
        }

        public synchronized CBUserInfo collegeBoardOf(State.Account account) {
            return cbLinks.get(account.userId);
        }

        synchronized UserInfoResp userInfo(long userId) {
            UserInfoResp resp = new UserInfoResp();
            CBUserInfo info = cbLinks.get(userId);
            // 1 linked (without a name until CollegeBoard has checked it), 2 none linked
            resp.rtnCode = info == null ? 2 : 1;
            if (info != null) {
                resp.userInfo = StubServer.GSON.fromJson(StubServer.GSON.toJson(info), CBUserInfo.class);
                if (!cbChecked.contains(userId)) {
                    resp.userInfo.nameFirst = null;
                }
            }
            return resp;
        }

        synchronized UserCollegeboardRegisterInfoResp signupInfo(long userId) {
            UserCollegeboardRegisterInfoResp resp = new UserCollegeboardRegisterInfoResp();
            // 3 no registration asked for, 2 pending, 1 done
            resp.rtnCode = signupStates.getOrDefault(userId, 3);
            resp.userInfoSignup = signups.get(userId);
            return resp;
        }

        synchronized int seatsLeft(Base.TestDate time, long centId) {
            return time.seats.get(String.valueOf(centId)) - booked.getOrDefault(time.testCode + "/" + centId, 0);
        }
    }

    static void register(StubServer server) {
        State state = server.state;
        Base base = state.data.sat;
        // the CollegeBoard account linked to the login's user
        StubServer.Handler satUserInfo = call -> state.sat.userInfo(call.login().userId);
        server.onLoggedIn("sat", "userinfo", satUserInfo);
        server.onLoggedIn("sat", "userInfo", satUserInfo);
        server.onLoggedIn("sat", "userSignupInfo", call -> state.sat.signupInfo(call.login().userId));
        server.on("sat", "basTestTime", call -> {
            TestTimeResp resp = new TestTimeResp();
            resp.testList = base.changedSince(call.body(BasInfoReq.class))
                    ? new ArrayList<>(base.testTimes()) : Collections.emptyList();
            return resp;
        });
        server.on("sat", "basRegion", call -> {
            RegionResp resp = new RegionResp();
            resp.regionList = base.changedSince(call.body(BasInfoReq.class)) ? base.regions : Collections.emptyList();
            return resp;
        });
        server.on("sat", "basCent", call -> {
            CentResp resp = new CentResp();
            resp.centList = base.changedSince(call.body(BasInfoReq.class)) ? base.cents : Collections.emptyList();
            return resp;
        });
        // the seats of each test date: per region and test kind (1 SAT, 2 Subject Test) its centres and their state
        server.on("sat", "regCent2", call -> {
            RegCentResp resp = new RegCentResp();
            resp.centerList = new ArrayList<>();
            resp.dateList = new ArrayList<>();
            List<Base.TestDate> times = base.testTimes();
            for (int t = 0; t < times.size(); t++) {
                Base.TestDate time = times.get(t);
                for (int kind = 1; kind <= 2; kind++) {
                    if ((kind == 1 ? time.testTpA : time.testTpB) != 1) {
                        continue;
                    }
                    for (int r = 0; r < base.regions.size(); r++) {
                        DateListEntity date = new DateListEntity();
                        date.id = (t + 1) * 1000 + r * 10 + kind;
                        date.testCode = time.testCode;
                        date.country = base.regions.get(r).regCode;
                        date.testType = String.valueOf(kind);
                        date.timeUpdate = base.updated;
                        for (Map.Entry<String, Integer> seats : time.seats.entrySet()) {
                            long centId = Long.parseLong(seats.getKey());
                            if (!date.country.equals(base.cent(centId).country)) {
                                continue;
                            }
                            CenterListEntity cent = new CenterListEntity();
                            cent.id = date.id;
                            cent.centId = centId;
                            cent.sta = state.sat.seatsLeft(time, centId) > 0 ? 1 : 2;
                            resp.centerList.add(cent);
                            date.numOk++;
                            date.num += cent.sta == 1 ? 1 : 0;
                        }
                        resp.dateList.add(date);
                    }
                }
            }
            return resp;
        });
    }
}
