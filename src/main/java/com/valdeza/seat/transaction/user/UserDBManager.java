/*
 * Maps user rows between the app's user content provider and User objects, reached through a
 * lazily created shared instance. getUserByUserId reads the first matching row into a User with a
 * nested StuInfo. addUser and updateUser both pass through buildUserContentValue, which copies
 * only non-null fields into ContentValues. Every provider failure is rethrown as ExecWithErrorCode
 * with code "1" and the original exception as cause.
 */
package com.valdeza.seat.transaction.user;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.common.ExecWithErrorCode;
import com.valdeza.seat.db.ISATColumns;
import com.valdeza.seat.db.provider.UserProvider;
import com.valdeza.seat.model.user.StuInfo;
import com.valdeza.seat.model.user.User;

/**
 * @describe:用户的ORM管理
 */
public class UserDBManager implements ISATColumns{

    /**
     * Shared instance, set both here and by the constructor; getInstance creates it on the first
     * call.
     */
    private static UserDBManager instance = null;
    
    /**
     * Taken from the application context once, in the constructor, and reused by every query,
     * insert and update.
     */
    private ContentResolver resolver = null;

    private UserDBManager(){
        // Needs ISATApplication to be initialised with its context before the first getInstance
        // call.
        resolver = ISATApplication.getInstance().getAppContext().getContentResolver();
        instance = this;
    }

