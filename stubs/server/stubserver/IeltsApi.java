// The IELTS service of the server replacement (regieltsadmin/sk/*): NEEA accounts, base data, sign-ups.
package stubserver;

import com.valdeza.seat.entity.ielts.bas.IeltsCent;
import com.valdeza.seat.entity.ielts.bas.IeltsRegion;
import com.valdeza.seat.entity.ielts.bas.base.BasInfoIeltslReq;
import com.valdeza.seat.entity.new_ielts.CentList;
import com.valdeza.seat.entity.new_ielts.FilterInfo;
import com.valdeza.seat.entity.new_ielts.FilterInfoRes;
import com.valdeza.seat.entity.new_ielts.IeltsCentListRes;
import com.valdeza.seat.entity.new_ielts.ProvList;
import com.valdeza.seat.entity.new_ielts.ProvListRes;
import com.valdeza.seat.entity.new_ielts.RegInfo;
import com.valdeza.seat.entity.new_ielts.SubmitRes;
import com.valdeza.seat.entity.new_ielts.TestTime;
import com.valdeza.seat.entity.new_ielts.TestTimeRes;
import com.valdeza.seat.entity.new_ielts.bean.CategoryInfo;
import com.valdeza.seat.entity.new_ielts.bean.Regioninfo;
import com.valdeza.seat.model.BaseSeatResponse;
import com.valdeza.seat.model.RegistSubmitregSubmitReq;
import com.valdeza.seat.model.ielts.IeltsNeeaInfo;
import com.valdeza.seat.model.ielts.IeltsNeeaSignupInfo;
import com.valdeza.seat.model.ielts.IeltsRegInfoDetail;
import com.valdeza.seat.model.ielts.IeltsRegListReq;
import com.valdeza.seat.model.ielts.IeltsRegListResp;
import com.valdeza.seat.model.ielts.RegistSubmitBack;
import com.valdeza.seat.model.ielts.dto.DeleteFileReq;
import com.valdeza.seat.model.ielts.dto.IeltsNeeaBindReq;
import com.valdeza.seat.model.ielts.dto.IeltsNeeaInfoResp;
import com.valdeza.seat.model.ielts.dto.IeltsNeeaRegisterReq;
import com.valdeza.seat.model.ielts.dto.IeltsRegionDataResp;
import com.valdeza.seat.model.ielts.dto.IeltsUploadFileReq;
import com.valdeza.seat.model.ielts.dto.IeltsUploadFileResp;
import com.valdeza.seat.model.reg.dto.ChangeIeltsUserPwdReq;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import javax.imageio.ImageIO;

public final class IeltsApi {

    /** IELTS base data, from data.json's "ielts" */
    static final class Base {
        /** the country (lev 1), its provinces (lev 2), cities (lev 3) and districts (lev 4) */
        List<IeltsRegion> regions;
        List<Centre> centres;
        List<Test> tests;

        static final class Centre {
            long centId;
            String centName;
            long regProv;
            String cityName;
            String add;
            String zip;
            String tel;
            int seats;
        }

        /** a test date of one type (testTp 1 academic, 2 general, 3 life skills) and the centres holding it */
        static final class Test {
            String date;
            int testTp;
            String testSubject;
            List<Long> centIds;
        }
    }

    /** IELTS state of the server (State.ielts) */
    public static final class Store {
        /** the IELTS NEEA accounts that exist, by their account name */
        private final Map<String, IeltsNeeaInfo> neeaAccounts = new HashMap<>();
        /** the NEEA account linked to a login (by its userId) */
        private final Map<Long, IeltsNeeaInfo> links = new HashMap<>();
        /** agency sign-ups and link requests not (yet) linked, by login userId */
        private final Map<Long, IeltsNeeaSignupInfo> signups = new HashMap<>();
        private final List<IeltsRegInfoDetail> regs = new ArrayList<>();
        /** uploaded guardian documents, by their path */
        private final Map<String, byte[]> guardianFiles = new HashMap<>();
        private long nextId = 700001;

        /** A NEEA account (idCard: 18 digits, birth date at 6..14) */
        public synchronized IeltsNeeaInfo addNeeaAccount(String neeaAccount, String pwd, String idCard) {
            IeltsNeeaInfo info = new IeltsNeeaInfo();
            info.userId = nextId++;
            info.neeaId = "YS" + info.userId;
            info.neeaAccount = neeaAccount;
            info.pwd = pwd;
            info.idCard = idCard;
            info.idCardTp = "1";
            neeaAccounts.put(neeaAccount, info);
            return info;
        }

