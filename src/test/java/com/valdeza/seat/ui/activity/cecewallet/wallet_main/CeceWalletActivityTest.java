package com.valdeza.seat.ui.activity.cecewallet.wallet_main;

import android.app.Activity;
import android.widget.ListView;

import com.valdeza.seat.AppRun;
import com.valdeza.seat.R;
import com.valdeza.seat.ui.activity.MainActivity;
import com.valdeza.seat.util.Md5Hasher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertTrue;

/** The wallet (Me menu "wallet"): balance, top up, withdraw, records and the pay password. */
@RunWith(RobolectricTestRunner.class)
public class CeceWalletActivityTest {

    StubServer server;

    @Before
    public void setUp() {
        server = AppRun.newProcess();
    }

    /** Logs in, opens the SAT home's Me tab and picks the menu item; answers the screen it opens */
    static Activity fromMeMenu(State.Account account, String password, int item) {
        MainActivity main = AppRun.loggedInHome(account, password, "0");
        main.findViewById(R.id.me).performClick();
        AppRun.idleUntil(() -> main.findViewById(R.id.toefl_me_lv) != null);
        ListView menu = (ListView) main.findViewById(R.id.toefl_me_lv);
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
}
