// The pay service of the server replacement (pay/*): balance, pay password, coupons, payments, records.
package stubserver;

import com.valdeza.seat.entity.pay.BaseResponse;
import com.valdeza.seat.entity.pay.Card;
import com.valdeza.seat.entity.pay.CouponData;
import com.valdeza.seat.entity.pay.CouponResponse;
import com.valdeza.seat.entity.pay.CouponRule;
import com.valdeza.seat.entity.pay.Fund;
import com.valdeza.seat.entity.pay.PayInfo;
import com.valdeza.seat.entity.pay.PayInfoRequest;
import com.valdeza.seat.entity.pay.PayInfoResp;
import com.valdeza.seat.entity.pay.RechargeRequest;
import com.valdeza.seat.entity.pay.WithDrawRequest;
import com.valdeza.seat.model.BaseSeatResponse;
import com.valdeza.seat.model.pay.dto.BalanceListReq;
import com.valdeza.seat.model.pay.dto.BalanceListResp;
import com.valdeza.seat.model.pay.dto.BalanceRecord;
import com.valdeza.seat.model.pay.dto.CheckCecePwdReq;
import com.valdeza.seat.model.pay.dto.GetAlipayReq;
import com.valdeza.seat.model.pay.dto.GetAlipayResp;
import com.valdeza.seat.model.pay.dto.OrderPayReq;
import com.valdeza.seat.model.pay.dto.PayPwdSettingReq;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PayApi {

    /** fund type of the balance */
    static final long BALANCE = 402001L;

    /** where Alipay reports a paid trade (the stand-in posts the trade's parameters there) */
    static final String NOTIFY_URL = "http://www.examportal.example/pay/alipay/notify";

    /** pay state of the server (State.pay) */
    public static final class Store {

        static final class Wallet {
            final long userId;
            BigDecimal balance = BigDecimal.ZERO;
            String pwd;
            /** a pay password checked since the last payment from the balance */
            boolean pwdChecked;
            final List<Card> cards = new ArrayList<>();
            final List<BalanceRecord> records = new ArrayList<>();

            Wallet(long userId) {
                this.userId = userId;
            }
        }

        private final Map<Long, Wallet> wallets = new HashMap<>();
        private final Map<Long, Long> couponOwners = new HashMap<>();
        private final Map<Long, CouponData> coupons = new HashMap<>();
        /** payments of orders by order id */
        private final Map<Long, OrderPayReq> payments = new HashMap<>();
        /** Alipay trades not yet paid: a top-up (RechargeRequest) or an order's payment (GetAlipayReq) */
        private final Map<String, Object> trades = new HashMap<>();
        private long nextId = 1;
        GrabApi.Store grab;
        SatApi.Store sat;

        synchronized Wallet wallet(long userId) {
            return wallets.computeIfAbsent(userId, Wallet::new);
        }

        /** Money in the account's balance, as an earlier top-up would have put there */
        public synchronized void deposit(State.Account account, String money) {
            move(wallet(account.userId), new BigDecimal(money), BigDecimal.ZERO, 1, "充值");
        }

        /** A cancelled order's refund, back into the balance */
        synchronized void refund(long userId, BigDecimal money) {
            move(wallet(userId), money, BigDecimal.ZERO, 1, "退款");
        }

        public synchronized BigDecimal balanceOf(State.Account account) {
            return wallet(account.userId).balance;
        }

        /** The pay password's hash, as pwdSet keeps it (null when none is set) */
        public synchronized String payPwdOf(State.Account account) {
            return wallet(account.userId).pwd;
        }

        public synchronized void setPayPwd(State.Account account, String hash) {
            wallet(account.userId).pwd = hash;
        }

        /** A bank card of the account's wallet, for withdrawals */
        public synchronized void addCard(State.Account account, String bankName, String cardCode) {
            Card card = new Card();
            card.cardId = String.valueOf(nextId++);
            card.cardCode = cardCode;
            card.bankName = bankName;
            wallet(account.userId).cards.add(card);
        }

        /** A coupon of the account; coupType 110 any order, 110002 SAT, 110003 grab; status 1 usable, 0 expired, 2 used */
        public synchronized long addCoupon(State.Account account, String money, int coupType, int status, String desp) {
            CouponData coupon = new CouponData();
            coupon.coupId = nextId++;
            coupon.money = new BigDecimal(money);
            coupon.status = status;
            coupon.timeCreate = "2026-01-01 00:00:00";
            coupon.payCouponRule = new CouponRule();
            coupon.payCouponRule.ruleId = coupon.ruleId = nextId++;
            coupon.payCouponRule.desp = desp;
            coupon.payCouponRule.coupType = coupType;
            coupon.payCouponRule.moneySingle = coupon.money;
            coupon.payCouponRule.timeStart = "2026-01-01 00:00:00";
            coupon.payCouponRule.timeEnd = "2027-12-31 23:59:59";
            coupon.payCouponRule.status = 1;
            coupons.put(coupon.coupId, coupon);
            couponOwners.put(coupon.coupId, account.userId);
            return coupon.coupId;
        }

        public synchronized int couponStatus(long coupId) {
            return coupons.get(coupId).status;
        }

        /** Whether the order (its busiId) has been paid, from the balance or through Alipay */
        public synchronized boolean isPaid(long orderId) {
            return payments.containsKey(orderId);
        }

        /** Adds a record and moves the balance by money - moneyCoup in the direction (1 in, -1 out) */
        BalanceRecord move(Wallet wallet, BigDecimal money, BigDecimal moneyCoup, int direct, String type) {
            BalanceRecord record = new BalanceRecord();
            record.cashId = nextId++;
            record.cashIdPrint = String.valueOf(record.cashId);
            record.payId = wallet.userId;
            record.money = money.doubleValue();
            record.moneyCoup = moneyCoup.doubleValue();
            record.moneyPrint = money.toPlainString();
            record.moneyBefore = wallet.balance.doubleValue();
            record.direct = direct;
            record.status = 1;
            record.tradeTypePrint = type;
            record.timeUpdate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            wallet.balance = wallet.balance.add(money.subtract(moneyCoup).multiply(BigDecimal.valueOf(direct)));
            wallet.records.add(0, record);
            return record;
        }

        /** Pays the order: its coupons are used, the rest that Alipay didn't pay comes from the balance */
        void payOrder(Wallet wallet, OrderPayReq request, BigDecimal alipayMoney) {
            BigDecimal moneyCoup = request.moneyCoup == null ? BigDecimal.ZERO : request.moneyCoup;
            if (alipayMoney.signum() > 0) {
                move(wallet, alipayMoney, BigDecimal.ZERO, 1, "支付宝支付");
            }
            move(wallet, request.money, moneyCoup, -1, "订单支付");
            for (long coupId : couponIds(request)) {
                CouponData coupon = coupons.get(coupId);
                coupon.status = 2;
                coupon.busiType = (int) request.busiType;
                coupon.busiId = request.busiId;
                coupon.moneyActual = coupon.money;
            }
            payments.put(request.busiId, request);
            BigDecimal ceceMoney = request.money.subtract(moneyCoup).subtract(alipayMoney);
            if (request.busiType == 404020L) { // a grab order
                grab.paid(request.busiId, moneyCoup, ceceMoney, alipayMoney);
            } else if (request.busiType == 404010L) { // a SAT order
                sat.paid(request.busiId, moneyCoup, ceceMoney, alipayMoney);
            }
        }

        /** The request's coupons, when each is a usable one of its user; else null */
        List<Long> couponIds(OrderPayReq request) {
            List<Long> ids = new ArrayList<>();
            for (String id : request.coupIds == null ? new String[0] : request.coupIds.split(",")) {
                if (id.isEmpty()) {
                    continue;
                }
                CouponData coupon = coupons.get(Long.parseLong(id));
                if (coupon == null || coupon.status != 1 || couponOwners.get(coupon.coupId) != request.userId) {
                    return null;
                }
                ids.add(coupon.coupId);
            }
            return ids;
        }

        synchronized String addTrade(Object request, BigDecimal money, String subject) {
            String tradeNo = "T" + nextId++;
            trades.put(tradeNo, request);
            return "out_trade_no=\"" + tradeNo + "\"&subject=\"" + subject + "\"&total_fee=\"" + money.toPlainString()
                    + "\"&notify_url=\"" + NOTIFY_URL + "\"";
        }

        /** Alipay's report of a paid trade */
        synchronized void tradePaid(String tradeNo) {
            Object request = trades.remove(tradeNo);
            if (request instanceof RechargeRequest) {
                RechargeRequest recharge = (RechargeRequest) request;
                move(wallet(Long.parseLong(recharge.userId)), new BigDecimal(recharge.money), BigDecimal.ZERO, 1, "充值");
            } else if (request instanceof GetAlipayReq) {
                GetAlipayReq pay = (GetAlipayReq) request;
                payOrder(wallet(pay.userId), pay, pay.alipayMoney);
            }
        }
    }

    static void register(StubServer server) {
        State state = server.state;
        Store store = state.pay;
        store.grab = state.grab;
        store.sat = state.sat;
        server.onLoggedIn("cece", "pay/account/payInfo", call -> {
            PayInfoRequest request = call.body(PayInfoRequest.class);
            PayInfoResp resp = new PayInfoResp();
            synchronized (store) {
                Store.Wallet wallet = store.wallet(request.userId);
                PayInfo info = new PayInfo();
                info.userId = String.valueOf(wallet.userId);
                info.payId = info.userId;
                info.payType = request.payType;
                info.status = 1;
                Fund fund = new Fund();
                fund.fundType = BALANCE;
                fund.money = wallet.balance;
                info.funds = Arrays.asList(fund);
                info.cards = new ArrayList<>(wallet.cards);
                info.isSetPwd = wallet.pwd == null ? 0 : PayInfo.PWD_SET;
                resp.rtnResult = info;
            }
            resp.rtnCode = 1;
            return resp;
        });
        server.onLoggedIn("cece", "pay/account/pwdSet", call -> {
            PayPwdSettingReq request = call.body(PayPwdSettingReq.class);
            synchronized (store) {
                store.wallet(request.userId).pwd = request.pwd;
            }
            return answer(1, null);
        });
        server.onLoggedIn("cece", "pay/account/pwdCheck", call -> {
            CheckCecePwdReq request = call.body(CheckCecePwdReq.class);
            synchronized (store) {
                Store.Wallet wallet = store.wallet(request.userId);
                if (wallet.pwd == null) {
                    return answer(0, "未设置支付密码");
                }
                wallet.pwdChecked = wallet.pwd.equalsIgnoreCase(request.pwd);
                return wallet.pwdChecked ? answer(1, null) : answer(0, "支付密码错误");
            }
        });
        server.onLoggedIn("cece", "pay/user/recharge", call -> {
            RechargeRequest request = call.body(RechargeRequest.class);
            BaseResponse resp = new BaseResponse();
            BigDecimal money = money(request.money);
            if (money == null || money.signum() <= 0) {
                resp.rtnMsg = "充值金额错误";
            } else {
                resp.rtnCode = 1;
                resp.rtnResult = store.addTrade(request, money, "钱包充值");
            }
            return resp;
        });
        server.onLoggedIn("cece", "pay/account/withdraw", call -> {
            WithDrawRequest request = call.body(WithDrawRequest.class);
            BigDecimal money = money(request.money);
            synchronized (store) {
                Store.Wallet wallet = store.wallet(request.userId);
                Card card = null;
                for (Card own : wallet.cards) {
                    if (own.cardId.equals(request.cardId)) {
                        card = own;
                    }
                }
                if (!wallet.pwdChecked) {
                    return answer(0, "请先验证支付密码");
                } else if (card == null) {
                    return answer(0, "银行卡不存在");
                } else if (money == null || money.signum() <= 0 || money.compareTo(wallet.balance) > 0) {
                    return answer(0, "余额不足");
                }
                wallet.pwdChecked = false;
                BalanceRecord record = store.move(wallet, money, BigDecimal.ZERO, -1, "提现");
                record.cardId = Long.parseLong(card.cardId);
                record.cardCode = card.cardCode;
                return answer(1, null);
            }
        });
        server.onLoggedIn("cece", "pay/account/balanceList", call -> records(store, call.body(BalanceListReq.class), false));
        server.onLoggedIn("cece", "pay/account/withdrawList", call -> records(store, call.body(BalanceListReq.class), true));
        server.onLoggedIn("cece", "pay/user/payCoupon", call -> {
            long userId = Long.parseLong(call.query.get("userId"));
            CouponResponse resp = new CouponResponse();
            resp.rtnCode = 1;
            resp.rtnResult = new ArrayList<>();
            synchronized (store) {
                for (Map.Entry<Long, Long> owner : store.couponOwners.entrySet()) {
                    if (owner.getValue() == userId) {
                        resp.rtnResult.add(store.coupons.get(owner.getKey()));
                    }
                }
            }
            return resp;
        });
        server.onLoggedIn("cece", "pay/user/payOrder/notAlipay", call -> {
            OrderPayReq request = call.body(OrderPayReq.class);
            synchronized (store) {
                Store.Wallet wallet = store.wallet(request.userId);
                String refused = refusal(store, request);
                BigDecimal fromBalance = request.money.subtract(request.moneyCoup == null ? BigDecimal.ZERO : request.moneyCoup);
                if (refused != null) {
                    return answer(0, refused);
                } else if (fromBalance.signum() > 0 && !wallet.pwdChecked) {
                    return answer(0, "请先验证支付密码");
                } else if (fromBalance.compareTo(wallet.balance) > 0) {
                    return answer(0, "余额不足");
                }
                wallet.pwdChecked = false;
                store.payOrder(wallet, request, BigDecimal.ZERO);
                return answer(1, null);
            }
        });
        server.onLoggedIn("cece", "pay/user/payOrder/alipay", call -> {
            GetAlipayReq request = call.body(GetAlipayReq.class);
            GetAlipayResp resp = new GetAlipayResp();
            synchronized (store) {
                resp.rtnMsg = refusal(store, request);
                if (resp.rtnMsg == null && (request.alipayMoney == null || request.alipayMoney.signum() <= 0)) {
                    resp.rtnMsg = "支付金额错误";
                }
                if (resp.rtnMsg == null) {
                    resp.rtnCode = 1;
                    resp.rtnResult = store.addTrade(request, request.alipayMoney, request.desp);
                }
            }
            return resp;
        });
        server.on("cece", "pay/alipay/notify", call -> {
            Matcher tradeNo = Pattern.compile("out_trade_no=\"([^\"]*)\"").matcher(call.body);
            if (tradeNo.find()) {
                store.tradePaid(tradeNo.group(1));
            }
            return "success";
        });
    }

    /** Why an order's payment is refused (paid already, a coupon not usable), or null */
    static String refusal(Store store, OrderPayReq request) {
        if (request.money == null || request.busiId == 0) {
            return "订单错误";
        } else if (store.payments.containsKey(request.busiId)) {
            return "订单已支付";
        } else if (store.couponIds(request) == null) {
            return "优惠券不可用";
        }
        return null;
    }

    static BalanceListResp records(Store store, BalanceListReq request, boolean withdrawals) {
        BalanceListResp resp = new BalanceListResp();
        resp.rtnCode = 1;
        resp.rtnResult = resp.new Data();
        List<BalanceRecord> all = new ArrayList<>();
        synchronized (store) {
            for (BalanceRecord record : store.wallet(Long.parseLong(request.userId)).records) {
                if (!withdrawals || "提现".equals(record.tradeTypePrint)) {
                    all.add(record);
                }
            }
        }
        int from = Math.min(all.size(), (request.page - 1) * request.size);
        resp.rtnResult.content = all.subList(from, Math.min(all.size(), from + request.size));
        resp.rtnResult.totalPages = (all.size() + request.size - 1) / request.size;
        return resp;
    }

    static BigDecimal money(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    static BaseSeatResponse answer(int code, String msg) {
        BaseSeatResponse resp = new BaseSeatResponse();
        resp.rtnCode = code;
        resp.rtnMsg = msg;
        return resp;
    }
}
