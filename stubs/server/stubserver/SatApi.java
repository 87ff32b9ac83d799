// The SAT service of the server replacement (sk/*): CollegeBoard accounts, base data, registrations, scores.
package stubserver;

import com.valdeza.seat.entity.sat.bas.SatCent;
import com.valdeza.seat.entity.sat.bas.SatRegion;
import com.valdeza.seat.entity.sat.bas.SatTestTime;
import com.valdeza.seat.model.BaseSeatResponse;
import com.valdeza.seat.model.bas.dto.BasInfoReq;
import com.valdeza.seat.model.bas.dto.CentResp;
import com.valdeza.seat.model.bas.dto.RegionResp;
import com.valdeza.seat.model.bas.dto.TestTimeResp;
import com.valdeza.seat.model.reg.CenterListEntity;
import com.valdeza.seat.model.reg.DateListEntity;
import com.valdeza.seat.model.reg.RegistInfo;
import com.valdeza.seat.model.reg.dto.ChangeCentReq;
import com.valdeza.seat.model.reg.dto.RegCancelReq;
import com.valdeza.seat.model.reg.dto.RegCentResp;
import com.valdeza.seat.model.reg.dto.RegInfoReq;
import com.valdeza.seat.model.reg.dto.RegListResp;
import com.valdeza.seat.model.reg.dto.RegOperateReq;
import com.valdeza.seat.model.reg.dto.RegResp;
import com.valdeza.seat.model.reg.dto.ValidateCBReq;
import com.valdeza.seat.model.reg.dto.ValidateCBResp;
import com.valdeza.seat.model.scoresearch.SatUserScore;
import com.valdeza.seat.model.scoresearch.dto.SatScoreSearchRes;
import com.valdeza.seat.model.userinfo.CBUserInfo;
import com.valdeza.seat.model.userinfo.UserCollegeboardRegisterInfo;
import com.valdeza.seat.model.userinfo.dto.UserCeceBindReq;
import com.valdeza.seat.model.userinfo.dto.UserCollegeboardRegisterInfoResp;
import com.valdeza.seat.model.userinfo.dto.UserCollegeboardRegisterReq;
import com.valdeza.seat.model.userinfo.dto.UserInfoChangeReq;
import com.valdeza.seat.model.userinfo.dto.UserInfoResp;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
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
                    time.dateStart = LocalDate.now().minusDays(30).format(DateTimeFormatter.BASIC_ISO_DATE) + "000000";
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

        TestDate testTime(String testCode, int testType) {
            for (TestDate time : testTimes()) {
                if (time.testCode.equals(testCode) && (testType == 2 ? time.testTpB : time.testTpA) == 1) {
                    return time;
                }
            }
            return null;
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
        private final Map<Long, byte[]> photos = new HashMap<>();
        /** the password CollegeBoard holds for each linked account, and whether CollegeBoard answers at all */
        private final Map<Long, String> cbPasswords = new HashMap<>();
        private boolean collegeBoardReachable = true;
        /** CB accounts registered through the agency, and their state (2 pending, 1 done) */
        private final Map<Long, UserCollegeboardRegisterInfo> signups = new HashMap<>();
        private final Map<Long, Integer> signupStates = new HashMap<>();
        /** seats booked per test code and centre id */
        private final Map<String, Integer> booked = new HashMap<>();
        /** the SAT registrations (orders) by id, and the user each belongs to */
        private final Map<Long, RegistInfo> orders = new LinkedHashMap<>();
        private final Map<Long, Long> orderUsers = new HashMap<>();
        private long nextRegId = 70001;
        /** the SAT scores CollegeBoard has published for each user */
        private final Map<Long, List<SatUserScore>> scores = new HashMap<>();

        /** CollegeBoard publishes a score of the user */
        public synchronized void addScore(State.Account account, SatUserScore score) {
            scores.computeIfAbsent(account.userId, id -> new ArrayList<>()).add(score);
        }

        synchronized List<SatUserScore> scoresOf(State.Account account) {
            return new ArrayList<>(scores.getOrDefault(account.userId, Collections.emptyList()));
        }

        /** The user's orders, newest first */
        public synchronized List<RegistInfo> ordersOf(State.Account account) {
            List<RegistInfo> list = new ArrayList<>();
            for (RegistInfo order : orders.values()) {
                if (orderUsers.get(order.regID) == account.userId) {
                    list.add(0, order);
                }
            }
            return list;
        }

        synchronized RegistInfo order(State.Account account, long regId) {
            RegistInfo order = orders.get(regId);
            return order != null && orderUsers.get(regId) == account.userId ? order : null;
        }

        /** A new unpaid order of the user for a test date's price */
        synchronized RegistInfo submit(State.Account account, RegistInfo order, Base.TestDate time) {
            order.regID = nextRegId++;
            order.status = 0;
            order.userPayStatus = 0;
            order.centID = order.centA;
            order.userPayMTotal = BigDecimal.valueOf(time.moneyCCReg);
            order.registMoneyCN = BigDecimal.valueOf(time.moneyCCReg);
            order.userPayMTotalSer = BigDecimal.valueOf(time.moneyCCServer);
            order.timeCreate = now();
            order.orderTime = order.timeCreate;
            orders.put(order.regID, order);
            orderUsers.put(order.regID, account.userId);
            book(order, 1);
            return order;
        }

        /**
         * The order is paid (as the pay service records a payment), with the coupon, the balance and Alipay parts:
         * the agency starts registering it at CollegeBoard
         */
        public synchronized void paid(long regId, BigDecimal couponMoney, BigDecimal ceceMoney, BigDecimal alipayMoney) {
            RegistInfo order = orders.get(regId);
            order.userPayStatus = 1;
            order.userPayTime = now();
            order.couponMoney = couponMoney;
            order.ceceMoney = ceceMoney;
            order.alipayMoney = alipayMoney;
            order.userPayMReal = ceceMoney.add(alipayMoney).floatValue();
            order.status = 1;
        }

        /** CollegeBoard has registered the paid order: its admission ticket is published */
        public synchronized void registered(long regId) {
            RegistInfo order = orders.get(regId);
            order.status = 2;
            order.successStatus = 6;
            order.successTime = now();
            order.ticketUrl = "http://reg.examportal.example/sk/ticket/" + regId + ".pdf";
        }

        /** Moves the order to other centres */
        synchronized void changeCentre(RegistInfo order, ChangeCentReq request) {
            book(order, -1);
            order.centCountryCode = request.centCountryCode;
            order.autoCent = request.autoCent;
            order.centA = request.centA;
            order.centB = request.centB;
            order.centC = request.centC;
            order.centID = request.centA;
            order.timeUpdate = now();
            book(order, 1);
        }

        /**
         * Cancels the order: an unpaid one is revoked, a paid one is refunded its prepaid registration
         * fee; answers the refund
         */
        synchronized BigDecimal cancel(RegistInfo order) {
            book(order, -1);
            order.status = 3;
            if (order.userPayStatus == 1) {
                BigDecimal refund = order.userPayMTotal.subtract(order.userPayMTotalSer);
                order.userRefundStatus = 1;
                order.userRefundMoney = refund.floatValue();
                return refund;
            }
            order.userRevokeStatus = 2;
            order.userRevokeTime = now();
            return BigDecimal.ZERO;
        }

        private void book(RegistInfo order, int seats) {
            if (order.centA > 0) {
                booked.merge(order.testCode + "/" + order.centA, seats, Integer::sum);
            }
        }

        private static String now() {
            return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
        }

        /** Links a CB account, checked and with a complete profile, to the account's user */
        public synchronized CBUserInfo linkCollegeBoard(State.Account account) {
            CBUserInfo info = new CBUserInfo();
            info.userSysid = account.userId;
            info.userid = 500000 + account.userId;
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
            info.schCode = "694001";
            info.gpa = "A";
            info.photo = 1;
            info.pwd = "cb" + account.userId;
            cbPasswords.put(account.userId, info.pwd);
            cbLinks.put(account.userId, info);
            cbChecked.add(account.userId);
            return info;
        }

        /** Links the CB account the user gave: unchecked until CollegeBoard has checked it */
        synchronized void bindCollegeBoard(State.Account account, UserCeceBindReq request) {
            CBUserInfo info = new CBUserInfo();
            info.userSysid = account.userId;
            info.userid = 500000 + account.userId;
            info.account = request.account;
            info.pwd = request.pwd;
            info.email = request.account;
            cbPasswords.put(account.userId, request.pwd);
            cbLinks.put(account.userId, info);
            cbChecked.remove(account.userId);
        }

        /** The user asks the agency to register a CB account: pending until CollegeBoard has made it */
        synchronized void signup(State.Account account, UserCollegeboardRegisterInfo request) {
            request.userSysid = account.userId;
            signups.put(account.userId, request);
            signupStates.put(account.userId, 2);
        }

        /** CollegeBoard has made the CB account the user asked for: it is linked, checked */
        public synchronized void signupDone(State.Account account) {
            UserCollegeboardRegisterInfo signup = signups.get(account.userId);
            UserCeceBindReq link = new UserCeceBindReq();
            link.account = signup.account;
            link.pwd = signup.pwd;
            bindCollegeBoard(account, link);
            checkCollegeBoard(account, signup.nameFirst, signup.nameLast);
            signupStates.put(account.userId, 1);
        }

        /** The user changes the password of the linked account on CollegeBoard's site */
        public synchronized void changeCollegeBoardPassword(State.Account account, String pwd) {
            cbPasswords.put(account.userId, pwd);
        }

        /** Whether CollegeBoard's site answers the agency's checks */
        public synchronized void collegeBoardReachable(boolean reachable) {
            collegeBoardReachable = reachable;
        }

        /** Checks the account and password at CollegeBoard; the right password is kept on the link */
        synchronized ValidateCBResp validatePassword(long userId, ValidateCBReq request) {
            ValidateCBResp resp = new ValidateCBResp();
            CBUserInfo info = cbLinks.get(userId);
            resp.rtnOrgStatus = collegeBoardReachable ? 1 : 0;
            if (!collegeBoardReachable) {
                resp.rtnMsg = "无法连接CollegeBoard";
            } else if (info == null || !info.account.equals(request.account) || request.pwd == null
                    || !request.pwd.equals(cbPasswords.get(userId))) {
                resp.rtnMsg = "CollegeBoard账号或密码错误";
            } else {
                info.pwd = request.pwd;
                resp.rtnCode = 1;
            }
            return resp;
        }

        /** The ID photo uploaded for the user's CB account */
        public synchronized byte[] photoOf(State.Account account) {
            return photos.get(account.userId);
        }

        synchronized void savePhoto(long userId, byte[] photo) {
            photos.put(userId, photo);
            cbLinks.get(userId).photo = 2;
        }

        /** The profile fields the user may change */
        synchronized void changeInfo(long userId, CBUserInfo changed) {
            CBUserInfo info = cbLinks.get(userId);
            info.gender = changed.gender;
            info.birthday = changed.birthday;
            info.email = changed.email;
            info.dateGrad = changed.dateGrad;
            info.adrA = changed.adrA;
            info.adrB = changed.adrB;
            info.adrC = changed.adrC;
            info.adrCity = changed.adrCity;
            info.adrProvince = changed.adrProvince;
            info.adrCountryCode = changed.adrCountryCode;
            info.phone = changed.phone;
            info.schCode = changed.schCode;
            info.gpa = changed.gpa;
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
        server.onLoggedIn("sat", "userCeceBindCB", call -> {
            UserCeceBindReq request = call.body(UserCeceBindReq.class);
            RegResp resp = new RegResp();
            if (request.account == null || request.account.trim().isEmpty()) {
                resp.rtnMsg = "请输入CollegeBoard账号";
            } else if (request.pwd == null || request.pwd.isEmpty()) {
                resp.rtnMsg = "请输入CollegeBoard密码";
            } else {
                state.sat.bindCollegeBoard(call.login(), request);
                resp.rtnCode = 1;
            }
            return resp;
        });
        server.onLoggedIn("sat", "userSignup", call -> {
            UserCollegeboardRegisterReq request = call.body(UserCollegeboardRegisterReq.class);
            RegResp resp = new RegResp();
            if (request.userInfoSignup == null || request.userInfoSignup.email == null
                    || !request.userInfoSignup.email.contains("@")) {
                resp.rtnMsg = "请输入正确的邮箱";
            } else {
                state.sat.signup(call.login(), request.userInfoSignup);
                resp.rtnCode = 1;
            }
            return resp;
        });
        // the ID photo, multipart: parData (SeatPhotoReq) and the file
        server.onLoggedIn("sat", "userPhoto", call -> {
            RegResp resp = new RegResp();
            String file = call.files.get("file");
            if (state.sat.collegeBoardOf(call.login()) == null) {
                resp.rtnMsg = "请先绑定CollegeBoard账号";
            } else if (file == null || Files.size(Paths.get(file)) == 0) {
                resp.rtnMsg = "请选择照片";
            } else {
                state.sat.savePhoto(call.login().userId, Files.readAllBytes(Paths.get(file)));
                resp.rtnCode = 1;
            }
            return resp;
        });
        server.onLoggedIn("sat", "userChangeInfo", call -> {
            UserInfoChangeReq request = call.body(UserInfoChangeReq.class);
            RegResp resp = new RegResp();
            if (state.sat.collegeBoardOf(call.login()) == null) {
                resp.rtnMsg = "请先绑定CollegeBoard账号";
            } else if (request.userInfo == null || request.userInfo.email == null || !request.userInfo.email.contains("@")) {
                resp.rtnMsg = "请输入正确的邮箱";
            } else {
                state.sat.changeInfo(call.login().userId, request.userInfo);
                resp.rtnCode = 1;
            }
            return resp;
        });
        server.onLoggedIn("sat", "userPwd", call -> state.sat.validatePassword(call.login().userId,
                call.body(ValidateCBReq.class)));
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
        server.onLoggedIn("sat", "regSubmit", call -> {
            RegOperateReq request = call.body(RegOperateReq.class);
            RegResp resp = new RegResp();
            Base.TestDate time = request.registInfo == null || request.registInfo.testCode == null ? null
                    : base.testTime(request.registInfo.testCode, request.registInfo.testType);
            if (state.sat.collegeBoardOf(call.login()) == null) {
                resp.rtnMsg = "请先绑定CollegeBoard账号";
            } else if (time == null) {
                resp.rtnMsg = "该考试日期不存在";
            } else if (request.registInfo.autoCent == 0 && base.cent(request.registInfo.centA) == null) {
                resp.rtnMsg = "请选择考点";
            } else {
                resp.rtnCode = 1;
                resp.regId = state.sat.submit(call.login(), request.registInfo, time).regID;
            }
            return resp;
        });
        server.onLoggedIn("sat", "regChangeCenter", call -> {
            ChangeCentReq request = call.body(ChangeCentReq.class);
            RegistInfo order = state.sat.order(call.login(), request.regid);
            RegResp resp = new RegResp();
            if (order == null || order.status == 3) {
                resp.rtnMsg = "订单不存在或已取消";
            } else if (request.autoCent == 0 && base.cent(request.centA) == null) {
                resp.rtnMsg = "请选择考点";
            } else {
                state.sat.changeCentre(order, request);
                resp.rtnCode = 1;
                resp.regId = order.regID;
                resp.rtnMsg = String.valueOf(order.regID);
            }
            return resp;
        });
        server.onLoggedIn("sat", "regList", call -> {
            RegListResp resp = new RegListResp();
            resp.registList = state.sat.ordersOf(call.login());
            return resp;
        });
        server.onLoggedIn("sat", "regInfo", call -> state.sat.order(call.login(), call.body(RegInfoReq.class).regid));
        server.onLoggedIn("sat", "regCancel", call -> {
            RegistInfo order = state.sat.order(call.login(), call.body(RegCancelReq.class).regid);
            BaseSeatResponse resp = new BaseSeatResponse();
            if (order == null || order.status == 3) {
                resp.rtnMsg = "订单不存在或已取消";
            } else {
                BigDecimal refund = state.sat.cancel(order);
                if (refund.signum() > 0) {
                    state.pay.refund(call.login().userId, refund);
                }
                resp.rtnCode = 1;
            }
            return resp;
        });
        server.onLoggedIn("sat", "userScoreList", call -> {
            SatScoreSearchRes resp = new SatScoreSearchRes();
            resp.rtnCode = "1";
            resp.scoreList = state.sat.scoresOf(call.login());
            return resp;
        });
        // the admission ticket of a registered order, a one-page PDF
        server.on("sat", "ticket/*", call -> ("%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n"
                + "2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]>>endobj\n"
                + "trailer<</Root 1 0 R>>\n%%EOF\n").getBytes(StandardCharsets.US_ASCII));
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
