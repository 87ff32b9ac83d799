/*
 * Turns calls on service interfaces into HTTP POST requests. getProxy builds a dynamic proxy whose
 * handler takes the called method's name and its single argument, and sendAndReceive posts them to
 * a fixed base address plus "/<method>.mo". A SeatPhotoReq argument is sent as a multipart upload
 * of the file at its path, while any other argument becomes a JSON body; both routes first call
 * prepareUserInfo to restore a missing login session. The reply is read, gunzipped when the entity
 * declares gzip, and treatmentResMsg maps the status code either to a Gson-parsed object of the
 * method's return type or to an ExecWithErrorCode.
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
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class ToeflHttpProxy {
	public static final String TAG = "ToeflHttpProxy";
	/**
	 * One stateless handler is shared by every proxy that getProxy returns.
	 */
	private static HttpInvocationHandler handler = new HttpInvocationHandler();
	private static final String CHARSET = "UTF-8";
	private static Gson gson = new Gson();

	/**
	 * Each method called on the returned proxy goes through HttpInvocationHandler, so an interface
	 * method's name becomes the endpoint name. The cast is unchecked, and callers must pass an
	 * interface, because Proxy.newProxyInstance rejects classes.
	 */
	public static <T> T getProxy(Class<T> interfaceclazs) {
		T proxy = (T) Proxy.newProxyInstance(
				ToeflHttpProxy.class.getClassLoader(),
				new Class<?>[] { interfaceclazs }, handler);
		return proxy;
	}

	static class HttpInvocationHandler implements InvocationHandler {

		public Object invoke(Object proxy, Method method, Object[] args)
				throws Throwable {
			// Methods with two or more arguments are rejected before any request is made. A method
			// with no arguments sends a null object, which produces an empty body.
			if (args != null && args.length > 1)
				throw new IllegalArgumentException("Arg's count must be 1");
			String desServiceUrl = "";
			desServiceUrl = "http://admin.exam-service.example/regToeflAdmin/sk" + desServiceUrl;
			try {
				// The declared return type drives parsing. For example, a method returning
				// CheckVerResp gets the reply JSON decoded into that class.
				return sendAndReceive(desServiceUrl, (args == null || args.length < 1) ? null
						: args[0], method.getReturnType(), method.getName());
			} catch (ExecWithErrorCode e) {
				// ExecWithErrorCode is logged and rethrown unchanged, so callers still see its
				// code.
				LogUtil.e(TAG, "invoke ExecWithErrorCode start, " + Log.getStackTraceString(e));
				throw e;
			} catch (Exception e) {
				LogUtil.e(TAG, "invoke error start, " + Log.getStackTraceString(e));
				throw e;
			}
		}
	}


	/**
	 * Builds and runs one POST with a new DefaultHttpClient and 10-second connect and read
	 * timeouts. For example, method "login" produces the URL base + "/login.mo".
	 */
	public static Object sendAndReceive(String desServiceUrl, Object object,
			Class<?> clazz, String method) throws ExecWithErrorCode {
		HttpResponse httpResponse;
		BasicHttpParams httpParams = new BasicHttpParams();
		httpParams.setParameter("charset", CHARSET);
		HttpConnectionParams.setSoTimeout(httpParams, 10000);
		HttpConnectionParams.setConnectionTimeout(httpParams, 10000);

		DefaultHttpClient client = new DefaultHttpClient(httpParams);
		desServiceUrl = desServiceUrl + "/" + method + ".mo";
		HttpPost httpPost = new HttpPost(desServiceUrl);
		httpPost.addHeader("Accept-Encoding","gzip");
		// Default token header "0". The packaging steps overwrite it with setHeader when they use
		// the application token.
		httpPost.addHeader("tid","0");
		// Only a SeatPhotoReq takes the multipart route. Every other argument, including null, is
		// sent as JSON.
		if(object instanceof SeatPhotoReq){
			httpPost = packgeFileHttp(object, desServiceUrl, httpPost, method);
		}else{
			httpPost = packgePublicHttp(object, desServiceUrl, httpPost, method);
		}
		httpPost.getParams().setParameter("http.connection.timeout", 10000);
		httpPost.getParams().setParameter("http.socket.timeout", 10000);
		try {
			// Every failure while executing the request, including timeouts, becomes
			// ExecWithErrorCode with code "3".
			httpResponse = client.execute(httpPost);
		} catch (ClientProtocolException cpe) {
			throw new ExecWithErrorCode(
					"3",
					cpe.getMessage(), cpe);
		} catch (ConnectTimeoutException cte) {
			throw new ExecWithErrorCode(
					"3",
					cte.getMessage(), cte);
		} catch (UndeclaredThrowableException ute) {
			throw new ExecWithErrorCode(
					"3",
					ute.getMessage(), ute);
		} catch (IOException ioe) {
			ioe.printStackTrace();
			throw new ExecWithErrorCode(
					"3",
					ioe.getMessage(), ioe);
		} catch (Exception e) {
			throw new ExecWithErrorCode(
					"3",
					e.getMessage(), e);
		}
		return treatmentResMsg(httpResponse, clazz, method);
	}


	private static HttpPost packgeFileHttp(Object object,String desServiceUrl, HttpPost httpPost, String method)throws ExecWithErrorCode {
		// The session is restored here because the token is read a few lines below.
		prepareUserInfo();
		SeatPhotoReq req = null;
		if (object != null) {
			req = (SeatPhotoReq)object;
		}
		if (LogUtil.isInfoable()) {
			LogUtil.i(TAG, "file upload = " + desServiceUrl);
		}
		if(req==null)
			throw new ExecWithErrorCode("3", " file is null");
		httpPost.addHeader("enctype", "multipart/form-data");
		httpPost.setHeader("tid", ISATApplication.getToken());
		MultipartEntity mpEntity = new MultipartEntity();

		// The file must exist at req.path. Otherwise code "3" is thrown before any upload starts.
		File f2 = new File(req.path);
		if(!f2.exists()){
			throw new ExecWithErrorCode("3", " file is not exists path:"+req.path);
		}

		FileBody cbFile = new FileBody(f2);
		mpEntity.addPart("file", cbFile);

		try {
			StringBody cb;
			// The whole request object is also serialized as JSON into the "parData" part, next to
			// the "file" part.
			cb = new StringBody(new Gson().toJson(req), Charset.forName("UTF-8"));
			mpEntity.addPart("parData", cb);
		} catch (UnsupportedEncodingException e) {
			throw new ExecWithErrorCode(
					"3",
					" file is not exists path:"+req.path);
		}

		httpPost.setEntity(mpEntity);
		return httpPost;
	}

	private static Object treatmentResMsg(HttpResponse httpResponse,
			Class<?> clazz, String method) throws ExecWithErrorCode {
		// The body is read before the status is checked, so a failed read throws even for error
		// statuses.
		int statusCode = httpResponse.getStatusLine().getStatusCode();
		String res = readResponse(httpResponse);
		if (LogUtil.isInfoable()) {
			LogUtil.i(TAG, "statusCode = " + statusCode + " , method = "
					+ method + " , res = " + res);
		}
		// Any status whose decimal text starts with "20" counts as success, for example 200 or
		// 204. An empty body or a void return type yields null.
		if (String.valueOf(statusCode).startsWith("20")) {
			Object object = null;
			if (res != null && res.length() > 0) {
				if (!clazz.equals(Void.class) && !clazz.equals(void.class)) {
					try {
						object = gson.fromJson(res, clazz);
					} catch (Exception e) {
						e.printStackTrace();
						// A JSON parse failure becomes code "3" with a null message.
						throw new ExecWithErrorCode("3", null);
					}
				}
			}
			return object;
		} else if (statusCode == 901 || statusCode == 900 || statusCode == 909) {
			// 身份认证失效 or 过期
			ActivityUtils.authErrorToLogin();
			// For statuses 900, 901 and 909, code "401" is thrown after the redirect to login has
			// been started.
			throw new ExecWithErrorCode("401", null);
		} else if (statusCode >= 500 && statusCode < 600) {
			// 服务器异常
			throw new ExecWithErrorCode(
					"303",
					ISATApplication.getInstance().getAppContext()
							.getString(R.string.system_maintenance));
		} else {
			// Any other status, such as 404 or 302, becomes code "3". Statuses from 500 to 599
			// were already mapped to "303" with the maintenance text.
			throw new ExecWithErrorCode("3", null);
		}
	}

	/**
	 * Runs only when the session or the token is null. It reads the stored "login_userid", loads
	 * that user from the local database and passes it to ISATApplication.updateLoginUser, so later
	 * token reads can see it.
	 */
	private static void prepareUserInfo()throws ExecWithErrorCode{
		// 会话信息缺失时从本地数据库恢复登录用户
		if (ISATApplication.getSession() == null || ISATApplication.getToken() == null
				) {
			if (LogUtil.isInfoable()) {
				LogUtil.i(TAG," prepareUserInfo sid:" + (ISATApplication.getSession() != null) + " "
								+ "tid:" + (ISATApplication.getToken() != null));
			}

			String userId = ISATPreferences.getInstance().getValueByKey(
					"login_userid");
			User localUser = UserDBManager.getInstance().getUserByUserId(userId);
			ISATApplication.updateLoginUser(localUser);
		}
	}

	private static HttpPost packgePublicHttp(Object object, String desServiceUrl,
			HttpPost httpPost, String method) throws ExecWithErrorCode {
		prepareUserInfo();
		// 组装头部信息
		httpPost.addHeader("Content-Type", "application/json");
		httpPost.addHeader("charset", CHARSET);
		httpPost.addHeader("Connection", " keep-alive");
		// The "lan" header carries the system language from StringUtil.
		httpPost.addHeader("lan", StringUtil.getSystemLanguage());
		if (ISATApplication.getToken() != null) {
			// The token header is set only when a token exists; otherwise the "0" added in
			// sendAndReceive remains.
			httpPost.setHeader("tid", ISATApplication.getToken());
		}


		// 组装body信息
		String req = "";
		// A null argument leaves the body as an empty string rather than the JSON text "null".
		if (object != null) {
			req = gson.toJson(object);
		}

		if (LogUtil.isInfoable()) {
			LogUtil.i(TAG, "url = " + desServiceUrl + ", req length = " + req.length() + " tid:" + (ISATApplication.getToken() != null));
		}


		try {
			StringEntity se = new StringEntity(req, "UTF-8");
			httpPost.setEntity(se);
		} catch (UnsupportedEncodingException e) {
			throw new ExecWithErrorCode(
					"3",
					e.getMessage(), e);
		} catch (Exception e) {
			throw new ExecWithErrorCode(
					"3",
					e.getMessage(), e);
		}
		return httpPost;
	}

	private static String readResponse(HttpResponse httpResponse)
			throws ExecWithErrorCode {
		String re = null;
		// Decompression happens only when the entity has a Content-Encoding header containing
		// "gzip". Otherwise EntityUtils decodes the entity as UTF-8.
		if(httpResponse.getEntity()!=null && httpResponse.getEntity().getContentEncoding() !=null && httpResponse.getEntity().getContentEncoding().getValue().contains("gzip")){
			BufferedReader br = null;
			try {
				br = new BufferedReader(
						new InputStreamReader(new GZIPInputStream(httpResponse
								.getEntity().getContent()), CHARSET));
				final StringBuffer sb = new StringBuffer();
				String tempbf;
				// Every line is followed by "\r\n", so the text ends with a line break whatever
				// the original line endings were. Gson skips this whitespace when parsing.
				while ((tempbf = br.readLine()) != null) {
					sb.append(tempbf);
					sb.append("\r\n");
				}
				re = sb.toString();
			} catch (Exception e) {
				throw new ExecWithErrorCode(e);
			} finally {
				if (br != null) {
					try {
						br.close();
					} catch (IOException e) {

					}
				}
			}
		}else{
			try {
				// Non-gzip bodies are read whole into a String. Any failure is wrapped in
				// ExecWithErrorCode.
				re = EntityUtils.toString(httpResponse.getEntity(), CHARSET);
			} catch (Exception e) {
				throw new ExecWithErrorCode(e);
			}
		}
		return re;
	}
}
