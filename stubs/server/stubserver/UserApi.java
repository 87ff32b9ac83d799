// The user service of the server replacement (portalmo/mo/user/*: logins, SMS codes) and the push binding (UMS/push/*).
package stubserver;

import com.valdeza.seat.model.message.MIPushMessageReq;
import com.valdeza.seat.model.newuserinfo.user.UserInfo;
import com.valdeza.seat.model.newuserinfo.user.dto.CodeCheckRequest;
import com.valdeza.seat.model.newuserinfo.user.dto.CodeSendEvent;
import com.valdeza.seat.model.newuserinfo.user.dto.CodeSendRequest;
import com.valdeza.seat.model.newuserinfo.user.dto.LoginEvent;
import com.valdeza.seat.model.newuserinfo.user.dto.LoginRequest;
import com.valdeza.seat.model.newuserinfo.user.dto.UserInfoEvent;
import com.valdeza.seat.model.user.Contact;

import java.util.Collections;

final class UserApi {

    static void register(StubServer server) {
        State state = server.state;
        server.on("user", "user/userLogin", call -> {
            LoginRequest request = call.body(LoginRequest.class);
            LoginEvent event = new LoginEvent();
            String tid = state.login(request.account, request.pwd);
            if (tid == null) {
                event.rtnCode = 0;
                event.rtnMsg = "账号或密码错误";
            } else {
                event.rtnCode = 1;
                event.tid = tid;
                event.setUser(userInfo(state.loginOf(tid), tid));
            }
            return event;
        });
        server.on("user", "user/verifyCodeSend", call -> {
            CodeSendRequest request = call.body(CodeSendRequest.class);
            CodeSendEvent event = new CodeSendEvent();
            event.rtnCode = 1;
            event.key = state.sendCode(request.account);
            return event;
        });
        server.on("user", "user/verifyCodeCheck", call -> {
            CodeCheckRequest request = call.body(CodeCheckRequest.class);
            CodeSendEvent event = new CodeSendEvent();
            if (state.checkCode(request.key, request.code)) {
                event.rtnCode = 1;
                event.key = request.key;
            } else {
                event.rtnCode = 0;
                event.rtnMsg = "验证码错误";
            }
            return event;
        });
        server.onLoggedIn("user", "user/userInfoGet", call -> {
            UserInfoEvent event = new UserInfoEvent();
            event.rtnCode = 1;
            event.userInfos = userInfo(call.login(), null);
            return event;
        });
        server.on("push", "bind", call -> {
            MIPushMessageReq request = call.body(MIPushMessageReq.class);
            if (request.userId == null) {
                return "{\"rtnCode\":0,\"rtnMsg\":\"userId is empty\"}";
            }
            state.bindPush(Long.parseLong(request.userId), request.devicesToken);
            return "{\"rtnCode\":1}";
        });
    }

    static UserInfo userInfo(State.Account account, String tid) {
        UserInfo info = new UserInfo();
        info.userId = account.userId;
        info.tid = tid;
        info.userName = account.account;
        info.nameNick = account.nameNick;
        info.acMobile = account.account;
        Contact phone = new Contact();
        phone.contact = account.account;
        phone.contactType = 2;
        phone.isCheck = 1;
        info.contacts = Collections.singletonList(phone);
        return info;
    }
}
