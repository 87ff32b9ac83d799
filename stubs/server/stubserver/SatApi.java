// The SAT service of the server replacement (sk/*): CollegeBoard accounts, base data, registrations, scores.
package stubserver;

import com.valdeza.seat.model.userinfo.dto.UserInfoResp;

public final class SatApi {

    /** SAT base data, from data.json's "sat" */
    static final class Base {
    }

    /** SAT state of the server (State.sat) */
    public static final class Store {
    }

    static void register(StubServer server) {
        State state = server.state;
        // the CollegeBoard account linked to a login: none until a link job adds it
        StubServer.Handler satUserInfo = call -> {
            UserInfoResp resp = new UserInfoResp();
            resp.rtnCode = 1;
            return resp;
        };
        server.onLoggedIn("sat", "userinfo", satUserInfo);
        server.onLoggedIn("sat", "userInfo", satUserInfo);
    }
}
