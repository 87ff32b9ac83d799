/*
 * Routes calls on a Java interface through a dynamic proxy to POST requests against a second fixed
 * base address. It uses the same URL scheme, timeouts, status mapping and gzip-aware reading as
 * NewHttpProxy, but has two body forms. A SeatPhotoReq argument is sent as a multipart upload
 * carrying the file at its path plus the request as JSON; any other argument is sent as a plain
 * JSON body. The "tid" header starts as "0" and is replaced by the session token when one is used.
 * Responses are parsed directly to the method's return type, and failures surface as
 * ExecWithErrorCode.
 */
package com.valdeza.seat.network;

import android.util.Log;

import com.google.gson.Gson;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.ISATPreferences;
import com.valdeza.seat.R;
import com.valdeza.seat.common.ExecWithErrorCode;
import com.valdeza.seat.model.file.SeatPhotoReq;
import com.valdeza.seat.model.user.User;
import com.valdeza.seat.transaction.user.UserDBManager;
import com.valdeza.seat.util.ActivityUtils;
import com.valdeza.seat.util.LogUtil;
import com.valdeza.seat.util.StringUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.UndeclaredThrowableException;
import java.nio.charset.Charset;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class SeatHttpProxy {

    /**
     * One handler with no fields serves every proxy from getProxy.
     */
    private static HttpInvocationHandler handler = new HttpInvocationHandler();

    /**
     * Shared by JSON request bodies and response parsing; the multipart path builds its own Gson.
     */
    private static Gson gson = new Gson();
    private static final String CHARSET = "UTF-8";

    public static final String TAG = "SeatHttpProxy";


    /**
     * Each interface method should take at most one parameter; for example, upload(photoReq) posts
     * to the base address plus "/upload.mo".
     */
    public static <T> T getProxy(Class<T> interfaceClass) {
        return (T) Proxy.newProxyInstance(SeatHttpProxy.class.getClassLoader(), new Class[]{interfaceClass}, handler);
    }


    /**
     * Returns the parsed response, or null for an empty body or a void method. It builds a new
     * client per call with 10-second connect and read timeouts, and appends "/" + methodName +
     * ".mo" to url.
     */
    public static Object sendAndReceive(String url, Object requestDataObject, Class<?> returnType, String methodName) throws ExecWithErrorCode {
        BasicHttpParams httpParameters = new BasicHttpParams();

        httpParameters.setParameter("charset", CHARSET);
        HttpConnectionParams.setSoTimeout(httpParameters, 10000);
        HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
        DefaultHttpClient client = new DefaultHttpClient(
                httpParameters);
        url = url + "/" + methodName + ".mo";//拼接成 http://localhost:9080/mo/rest/user/login.mo 格式

        HttpPost httpRequest = new HttpPost(url);
        httpRequest.addHeader("Accept-Encoding", "gzip");

        // A default token, so the header is present even when no session token is applied later.
        // packgeFileHttp always overwrites it; packgePublicHttp overwrites it only when a token
        // exists.
        httpRequest.addHeader("tid", "0");


        httpRequest.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);
        //  设置传输数据的时间
        httpRequest.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 10000);


        HttpResponse httpResponse = null;

        // The runtime type of the argument chooses the body form. A null argument is not a
        // SeatPhotoReq, so it takes the JSON path and sends an empty body.
        if (requestDataObject instanceof SeatPhotoReq) {
            httpRequest = packgeFileHttp(requestDataObject, url, httpRequest, methodName);

        } else {
            httpRequest = packgePublicHttp(requestDataObject, url, httpRequest, methodName);

        }
        // Every failure of execute becomes code "3" with the cause kept.
        try {
            httpResponse = client.execute(httpRequest);
        } catch (ClientProtocolException e) {
            throw new ExecWithErrorCode("3", e.getMessage(), e);
        } catch (ConnectTimeoutException e) {
            throw new ExecWithErrorCode("3", e.getMessage(), e);
        } catch (UndeclaredThrowableException e) {
            throw new ExecWithErrorCode("3", e.getMessage(), e);
        } catch (IOException e) {

            e.printStackTrace();

            throw new ExecWithErrorCode("3", e.getMessage(), e);
        } catch (Exception e) {
            throw new ExecWithErrorCode("3", e.getMessage(), e);
        }

        return treatmentResMsg(httpResponse, returnType, methodName);
    }


    /**
     * Needs a non-null SeatPhotoReq whose path names an existing file; otherwise it throws code
     * "3" before any request is sent. It builds two parts: "file" with the file contents, and
     * "parData" with the whole request object as UTF-8 JSON. No Content-Type header is added here,
     * because the multipart entity supplies its own type with a boundary.
     */
    private static HttpPost packgeFileHttp(Object requestDataObject, String url, HttpPost httpRequest, String methodName) throws ExecWithErrorCode {
        //文件要特殊处理(图片|附件 附件默认</pre>form-data)

        prepareUserInfo();

        SeatPhotoReq fileQueryObj = null;
        if (requestDataObject != null)
            fileQueryObj = (SeatPhotoReq) requestDataObject;

        if (LogUtil.isInfoable())
            LogUtil.i(TAG, "file upload = " + url);


        if (fileQueryObj == null) {
            throw new ExecWithErrorCode("3", " file is null");
        }
        //文件时要添加enctype
        httpRequest.addHeader("enctype", "multipart/form-data");
        // setHeader replaces the "0" added by sendAndReceive instead of adding a second "tid"
        // header.
        httpRequest.setHeader("tid", ISATApplication.getToken());

        MultipartEntity mpEntity = new MultipartEntity();
        File fileobj = new File(fileQueryObj.path);
        if (!fileobj.exists()) {
            throw new ExecWithErrorCode("3", " file is not exists path:" + fileQueryObj.path);
        }

        FileBody file = new FileBody(fileobj);
        mpEntity.addPart("file", file);

        try {
            // parData carries every field of the request, including path, so the server receives
            // the metadata next to the file bytes.
            mpEntity.addPart("parData", new StringBody(new Gson().toJson(fileQueryObj), Charset.forName("UTF-8")));
        } catch (UnsupportedEncodingException e) {

            throw new ExecWithErrorCode("3", " file is not exists path:" + fileQueryObj.path);
        }
        httpRequest.setEntity(mpEntity);

        return httpRequest;
    }


    /**
     * Status mapping matches NewHttpProxy: 200 to 209 succeed, 900, 901 and 909 send the user to
     * login with "401", 5xx gives "303", and anything else gives "3". Unlike NewHttpProxy, there
     * is no List special case. A List return type is parsed with the raw class, so its elements
     * come back as maps, strings and numbers.
     */
    private static Object treatmentResMsg(HttpResponse httpResponse, Class<?> returnType, String methodName) throws ExecWithErrorCode {

        int statusCode = httpResponse.getStatusLine().getStatusCode();
        String res = readResponse(httpResponse);

        if (LogUtil.isInfoable())
            LogUtil.i(TAG, "statusCode = " + statusCode + " , method = " + methodName + " , res = " + res);

        // A text prefix test, so 204 passes while 226 falls through to code "3".
        if (String.valueOf(statusCode).startsWith("20")) {
            Object resObject = null;

            // Parsing is skipped for empty bodies and void returns, which leaves the result null.
            if (res != null && res.length() > 0 && !returnType.equals(Void.class) && !returnType.equals(void.class)) {
                try {
                    resObject = (Object) gson.fromJson(res, returnType);
                } catch (Exception e) {//对于特殊情况，返回结果，解析出错也需要捕捉
                    e.printStackTrace();
                    throw new ExecWithErrorCode("3", null);
                }
            }

            return resObject;
        } else if (statusCode == 901 || statusCode == 900 || statusCode == 909) {
            // Sends the user back to login before throwing, so the caller only sees the "401"
            // code.
            ActivityUtils.authErrorToLogin();
            throw new ExecWithErrorCode("401", null);
        } else if (statusCode >= 500 && statusCode < 600) {
            throw new ExecWithErrorCode("303", ISATApplication.getInstance().getAppContext().getString(R.string.system_maintenance));
        } else {
            throw new ExecWithErrorCode("3", null);
        }

    }

    /**
     * Reloads the login user from the stored "login_userid" preference and the local database when
     * the session or token is missing. This keeps getToken() current for the "tid" headers set
     * afterwards.
     */
    private static void prepareUserInfo() throws ExecWithErrorCode {
        if (ISATApplication.getSession() == null || ISATApplication.getToken() == null) {
            if (LogUtil.isInfoable())
                LogUtil.i(TAG, " prepareUserInfo sid set:" + (ISATApplication.getSession() != null) + " tid set:" + (ISATApplication.getToken() != null));

            String loginUserId = ISATPreferences.getInstance().getValueByKey("login_userid");
            User mLoginUser = UserDBManager.getInstance().getUserByUserId(loginUserId);
            ISATApplication.updateLoginUser(mLoginUser);
        }
    }


    /**
     * 封装自定义头部信息
     */
    private static HttpPost packgePublicHttp(Object publicRequestDataObject, String url, HttpPost httpRequest, String methodName) throws ExecWithErrorCode {

        prepareUserInfo();

        httpRequest.addHeader("Content-Type", "application/json");
        httpRequest.addHeader("charset", "UTF-8");
        httpRequest.addHeader("Connection", " keep-alive");
        //本地语言，给服务器
        httpRequest.addHeader("lan", StringUtil.getSystemLanguage());
        // Without a token, the "0" from sendAndReceive stays in place.
        if (ISATApplication.getToken() != null) {
            httpRequest.setHeader("tid", ISATApplication.getToken());
        }
        // An absent request object is sent as an empty body.
        String req = "";
        if (publicRequestDataObject != null) {
            req = gson.toJson(publicRequestDataObject);
        }
        if (LogUtil.isInfoable())
            LogUtil.i(TAG, "url = " + url + ", req length = " + req.length());
        try {
            httpRequest.setEntity(new StringEntity(req, CHARSET));
        } catch (UnsupportedEncodingException e) {
            throw new ExecWithErrorCode("3", e.getMessage(), e);
        } catch (Exception e) {
            throw new ExecWithErrorCode("3", e.getMessage(), e);
        }

        return httpRequest;

    }


    /**
     * Maps each call to sendAndReceive, using the method name as the endpoint, the first argument
     * (or null) as the body, and the declared return type for parsing.
     */
    static class HttpInvocationHandler implements InvocationHandler {

        public HttpInvocationHandler() {
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Methods with two or more arguments are rejected before any request is made.
            if (args != null && args.length > 1) throw new IllegalArgumentException("Arg's count must be 1");

            String url = "";

            // url starts empty, so only this fixed base is used.
            url = "https://reg.seatservice.example/sk" + url;
            try {
                return sendAndReceive(url, args != null && args.length >= 1 ? args[0] : null, method.getReturnType(), method.getName());
            } catch (ExecWithErrorCode e) {
                // Logs the stack trace and rethrows the same exception object to the proxy's
                // caller.
                LogUtil.e(TAG, "invoke ExecWithErrorCode start, " + Log.getStackTraceString(e));
                throw e;
            } catch (Exception e) {
                LogUtil.e(TAG, "invoke error start, " + Log.getStackTraceString(e));
                throw e;
            }


        }


    }

    /**
     * Gzip bodies are decompressed and rejoined with "\r\n" after each line, including the last;
     * other bodies are read whole by EntityUtils in UTF-8. Any read error is wrapped in
     * ExecWithErrorCode.
     */
    private static String readResponse(HttpResponse httpResponse) throws ExecWithErrorCode {
        String result = "";
        if (httpResponse.getEntity() != null && httpResponse.getEntity().getContentEncoding() != null && httpResponse.getEntity().getContentEncoding().getValue().contains("gzip")) {

            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(new GZIPInputStream(httpResponse.getEntity().getContent()), CHARSET));
                String line;
                StringBuffer sb = new StringBuffer();
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                    sb.append("\r\n");
                }
                result = sb.toString();
            } catch (Exception e) {
                throw new ExecWithErrorCode(e);
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException ex) {
                    }
                }
            }

        } else {
            try {
                result = EntityUtils.toString(httpResponse.getEntity(), CHARSET);
            } catch (Exception e) {
                throw new ExecWithErrorCode(e);
            }

        }
        return result;
    }

}
