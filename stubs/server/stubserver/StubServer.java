// Replacement for the app's servers (www/reg/admin.examportal.example): one HTTP server on 127.0.0.1:80 that answers
// the methods the app calls, computed from the request and its in-memory State; base data comes from data.json.
package stubserver;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

public final class StubServer {

    /** HTTP status the app's ApiClient reads as "session expired" */
    static final int SESSION_EXPIRED = 900;

    static final Gson GSON = new Gson();

    private static StubServer instance;

    public final State state;
    private final Map<String, Route> routes = new HashMap<>();

    /** Starts the server once per JVM; later calls hand back the running one. */
    public static synchronized StubServer start() {
        if (instance == null) {
            try {
                instance = new StubServer();
            } catch (IOException e) {
                throw new IllegalStateException("server replacement can't listen on port 80 of the address stubs/hosts names", e);
            }
        }
        return instance;
    }

    private StubServer() throws IOException {
        state = new State(Data.load());
        UserApi.register(this);
        MoApi.register(this);
        SatApi.register(this);
        ToeflApi.register(this);
        IeltsApi.register(this);
        GrabApi.register(this);
        PayApi.register(this);
        // listens where stubs/hosts points the app's host names (127.0.0.1, or another loopback address)
        new NanoHTTPD(InetAddress.getByName("www.examportal.example").getHostAddress(), 80) {
            @Override
            public Response serve(IHTTPSession session) {
                return StubServer.this.serve(session);
            }
        }.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
    }

    interface Handler {
        Object handle(Call call) throws Exception;
    }

    private static final class Route {
        final Handler handler;
        final boolean needsLogin;

        Route(Handler handler, boolean needsLogin) {
            this.handler = handler;
            this.needsLogin = needsLogin;
        }
    }

    /** service: sat, toefl, ielts, qkt, mo, user, push, cece, file; a method "dir/*" answers every method under dir */
    void on(String service, String method, Handler handler) {
        routes.put(service + ":" + method, new Route(handler, false));
    }

    /** a method that answers SESSION_EXPIRED unless the request's tid is a live login */
    void onLoggedIn(String service, String method, Handler handler) {
        routes.put(service + ":" + method, new Route(handler, true));
    }

    static String routeOf(String path) {
        String[][] prefixes = {
                {"/regToeflAdmin/sk/", "toefl"}, {"/regieltsadmin/sk/", "ielts"}, {"/qktadmin/sk/", "qkt"},
                {"/sk/", "sat"}, {"/portalmo/mo/rest/", "mo"}, {"/portalmo/mo/", "user"}, {"/UMS/push/", "push"},
                {"/FileCenter/", "file"}};
        for (String[] prefix : prefixes) {
            if (path.startsWith(prefix[0])) {
                String method = path.substring(prefix[0].length());
                if (method.endsWith(".mo")) {
                    method = method.substring(0, method.length() - 3);
                }
                return prefix[1] + ":" + method;
            }
        }
        return "cece:" + path.substring(1);
    }

    private NanoHTTPD.Response serve(NanoHTTPD.IHTTPSession session) {
        int status = 200;
        byte[] body;
        String key = routeOf(session.getUri());
        try {
            Call call = new Call(key.substring(key.indexOf(':') + 1), session);
            Route route = routes.get(key);
            if (route == null) {
                route = routes.get(key.substring(0, key.lastIndexOf('/') + 1) + "*");
            }
            if (route == null) {
                status = 404;
                body = ("no such method: " + key).getBytes(StandardCharsets.UTF_8);
            } else {
                if (route.needsLogin && call.login() == null) {
                    status = SESSION_EXPIRED;
                    body = new byte[0];
                } else {
                    Object answer = route.handler.handle(call);
                    if (answer instanceof byte[]) {
                        body = (byte[]) answer;
                    } else {
                        String text = answer instanceof String ? (String) answer : GSON.toJson(answer);
                        body = text.getBytes(StandardCharsets.UTF_8);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            status = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        int code = status;
        NanoHTTPD.Response.IStatus reply = new NanoHTTPD.Response.IStatus() {
            @Override
            public String getDescription() {
                return code + (code == 200 ? " OK" : " Error");
            }

            @Override
            public int getRequestStatus() {
                return code;
            }
        };
        return NanoHTTPD.newFixedLengthResponse(reply, "application/json;charset=utf-8",
                new ByteArrayInputStream(body), body.length);
    }

    /** One request: its method, JSON body, query and the login its tid header names. */
    final class Call {
        final String method;
        final String body;
        final Map<String, String> query = new HashMap<>();
        /** the files of a multipart request: part name → the temporary file that holds it */
        final Map<String, String> files = new HashMap<>();
        private final String tid;

        Call(String method, NanoHTTPD.IHTTPSession session) throws IOException, NanoHTTPD.ResponseException {
            this.method = method;
            session.parseBody(files);
            this.body = files.containsKey("postData") ? files.get("postData") : "";
            this.tid = session.getHeaders().get("tid");
            for (Map.Entry<String, String> param : session.getParms().entrySet()) {
                query.put(param.getKey(), param.getValue());
            }
        }

        <T> T body(Class<T> type) {
            return GSON.fromJson(body, type);
        }

        State.Account login() {
            return state.loginOf(tid);
        }
    }
}
