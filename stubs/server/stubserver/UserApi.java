// The user service of the server replacement (portalmo/mo/user/*: accounts, logins, SMS codes, phones, profile), the
// avatar upload (FileCenter/*) and the push binding (UMS/push/*).
package stubserver;

import com.valdeza.seat.model.message.MIPushMessageReq;
import com.valdeza.seat.model.newuserinfo.user.BaseEvent;
import com.valdeza.seat.model.newuserinfo.user.UserInfo;
import com.valdeza.seat.model.newuserinfo.user.dto.BindChangeRequest;
import com.valdeza.seat.model.newuserinfo.user.dto.CodeCheckRequest;
import com.valdeza.seat.model.newuserinfo.user.dto.CodeSendEvent;
import com.valdeza.seat.model.newuserinfo.user.dto.CodeSendRequest;
import com.valdeza.seat.model.newuserinfo.user.dto.Data;
import com.valdeza.seat.model.newuserinfo.user.dto.LoginEvent;
import com.valdeza.seat.model.newuserinfo.user.dto.LoginRequest;
import com.valdeza.seat.model.newuserinfo.user.dto.PwdResetRequest;
import com.valdeza.seat.model.newuserinfo.user.dto.RegistEvent;
import com.valdeza.seat.model.newuserinfo.user.dto.RegistRequest;
import com.valdeza.seat.model.newuserinfo.user.dto.UpdatePwdRequest;
import com.valdeza.seat.model.newuserinfo.user.dto.UpdateUserInfoRequest;
import com.valdeza.seat.model.newuserinfo.user.dto.UploadImgEvent;
import com.valdeza.seat.model.newuserinfo.user.dto.UserBindRequest;
import com.valdeza.seat.model.newuserinfo.user.dto.UserInfoEvent;
import com.valdeza.seat.model.user.Contact;
import com.valdeza.seat.util.Md5Hasher;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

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
            if ("BUSI-PWD-RESET".equals(request.busiType) && state.accountOf(request.account) == null) {
                event.rtnCode = 0;
                event.rtnMsg = "该账号不存在";
                return event;
            }
            event.rtnCode = 1;
            event.rtnMsg = "验证码已发送至" + request.account;
            event.key = state.sendCode(request.account);
            return event;
        });
        server.on("user", "user/verifyCodeCheck", call -> {
            CodeCheckRequest request = call.body(CodeCheckRequest.class);
            CodeSendEvent event = new CodeSendEvent();
            if (state.checkCode(request.key, request.code)) {
                event.rtnCode = 1;
                event.key = request.key;
                // the app counts a checked code as the binding of the phone to a login that has none
                State.Account login = call.login();
                if (login != null && login.phone == null) {
                    login.phone = state.checkedPhone(request.key);
                }
            } else {
                event.rtnCode = 0;
                event.rtnMsg = "验证码错误";
            }
            return event;
        });
        // passwords come as typed to these three, and as their Md5Hasher.md5 to the login
        server.on("user", "user/userRegist", call -> {
            RegistRequest request = call.body(RegistRequest.class);
            RegistEvent event = new RegistEvent();
            if (!request.account.equals(state.checkedPhone(request.key))) {
                event.rtnMsg = "验证码错误";
            } else if (state.accountOf(request.account) != null) {
                event.rtnMsg = "该账号已注册";
            } else {
                event.rtnCode = 1;
                event.userId = String.valueOf(state.addAccount(request.account, Md5Hasher.md5(request.pwd)).userId);
            }
            return event;
        });
        server.on("user", "user/userPwdReset", call -> {
            PwdResetRequest request = call.body(PwdResetRequest.class);
            BaseEvent event = new BaseEvent();
            State.Account account = state.accountOf(state.checkedPhone(request.key));
            if (account == null) {
                event.rtnMsg = "验证码错误";
            } else {
                state.setPassword(account, Md5Hasher.md5(request.pwd));
                event.rtnCode = 1;
                event.rtnMsg = "密码已重置";
            }
            return event;
        });
        server.onLoggedIn("user", "user/userPwdUpdate", call -> {
            UpdatePwdRequest request = call.body(UpdatePwdRequest.class);
            BaseEvent event = new BaseEvent();
            State.Account login = call.login();
            if (request.userId != login.userId || !state.passwordIs(login, Md5Hasher.md5(request.oldPwd))) {
                event.rtnMsg = "原密码错误";
            } else {
                state.setPassword(login, Md5Hasher.md5(request.pwd));
                event.rtnCode = 1;
            }
            return event;
        });
        server.onLoggedIn("user", "user/userBind", call -> {
            UserBindRequest request = call.body(UserBindRequest.class);
            return bindPhone(call.login(), request.userId, null, request.account);
        });
        server.onLoggedIn("user", "user/userBindChange", call -> {
            BindChangeRequest request = call.body(BindChangeRequest.class);
            return bindPhone(call.login(), request.userId, request.accountOld, request.accountNew);
        });
        server.onLoggedIn("user", "user/updateUser", call -> {
            UpdateUserInfoRequest request = call.body(UpdateUserInfoRequest.class);
            BaseEvent event = new BaseEvent();
            State.Account login = call.login();
            if (!String.valueOf(login.userId).equals(request.userId)) {
                event.rtnMsg = "用户不符";
                return event;
            }
            if (request.nameNick != null) {
                login.nameNick = request.nameNick;
            }
            if (request.photoId != null) {
                login.photoUrl = photoUrl(request.photoId);
            }
            event.rtnCode = 1;
            return event;
        });
        server.onLoggedIn("file", "upload/photo/mo", call -> {
            UploadImgEvent event = new UploadImgEvent();
            event.data = new Data();
            event.data.attIndex = state.keepFile(Files.readAllBytes(Paths.get(call.files.get("file"))));
            event.data.downPath = photoUrl(event.data.attIndex);
            event.code = 1;
            return event;
        });
        server.on("file", "photo/*", call -> state.file(call.method.substring("photo/".length(), call.method.length() - 4)));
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

    static BaseEvent bindPhone(State.Account login, String userId, String oldPhone, String phone) {
        BaseEvent event = new BaseEvent();
        if (!String.valueOf(login.userId).equals(userId)
                || oldPhone != null && !oldPhone.equals(login.phone) && !oldPhone.equals(login.account)) {
            event.rtnMsg = "账号不符";
        } else {
            login.phone = phone;
            event.rtnCode = 1;
        }
        return event;
    }

    static String photoUrl(String index) {
        return "http://www.examportal.example/FileCenter/photo/" + index + ".jpg";
    }

    static UserInfo userInfo(State.Account account, String tid) {
        UserInfo info = new UserInfo();
        info.userId = account.userId;
        info.tid = tid;
        info.userName = account.account;
        info.nameNick = account.nameNick;
        info.photoUrl = account.photoUrl;
        info.acMobile = account.phone;
        info.contacts = new ArrayList<>();
        if (account.phone != null) {
            Contact phone = new Contact();
            phone.contact = account.phone;
            phone.contactType = 2;
            phone.isCheck = 1;
            info.contacts.add(phone);
        }
        return info;
    }
}