        /** Links the NEEA account to the login's account, pwdStatus 1 when its password is known good */
        public synchronized IeltsNeeaInfo link(State.Account account, String neeaAccount, int pwdStatus) {
            IeltsNeeaInfo info = neeaAccounts.get(neeaAccount);
            info.ceceId = account.userId;
            info.pwdStatus = pwdStatus;
            links.put(account.userId, info);
            signups.remove(account.userId);
            return info;
        }

        public synchronized IeltsNeeaInfo linkOf(State.Account account) {
            return links.get(account.userId);
        }

        public synchronized IeltsNeeaSignupInfo signupOf(State.Account account) {
            return signups.get(account.userId);
        }

        public synchronized List<IeltsRegInfoDetail> regsOf(State.Account account) {
            List<IeltsRegInfoDetail> found = new ArrayList<>();
            IeltsNeeaInfo link = links.get(account.userId);
            for (IeltsRegInfoDetail reg : regs) {
                if (link != null && reg.userId == link.userId) {
                    found.add(reg);
                }
            }
            return found;
        }

        synchronized int seatsTaken(long centId, String date) {
            int taken = 0;
            for (IeltsRegInfoDetail reg : regs) {
                if (reg.centId == centId && reg.testDate.equals(isoDate(date))) {
                    taken++;
                }
            }
            return taken;
        }
    }

