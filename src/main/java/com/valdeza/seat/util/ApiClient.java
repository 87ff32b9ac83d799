/*
 * Builds and sends HTTP requests to several exam-service back ends through xUtils, and routes each
 * reply to a ResultHandler. Each request method picks a base URL and calls buildParams to attach
 * the shared headers, the JSON body and a per-request sign. It then hands the params to post2,
 * get2 or postTyped, which wrap the caller's handler in PostCallback, GetCallback or
 * TypedPostCallback. Those callbacks call back into handleError, which turns a failure into a
 * localized message. syncRequest, uploadSeatPhoto and uploadPhoto instead block on postSync and
 * return the parsed object, while download saves a remote file to a local path.
 */
package com.valdeza.seat.util;

import android.text.TextUtils;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.account.AccountManager;
import com.valdeza.seat.model.file.SeatPhotoReq;
import com.valdeza.seat.model.newuserinfo.user.basecode.Base64;
import com.valdeza.seat.model.newuserinfo.user.basecode.DateUtil;
import com.valdeza.seat.model.newuserinfo.user.basecode.ThreeDes;
import com.valdeza.seat.model.newuserinfo.user.basecode.TripleDES;
import com.valdeza.seat.model.newuserinfo.user.dto.UploadImgEvent;

import java.io.File;
import java.util.Calendar;
import java.util.UUID;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/*
 * 主要接口调用入口
 */
public class ApiClient {
    private final static String TAG = ApiClient.class.getSimpleName();
    /**
     * Shared Gson instance that serializes request bodies in buildParams and the parData field in
     * uploadSeatPhoto.
     */
    private static com.google.gson.Gson gson = new com.google.gson.Gson();
    private static ApiClient instance;

