// The portal service of the server replacement (portalmo/mo/rest/*): version check, messages and their unread counts,
// feedback; and the app's download files (appfiles/*).
package stubserver;

import com.google.gson.JsonObject;
import com.valdeza.seat.entity.sat.bas.FeedBackReq;
import com.valdeza.seat.model.message.MessageCenter;
import com.valdeza.seat.model.message.MessageFeedbackReq;
import com.valdeza.seat.model.message.MessageFeedbackResp;
import com.valdeza.seat.model.message.PushMessageReq;
import com.valdeza.seat.model.message.PushMessageResp;
import com.valdeza.seat.model.message.ToDo;
import com.valdeza.seat.model.message.ToDoEvent;
import com.valdeza.seat.model.message.TodoNumListReq;
import com.valdeza.seat.model.user.CheckVerReq;
import com.valdeza.seat.model.set.dto.SuggestionRes;
import com.valdeza.seat.model.user.CheckVerResp;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class MoApi {

    /** Feedback sent, by user */
    public static final class Store {
        private final Map<Long, List<String>> feedback = new HashMap<>();

        synchronized void addFeedback(State.Account from, String content) {
            feedback.computeIfAbsent(from.userId, id -> new ArrayList<>()).add(content);
        }

        /** The texts the account sent as feedback */
        public synchronized List<String> feedbackOf(State.Account account) {
            return new ArrayList<>(feedback.getOrDefault(account.userId, new ArrayList<>()));
        }
    }

    static void register(StubServer server) {
        State state = server.state;
        server.on("mo", "checkVer", call -> {
            CheckVerReq request = call.body(CheckVerReq.class);
            Data.App app = state.app();
            CheckVerResp resp = new CheckVerResp();
            resp.code = "1";
            if (app.appCode.equals(request.appCode) && app.verNum > request.verNum) {
                resp.data = resp.new CheckVerRespData();
                resp.data.ver = resp.data.new Version();
                resp.data.ver.appCode = app.appCode;
                resp.data.ver.verCode = app.verCode;
                resp.data.ver.verNum = String.valueOf(app.verNum);
                resp.data.ver.remark = app.remark;
                resp.data.ver.url = "http://www.examportal.example/appfiles/seat-" + app.verNum;
            }
            return resp;
        });
        server.on("cece", "appfiles/*", call -> {
            Data.App app = state.app();
            if (!call.method.equals("appfiles/seat-" + app.verNum)) {
                throw new IllegalArgumentException("no such file: " + call.method);
            }
            return ("seat " + app.verCode).getBytes(StandardCharsets.UTF_8);
        });
        server.onLoggedIn("mo", "v3/getTodoNum", call -> {
            TodoNumListReq request = call.body(TodoNumListReq.class);
            ToDoEvent event = new ToDoEvent(0);
            event.rtnCode = 1;
            event.data = new ArrayList<>();
            for (int key : request.keys) {
                ToDo todo = new ToDo();
                todo.key = key;
                todo.value = state.unreadCount(call.login().userId, key);
                event.data.add(todo);
            }
            return event;
        });
        server.onLoggedIn("mo", "v3/getRegistMessages", call -> {
            PushMessageReq request = call.body(PushMessageReq.class);
            int pageCount = call.body(JsonObject.class).get("pageCount").getAsInt();
            List<State.Message> messages = state.messagesOf(call.login().userId, request.msgType);
            PushMessageResp resp = new PushMessageResp();
            resp.rtnCode = 1;
            resp.data = new ArrayList<>();
            for (int i = (request.pageNum - 1) * pageCount; i < Math.min(messages.size(), request.pageNum * pageCount); i++) {
                State.Message message = messages.get(i);
                MessageCenter item = new MessageCenter();
                item.id = message.id;
                item.userId = String.valueOf(message.userId);
                item.ti = message.title;
                item.t = message.text;
                item.d = message.time;
                item.r = message.read ? 1 : 0;
                resp.data.add(item);
            }
            return resp;
        });
        server.onLoggedIn("mo", "messageBack", call -> {
            MessageFeedbackReq request = call.body(MessageFeedbackReq.class);
            MessageFeedbackResp resp = new MessageFeedbackResp();
            resp.status = state.markRead(call.login().userId, request.msgId, request.bRead == 1) ? "1" : "0";
            return resp;
        });
        server.onLoggedIn("mo", "feedBack", call -> {
            FeedBackReq request = call.body(FeedBackReq.class);
            state.mo.addFeedback(call.login(), request.feed.content);
            SuggestionRes resp = new SuggestionRes();
            resp.code = "1";
            resp.msg = "感谢您的反馈";
            return resp;
        });
    }
}