    static boolean isMinor(String idCard) {
        LocalDate birth = LocalDate.parse(idCard.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
        return birth.plusYears(18).isAfter(LocalDate.now());
    }

    static void register(StubServer server) {
        State state = server.state;
        Base base = state.data.ielts;
        Store store = state.ielts;

        // the IELTS NEEA account linked to a login, or its sign-up/link request while it has none
        server.onLoggedIn("ielts", "userinfo", call -> {
            IeltsNeeaInfoResp resp = new IeltsNeeaInfoResp();
            resp.rtnCode = 1;
            resp.userInfo = store.linkOf(call.login());
            resp.userInfoSignup = store.signupOf(call.login());
            return resp;
        });
        // a link request: the agency checks the account and password with NEEA, and links it or fails
        server.onLoggedIn("ielts", "userCeceBindYS", call -> {
            IeltsNeeaBindReq request = call.body(IeltsNeeaBindReq.class);
            IeltsNeeaSignupInfo signup = new IeltsNeeaSignupInfo();
            signup.ceceId = String.valueOf(call.login().userId);
            signup.neeaAccount = request.neeaAccount;
            signup.opType = 2;
            synchronized (store) {
                IeltsNeeaInfo found = store.neeaAccounts.get(request.neeaAccount);
                if (found != null && found.pwd.equals(request.pwd)) {
                    store.link(call.login(), request.neeaAccount, 1);
                } else {
                    signup.status = 4;
                    signup.rtnMsg = "NEEA账号或密码错误";
                    store.signups.put(call.login().userId, signup);
                }
            }
            BaseSeatResponse resp = new BaseSeatResponse();
            resp.rtnCode = 1;
            return resp;
        });
        // a new NEEA account through the agency: waits (status 2) until NEEA creates it
        server.onLoggedIn("ielts", "userSignup", call -> {
            IeltsNeeaSignupInfo signup = call.body(IeltsNeeaRegisterReq.class).userInfoSignup;
            BaseSeatResponse resp = new BaseSeatResponse();
            if (signup == null || empty(signup.birthday) || empty(signup.pwd) || empty(signup.nameCnLast)
                    || empty(signup.nameCnFirst) || empty(signup.idCard) || empty(signup.email)) {
                resp.rtnCode = 0;
                resp.rtnMsg = "注册信息不完整";
                return resp;
            }
            signup.ceceId = String.valueOf(call.login().userId);
            signup.opType = 1;
            signup.status = 2;
            synchronized (store) {
                store.signups.put(call.login().userId, signup);
            }
            resp.rtnCode = 1;
            return resp;
        });
        server.onLoggedIn("ielts", "userPwd", call -> {
            ChangeIeltsUserPwdReq request = call.body(ChangeIeltsUserPwdReq.class);
            BaseSeatResponse resp = new BaseSeatResponse();
            synchronized (store) {
                IeltsNeeaInfo link = store.linkOf(call.login());
                if (link == null || link.userId != request.userId || !link.neeaAccount.equals(request.neeaAccount)) {
                    resp.rtnCode = 0;
                    resp.rtnMsg = "NEEA账号不符";
                } else {
                    link.pwd = request.pwd;
                    link.pwdStatus = 1;
                    resp.rtnCode = 1;
                }
            }
            return resp;
        });
        server.onLoggedIn("ielts", "userGDFileUp", call -> {
            IeltsUploadFileReq request = call.body(IeltsUploadFileReq.class);
            IeltsUploadFileResp resp = new IeltsUploadFileResp();
            synchronized (store) {
                IeltsNeeaInfo link = store.linkOf(call.login());
                if (link == null || link.userId != request.userid || empty(request.files)) {
                    resp.rtnCode = 0;
                    resp.rtnMsg = "上传失败";
                    return resp;
                }
                byte[] file = Base64.getMimeDecoder().decode(request.files);
                String name = request.fileName.substring(request.fileName.lastIndexOf('/') + 1);
                link.guardianFile = "/upload/gd/" + link.userId + "-" + name;
                link.guardianFileName = name;
                link.guardianFileSize = file.length;
                store.guardianFiles.put(link.guardianFile, file);
                resp.rtnCode = 1;
                resp.fileName = link.guardianFile;
                resp.fileSize = file.length;
            }
            return resp;
        });
        server.onLoggedIn("ielts", "userGDFileDelete", call -> {
            DeleteFileReq request = call.body(DeleteFileReq.class);
            BaseSeatResponse resp = new BaseSeatResponse();
            synchronized (store) {
                IeltsNeeaInfo link = store.linkOf(call.login());
                if (link == null || link.userId != request.userid) {
                    resp.rtnCode = 0;
                    resp.rtnMsg = "没有可删除的文件";
                    return resp;
                }
                store.guardianFiles.remove(link.guardianFile);
                link.guardianFile = null;
                link.guardianFileName = null;
                link.guardianFileSize = 0;
                resp.rtnCode = 1;
            }
            return resp;
        });
        // the uploaded guardian documents (admin.regsite.example/regieltsadmin + guardianFile)
        server.on("cece", "regieltsadmin/upload/gd/*", call -> {
            synchronized (store) {
                byte[] file = store.guardianFiles.get(call.method.substring("regieltsadmin".length()));
                if (file == null) {
                    throw new IllegalArgumentException("no such file: " + call.method);
                }
                return file;
            }
        });
        // the pages of the guardian's confirmation form that a minor downloads (www.regsite.example/regielts/doc/*)
        server.on("cece", "regielts/doc/*", call -> {
            String name = call.method.substring(call.method.lastIndexOf('/') + 1);
            if (!name.matches("雅思考试未成年考生监护人确认书[1-4]\\.jpeg")) {
                throw new IllegalArgumentException("no such file: " + call.method);
            }
            BufferedImage page = new BufferedImage(210, 297, BufferedImage.TYPE_INT_RGB);
            Graphics2D pen = page.createGraphics();
            pen.fillRect(0, 0, 210, 297);
            pen.setColor(Color.BLACK);
            pen.drawString(name.substring(name.length() - 6, name.length() - 5), 100, 280);
            pen.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(page, "jpeg", out);
            return out.toByteArray();
        });

        server.on("ielts", "basRegion", call -> {
            BasInfoIeltslReq request = call.body(BasInfoIeltslReq.class);
            IeltsRegionDataResp resp = new IeltsRegionDataResp();
            resp.rtnCode = 1;
            resp.regionList = new ArrayList<>();
            for (IeltsRegion region : base.regions) {
                if (request.timeUpdate == null || region.timeUpdate.compareTo(request.timeUpdate) > 0) {
                    resp.regionList.add(region);
                }
            }
            return resp;
        });
        // the months with tests of the type, and the seats left by province and month
        server.on("ielts", "filterInfo", call -> {
            FilterInfoRes request = call.body(FilterInfoRes.class);
            TreeSet<String> months = new TreeSet<>();
            Map<String, CategoryInfo> areas = new LinkedHashMap<>();
            for (IeltsRegion province : base.regions) {
                if (province.lev != 2) {
                    continue;
                }
                Map<String, Integer> seatsByMonth = new LinkedHashMap<>();
                for (Base.Test test : tests(base, request.testTp, request.testSubject)) {
                    String month = test.date.substring(0, 6);
                    months.add(month);
                    int seats = seatsLeft(base, store, test, province.regId);
                    if (seats > 0) {
                        seatsByMonth.merge(month, seats, Integer::sum);
                    }
                }
                for (Map.Entry<String, Integer> month : seatsByMonth.entrySet()) {
                    Regioninfo info = new Regioninfo();
                    info.regId = String.valueOf(province.regId);
                    info.centName = province.regName;
                    info.month = month.getKey();
                    info.numAll = String.valueOf(month.getValue());
                    CategoryInfo area = areas.computeIfAbsent(province.area, name -> {
                        CategoryInfo created = new CategoryInfo();
                        created.category = name;
                        created.regionList = new ArrayList<>();
                        return created;
                    });
                    area.regionList.add(info);
                }
            }
            FilterInfo resp = new FilterInfo();
            resp.rtnCode = "1";
            resp.monthList = months.toArray(new String[0]);
            resp.categoryinfo = new ArrayList<>(areas.values());
            return resp;
        });
        // the test dates in the chosen months with seats in the chosen provinces
        server.on("ielts", "testTime", call -> {
            TestTimeRes request = call.body(TestTimeRes.class);
            List<String> months = split(request.monthList);
            List<String> provinces = split(request.provList);
            TreeSet<String> dates = new TreeSet<>();
            for (Base.Test test : tests(base, request.testTp, request.testSubject)) {
                if (!months.contains(test.date.substring(0, 6))) {
                    continue;
                }
                for (String province : provinces) {
                    if (seatsLeft(base, store, test, Long.parseLong(province)) > 0) {
                        dates.add(test.date);
                    }
                }
            }
            TestTime resp = new TestTime();
            resp.rtnCode = "1";
            resp.testList = dates.toArray(new String[0]);
            return resp;
        });
        // the seats left in a province on a test date
        server.on("ielts", "provList", call -> {
            ProvListRes request = call.body(ProvListRes.class);
            ProvList resp = new ProvList();
            resp.rtnCode = "1";
            resp.regoinInfo = new ArrayList<>();
            for (IeltsRegion province : base.regions) {
                if (String.valueOf(province.regId).equals(request.provionList)) {
                    RegInfo info = new RegInfo();
                    info.regId = request.provionList;
                    info.centName = province.regName;
                    info.month = request.time.substring(0, 6);
                    int seats = 0;
                    for (Base.Test test : tests(base, request.testTp, request.testSubject)) {
                        if (test.date.equals(request.time)) {
                            seats += seatsLeft(base, store, test, province.regId);
                        }
                    }
                    info.numAll = String.valueOf(seats);
                    resp.regoinInfo.add(info);
                }
            }
            return resp;
        });
        // the centres of a province holding the test on the date; centStatus 0 when full
        server.on("ielts", "centList", call -> {
            IeltsCentListRes request = call.body(IeltsCentListRes.class);
            CentList resp = new CentList();
            resp.rtnCode = "1";
            resp.centList = new ArrayList<>();
            for (Base.Test test : tests(base, request.testTp, request.testSubject)) {
                if (!test.date.equals(request.time)) {
                    continue;
                }
                for (Base.Centre centre : base.centres) {
                    if (test.centIds.contains(centre.centId) && String.valueOf(centre.regProv).equals(request.regId)) {
                        resp.centList.add(cent(centre, store.seatsTaken(centre.centId, test.date) < centre.seats));
                    }
                }
            }
            return resp;
        });
        // a sign-up of the linked NEEA account for a test (testId: date and test type) at a centre
        server.onLoggedIn("ielts", "registSubmit", call -> {
            SubmitRes request = call.body(RegistSubmitregSubmitReq.class).regSubmit;
            RegistSubmitBack resp = new RegistSubmitBack();
            synchronized (store) {
                IeltsNeeaInfo link = store.linkOf(call.login());
                Base.Test test = null;
                for (Base.Test candidate : base.tests) {
                    if ((candidate.date + candidate.testTp).equals(request.testId)
                            && candidate.testSubject.equals(request.testSubject)
                            && candidate.centIds.contains(Long.parseLong(request.centId))) {
                        test = candidate;
                    }
                }
                Base.Centre centre = test == null ? null : centre(base, Long.parseLong(request.centId));
                if (link == null || !String.valueOf(link.userId).equals(request.userId)) {
                    resp.rtnMsg = "请先绑定雅思NEEA账号";
                } else if (link.pwdStatus != 1) {
                    resp.rtnMsg = "NEEA密码已失效，请重新验证";
                } else if (centre == null) {
                    resp.rtnMsg = "该考场没有此场考试";
                } else if (store.seatsTaken(centre.centId, test.date) >= centre.seats) {
                    resp.rtnMsg = "该考场名额已满";
                } else if (empty(request.mobile) || empty(request.email) || empty(request.addrStreet)
                        || empty(request.idCardValidTime)) {
                    resp.rtnMsg = "报名信息不完整";
                } else if (isMinor(link.idCard) && (empty(request.gdFile) || empty(request.gdName))) {
                    resp.rtnMsg = "未成年考生需提交监护人信息和确认书";
                } else {
                    IeltsRegInfoDetail reg = new IeltsRegInfoDetail();
                    reg.regId = store.nextId++;
                    reg.userId = link.userId;
                    reg.testId = Long.parseLong(request.testId);
                    reg.testTp = test.testTp;
                    reg.testDate = isoDate(test.date);
                    reg.testSubject = test.testSubject;
                    reg.idCardTp = link.idCardTp;
                    reg.idCardOrg = request.idCardOrg;
                    reg.mobile = request.mobile;
                    reg.mobile2 = request.mobile2;
                    reg.email = request.email;
                    reg.addrStreet = request.addrStreet;
                    reg.address = request.addrStreet;
                    reg.zip = request.zip;
                    reg.regProvin = centre.regProv;
                    reg.centId = centre.centId;
                    reg.status = 2;
                    reg.timePublish = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
                    reg.timeUpdate = reg.timePublish;
                    reg.centList = Collections.singletonList(cent(centre, true));
                    store.regs.add(reg);
                    if (!empty(request.gdName)) {
                        link.guardianName = request.gdName;
                        link.guardianPhone = request.gdPhone;
                        link.guardianRelation = request.gdRelation;
                        link.guardianTp = request.gdTp;
                    }
                    resp.rtnCode = 1;
                    resp.regId = String.valueOf(reg.regId);
                }
            }
            return resp;
        });
        server.onLoggedIn("ielts", "regList", call -> {
            IeltsRegListReq request = call.body(IeltsRegListReq.class);
            IeltsRegListResp resp = new IeltsRegListResp();
            resp.rtnCode = 1;
            resp.registList = new ArrayList<>();
            for (IeltsRegInfoDetail reg : store.regsOf(call.login())) {
                if ((request.regId == 0 || reg.regId == request.regId) && (request.testId == 0 || reg.testId == request.testId)) {
                    resp.registList.add(reg);
                }
            }
            return resp;
        });
    }

    static List<Base.Test> tests(Base base, int testTp, String testSubject) {
        List<Base.Test> found = new ArrayList<>();
        for (Base.Test test : base.tests) {
            if (test.testTp == testTp && test.testSubject.equals(testSubject)) {
                found.add(test);
            }
        }
        return found;
    }

    static int seatsLeft(Base base, Store store, Base.Test test, long province) {
        int seats = 0;
        for (Base.Centre centre : base.centres) {
            if (centre.regProv == province && test.centIds.contains(centre.centId)) {
                seats += Math.max(0, centre.seats - store.seatsTaken(centre.centId, test.date));
            }
        }
        return seats;
    }

    static Base.Centre centre(Base base, long centId) {
        for (Base.Centre centre : base.centres) {
            if (centre.centId == centId) {
                return centre;
            }
        }
        return null;
    }

    static IeltsCent cent(Base.Centre centre, boolean open) {
        IeltsCent cent = new IeltsCent();
        cent.centId = centre.centId;
        cent.centName = centre.centName;
        cent.regProv = centre.regProv;
        cent.cityName = centre.cityName;
        cent.add = centre.add;
        cent.zip = centre.zip;
        cent.tel = centre.tel;
        cent.centStatus = open ? 1 : 0;
        return cent;
    }

    static List<String> split(String list) {
        List<String> items = new ArrayList<>();
        for (String item : (list == null ? "" : list).split(",")) {
            if (!item.trim().isEmpty()) {
                items.add(item.trim());
            }
        }
        return items;
    }

    /** yyyyMMdd as yyyy-MM-dd */
    static String isoDate(String date) {
        return date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8);
    }

    static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
