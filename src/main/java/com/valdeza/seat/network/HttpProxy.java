/*
 * Turns calls on a service interface into HTTP POSTs to one fixed endpoint and parses each reply
 * into the method's return type. Proxies from getProxy share one handler, which passes the method
 * name, the single argument and the return type to sendAndReceive. That builds a multipart body
 * through packgeFileHttp for a FileReq, or a JSON body through packgePublicHttp otherwise, and
 * both restore session and token first via prepareUserInfo. The response then goes to
 * treatmentResMsg, which reads the body through readResponse and yields a parsed object, null, or
 * an ExecWithErrorCode based on the status and the body's code.
 */
package com.valdeza.seat.network;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.ISATPreferences;
import com.valdeza.seat.R;
import com.valdeza.seat.common.ExecWithErrorCode;
import com.valdeza.seat.model.BaseResponse;
import com.valdeza.seat.model.set.dto.FileReq;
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
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * HTTP请求代理类
 *
 */
public class HttpProxy {

    public static final String TAG = "HttpProxy";
    /**
     * Shared by every proxy from getProxy; it keeps no fields, so one instance serves all service
     * interfaces.
     */
    private static HttpInvocationHandler handler = new HttpInvocationHandler();
    /**
     * A single Gson instance is used both to serialize request bodies and to parse responses.
     */
    private static Gson gson = new Gson();
    /**
     * Used for the charset header and for encoding the request body; readResponse decodes with the
     * same literal.
     */
    private static final String CHARSET = "UTF-8";

    /**
     * Only interfaces can be proxied; each call on the returned object goes to
     * HttpInvocationHandler.invoke, so the method name and return type declared in serviceClass
     * drive the request.
     */
    public static <T> T getProxy(Class<T> serviceClass) {
        return (T) Proxy.newProxyInstance(HttpProxy.class.getClassLoader(),
                new Class[]{serviceClass}, // 需要代理的接口
                handler);  // InvocationHandler的实现类
    }

    /**
     * 发送数据并且收取响应
     *
     * @param url
     * @param arg
     * @param returnType
     * @param methodName
     * @return
     * @throws ExecWithErrorCode
     */
    public static Object sendAndReceive(String url, Object arg,
                                        Class<?> returnType,String methodName) throws ExecWithErrorCode {

        HttpResponse httpResponse;
        BasicHttpParams httpParams = new BasicHttpParams();
        httpParams.setParameter("charset", "UTF-8");//设置编码格式
        // Socket and connect timeouts of 10000 ms are set here on the client and set again on the
        // request once the body is built.
        HttpConnectionParams.setSoTimeout(httpParams, 10000);
        HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
        DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);
        HttpPost httpPost = new HttpPost(url);
        // Advertising gzip is why readResponse checks the Content-Encoding header and may unzip
        // the body.
        httpPost.addHeader("Accept-Encoding", "gzip");
        // The argument type picks the body format: a FileReq becomes multipart, and anything else,
        // including null, becomes JSON.
        if (arg instanceof FileReq) {
            httpPost = packgeFileHttp(arg, url, httpPost, methodName);
        } else{
            httpPost = packgePublicHttp(arg, url, httpPost, methodName);
        }
        httpPost.getParams().setParameter("http.connection.timeout", 10000);
        httpPost.getParams().setParameter("http.socket.timeout", 10000);

