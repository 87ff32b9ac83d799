// The TOEFL service of the server replacement (regToeflAdmin/sk/*): NEEA accounts, base data, reservations, scores.
package stubserver;

import com.valdeza.seat.model.toefl.dto.NeeaInfoResp;
import com.valdeza.seat.model.toefl.dto.UserTotalResp;

public final class ToeflApi {

    /** TOEFL base data, from data.json's "toefl" */
    static final class Base {
    }

    /** TOEFL state of the server (State.toefl) */
    public static final class Store {
    }

    static void register(StubServer server) {
        State state = server.state;
        server.on("toefl", "userTotal", call -> {
            UserTotalResp resp = new UserTotalResp();
            resp.satUserNum = state.data.successBase.sat;
            resp.toeflUserNum = state.data.successBase.toefl;
            return resp;
        });
        // the NEEA account linked to a login: none until a link job adds it
        server.onLoggedIn("toefl", "userinfo", call -> {
            NeeaInfoResp resp = new NeeaInfoResp();
            resp.rtnCode = 1;
            return resp;
        });
    }
}
