// The grab (seat-hunting) service of the server replacement (qktadmin/sk/*): offers, favourites, orders.
package stubserver;

import com.valdeza.seat.entity.pay.BaseResponse;
import com.valdeza.seat.model.BaseSeatResponse;
import com.valdeza.seat.model.grab.FromGrabRegion;
import com.valdeza.seat.model.grab.IstKt;
import com.valdeza.seat.model.grab.IstOrder;
import com.valdeza.seat.model.grab.KtInfoDet;
import com.valdeza.seat.model.grab.OrderTabs;
import com.valdeza.seat.model.grab.TestTime;
import com.valdeza.seat.model.grab.ToGrabRegion;
import com.valdeza.seat.model.grab.dto.CollectListRes;
import com.valdeza.seat.model.grab.dto.CollectRequest;
import com.valdeza.seat.model.grab.dto.FromLocationResponse;
import com.valdeza.seat.model.grab.dto.GrabOrderResponse;
import com.valdeza.seat.model.grab.dto.GrabOrderSubmitInfoRequest;
import com.valdeza.seat.model.grab.dto.GrabOrderSubmitRequest;
import com.valdeza.seat.model.grab.dto.KTListRequest;
import com.valdeza.seat.model.grab.dto.KTListResponse;
import com.valdeza.seat.model.grab.dto.KtInfoRequest;
import com.valdeza.seat.model.grab.dto.KtInfoResponse;
import com.valdeza.seat.model.grab.dto.OrderCancelReq;
import com.valdeza.seat.model.grab.dto.OrderInfoResp;
import com.valdeza.seat.model.grab.dto.OrderListResponse;
import com.valdeza.seat.model.grab.dto.OrderRepeatRequest;
import com.valdeza.seat.model.grab.dto.OrderRepeatResponse;
import com.valdeza.seat.model.grab.dto.TestTimeRequest;
import com.valdeza.seat.model.grab.dto.TestTimeResponse;
import com.valdeza.seat.model.grab.dto.ToLocationResponse;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class GrabApi {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** grab base data, from data.json's "grab"; the test dates are days from today */
    static final class Base {
        List<Integer> testDaysAhead;
        /** the test dates, as the server's start dated them */
        final transient List<String> testDates = new ArrayList<>();
        List<FromGrabRegion> fromRegions;
        List<ToGrabRegion> toRegions;
        List<Offer> offers;

        Offer offer(long ktId) {
            for (Offer offer : offers) {
                if (offer.ktId == ktId) {
                    return offer;
                }
            }
            return null;
        }

        String fromName(String code) {
            for (FromGrabRegion region : fromRegions) {
                if (region.regCode.equals(code)) {
                    return region.regName;
                }
            }
            return null;
        }

        String toName(String code) {
            for (ToGrabRegion region : toRegions) {
                if (region.regCode.equals(code)) {
                    return region.regName;
                }
            }
            return null;
        }
    }

    /**
     * An offer (a seat-hunting trip to a test): from and to are region codes; its test is daysAhead from today;
     * regEndTime ends sign-up and cancelling
     */
    static final class Offer {
        int daysAhead;
        long ktId;
        String ktCode;
        String ktName;
        String from;
        String to;
        String testDate;
        String dateStart;
        String dateEnd;
        String duration;
        int numMax;
        int numReg;
        BigDecimal price;
        String ktOrgName;
        String tags;
        String regEndTime;
        /** from this day on a cancel refunds only (100 - refundRate)% */
        String fullRefundTime;
        int refundRate;
        List<OrderTabs> orderTabs;

        /** Dates the trip from its test day: it leaves two days before; sign-up ends a month before, full refunds two */
        void date() {
            LocalDate test = LocalDate.now().plusDays(daysAhead);
            testDate = test.toString();
            dateStart = test.minusDays(2).toString();
            dateEnd = test.plusDays(1).toString();
            regEndTime = test.minusDays(31) + " 23:59:59";
            fullRefundTime = test.minusDays(62).toString();
        }
    }

    /** grab state of the server (State.grab) */
    public static final class Store {
        private final Map<Long, Set<Long>> favourites = new HashMap<>();
        private final Map<Long, IstOrder> orders = new HashMap<>();
        private final Map<Long, Long> ownerOfOrder = new HashMap<>();
        private long nextOrderId = 70001;
        Base base;

        /** the ktIds the user favourited, in the order added */
        public synchronized List<Long> favouritesOf(State.Account account) {
            return new ArrayList<>(favourites.getOrDefault(account.userId, new LinkedHashSet<>()));
        }

        synchronized boolean isFavourite(long userId, long ktId) {
            return favourites.getOrDefault(userId, new LinkedHashSet<>()).contains(ktId);
        }

        /** Adds the offer to the user's favourites, or takes it off */
        public synchronized void toggleFavourite(long userId, long ktId) {
            Set<Long> ktIds = favourites.computeIfAbsent(userId, id -> new LinkedHashSet<>());
            if (!ktIds.remove(ktId)) {
                ktIds.add(ktId);
            }
        }

        /** A new unpaid order of the user for the offer, with the names and contacts of the request; answers its id */
        public synchronized long order(State.Account account, GrabOrderSubmitRequest request) {
            Offer offer = base.offer(request.ktId);
            IstOrder order = new IstOrder();
            order.ktId = offer.ktId;
            order.ktName = offer.ktName;
            order.ktCode = offer.ktCode;
            order.ktOrgName = offer.ktOrgName;
            order.timeCreate = LocalDateTime.now().format(TIME);
            order.status = 1;
            order.dateStart = offer.dateStart;
            order.dateEnd = offer.dateEnd;
            order.testDate = offer.testDate;
            order.duration = offer.duration;
            order.addrFrom = base.fromName(offer.from);
            order.addrTo = base.toName(offer.to);
            order.regEndTime = offer.regEndTime;
            order.fullRefundTime = offer.fullRefundTime;
            order.refundRate = offer.refundRate;
            order.name = request.name;
            order.mobileA = request.mobileA;
            order.mobileB = request.mobileB;
            order.email = request.email;
            order.orderMoney = offer.price;
            order.couponMoney = BigDecimal.ZERO;
            order.ceceMoney = BigDecimal.ZERO;
            order.alipayMoney = BigDecimal.ZERO;
            order.actMoney = BigDecimal.ZERO;
            order.refundMoney = BigDecimal.ZERO;
            order.orderId = nextOrderId++;
            orders.put(order.orderId, order);
            ownerOfOrder.put(order.orderId, account.userId);
            return order.orderId;
        }

        /** the user's orders, newest first */
        public synchronized List<IstOrder> ordersOf(State.Account account) {
            List<IstOrder> found = new ArrayList<>();
            for (IstOrder order : orders.values()) {
                if (ownerOfOrder.get(order.orderId) == account.userId) {
                    found.add(order);
                }
            }
            found.sort((a, b) -> Long.compare(b.orderId, a.orderId));
            return found;
        }

        synchronized IstOrder orderOf(long userId, long orderId) {
            Long owner = ownerOfOrder.get(orderId);
            return owner != null && owner == userId ? orders.get(orderId) : null;
        }

        synchronized int paidOrders(long ktId) {
            int count = 0;
            for (IstOrder order : orders.values()) {
                count += order.ktId == ktId && order.status == 2 ? 1 : 0;
            }
            return count;
        }

        /** The order paid (as the pay service records a payment): with the coupon, the balance and Alipay parts */
        public synchronized void paid(long orderId, BigDecimal couponMoney, BigDecimal ceceMoney, BigDecimal alipayMoney) {
            IstOrder order = orders.get(orderId);
            order.couponMoney = couponMoney;
            order.ceceMoney = ceceMoney;
            order.alipayMoney = alipayMoney;
            order.actMoney = ceceMoney.add(alipayMoney);
            order.status = 2;
            order.timeUpdate = LocalDateTime.now().format(TIME);
        }

        /** Cancels the order as its state allows; answers the error, or null */
        synchronized String cancel(IstOrder order) {
            if (order.status == 1) {
                order.status = 0;
            } else if (order.status == 2 && LocalDateTime.now().isBefore(LocalDateTime.parse(order.regEndTime, TIME))) {
                BigDecimal refund = order.orderMoney.subtract(order.couponMoney);
                if (!LocalDate.now().isBefore(LocalDate.parse(order.fullRefundTime))) {
                    refund = refund.multiply(BigDecimal.valueOf(100 - order.refundRate)).divide(BigDecimal.valueOf(100));
                }
                order.refundMoney = refund;
                order.status = 4;
            } else {
                return "订单当前状态不能取消";
            }
            order.timeUpdate = LocalDateTime.now().format(TIME);
            return null;
        }
    }

    static IstKt istKt(Base base, Store store, Offer offer) {
        IstKt kt = new IstKt();
        kt.ktId = offer.ktId;
        kt.ktCode = offer.ktCode;
        kt.ktName = offer.ktName;
        kt.dateStart = offer.dateStart;
        kt.dateEnd = offer.dateEnd;
        kt.addrFrom = base.fromName(offer.from);
        kt.addrTo = base.toName(offer.to);
        kt.numMax = offer.numMax;
        kt.numReg = offer.numReg + store.paidOrders(offer.ktId);
        kt.price = offer.price;
        kt.duration = offer.duration;
        kt.testDate = offer.testDate;
        return kt;
    }

    static boolean matches(String wanted, String value) {
        return wanted == null || wanted.isEmpty() || wanted.equals(value);
    }

    static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    static void register(StubServer server) {
        State state = server.state;
        Base base = state.data.grab;
        Store store = state.grab;
        store.base = base;
        for (int days : base.testDaysAhead) {
            base.testDates.add(LocalDate.now().plusDays(days).toString());
        }
        for (Offer offer : base.offers) {
            offer.date();
        }
        server.on("qkt", "basTestTime", call -> {
            TestTimeRequest request = call.body(TestTimeRequest.class);
            TestTimeResponse response = new TestTimeResponse();
            response.rtnCode = 1;
            response.testList = new ArrayList<>();
            for (String date : base.testDates) {
                TestTime time = new TestTime();
                time.testDate = date;
                time.testType = request.testType;
                response.testList.add(time);
            }
            return response;
        });
        server.on("qkt", "fromLocation", call -> {
            FromLocationResponse response = new FromLocationResponse();
            response.rtnCode = 1;
            response.regionList = base.fromRegions;
            return response;
        });
        server.on("qkt", "toLocation", call -> {
            ToLocationResponse response = new ToLocationResponse();
            response.rtnCode = 1;
            response.regionList = base.toRegions;
            return response;
        });
        server.on("qkt", "ktList", call -> {
            KTListRequest request = call.body(KTListRequest.class);
            KTListResponse response = new KTListResponse();
            response.rtnCode = 1;
            response.lstKt = new ArrayList<>();
            for (Offer offer : base.offers) {
                if (matches(request.addrFromId, offer.from) && matches(request.addrToId, offer.to)
                        && matches(request.testDate, offer.testDate)) {
                    response.lstKt.add(istKt(base, store, offer));
                }
            }
            return response;
        });
        server.on("qkt", "ktInfo", call -> {
            KtInfoRequest request = call.body(KtInfoRequest.class);
            Offer offer = base.offer(request.ktId);
            KtInfoResponse response = new KtInfoResponse();
            if (offer == null) {
                response.rtnMsg = "考位团不存在";
                return response;
            }
            State.Account login = call.login();
            KtInfoDet info = new KtInfoDet();
            info.ktId = offer.ktId;
            info.tags = offer.tags;
            info.ktOrgName = offer.ktOrgName;
            info.orgName = offer.ktOrgName;
            info.orderTabs = offer.orderTabs;
            info.fav = login != null && store.isFavourite(login.userId, offer.ktId) ? 1 : 0;
            info.regEndDate = offer.regEndTime;
            info.numMax = offer.numMax;
            info.numReg = offer.numReg + store.paidOrders(offer.ktId);
            response.rtnCode = 1;
            response.ktInfoDet = info;
            return response;
        });
        server.onLoggedIn("qkt", "toFav", call -> {
            CollectRequest request = call.body(CollectRequest.class);
            BaseResponse response = new BaseResponse();
            if (base.offer(request.ktId) == null) {
                response.rtnMsg = "考位团不存在";
                return response;
            }
            store.toggleFavourite(call.login().userId, request.ktId);
            response.rtnCode = 1;
            return response;
        });
        server.onLoggedIn("qkt", "collectList", call -> {
            CollectListRes response = new CollectListRes();
            response.rtnCode = 1;
            response.IstKt = new ArrayList<>();
            for (long ktId : store.favouritesOf(call.login())) {
                response.IstKt.add(istKt(base, store, base.offer(ktId)));
            }
            return response;
        });
        server.onLoggedIn("qkt", "orderRepeat", call -> {
            OrderRepeatRequest request = call.body(OrderRepeatRequest.class);
            OrderRepeatResponse response = new OrderRepeatResponse();
            response.rtnCode = 1;
            for (IstOrder order : store.ordersOf(call.login())) {
                if (order.ktId == request.ktId && (order.status == 1 || order.status == 2)) {
                    response.isRepeat = 1;
                }
            }
            return response;
        });
        server.onLoggedIn("qkt", "orderSubmit", call -> {
            GrabOrderSubmitRequest request = call.body(GrabOrderSubmitInfoRequest.class).submitInfo;
            GrabOrderResponse response = new GrabOrderResponse();
            Offer offer = base.offer(request.ktId);
            if (offer == null) {
                response.rtnMsg = "考位团不存在";
            } else if (blank(request.name) || blank(request.mobileA) || blank(request.mobileB) || blank(request.email)
                    || blank(request.cbAccount) || blank(request.cbPwd)) {
                response.rtnMsg = "请填写完整的报名信息";
            } else if (offer.numReg + store.paidOrders(offer.ktId) >= offer.numMax) {
                response.rtnMsg = "名额已满";
            } else {
                response.orderId = store.order(call.login(), request);
                response.rtnCode = 1;
            }
            return response;
        });
        server.onLoggedIn("qkt", "orderList", call -> {
            OrderListResponse response = new OrderListResponse();
            response.rtnCode = 1;
            response.IstOrder = store.ordersOf(call.login());
            return response;
        });
        server.onLoggedIn("qkt", "orderInfoGet", call -> {
            OrderInfoResp response = new OrderInfoResp();
            response.orderInfo = store.orderOf(call.login().userId, call.body(OrderCancelReq.class).orderId);
            response.rtnCode = response.orderInfo == null ? 0 : 1;
            response.rtnMsg = response.orderInfo == null ? "订单不存在" : null;
            return response;
        });
        server.onLoggedIn("qkt", "orderCancel", call -> {
            IstOrder order = store.orderOf(call.login().userId, call.body(OrderCancelReq.class).orderId);
            BaseSeatResponse response = new BaseSeatResponse();
            response.rtnMsg = order == null ? "订单不存在" : store.cancel(order);
            response.rtnCode = response.rtnMsg == null ? 1 : 0;
            if (response.rtnCode == 1 && order.refundMoney.signum() > 0) {
                state.pay.refund(call.login().userId, order.refundMoney);
            }
            return response;
        });
    }
}
