// The IELTS service of the server replacement (regieltsadmin/sk/*): NEEA accounts, base data, sign-ups.
package stubserver;

import com.valdeza.seat.model.ielts.dto.IeltsNeeaInfoResp;

public final class IeltsApi {

    /** IELTS base data, from data.json's "ielts" */
    static final class Base {
    }

    /** IELTS state of the server (State.ielts) */
    public static final class Store {
    }

    static void register(StubServer server) {
        State state = server.state;
        // the IELTS NEEA account linked to a login: none until a link job adds it
        server.onLoggedIn("ielts", "userinfo", call -> {
            IeltsNeeaInfoResp resp = new IeltsNeeaInfoResp();
            resp.rtnCode = 1;
            return resp;
        });
    }
}