        try {
            // Every failure of execute, checked or not, is rethrown as code "3" with the original
            // as cause, so callers see a single exception type.
            httpResponse = httpClient.execute(httpPost);
        } catch (ClientProtocolException le) {
            throw new ExecWithErrorCode("3", le.getMessage(), le);
        } catch (ConnectTimeoutException ce) {
            throw new ExecWithErrorCode("3", ce.getMessage(), ce);
        } catch (UndeclaredThrowableException ue) {
            throw new ExecWithErrorCode("3",ue.getMessage(),ue);
        } catch(IOException ioe) {
            throw new ExecWithErrorCode("3",ioe.getMessage(),ioe);
        } catch(Exception e) {
            throw new ExecWithErrorCode("3", e.getMessage(), e);
        }
        // Parsing is reached only for a response that was actually received.
        return treatmentResMsg(httpResponse, returnType,methodName);
    }


    /**
     * 根据业务错误码抛出对应异常
     */
    public static void throwCustomException(String code, String msg) throws ExecWithErrorCode {
        // Code "04-3000-1001" is passed through unchanged; every other business code is collapsed
        // into code "6" while keeping the server message.
        if ("04-3000-1001".equals(code)) {
            throw new ExecWithErrorCode("04-3000-1001", msg);
        }else{
            throw new ExecWithErrorCode("6", msg);
        }
    }
    /**
     * 处理各种返回情况
     *
     * @param httpResponse
     * @return
     */
    private static Object treatmentResMsg(HttpResponse httpResponse, Class<?> returnType,String methodName) throws ExecWithErrorCode {
        int statusCode = 0;
        String res = null;
        Object result = null;
        // The body is read whatever the status, so error responses can still supply a code and
        // message.
        statusCode = httpResponse.getStatusLine().getStatusCode();
        res = readResponse(httpResponse);
        if(LogUtil.isInfoable()){
            LogUtil.i(TAG, "statusCode = " + statusCode + "  pid = "+methodName+" , res = " + res);
        }
        try {

            // Status codes have three digits, so this accepts 200 to 209 only; for example 204
            // passes, while 210 falls to the later branches and is treated as an error.
            if (String.valueOf(statusCode).startsWith("20")) {
                BaseResponse dto = gson.fromJson(res, BaseResponse.class);
                if (dto != null) {
                    // Code "-1" sends the user back to login without throwing, so the caller gets
                    // null; "1" is the success code, and any other code throws.
                    if ("-1".equals(dto.code)) {
                        ActivityUtils.authErrorToLogin();
                        LogUtil.i(TAG, "用户超时，重新验证");
                    } else if (dto != null && !"1".equals(dto.code)) {
                        throwCustomException(dto.code, dto.msg);
                    } else {
                        // Methods returning void or Void, and empty bodies, skip parsing and
                        // return null.
                        if (res != null && res.length() > 0 && !returnType.equals(Void.class) && !returnType.equals(void.class)) {
                            try {
                                result = gson.fromJson(res,returnType);
                            } catch (JsonSyntaxException e) {
                                // The retry runs only when the body has a double quote after its
                                // first character; otherwise it fails with code "3".
                                try {
                                    if (res.indexOf("\"") > 0) {
                                        res = res.replaceAll("\"", "\"");
                                    } else {
                                        throw new ExecWithErrorCode("3", null);
                                    }
                                    result = gson.fromJson(res,returnType);
                                } catch (Exception ex) {
                                    throw new ExecWithErrorCode("3", ex.getMessage(), ex);
                                }
                            }
                        }
                    }
                }
            } else if (statusCode >= 500 && statusCode < 600) {
                throw new ExecWithErrorCode("303",
                        ISATApplication.getInstance().getAppContext().getString(R.string.system_maintenance));
            } else if (res != null && res.length() > 0) {
                BaseResponse dto = gson.fromJson(res, BaseResponse.class);
                if (dto != null && !TextUtils.isEmpty(dto.code)) {
                    throw new ExecWithErrorCode(dto.code, dto.msg==null? "":dto.msg);
                } else {
                    throw new ExecWithErrorCode("3", null);
                }
            } else {
                throw new ExecWithErrorCode("3", null);
            }
            return result;
        } catch(JsonSyntaxException se) {
                se.printStackTrace();
            throw new ExecWithErrorCode("3", se.getMessage(),se);
        }
    }

    /**
     * 请求前校验sid tid 有效性，缺失时从本地恢复登录用户
     *
     * @throws ExecWithErrorCode
     */
    private static void prepareUserInfo() throws ExecWithErrorCode {
        //请求前校验sid tid 有效性
        if (ISATApplication.getSession() == null || ISATApplication.getToken() == null) {
            if (LogUtil.isInfoable()) {
                LogUtil.i(TAG, " prepareUserInfo");
            }
            // Runs only when the session or token is missing: the user id stored under
            // login_userid is looked up in the local database and made the current login user, so
            // the sid and tid headers can be filled.
            String userId = ISATPreferences.getInstance().getValueByKey("login_userid");
            User localUser = UserDBManager.getInstance().getUserByUserId(userId);
            ISATApplication.updateLoginUser(localUser);
        }
    }


    /**
     * HTTP 调用时的参数设置。封装成HttpPost对象
     *
     * @param arg
     * @param url
     * @param httpPost
     * @return
     * @throws ExecWithErrorCode
     */
    private static HttpPost packgePublicHttp(Object arg, String url, HttpPost httpPost, String methodName) throws ExecWithErrorCode {
        //请求前校验sid tid 有效性
        prepareUserInfo();
        httpPost.addHeader("Content-Type", "application/json");
        httpPost.addHeader("charset", CHARSET);
        httpPost.addHeader("Connection", " keep-alive");
        // The interface method name is what tells the server which operation is meant, since every
        // call posts to the same URL.
        httpPost.addHeader("pid", methodName);
        // Read after prepareUserInfo so that a session restored from the local user is what gets
        // sent.
        httpPost.addHeader("sid", ISATApplication.getSession());
        httpPost.addHeader("tid", ISATApplication.getToken());
        httpPost.addHeader("lan", StringUtil.getSystemLanguage());
        // A null argument sends an empty body rather than the JSON literal null.
        String req = "";
        if (arg != null) {
            req = gson.toJson(arg);
        }
        if(LogUtil.isInfoable()) {
            // Only the body length is logged, not its content.
            LogUtil.i(TAG, "url = " + url +"  pid:" + methodName +", req length = " + req.length());
        }
        try {
            httpPost.setEntity(new StringEntity(req, CHARSET));
        } catch (UnsupportedEncodingException e) {
            throw new ExecWithErrorCode("3", e.getMessage(), e);
        } catch(Exception e) {
            throw new ExecWithErrorCode("3", e.getMessage(), e);
        }
        return httpPost;
    }

    /**
     * HTTP 调用时的参数设置。封装成HttpPost对象
     *
     * @param req
     * @param url
     * @param httpPost
     * @return
     * @throws ExecWithErrorCode
     */
    private static HttpPost packgePublicStringHttp(String req, String url, HttpPost httpPost, String methodName) throws ExecWithErrorCode {
        //请求前校验sid tid 有效性
        prepareUserInfo();
        // Same header setup as packgePublicHttp, but the body is an already serialized string and
        // no lan header is added.
        httpPost.addHeader("Content-Type", "application/json");
        httpPost.addHeader("charset", CHARSET);
        httpPost.addHeader("Connection", " keep-alive");
        httpPost.addHeader("pid", methodName);
        httpPost.addHeader("sid", ISATApplication.getSession());
        httpPost.addHeader("tid", ISATApplication.getToken());
        if(LogUtil.isInfoable()) {
            LogUtil.i(TAG, "url = " + url +"  pid:" + methodName +", req length = " + req.length());
        }
        try {
            httpPost.setEntity(new StringEntity(req, CHARSET));
        } catch (UnsupportedEncodingException e) {
            throw new ExecWithErrorCode("3", e.getMessage(), e);
        } catch(Exception e) {
            throw new ExecWithErrorCode("3", e.getMessage(), e);
        }
        return httpPost;
    }

    /**
     * 设置上传文件的HTTP参数
     *
     * @param arg
     * @param url
     * @param httpPost
     * @return
     * @throws ExecWithErrorCode
     */
    private static HttpPost packgeFileHttp(Object arg, String url, HttpPost httpPost, String methodName) throws ExecWithErrorCode {
        // Runs before the null check, so the login user is restored even when the upload is then
        // rejected.
        prepareUserInfo();
        FileReq fileReq = null;
        if (arg != null) {
            fileReq = (FileReq) arg;
        }
        if(LogUtil.isInfoable()) {
            LogUtil.i(TAG, "file upload = " + url);
        }
        // sendAndReceive calls this only after an instanceof FileReq test, so on that path the
        // cast above cannot fail and only null is checked.
        if(fileReq == null){
            throw new ExecWithErrorCode("3", " file is null");
        }
        httpPost.addHeader("enctype", "multipart/form-data");
        httpPost.addHeader("pid", methodName);
        httpPost.addHeader("sid", ISATApplication.getSession());
        httpPost.addHeader("tid", ISATApplication.getToken());
        // 定义上传文件内容
        MultipartEntity mpEntity = new MultipartEntity();
        File file = new File(fileReq.path);
        // The path is checked on disk before the part is built, so a missing file fails with code
        // "3" before any network call.
        if (!file.exists())
            throw new ExecWithErrorCode("3", " file is not exists path:"+ fileReq.path);
        mpEntity.addPart("file", new FileBody(file));
        try {

            // The desc part is added only when non-empty, and it is encoded as UTF-8.
            if(!TextUtils.isEmpty(fileReq.desc)) {
                mpEntity.addPart("desc", new StringBody(fileReq.desc, Charset.forName("UTF-8")));
            }
        } catch (UnsupportedEncodingException e) {
            throw new ExecWithErrorCode("3", " file is not exists path:"+ fileReq.path);
        }
        httpPost.setEntity(mpEntity);

        return httpPost;
    }

    /**
     * 读取响应的内容
     *
     * @param response
     * @return
     * @throws ExecWithErrorCode
     */
    private static String readResponse(HttpResponse response)
            throws ExecWithErrorCode {
        String re;
        // Plain decoding is used when there is no entity, no Content-Encoding header, or one that
        // does not mention gzip; any failure while reading is wrapped in ExecWithErrorCode.
        if (response.getEntity() == null
                || response.getEntity().getContentEncoding() == null
                || !response.getEntity().getContentEncoding().getValue()
                .contains("gzip")) {

            // Read the content stream
            try {
                re = EntityUtils.toString(response.getEntity(), "UTF-8");
            } catch (Exception e) {
                throw new ExecWithErrorCode(e);
            }
            return re;
        } else {
            BufferedReader br = null;
            try {
                br = new BufferedReader(new InputStreamReader(
                        new GZIPInputStream(response.getEntity().getContent()),
                        "UTF-8"));
                StringBuffer sb = new StringBuffer();
                String tempbf;
                // Lines are rejoined with CRLF, including after the last one, so a body of a\nb
                // comes back as a\r\nb\r\n; JSON parsing ignores this trailing whitespace.
                while ((tempbf = br.readLine()) != null) {
                    sb.append(tempbf);
                    sb.append("\r\n");
                }
                re = sb.toString();
            } catch (Exception e) {
                throw new ExecWithErrorCode(e);
            } finally {
                // The reader is closed on every path, and a failure while closing is ignored so it
                // cannot hide the result or an earlier error.
                if (br != null) {
                    try {
                        br.close();
                     } catch (IOException e) {
                    }
                }
            }
            return re;
        }

    }

    /**
     * Handler behind every proxy; it maps a reflected method call onto sendAndReceive.
     */
    static class HttpInvocationHandler implements InvocationHandler {

        /**
         * @param proxy          :被代理的实例
         * @param method：将要   被执行的方法的信息（反射）
         * @param args：执行方法时需要的参数
         * @return : 方法执行的结果
         * @throws Throwable
         * @see java.lang.reflect.InvocationHandler#invoke(java.lang.Object, java.lang.reflect.Method, java.lang.Object[])
         */
        @Override
        public Object invoke(Object proxy, Method method, Object[] args)
                throws Throwable {
            // Service methods may take zero or one argument; two or more are rejected before any
            // request is built.
            if (args != null && args.length > 1) {
                throw new IllegalArgumentException("Arg's count must be 1");
            }
            String url = "";
            url = "http://api.example/webcenter/mo/i.mo"+ url;
            try {
                // With no arguments the request is sent with a null argument, which
                // packgePublicHttp turns into an empty body.
                return sendAndReceive(url, args != null
                        && args.length >= 1 ? args[0] : null, method.getReturnType(),method.getName());
            } catch (ExecWithErrorCode e) {
                // Errors are logged with their stack trace and rethrown unchanged, so callers
                // still receive the original exception.
                LogUtil.e(TAG, "invoke ExecWithErrorCode start, " + Log.getStackTraceString(e));
                e.printStackTrace();
                throw e;
            } catch(Exception e) {
                LogUtil.e(TAG, "invoke error start, " + Log.getStackTraceString(e));
                throw  e;
            }

        }


    }
}
