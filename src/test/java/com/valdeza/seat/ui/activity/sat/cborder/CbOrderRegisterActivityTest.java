package com.valdeza.seat.ui.activity.sat.cborder;

import com.valdeza.seat.AppRun;
import com.valdeza.seat.R;
import com.valdeza.seat.model.reg.RegistInfo;
import com.valdeza.seat.ui.activity.MainActivity;
import com.valdeza.seat.ui.activity.cecewallet.WalletPswActivity;
import com.valdeza.seat.ui.activity.seat.SeatCityCentListActivity;
import com.valdeza.seat.ui.activity.seat.SeatCityCentListActivityTest;
import com.valdeza.seat.util.Md5Hasher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The SAT order form: what it shows, the way to the pay password, the order it submits. */
@RunWith(RobolectricTestRunner.class)
public class CbOrderRegisterActivityTest {

    StubServer server;

    @Before
    public void setUp() {
        server = AppRun.newProcess();
    }

    /** The order form for the first Hong Kong centre of the first SAT date (with essay), as booking it opens it */
    public static CbOrderRegisterActivity orderForm(MainActivity main) {
        SeatCityCentListActivity centres = SeatCityCentListActivityTest.hongKongCentres(main);
        SeatCityCentListActivityTest.pickCentre(centres, "Hong Kong International School");
        return (CbOrderRegisterActivity) AppRun.next(centres);
    }

    /**
     * The order as the form submits it once the pay password is checked (the wallet's pwdCheck answers that), before
     * the payment; answers the user's orders on the server
     */
    public static List<RegistInfo> submitted(StubServer server, State.Account account, CbOrderRegisterActivity form) {
        ((CborderPresenter) form.presenter).submitRegistration();
        AppRun.idleUntil(() -> !server.state.sat.ordersOf(account).isEmpty());
        return server.state.sat.ordersOf(account);
    }

    @Test
    public void theFormShowsTheOrderAndConfirmingLeadsToThePayPassword() {
        State.Account account = server.state.addAccount("13800086001", Md5Hasher.md5("sat86001"));
        server.state.sat.linkCollegeBoard(account);
        CbOrderRegisterActivity form = orderForm(AppRun.loggedInHome(account, "sat86001", "0"));
        String shown = AppRun.texts(form);
        assertTrue(shown, shown.contains("Hong Kong International School") && shown.contains("香港") && shown.contains("Lei"));

        form.findViewById(R.id.btn_confirm).performClick();
        AppRun.dialogShowing(form.getString(R.string.cece_wallet_pwd_not_setting)).findViewById(R.id.dialog_btn_blue).performClick();

        assertEquals(WalletPswActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void submittingCreatesTheOrderUnpaid() {
        State.Account account = server.state.addAccount("13800086002", Md5Hasher.md5("sat86002"));
        server.state.sat.linkCollegeBoard(account);
        CbOrderRegisterActivity form = orderForm(AppRun.loggedInHome(account, "sat86002", "0"));

        RegistInfo order = submitted(server, account, form).get(0);

        assertEquals(9001, order.centA);
        assertEquals("HK", order.centCountryCode);
        assertEquals(1, order.essayTp);
        assertEquals(0, order.userPayStatus);
        assertEquals(0, order.status);
    }
}
