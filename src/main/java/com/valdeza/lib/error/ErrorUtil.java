/*
 * Maps error codes carried by ExecWithErrorCode exceptions to string resources and shows the
 * resolved text in a toast. The static table is filled once when the class loads. getErrorText
 * looks up the code and falls back to error_common, printing the stack trace, when no entry
 * matches or the exception is not an ExecWithErrorCode. Each makeToast overload resolves its text
 * and ends in the three-argument form, which creates one shared CustomToast on first use and
 * reuses it.
 */
package com.valdeza.lib.error;

import android.content.Context;
import android.widget.Toast;

import com.valdeza.lib.R;
import com.valdeza.lib.widget.CustomToast;

import java.util.HashMap;
import java.util.Map;

/**
 * 错误工具类，通过错误码得到android标准的错误提示语
 * */
public class ErrorUtil {
	static final String TAG = "ErrorUtil";
	/**
	 * Keys are codes as strings, e.g. "401" gives error_auth; "3" and "6" both give error_network.
	 */
	public static Map<String, Integer> error2TextRes =
			new HashMap<String, Integer>();
	static{
		error2TextRes.put("1", R.string.error_db);
		error2TextRes.put("3",R.string.error_network);
		error2TextRes.put("401", R.string.error_auth);
		error2TextRes.put(
                "4001000002",
				R.string.login_account_noexist);
		error2TextRes.put(
                "4001000003",
				R.string.login_pwd_error);
		error2TextRes.put("4001000011", R.string.error_verfcode);
		error2TextRes.put(
				"402",
				R.string.error_server_response);
		error2TextRes.put(
				"403",
				R.string.username_pwd_not_null);

        error2TextRes.put(
                "404",
                R.string.username_pwd_error);

        error2TextRes.put("405", R.string.error_account_old_pwd);

		error2TextRes.put(
				"6",
				R.string.error_network);

		error2TextRes.put(
				"303",
				R.string.system_maintenance);

	}

	/**
	 * Here errorCode is a resource id passed straight to getText, not a key of the table.
	 */
	public static CharSequence getErrorText(Context context, int errorCode) {
		return context.getResources().getText(errorCode);
	}

	public static CharSequence getErrorText(Context context,
											ExecWithErrorCode ewe) {
		CharSequence res = null;
		// A missing key yields null, so e.g. code "999" prints the stack trace and returns the
		// error_common text.
		if (error2TextRes.get(ewe.getErrorCode()) != null) {
			res = context.getResources().getText(error2TextRes.get(ewe.getErrorCode()));
		} else {
			ewe.printStackTrace();
			res = context.getResources().getText(R.string.error_common);
		}
		return res;
	}

	public static CharSequence getErrorText(Context context, Exception e) {
		CharSequence res = null;
		if (e instanceof ExecWithErrorCode) {
			ExecWithErrorCode ewe = (ExecWithErrorCode) e;
			res = getErrorText(context, ewe);
		} else {
			e.printStackTrace();
			res = context.getResources().getText(R.string.error_common);
		}
		return res;
	}

	/**
	 * Built with the Context of the first call and kept for all later toasts.
	 */
	public static CustomToast toast;

	public static void makeToast(Context context, CharSequence msg) {
		makeToast(context,msg, Toast.LENGTH_SHORT);
	}

	public static void makeToast(Context context,ExecWithErrorCode ewe) {
		CharSequence msg = getErrorText(context, ewe);
		makeToast(context,msg, Toast.LENGTH_SHORT);
	}

	public static void makeToast(Context context,int resId) {
		CharSequence msg = context.getResources().getText(resId);
		makeToast(context, msg, Toast.LENGTH_SHORT);
	}

	public static void makeToast(Context context, int resId, int duration) {
		CharSequence msg = context.getResources().getText(resId);
		makeToast(context, msg, duration);
	}

	/**
	 * Duration 为 Toast.LENGTH_SHORT 或 Toast.LENGTH_LONG
	 */
	public static void makeToast(Context context, CharSequence msg, int duration) {
		// A null message shows nothing and leaves the shared toast untouched.
		if (msg != null) {
			if (toast == null) {
				toast = new CustomToast(context);
			}
			toast.makeToast(msg, duration);
		}
	}
}