    // 单例的
    public static ApiClient getInstance() {
        // Created lazily on the first call and never reset, so every later call returns the same
        // object; the callbacks keep this reference to reach handleError.
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * Maps a failure to a user-facing string and passes it to callback.onError. Codes 900 and 901
     * also trigger AccountManager.notifyAuthError. For example, a 503 gives the system_maintenance
     * text, while a 404 or any non-HTTP Throwable gives error_network.
     */
    public void handleError(final ResultHandler callback, Throwable e, String method) {
        String s = null;
        if (e instanceof HttpException) {
            HttpException httpEx = (HttpException) e;
            if (httpEx.getCode() == 900 || httpEx.getCode() == 901) {
                s = ISATApplication.getInstance().getBaseContext().getString(R.string.error_auth);
                AccountManager.notifyAuthError();
            } else if (httpEx.getCode() >= 500 && httpEx.getCode() < 600) {
                s = ISATApplication.getInstance().getAppContext().getString(R.string.system_maintenance);
            } else {
                s = ISATApplication.getInstance().getAppContext().getString(R.string.error_network);

            }
        } else {
            s = ISATApplication.getInstance().getAppContext().getString(R.string.error_network);
        }

        LogUtil.e("method:" + method + "    error:" + e.getMessage() + ",s:" + s);
        // With a null callback the error is only logged.
        if (callback != null) {
            callback.onError(s);
        }
    }

    /**
     * Every request except download goes through here. It sets the language header, a 15-second
     * connect timeout, the tid header and the body. It then replaces the sign header with a fresh
     * value, so two requests built from the same input still carry different signs.
     */
    private RequestParams buildParams(String method, Object request, String url) {

        RequestParams params = new RequestParams(url);
        params.addHeader("lan", MoneyUtil.getLanguage());
        params.setConnectTimeout(15 * 1000);
        // With no session id, tid is sent as "0" along with isVistor "0".
        if (!TextUtils.isEmpty(ISATApplication.getSessionId())) {
            params.addHeader("tid", ISATApplication.getSessionId());
        } else {
            params.addHeader("tid", "0");
            params.addHeader("isVistor", "0");
        }

        params.addHeader("Connection", "keep-alive");

        // A String body is sent as is; any other object is serialized to JSON with Gson; with
        // null, no body is set.
        if (request != null) {
            if (request instanceof String) {
                LogUtil.i("url = " + url + " method = " + method + " request = " + request);
                params.setBodyContent(String.valueOf(request));
            } else {
                LogUtil.i("url = " + url + " method = " + method + " request = " + gson.toJson(request));
                params.setBodyContent(gson.toJson(request));
            }
        }
        // The nonce is the UUID's 32 hex characters with dashes removed, followed by the formatted
        // current time. It is encrypted with DesCipher.encrypt3Des and Base64-encoded to form the
        // sign.
        String nonce = UUID.randomUUID().toString().replaceAll("-", "")
                + DateUtils.formatDateTime(Calendar.getInstance().getTime()); // 32-digit uuid digit and time digit
        // 请求签名
        String sign = Base64.encode(DesCipher.encrypt3Des(nonce.getBytes()));
        params.setHeader("sign", sign);
        return params;
    }


    /**
     * Uses postTyped with String.class, so TypedPostCallback passes the raw response text to the
     * handler.
     */
    public void push(String method, Object request, ResultHandler callback) {
        RequestParams params = buildParams(method, request, "http://www.examportal.example/UMS/push/" + method);
        postTyped(callback, params, method, String.class);
    }

    /**
     * Parsing and delivery of the reply are left to PostCallback through post2.
     */
    public <T> void requestSat(String method, Object request, ResultHandler<T> callback, Class<T> clazz) {
        RequestParams params = buildParams(method, request, "http://reg.examportal.example/sk/" + method + ".mo");
        post2(callback, clazz, params, method);
    }

    public <T> void requestToefl(String method, Object request, ResultHandler<T> callback, Class<T> clazz) {
        RequestParams params = buildParams(method, request, "http://admin.examportal.example/regToeflAdmin/sk/" + method + ".mo");
        post2(callback, clazz, params, method);
    }

    /**
     * Goes through TypedPostCallback, so a clazz whose direct superclass is BaseEvent has its
     * rtnCode checked before onSuccess.
     */
    public <T> void requestQkt(final String method, Object request, final ResultHandler<T> callback, final Class<T> clazz) {
        RequestParams params = buildParams(method, request, "http://admin.examportal.example/qktadmin/sk/" + method + ".mo");
        postTyped(callback, params, method, clazz);
    }

    /**
     * The method string is appended to the host without a ".mo" suffix, so it carries the full
     * path.
     */
    public <T> void requestCece(String method, Object request, ResultHandler<T> callback, Class<T> clazz) {
        RequestParams params = buildParams(method, request, "http://www.examportal.example/" + method);

        post2(callback, clazz, params, method);
    }

    /**
     * Same URL, headers and body as requestCece, but sent as a GET through GetCallback.
     */
    public <T> void requestCeceGet(String method, Object request, ResultHandler<T> callback, Class<T> clazz) {
        RequestParams params = buildParams(method, request, "http://www.examportal.example/" + method);

        get2(callback, clazz, params, method);
    }

    public <T> void requestMo(String method, Object request, ResultHandler<T> callback) {
        // Defaults clazz to String.class, so the handler receives the raw response text.
        requestMo(method, request, callback, String.class);
    }

    public <T> void requestMo(String method, Object request, ResultHandler<T> callback, Class clazz) {
        RequestParams params = buildParams(method, request, "http://www.examportal.example/portalmo/mo/rest/" + method + ".mo");
        postTyped(callback, params, method, clazz);
    }

    /**
     * 请求IELTS
     */
    public <T> void requestIelts(String method, Object request, ResultHandler<T> callback, Class<T> clazz) {
        RequestParams params = buildParams(method, request, "http://admin.examportal.example/regieltsadmin/sk/" + method + ".mo");
        post2(callback, clazz, params, method);
    }

    /**
     * 用户服务接口，附加版本签名
     */
    public <T> void requestUserMo(String method, Object request, ResultHandler<T> callback, Class<T> clazz) {
        // setHeader replaces the nonce-based sign from buildParams with one derived from the
        // version key, and the ver header carries the version used for that key.
        RequestParams params = buildParams(method, request, "http://www.examportal.example/portalmo/mo/" + method + ".mo");
        String version = DateUtil.getVersion();
        String key = TripleDES.getKey(version);
        String sign = ThreeDes.encryptMode(key.getBytes(), TripleDES.getSignValue());
        params.addHeader("ver", version);
        params.setHeader("sign", sign);
        post2(callback, clazz, params, method);
    }

    /**
     * Blocks the calling thread until the response arrives. The type selects the base path ("sat",
     * "toefl", "ielts" or "user"), and "user" also gets the ver header and the version-based sign.
     * If postSync throws, result stays null and Gson returns null for it, so the caller receives
     * null.
     */
    public <T> T syncRequest(String type, String method, Object request, Class<T> clazz) {
        String url = null;
        if ("sat".equals(type)) {
            url = "http://reg.examportal.example/sk";
        } else if ("toefl".equals(type)) {
            url = "http://admin.examportal.example/regToeflAdmin/sk";
        } else if ("ielts".equals(type)) {
            url = "http://admin.examportal.example/regieltsadmin/sk";
        } else if ("user".equals(type)) {
            url = "http://www.examportal.example/portalmo/mo";
        }
        String uri = url + "/" + method + ".mo";
        RequestParams params = buildParams(method, request, uri);
        if ("user".equals(type)) {
            String version = DateUtil.getVersion();
            String sign = ThreeDes.encryptMode(TripleDES.getKey(version).getBytes(), TripleDES.getSignValue());
            params.setHeader("sign", sign);
            params.addHeader("ver", version);
        }
        String result = null;
        try {
            result = x.http().postSync(params, String.class);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        com.google.gson.Gson gson = new com.google.gson.Gson();
        return gson.fromJson(result, clazz);
    }

    /**
     * Blocking upload to the same base paths as syncRequest. Only for "sat" does it build a
     * multipart body, and then req must be a SeatPhotoReq. Its JSON goes in parData and the file
     * at its path goes in file.
     */
    public <T> T uploadSeatPhoto(String type, String method, Object req, Class<T> clazz) {
        String url = null;
        if ("sat".equals(type)) {
            url = "http://reg.examportal.example/sk";
        } else if ("toefl".equals(type)) {
            url = "http://admin.examportal.example/regToeflAdmin/sk";
        } else if ("ielts".equals(type)) {
            url = "http://admin.examportal.example/regieltsadmin/sk";
        } else if ("user".equals(type)) {
            url = "http://www.examportal.example/portalmo/mo";
        }
        String uri = url + "/" + method + ".mo";
        RequestParams params = buildParams(method, "", uri);
        if ("sat".equals(type)) {
            SeatPhotoReq seatPhotoReq = (SeatPhotoReq) req;
            params.setMultipart(true);
            params.addBodyParameter("parData", gson.toJson(seatPhotoReq));
            params.addBodyParameter("file", new File(seatPhotoReq.path));
        }
        String result = null;
        try {
            result = x.http().postSync(params, String.class);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // The raw response is logged before parsing; null here means the request threw.
        LogUtil.i(" respose>>>>>>method:" + method + " result:" + result);
        com.google.gson.Gson gson = new com.google.gson.Gson();
        return gson.fromJson(result, clazz);
    }

    /**
     * @param method     方法名称
     */

    public <T> void post2(final ResultHandler<T> callback, final Class<T> clazz, final RequestParams params, final String method) {
        // Asynchronous POST; the handler is invoked later from PostCallback, not before this
        // method returns.
        x.http().post(params, new PostCallback(this, method, callback, clazz));
    }

    /**
     * Asynchronous GET whose reply is parsed by GetCallback.
     */
    public <T> void get2(final ResultHandler<T> callback, final Class<T> clazz, final RequestParams params, final String method) {
        x.http().get(params, new GetCallback(this, method, callback, clazz));
    }

    /**
     * Raw handler and Class types let requestMo accept any class. TypedPostCallback decides at run
     * time whether to pass the raw string or a parsed object.
     */
    public <T> void postTyped(final ResultHandler callback, final RequestParams params, final String method,
                              final Class clazz) {
        x.http().post(params, new TypedPostCallback(this, method, clazz, callback));
    }


    /**
     * 下载文件
     *
     * @param remoteFileUrl 请求的rul
     * @param localFileUrl  自己定义保存到本地的路径
     */
    public <T> Callback.Cancelable download(String remoteFileUrl, String localFileUrl, Callback.ProgressCallback<T> callback) {
        // Does not use buildParams, so no tid, lan or sign headers are sent. The returned
        // Cancelable lets the caller stop the transfer, and progress goes to the given
        // ProgressCallback.
        RequestParams params = new RequestParams(remoteFileUrl);
        // With auto-resume on, an existing partial file at localFileUrl is continued rather than
        // restarted.
        params.setAutoResume(true);//断点下载
        params.setSaveFilePath(localFileUrl);
        Callback.Cancelable cancelable = x.http().get(params, callback);
        return cancelable;
    }

    /**
     * 上传图片
     */

    public UploadImgEvent uploadPhoto() {
        String result = null;
        UploadImgEvent uploadImgEvent = null;
        String mUrl = "http://www.examportal.example/FileCenter/upload/photo/mo";
        // The empty method only affects the log line; the multipart file below carries the upload.
        RequestParams params = buildParams("", "", mUrl);

        params.setMultipart(true);
        String version = DateUtil.getVersion();
        String key = TripleDES.getKey(version);
        String sign = ThreeDes.encryptMode(key.getBytes(), TripleDES.getSignValue());
        // Replaces the nonce sign with the version-key sign, as in requestUserMo.
        params.setHeader("sign", sign);
        params.addHeader("ver", version);
        // Uploads the image stored at the application's face image path.
        params.addBodyParameter("file", new File(ISATApplication.getInstance().getFaceImagePath()));
        try {
            result = x.http().postSync(params, String.class);
            LogUtil.w(">>>>>result:" + result);
            uploadImgEvent = new com.google.gson.Gson().fromJson(result, UploadImgEvent.class);
            if (uploadImgEvent != null) {
                int code = uploadImgEvent.code;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // Returns null when the request throws or the response parses to nothing.
        return uploadImgEvent;
    }
}
