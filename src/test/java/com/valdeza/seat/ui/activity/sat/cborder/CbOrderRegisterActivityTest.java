/*
 * Robolectric tests of the SAT order form against the stub server. orderForm and submitted are
 * static because other test classes reuse them. orderForm walks from the home screen to the Hong
 * Kong centre list and picks a centre, which opens the form. submitted waits for the CollegeBoard
 * user info, calls the presenter's submitRegistration directly and waits until the server holds
 * the order. checkout adds a linked CB account and a pay password and waits for the price. The
 * tests then cover the missing pay password, a payment by balance and coupon, a balance spent
 * meanwhile, and an unpaid Alipay answer.
 */
package com.valdeza.seat.ui.activity.sat.cborder;

import android.app.Activity;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.valdeza.seat.AppRun;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.model.reg.RegistInfo;
import com.valdeza.seat.ui.activity.MainActivity;
import com.valdeza.seat.ui.activity.cecewallet.WalletPswActivity;
import com.valdeza.seat.ui.activity.cecewallet.wallet_main.CeceWalletActivity;
import com.valdeza.seat.ui.activity.cecewallet.wallet_main.CeceWalletActivityTest;
import com.valdeza.seat.ui.activity.order.OrderSuccessActivity;
import com.valdeza.seat.ui.activity.seat.SeatCityCentListActivity;
import com.valdeza.seat.ui.activity.seat.SeatCityCentListActivityTest;
import com.valdeza.seat.util.Md5Hasher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;

import stubserver.State;
import stubserver.StubServer;

import static com.valdeza.seat.ui.activity.grab.GrabConfirmOrderFragmentTest.pay;
import static com.valdeza.seat.ui.activity.grab.GrabConfirmOrderFragmentTest.useCoupon;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The SAT order form: what it shows, the way to the pay password, the order it submits and its payment. */
@RunWith(RobolectricTestRunner.class)
public class CbOrderRegisterActivityTest {

    StubServer server;

    @Before
    public void setUp() {
        server = AppRun.newProcess();
        // The paid flag is static on PayTask, so it is reset before each test; with false, any
        // Alipay payment answers unpaid.
        PayTask.setPaid(false);
    }

    /** The order form for the first Hong Kong centre of the first SAT date (with essay), as booking it opens it */
    public static CbOrderRegisterActivity orderForm(MainActivity main) {
        // hongKongCentres picks the SAT with essay on the first date, which is why the paid order
        // below has essayTp 1.
        SeatCityCentListActivity centres = SeatCityCentListActivityTest.hongKongCentres(main);
        SeatCityCentListActivityTest.pickCentre(centres, "Hong Kong International School");
        // AppRun.next answers the activity that picking the centre started from the centre list.
        return (CbOrderRegisterActivity) AppRun.next(centres);
    }

    /**
     * The order as the form submits it once the pay password is checked (the wallet's pwdCheck answers that), before
     * the payment; answers the user's orders on the server
     */
    public static List<RegistInfo> submitted(StubServer server, State.Account account, CbOrderRegisterActivity form) {
        // the request names the login's CB account, which the login's account sync fetches
        AppRun.idleUntil(() -> ISATApplication.getInstance().getCbUserInfo() != null);
        ((CborderPresenter) form.presenter).submitRegistration();
        // Submission is asynchronous; until the server records the order, ordersOf would answer an
        // empty list.
        AppRun.idleUntil(() -> !server.state.sat.ordersOf(account).isEmpty());
        // Callers take get(0): each test's fresh account has this one order.
        return server.state.sat.ordersOf(account);
    }

    /** The account's order form, with a CB account linked and the pay password set in the wallet; waits for payInfo */
    CbOrderRegisterActivity checkout(State.Account account, String password) {
        server.state.sat.linkCollegeBoard(account);
        // The hash is MD5 of the password "135790" plus a fixed salt; 135790 is also what the
        // withdrawal in aBalanceSpentMeanwhileIsNotEnough types.
        server.state.pay.setPayPwd(account, Md5Hasher.md5("135790" + "http://paysalt.example"));
        CbOrderRegisterActivity form = orderForm(AppRun.loggedInHome(account, password, "0"));
        // pay_money stays empty until payInfo answers, so paying before this would act on a form
        // without its price.
        AppRun.idleUntil(() -> ((TextView) form.findViewById(R.id.pay_money)).length() > 0);
        return form;
    }

