/*
 * Exercises the wallet screens end to end against a stub server. Each test seeds an account with
 * some mix of balance, bank card and pay password, logs in, opens the wallet, drives it through
 * the helpers and checks both the screen text and the server state. The helpers wait for a view to
 * be shown before touching it, because each step swaps screens after a server round trip. click,
 * withdraw and fromMeMenu are public static, so other test classes reuse them.
 */
package com.valdeza.seat.ui.activity.cecewallet.wallet_main;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.valdeza.seat.AppRun;
import com.valdeza.seat.R;
import com.valdeza.seat.ui.activity.MainActivity;
import com.valdeza.seat.util.Md5Hasher;
import com.valdeza.seat.widget.dialog.WalletChargeDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The wallet (Me menu "wallet"): balance, top up, withdraw, records and the pay password. */
@RunWith(RobolectricTestRunner.class)
public class CeceWalletActivityTest {

    StubServer server;

    @Before
    public void setUp() {
        server = AppRun.newProcess();
    }

    @After
    public void tearDown() {
        // PayTask's paid flag is static, so without this reset a test that set it true would make
        // the next test's Alipay payment succeed.
        PayTask.setPaid(false);
    }

    /** Logs in and opens the wallet as the Me menu does; waits for its balance */
    static CeceWalletActivity wallet(State.Account account, String password, String balance) {
        AppRun.loggedInHome(account, password, "0");
        CeceWalletActivity wallet = Robolectric.buildActivity(CeceWalletActivity.class).setup().get();
        // The balance arrives from the server after setup returns, so the caller's expected text,
        // such as 10.00, marks the screen as ready.
        AppRun.idleUntil(() -> AppRun.texts(wallet).contains(balance));
        return wallet;
    }

    /** Clicks the view and lets the screen it shows come up */
    public static void click(Activity activity, int id) {
        // The view is looked up again on each check because the screen may replace its layout;
        // clicking before it is shown would hit null or an invisible view.
        AppRun.idleUntil(() -> activity.findViewById(id) != null && activity.findViewById(id).isShown());
        activity.findViewById(id).performClick();
        // The condition is true from the start, so the wait ends at its first check; the call is
        // there for whatever idleUntil runs before that check.
        AppRun.idleUntil(() -> true);
    }

