// The exam services of the server replacement: SAT (sk/*), TOEFL (regToeflAdmin/sk/*), IELTS (regieltsadmin/sk/*).
package stubserver;

import com.valdeza.seat.model.ielts.dto.IeltsNeeaInfoResp;
import com.valdeza.seat.model.toefl.dto.NeeaInfoResp;
import com.valdeza.seat.model.toefl.dto.UserTotalResp;
import com.valdeza.seat.model.userinfo.dto.UserInfoResp;

final class ExamApi {

    static void register(StubServer server) {
        State state = server.state;
        server.on("toefl", "userTotal", call -> {
            UserTotalResp resp = new UserTotalResp();
            resp.satUserNum = state.data.successBase.sat;
            resp.toeflUserNum = state.data.successBase.toefl;
            return resp;
        });
        // the CollegeBoard and NEEA accounts linked to a login: none until a link job adds them
        StubServer.Handler satUserInfo = call -> {
            UserInfoResp resp = new UserInfoResp();
            resp.rtnCode = 1;
            return resp;
        };
        server.onLoggedIn("sat", "userinfo", satUserInfo);
        server.onLoggedIn("sat", "userInfo", satUserInfo);
        server.onLoggedIn("toefl", "userinfo", call -> {
            NeeaInfoResp resp = new NeeaInfoResp();
            resp.rtnCode = 1;
            return resp;
        });
        server.onLoggedIn("ielts", "userinfo", call -> {
            IeltsNeeaInfoResp resp = new IeltsNeeaInfoResp();
            resp.rtnCode = 1;
            return resp;
        });
    }
}
