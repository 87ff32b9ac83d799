/*
 * Wraps Android SharedPreferences to store the logged-in user between launches. saveUser and
 * loadUser share the "ISTA_TUSER" file, and the user's presence is keyed on its userId entry.
 * Other settings use the separate "ISTA" file from getDefaultPrefs.
 */
package com.valdeza.seat.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.valdeza.seat.model.newuserinfo.user.BasStu;
import com.valdeza.seat.model.newuserinfo.user.UserInfo;

/*
 *  Application缓存在本地的属性信息
 */
public class UserPrefs {

    /**
     * All settings other than the user record live in the "ISTA" preferences file.
     */
    public static SharedPreferences getDefaultPrefs(final Context context) {
        return getPrefs(context, "ISTA");
    }

    public static SharedPreferences getPrefs(final Context context, String key) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences(key, Context.MODE_PRIVATE);
    }


    // 保存登录的用户的信息
    public static void saveUser(Context context, UserInfo userInfo) {
        // A null userInfo writes nothing and leaves the stored user unchanged.
        SharedPreferences sp = getPrefs(context, "ISTA_TUSER");
        if (userInfo != null) {
            SharedPreferences.Editor editor = sp.edit();
            // When a different user is saved, every stored key is cleared so the previous user's
            // fields do not linger. For example, if the stored id is 5 and the new id is 7,
            // everything is wiped first. SharedPreferences applies clear before the puts on
            // commit, whatever the call order. An absent id reads as 0.
            if (sp.getLong("userId", 0) != userInfo.userId)
                editor.clear();
            editor.putLong("userId", userInfo.userId);
            // Null fields are skipped rather than removed, so when the same user is saved again,
            // their earlier values stay.
            if (userInfo.acMobile != null)
                editor.putString("acMobile", userInfo.acMobile);
            if (userInfo.nameNick != null)
                editor.putString("nameNick", userInfo.nameNick);
            if (userInfo.birthday != null)
                editor.putString("birthday", userInfo.birthday);
            if (userInfo.address != null)
                editor.putString("address", userInfo.address);
            if (userInfo.acEmail != null)
                editor.putString("email", userInfo.acEmail);
            if (userInfo.qq != null)
                editor.putString("qq", userInfo.qq);
            if (userInfo.photoUrl != null)
                editor.putString("photoUrl", userInfo.photoUrl);
            if (userInfo.basStu != null && userInfo.basStu.schName != null)
                editor.putString("schName", userInfo.basStu.schName);
            editor.putInt("gender", userInfo.gender);
            if (userInfo.userName != null)
                editor.putString("userName", userInfo.userName);
            if (userInfo.pwd != null)
                editor.putString("pwd", userInfo.pwd);

            if (userInfo.tid != null)
                editor.putString("tid", userInfo.tid);
            // commit writes synchronously on the calling thread.
            editor.commit();
        }

    }

    // 读取登录的用户的信息
    public static UserInfo loadUser(Context context) {
        UserInfo lastUser = null;
        SharedPreferences sp = getPrefs(context, "ISTA_TUSER");
        // -1 marks that no user was ever saved, and loadUser then returns null.
        long userid = sp.getLong("userId", -1);
        if (userid != -1) {
            lastUser = new UserInfo();
            lastUser.userId = userid;
            // Strings never saved come back as "", not null; acEmail is read from the "email" key
            // used by saveUser.
            lastUser.acMobile = sp.getString("acMobile", "");
            lastUser.nameNick = sp.getString("nameNick", "");
            lastUser.birthday = sp.getString("birthday", "");
            lastUser.address = sp.getString("address", "");
            lastUser.acEmail = sp.getString("email", "");
            // Gender defaults to 1 when it was never stored.
            lastUser.gender = sp.getInt("gender", 1);
            lastUser.userName = sp.getString("userName", "");
            lastUser.pwd = sp.getString("pwd", "");
            lastUser.photoUrl = sp.getString("photoUrl", "");
            lastUser.tid = sp.getString("tid", "");
            lastUser.qq = sp.getString("qq", "");
            // basStu is created only when a school name was stored; otherwise it stays unset.
            String s = sp.getString("schName", null);
            if (s != null) {
                BasStu basStu = new BasStu();
                basStu.schName = sp.getString("schName", "");
                lastUser.basStu = basStu;
            }
        }
        return lastUser;
    }

}