    static void enter(Activity activity, int id, String text) {
        AppRun.idleUntil(() -> activity.findViewById(id) != null && activity.findViewById(id).isShown());
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The pay password as the wallet's pwdSet keeps it */
    static String payPwd(String password) {
        // For example, payPwd("246810") is the MD5 of 246810 followed by the salt string, the
        // value tests seed on the server and compare against it.
        return Md5Hasher.md5(password + "http://paysalt.example");
    }

    /** Withdraws the amount on the withdrawal screen, confirmed with the pay password */
    public static void withdraw(Activity wallet, String money, String password) {
        enter(wallet, R.id.et_money, money);
        click(wallet, R.id.btn_sure);
        // The confirm click has already been waited on, so the latest dialog is the pay-password
        // dialog it opened.
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((EditText) pwd.findViewById(R.id.dialog_input)).setText(password);
        pwd.findViewById(R.id.dialog_btn_blue).performClick();
    }

    /** Picks an item of the wallet's "more" menu */
    static void moreMenu(Activity wallet, int item) {
        click(wallet, R.id.img_btn_right);
        // The more menu is a dialog, so the item is looked up in it rather than in the activity.
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
        AppRun.idleUntil(() -> true);
    }

    /** Passes the SMS check of the pay password's phone validation */
    void validatePhone(Activity wallet, String phone) {
        click(wallet, R.id.send_verification_code);
        Button send = (Button) wallet.findViewById(R.id.send_verification_code);
        AppRun.idleUntil(() -> send.getText().toString().endsWith("秒"));
        // The code comes from the stub server's record of what it sent to the phone, read only
        // after the button label changes, so the app's request has reached the server.
        enter(wallet, R.id.verification_code, server.state.codeSentTo(phone));
        click(wallet, R.id.tv_confirm);
    }

    static void setupPwd(Activity wallet, String pwd, String again) {
        enter(wallet, R.id.et_pwd, pwd);
        enter(wallet, R.id.et_pwd2, again);
        click(wallet, R.id.configm);
    }

    static void toastShown(String text) {
        AppRun.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs in, opens the SAT home's Me tab and picks the menu item; answers the screen it opens */
    public static Activity fromMeMenu(State.Account account, String password, int item) {
        MainActivity main = AppRun.loggedInHome(account, password, "0");
        main.findViewById(R.id.me).performClick();
        // The Me tab's list is built after the click, so it is awaited before the cast.
        AppRun.idleUntil(() -> main.findViewById(R.id.toefl_me_lv) != null);
        ListView menu = (ListView) main.findViewById(R.id.toefl_me_lv);
        // getChildAt takes a child index, which matches the adapter position only while the list
        // is not scrolled; in these tests item 2 opens the wallet and item 3 the coupons.
        menu.performItemClick(menu.getChildAt(item), item, item);
        return AppRun.next(main);
    }

    @Test
    public void theWalletShowsTheBalance() {
        State.Account account = server.state.addAccount("13900001201", Md5Hasher.md5("wallet01"));
        server.state.pay.deposit(account, "88.50");

        Activity wallet = fromMeMenu(account, "wallet01", 2);

        assertTrue(wallet instanceof CeceWalletActivity);
        AppRun.idleUntil(() -> AppRun.texts(wallet).contains("88.50"));
    }

    @Test
    public void aTopUpRaisesTheBalanceOnlyWhenAlipayPaid() {
        State.Account account = server.state.addAccount("13900001202", Md5Hasher.md5("wallet02"));
        server.state.pay.deposit(account, "10.00");
        CeceWalletActivity wallet = wallet(account, "wallet02", "10.00");

        click(wallet, R.id.btn_recharge);
        enter(wallet, R.id.et_manymoney, "25");
        click(wallet, R.id.btn_sure);
        // PayTask is still unpaid here, so the top up of 25 fails with this toast and the server
        // balance stays 10.00.
        toastShown(wallet.getString(R.string.order_pay_failed));
        assertEquals(new BigDecimal("10.00"), server.state.pay.balanceOf(account));

        PayTask.setPaid(true);
        // The 25 is still in the field, so this second confirm retries it with a successful
        // payment: 10.00 + 25 = 35.00.
        click(wallet, R.id.btn_sure);
        AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof WalletChargeDialog);

        assertEquals(new BigDecimal("35.00"), server.state.pay.balanceOf(account));
        // After going back, the wallet text is awaited until it shows 35.00 rather than asserted
        // at once.
        wallet.onBackPressed();
        AppRun.idleUntil(() -> AppRun.texts(wallet).contains("35.00"));
    }

    @Test
    public void anEmptyTopUpIsRefused() {
        State.Account account = server.state.addAccount("13900001203", Md5Hasher.md5("wallet03"));
        CeceWalletActivity wallet = wallet(account, "wallet03", "0.00");

        click(wallet, R.id.btn_recharge);
        // No amount was entered, so confirm gives money_error and the recharge screen stays up.
        click(wallet, R.id.btn_sure);

        toastShown(wallet.getString(R.string.money_error));
        assertTrue(AppRun.texts(wallet).contains(wallet.getString(R.string.recharge)));
    }

    @Test
    public void aWithdrawalLowersTheBalance() {
        State.Account account = server.state.addAccount("13900001204", Md5Hasher.md5("wallet04"));
        server.state.pay.deposit(account, "50.00");
        server.state.pay.setPayPwd(account, payPwd("246810"));
        server.state.pay.addCard(account, "招商银行", "6225880012345678");
        CeceWalletActivity wallet = wallet(account, "wallet04", "50.00");

        click(wallet, R.id.btn_withdraw);
        // 5678, the last four digits of the seeded card, shows the card is offered for the
        // withdrawal.
        assertTrue(AppRun.texts(wallet).contains("5678"));
        withdraw(wallet, "20", "246810");

        toastShown(wallet.getString(R.string.withdraw_success));
        // The server balance is 50.00 - 20 = 30.00, and the wallet's own text is then awaited
        // until it shows the same.
        assertEquals(new BigDecimal("30.00"), server.state.pay.balanceOf(account));
        AppRun.idleUntil(() -> AppRun.texts(wallet).contains("30.00"));
    }

    @Test
    public void aWithdrawalOverTheBalanceIsRefused() {
        State.Account account = server.state.addAccount("13900001205", Md5Hasher.md5("wallet05"));
        server.state.pay.deposit(account, "50.00");
        server.state.pay.setPayPwd(account, payPwd("246810"));
        server.state.pay.addCard(account, "招商银行", "6225880012345678");
        CeceWalletActivity wallet = wallet(account, "wallet05", "50.00");

        click(wallet, R.id.btn_withdraw);
        // 50.01 is one cent over the 50.00 balance, so it is refused and the balance stays
        // unchanged.
        enter(wallet, R.id.et_money, "50.01");
        click(wallet, R.id.btn_sure);

        toastShown(wallet.getString(R.string.money_error));
        assertEquals(new BigDecimal("50.00"), server.state.pay.balanceOf(account));
    }

    @Test
    public void theRecordsListTopUpsAndWithdrawals() {
        State.Account account = server.state.addAccount("13900001206", Md5Hasher.md5("wallet06"));
        server.state.pay.deposit(account, "50.00");
        server.state.pay.setPayPwd(account, payPwd("246810"));
        server.state.pay.addCard(account, "招商银行", "6225880012345678");
        CeceWalletActivity wallet = wallet(account, "wallet06", "50.00");
        click(wallet, R.id.btn_withdraw);
        withdraw(wallet, "20", "246810");
        AppRun.idleUntil(() -> AppRun.texts(wallet).contains("30.00"));

        moreMenu(wallet, R.id.txt_money_detail);
        // The money details list the seeded deposit as +50.00 and the withdrawal as -20.00.
        AppRun.idleUntil(() -> AppRun.texts(wallet).contains("-20.00"));
        assertTrue(AppRun.texts(wallet).contains("+50.00"));

        // Back returns to the wallet, so the more-menu button can be clicked again.
        wallet.onBackPressed();
        moreMenu(wallet, R.id.txt_withdraw_record);
        AppRun.idleUntil(() -> AppRun.texts(wallet).contains("提交"));
        // The withdrawal record list loads after a server call; once its text appears, the amount
        // is checked as 20.0.
        assertTrue(AppRun.texts(wallet).contains("20.0"));
    }

    @Test
    public void thePayPasswordIsSetFromTheMeHeader() {
        State.Account account = server.state.addAccount("13900001207", Md5Hasher.md5("wallet07"));
        MainActivity main = AppRun.loggedInHome(account, "wallet07", "0");
        main.findViewById(R.id.me).performClick();
        // the header acts once both the pay info and the user info (the checked phone) have come
        AppRun.idleUntil(() -> AppRun.texts(main).contains(main.getString(R.string.pwd_not_set))
                && AppRun.texts(main).contains(main.getString(R.string.phone_checked)));

        // The header's pay-password row opens the setup screen, which begins with the SMS phone
        // check.
        main.findViewById(R.id.lin_pwd_status).performClick();
        Activity setup = AppRun.next(main);
        validatePhone(setup, "13900001207");
        setupPwd(setup, "135790", "135790");

        AppRun.idleUntil(setup::isFinishing);
        // Both sides are lowercased so that hex digests differing only in letter case still
        // compare equal.
        assertEquals(payPwd("135790").toLowerCase(), server.state.pay.payPwdOf(account).toLowerCase());
    }

    @Test
    public void differentPayPasswordEntriesAreRefused() {
        State.Account account = server.state.addAccount("13900001208", Md5Hasher.md5("wallet08"));
        CeceWalletActivity wallet = wallet(account, "wallet08", "0.00");

        // With no pay password stored, this menu item leads straight to the phone check, while the
        // change test below first picks re_update_pwd.
        moreMenu(wallet, R.id.txt_pay_seet);
        validatePhone(wallet, "13900001208");
        setupPwd(wallet, "135790", "135791");

        toastShown(wallet.getString(R.string.settings_account_modify_password_error2));
        // The mismatched entries leave the server with no pay password.
        assertNull(server.state.pay.payPwdOf(account));
    }

    @Test
    public void thePayPasswordIsChangedWithTheOldOne() {
        State.Account account = server.state.addAccount("13900001209", Md5Hasher.md5("wallet09"));
        server.state.pay.setPayPwd(account, payPwd("246810"));
        CeceWalletActivity wallet = wallet(account, "wallet09", "0.00");

        moreMenu(wallet, R.id.txt_pay_seet);
        click(wallet, R.id.re_update_pwd);
        // The old password must match the stored one before the new-password fields are reached.
        enter(wallet, R.id.et_input, "246810");
        click(wallet, R.id.btn_sure);
        setupPwd(wallet, "112233", "112233");

        toastShown(wallet.getString(R.string.pay_setting_success));
        assertEquals(payPwd("112233").toLowerCase(), server.state.pay.payPwdOf(account).toLowerCase());
        // After success the pay settings view returns, and re_update_pwd is found in it again.
        AppRun.idleUntil(() -> wallet.findViewById(R.id.re_update_pwd) != null);
    }

    @Test
    public void aWrongOldPayPasswordIsRefused() {
        State.Account account = server.state.addAccount("13900001210", Md5Hasher.md5("wallet10"));
        server.state.pay.setPayPwd(account, payPwd("246810"));
        CeceWalletActivity wallet = wallet(account, "wallet10", "0.00");

        moreMenu(wallet, R.id.txt_pay_seet);
        click(wallet, R.id.re_update_pwd);
        enter(wallet, R.id.et_input, "246811");
        click(wallet, R.id.btn_sure);

        toastShown("支付密码错误");
        // Compared exactly, because this is the very value the test seeded.
        assertEquals(payPwd("246810"), server.state.pay.payPwdOf(account));
        // et_pwd2 never appears, so the new-password step was not reached.
        assertNull(wallet.findViewById(R.id.et_pwd2));
    }

    @Test
    public void aForgottenPayPasswordIsResetBySms() {
        State.Account account = server.state.addAccount("13900001211", Md5Hasher.md5("wallet11"));
        server.state.pay.setPayPwd(account, payPwd("246810"));
        CeceWalletActivity wallet = wallet(account, "wallet11", "0.00");

        moreMenu(wallet, R.id.txt_pay_seet);
        // The forgotten-password path replaces the old password with the SMS check.
        click(wallet, R.id.re_find_pwd);
        validatePhone(wallet, "13900001211");
        setupPwd(wallet, "998877", "998877");

        toastShown(wallet.getString(R.string.pay_setting_success));
        assertEquals(payPwd("998877").toLowerCase(), server.state.pay.payPwdOf(account).toLowerCase());
    }
}