    /**
     * 获取UserDBManager的单例对象
     *
     * @return UserDBManager单例对象
     */
    public static UserDBManager getInstance() {

        // No locking, so the instance is only created once if every first call comes from one
        // thread.
        if (instance == null) {
            instance = new UserDBManager();
        }
        return instance;
    }
    /**
     * 根据用户标识查询该用户对象
     *
     * @param userId
     * @return 用户对象，未找到时为null
     * @throws com.valdeza.seat.common.ExecWithErrorCode
     */
    public User getUserByUserId(String userId)  throws ExecWithErrorCode {

        // Stays null when userId is null or empty, or when no row matches, so null means "not
        // found" as well as "no id given".
        User vo = null;

        // An empty or null id skips the provider entirely, rather than querying for it.
        if(!TextUtils.isEmpty(userId)){
            String whereClause = "USER_ID = ?";
            String[] whereArgs = new String[] { String.valueOf(userId)};
            Cursor cursor = null;

            try {
                // A null projection asks for all columns, which the getColumnIndex lookups below
                // rely on.
                cursor = resolver.query(UserProvider.USER_CONTENT_URI, null, whereClause, whereArgs, null);

                // Only the first row is read, so if USER_ID is duplicated the rest are ignored.
                if ((null != cursor) && cursor.moveToFirst()) {
                    vo = new User();
                    
                    vo.userId = cursor.getString(cursor.getColumnIndex("USER_ID"));            
                    vo.qq = cursor.getString(cursor.getColumnIndex("QQ"));          
                    vo.acEmail = cursor.getString(cursor.getColumnIndex("EMAIL"));       
                    vo.acMobile = cursor.getString(cursor.getColumnIndex("MOBILE"));      
                    vo.address = cursor.getString(cursor.getColumnIndex("ADDRESS"));       
                    vo.birthday = cursor.getString(cursor.getColumnIndex("BIRTHDAY"));      
                    vo.desp = cursor.getString(cursor.getColumnIndex("DESP"));       
                    // The SEX column feeds gender and NAME feeds nameChina; buildUserContentValue
                    // writes them back under the same column names.
                    vo.gender = cursor.getString(cursor.getColumnIndex("SEX"));      
                    vo.id = cursor.getLong(cursor.getColumnIndex("_ID"));          
                    vo.nameChina = cursor.getString(cursor.getColumnIndex("NAME"));      
                    vo.photoUrl = cursor.getString(cursor.getColumnIndex("PHOTO_URL"));       
                    vo.regCity = cursor.getString(cursor.getColumnIndex("REG_CITY"));        
                    vo.regCode = cursor.getString(cursor.getColumnIndex("REG_CODE"));       
                    vo.regCountry = cursor.getString(cursor.getColumnIndex("REG_COUNTRY"));          
                    vo.regPath = cursor.getString(cursor.getColumnIndex("REG_PATH"));           
                    vo.regPro = cursor.getString(cursor.getColumnIndex("REG_PRO"));        
                    vo.state = cursor.getString(cursor.getColumnIndex("STATE"));          
                    vo.sid = cursor.getString(cursor.getColumnIndex("SESSIONID"));      
                    vo.tid = cursor.getString(cursor.getColumnIndex("TOKEN"));         
                    vo.time_regist = cursor.getString(cursor.getColumnIndex("CREATETIME"));       
                    vo.time_update = cursor.getString(cursor.getColumnIndex("TIME_UPDATE"));   
                    vo.isAdmin = cursor.getString(cursor.getColumnIndex("IS_ADMIN"));
                    vo. isStu = cursor.getString(cursor.getColumnIndex("IS_STU"));
                    vo.isTech = cursor.getString(cursor.getColumnIndex("IS_TECH"));
                    vo.nameNick = cursor.getString(cursor.getColumnIndex("NAME_NICK"));

                    // The student fields live in the same row, so a StuInfo is always attached to
                    // a found user, even for a user who is not a student.
                    StuInfo stu = new StuInfo();
                    stu.scoreExpect = cursor.getInt(cursor.getColumnIndex("TARGET"));      
                    stu.scoreHis = cursor.getInt(cursor.getColumnIndex("LATEST_SCORE"));      
                    stu.training = cursor.getString(cursor.getColumnIndex("TRAINING_AGENCY"));
                    stu.timeExam = cursor.getLong(cursor.getColumnIndex("NEXT_EXAM_TIME"));      
                    stu.signature = cursor.getString(cursor.getColumnIndex("CL_SIGNATURE"));      
                    stu.schName = cursor.getString(cursor.getColumnIndex("SCHOOL"));
                    vo.basStu = stu;
                }
            }
            catch (Exception e) {
                // Any failure, including a missing column or a provider error, reaches callers as
                // code "1" with the cause kept.
                throw new ExecWithErrorCode("1",  e.getMessage(), e);
            }
            finally {
                // Runs on success and on failure, so the cursor is closed even when mapping
                // throws.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        
        return vo;
    }
    
    /**
     * 新增用户对象
     *
     * @param user
     * @throws com.valdeza.seat.common.ExecWithErrorCode
     */
    public void addUser(User user) throws ExecWithErrorCode{
        ContentValues values = new ContentValues();

        // Fields that are null are left out of the insert, so those columns get whatever value the
        // provider or table supplies.
        values = buildUserContentValue(user);
        // USER_ID is added here but not in buildUserContentValue, so updateUser can never change a
        // user's id.
        values.put("USER_ID", user.userId);

        try {
            resolver.insert(UserProvider.USER_CONTENT_URI, values);
        }  catch(Exception e){
            throw new ExecWithErrorCode("1",  e.getMessage(), e);
        }
    }

    /**
     * 修改用户信息
     *
     * @param user
     * @throws com.valdeza.seat.common.ExecWithErrorCode
     */
    public void updateUser(User user) throws ExecWithErrorCode{
        ContentValues values = new ContentValues();
        // Only non-null fields are sent, so setting a field to null cannot clear its column; the
        // old value stays.
        values = buildUserContentValue(user);
        String whereClause = "USER_ID = ?";
        // Every row whose USER_ID matches is updated; a user id with no row changes nothing and
        // does not throw.
        String[] whereArgs = new String[] {user.userId};

        try {
            resolver.update(UserProvider.USER_CONTENT_URI, values, whereClause, whereArgs);
        }  catch(Exception e){
            throw new ExecWithErrorCode("1",  e.getMessage(), e);
        }
    }

    /**
     * Builds the column map shared by insert and update. Each field is copied only if it is
     * non-null, and USER_ID and _ID are never included. StuInfo fields are added only when basStu
     * is set. For example, a User with only qq "123" and basStu.scoreExpect 80 yields QQ="123",
     * QQID="123" and TARGET=80.
     */
    private ContentValues buildUserContentValue(User user) {
        ContentValues values = new ContentValues();
        
        if(user.address != null){
            values.put("ADDRESS", user.address);      
        }
        
        if(user.acEmail != null){
            values.put("EMAIL", user.acEmail);       
        }
        
        if(user.acMobile != null){
            values.put("MOBILE", user.acMobile);      
        }
        
        if(user.birthday != null){
            values.put("BIRTHDAY", user.birthday);      
        }
        
        if(user.desp != null){
            values.put("DESP", user.desp);       
        }
               
        if(user.time_regist != null){
            values.put("CREATETIME", user.time_regist);       
        }
        
        if(user.nameNick != null){
            values.put("NAME_NICK", user.nameNick);      
        }
        if(user.nameChina != null){
            values.put("NAME", user.nameChina);      
        }
        if(user.photoUrl != null){
            values.put("PHOTO_URL", user.photoUrl);       
        }

        if (user.qq != null) {
            values.put("QQ", user.qq);
        }

        // QQ号同时写入QQID列
        if (user.qq != null) {
            // getUserByUserId never reads QQID back, so only the QQ column fills User.qq.
            values.put("QQID", user.qq);
        }

        if(user.regCity != null){
            values.put("REG_CITY", user.regCity);        
        }
        if(user.regCode != null){
            values.put("REG_CODE", user.regCode);       
        }
        if(user.regCountry != null){
            values.put("REG_COUNTRY", user.regCountry);          
        }
        if(user.regPath != null){
            values.put("REG_PATH", user.regPath);           
        }
        if(user.regPro != null){
            values.put("REG_PRO", user.regPro);        
        }
        if(user.gender != null){
            values.put("SEX", user.gender);        
        }

        if(user.state != null){
            values.put("STATE", user.state);         
        }
        if(user.time_update != null){
            values.put("TIME_UPDATE", user.time_update);    
        }
        
        if(user.tid != null){
            values.put("TOKEN", user.tid);        
        }
        
        if(user.sid != null){
            values.put("SESSIONID", user.sid);     
        }

        
        if (user.isAdmin != null){
            values.put("IS_ADMIN", user.isAdmin);
        }
        
        if(user.isStu != null){
            values.put("IS_STU", user.isStu);
        }
        
        if(user.isTech != null){
            values.put("IS_TECH", user.isTech);
        }
        
        // Without a StuInfo none of the six student columns are sent, so an update leaves them
        // unchanged.
        if(user.basStu != null){
            if(user.basStu.schName != null){
                values.put("SCHOOL", user.basStu.schName);
            }
            if (user.basStu.scoreExpect != null) {
                values.put("TARGET", user.basStu.scoreExpect);
            }
            if (user.basStu.training != null) {
                values.put("TRAINING_AGENCY", user.basStu.training);
            }
            if (user.basStu.scoreHis != null) {
                values.put("LATEST_SCORE", user.basStu.scoreHis);
            }
            if (user.basStu.timeExam != null) {
                values.put("NEXT_EXAM_TIME", user.basStu.timeExam);
            }
            if (user.basStu.signature != null) {
                values.put("CL_SIGNATURE", user.basStu.signature);
            }
        }  
        return values;
    }
}
