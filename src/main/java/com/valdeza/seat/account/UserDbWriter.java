/*
 * Writes User objects into the user content provider through one shared ContentResolver. Update
 * and insert both first flatten the User into ContentValues, copying only the fields that are set.
 * Because of that, an update leaves the columns of unset fields untouched. Insert also adds the
 * USER_ID key. Any exception from the resolver is rethrown as ExecWithErrorCode, with the original
 * kept as the cause.
 */
package com.valdeza.seat.account;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.valdeza.lib.error.ExecWithErrorCode;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.db.DbContract;
import com.valdeza.seat.db.provider.UserProvider;
import com.valdeza.seat.model.user.User;

public class UserDbWriter implements DbContract {
    /**
     * Created lazily by the first getInstance call and reused after that.
     */
    private static UserDbWriter instance = null;
    private ContentResolver resolver = null;

    private UserDbWriter() {
        // The resolver comes from the application instance, so that instance must exist before the
        // first getInstance call.
        resolver = ISATApplication.getInstance().getAppContext().getContentResolver();
        instance = this;
    }

    public static UserDbWriter getInstance() {
        if (instance == null) {
            instance = new UserDbWriter();
        }
        return instance;
    }

    public void updateUser(User user) throws ExecWithErrorCode {
        ContentValues values = toContentValues(user);
        // Only rows whose USER_ID equals user.userId are changed. If no row matches, nothing is
        // written and no error is raised, since the update count is not checked.
        String selection = "USER_ID = ?";
        String[] selectionArgs = {user.userId};
        try {
            resolver.update(UserProvider.CONTENT_URI, values, selection, selectionArgs);
        } catch (Exception e) {
            throw new ExecWithErrorCode("1", e.getMessage(), e);
        }
    }

    public void addUser(User user) throws ExecWithErrorCode {
        ContentValues values = toContentValues(user);
        // USER_ID is put only here, so an update never rewrites the key column it selects on.
        values.put("USER_ID", user.userId);
        try {
            resolver.insert(UserProvider.CONTENT_URI, values);
        } catch (Exception e) {
            throw new ExecWithErrorCode("1", e.getMessage(), e);
        }
    }

    /**
     * Object fields are skipped when null, and numeric flags are skipped when they equal -1. For
     * example, a User with only nameNick "a" and gender 1 set yields just NAME_NICK=a and SEX=1.
     */
    private ContentValues toContentValues(User user) {
        ContentValues values = new ContentValues();
        if (user.address != null) {
            values.put("ADDRESS", user.address);
        }
        if (user.acEmail != null) {
            values.put("EMAIL", user.acEmail);
        }
        if (user.acMobile != null) {
            values.put("MOBILE", user.acMobile);
        }
        if (user.birthday != null) {
            values.put("BIRTHDAY", user.birthday);
        }
        if (user.desp != null) {
            values.put("DESP", user.desp);
        }
        if (user.timeRegist != null) {
            values.put("CREATETIME", user.timeRegist);
        }
        if (user.nameNick != null) {
            values.put("NAME_NICK", user.nameNick);
        }
        if (user.nameChina != null) {
            values.put("NAME", user.nameChina);
        }
        if (user.photoUrl != null) {
            values.put("PHOTO_URL", user.photoUrl);
        }
        if (user.qq != null) {
            values.put("QQ", user.qq);
        }
        // The same qq value fills both the QQ and QQID columns.
        if (user.qq != null) {
            values.put("QQID", user.qq);
        }
        if (user.regCity != null) {
            values.put("REG_CITY", user.regCity);
        }
        if (user.regCode != null) {
            values.put("REG_CODE", user.regCode);
        }
        if (user.regCounty != null) {
            values.put("REG_COUNTRY", user.regCounty);
        }
        if (user.regPath != null) {
            values.put("REG_PATH", user.regPath);
        }
        if (user.regPro != null) {
            values.put("REG_PRO", user.regPro);
        }
        // -1 marks an unset numeric value, so 0 is still written.
        if (user.gender != -1) {
            values.put("SEX", user.gender);
        }
        if (user.state != -1) {
            values.put("STATE", user.state);
        }
        if (user.timeUpdate != null) {
            values.put("TIME_UPDATE", user.timeUpdate);
        }
        if (user.tid != null) {
            values.put("TOKEN", user.tid);
        }
        if (user.isAdmin != -1) {
            values.put("IS_ADMIN", user.isAdmin);
        }
        if (user.isStu != -1) {
            values.put("IS_STU", user.isStu);
        }
        if (user.isTech != -1) {
            values.put("IS_TECH", user.isTech);
        }
        // The student columns SCHOOL, TARGET, LATEST_SCORE and NEXT_EXAM_TIME are filled only when
        // basStu is present, and then only from its non-null fields.
        if (user.basStu != null) {
            if (user.basStu.schName != null) {
                values.put("SCHOOL", user.basStu.schName);
            }
            if (user.basStu.scoreExpect != null) {
                values.put("TARGET", user.basStu.scoreExpect);
            }
            if (user.basStu.scoreHis != null) {
                values.put("LATEST_SCORE", user.basStu.scoreHis);
            }
            if (user.basStu.timeExam != null) {
                values.put("NEXT_EXAM_TIME", user.basStu.timeExam);
            }
        }
        return values;
    }
}