    @Test
    public void theFormShowsTheOrderAndConfirmingLeadsToThePayPassword() {
        State.Account account = server.state.addAccount("13800086001", Md5Hasher.md5("sat86001"));
        // No pay password is set here, unlike in checkout, so confirming leads to the "not set"
        // dialog.
        server.state.sat.linkCollegeBoard(account);
        CbOrderRegisterActivity form = orderForm(AppRun.loggedInHome(account, "sat86001", "0"));
        String shown = AppRun.texts(form);
        // The message holds the whole shown text, so a failure shows what the form displayed.
        assertTrue(shown, shown.contains("Hong Kong International School") && shown.contains("香港") && shown.contains("Lei"));

        form.findViewById(R.id.btn_confirm).performClick();
        // The blue button of that dialog is the one that leads to setting the password.
        AppRun.dialogShowing(form.getString(R.string.cece_wallet_pwd_not_setting)).findViewById(R.id.dialog_btn_blue).performClick();

        assertEquals(WalletPswActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBalanceAndACouponPayTheOrder() {
        State.Account account = server.state.addAccount("13800086002", Md5Hasher.md5("sat86002"));
        // Worked case: the order costs 1130 (see anUnpaidAlipayAnswerLeavesTheOrderUnpaid). The
        // coupon takes 100 and the wallet pays 1030, which leaves 2000 - 1030 = 970.
        server.state.pay.deposit(account, "2000");
        long coupon = server.state.pay.addCoupon(account, "100", 110002, 1, "SAT报名立减100元");
        CbOrderRegisterActivity form = checkout(account, "sat86002");
        // The form shows the wallet balance with two decimals.
        assertTrue(AppRun.texts(form).contains("2000.00"));

        useCoupon(form, "SAT报名立减100元");
        pay(form, R.id.btn_confirm);

        Activity success = AppRun.next(form);
        RegistInfo order = server.state.sat.ordersOf(account).get(0);
        assertTrue(success instanceof OrderSuccessActivity);
        assertTrue(AppRun.texts(success).contains(String.valueOf(order.regID)));
        assertEquals(0, new BigDecimal(970).compareTo(server.state.pay.balanceOf(account)));
        // A used coupon has status 2 on the server.
        assertEquals(2, server.state.pay.couponStatus(coupon));
        assertEquals(1, order.userPayStatus);
        assertEquals(1, order.status);
        // 9001 is the id of the picked first centre; changingTheCentreMovesTheOrder moves it to
        // 9002.
        assertEquals(9001, order.centA);
        assertEquals("HK", order.centCountryCode);
        assertEquals(1, order.essayTp);
        // what the order detail shows as paid by coupon, from the wallet and through Alipay
        assertEquals(0, new BigDecimal(100).compareTo(order.couponMoney));
        // 1130 - 100 coupon = 1030 from the wallet, and nothing through Alipay.
        assertEquals(0, new BigDecimal(1030).compareTo(order.ceceMoney));
        assertEquals(0, BigDecimal.ZERO.compareTo(order.alipayMoney));
    }

    @Test
    public void aBalanceSpentMeanwhileIsNotEnough() {
        State.Account account = server.state.addAccount("13800086003", Md5Hasher.md5("sat86003"));
        // 1200 would cover the 1130 order; the card lets the wallet withdraw part of it.
        server.state.pay.deposit(account, "1200");
        server.state.pay.addCard(account, "招商银行", "6225880012345678");
        CbOrderRegisterActivity form = checkout(account, "sat86003");
        // the user withdraws from the wallet while the form still shows the balance
        CeceWalletActivity wallet = Robolectric.buildActivity(CeceWalletActivity.class).setup().get();
        CeceWalletActivityTest.click(wallet, R.id.btn_withdraw);
        CeceWalletActivityTest.withdraw(wallet, "1000", "135790");
        // After withdrawing 1000, 200 is left, less than the 1130 due.
        AppRun.idleUntil(() -> new BigDecimal(200).compareTo(server.state.pay.balanceOf(account)) == 0);

        pay(form, R.id.btn_confirm);

        // The server refuses the payment, and the form shows its "余额不足" (balance not enough)
        // dialog.
        AppRun.dialogShowing("余额不足");
        // The order was submitted before the payment failed, so it exists but stays unpaid.
        RegistInfo order = server.state.sat.ordersOf(account).get(0);
        assertEquals(0, order.userPayStatus);
        assertFalse(server.state.pay.isPaid(order.regID));
        // The failed payment takes nothing: the balance is still 200.
        assertEquals(0, new BigDecimal(200).compareTo(server.state.pay.balanceOf(account)));
    }

    @Test
    public void anUnpaidAlipayAnswerLeavesTheOrderUnpaid() {
        State.Account account = server.state.addAccount("13800086004", Md5Hasher.md5("sat86004"));
        // No deposit is made, so the form's payment goes through Alipay, which setUp made answer
        // unpaid.
        CbOrderRegisterActivity form = checkout(account, "sat86004");
        // The full price with no coupon: ¥1130.00.
        assertEquals("¥1130.00", ((TextView) form.findViewById(R.id.pay_money)).getText().toString());

        pay(form, R.id.btn_confirm);

        AppRun.idleUntil(() -> form.getString(R.string.order_pay_failed).equals(ShadowToast.getTextOfLatestToast()));
        RegistInfo order = server.state.sat.ordersOf(account).get(0);
        assertEquals(0, order.userPayStatus);
        assertEquals(0, order.status);
        assertFalse(server.state.pay.isPaid(order.regID));
        // The form stays open on failure, so the user can try again.
        assertFalse(form.isFinishing());
    }
}
