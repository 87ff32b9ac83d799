package com.valdeza.seat.network.inteface;

import com.valdeza.lib.error.ExecWithErrorCode;
import com.valdeza.seat.model.BaseResponse;
import com.valdeza.seat.model.GeneralResponse;
import com.valdeza.seat.model.reg.dto.RegResp;
import com.valdeza.seat.model.set.dto.SuggestionReq;
import com.valdeza.seat.model.set.dto.SuggestionRes;
import com.valdeza.seat.model.set.dto.TargetReq;
import com.valdeza.seat.model.set.dto.TargetRes;
import com.valdeza.seat.model.user.Classes;
import com.valdeza.seat.model.user.dto.AreaRes;
import com.valdeza.seat.model.user.dto.CheckCodeReq;
import com.valdeza.seat.model.user.dto.CheckCodeResp;
import com.valdeza.seat.model.user.dto.EditUserPwdReq;
import com.valdeza.seat.model.user.dto.LoginReq;
import com.valdeza.seat.model.user.dto.LoginRes;
import com.valdeza.seat.model.user.dto.MessageListReq;
import com.valdeza.seat.model.user.dto.MessageListResp;
import com.valdeza.seat.model.user.dto.ModifyUserBaiduReq;
import com.valdeza.seat.model.user.dto.PersonCensusRes;
import com.valdeza.seat.model.user.dto.PersonSubjectCountRes;
import com.valdeza.seat.model.user.dto.PersonValidateReq;
import com.valdeza.seat.model.user.dto.PersonValidateRes;
import com.valdeza.seat.model.user.dto.QQLoginReq;
import com.valdeza.seat.model.user.dto.RegisterReq;
import com.valdeza.seat.model.user.dto.SmsVerCodeCheckReq;
import com.valdeza.seat.model.user.dto.SmsVerCodeReq;
import com.valdeza.seat.model.user.dto.UserActivieReq;
import com.valdeza.seat.model.user.dto.UserActivieResp;
import com.valdeza.seat.model.user.dto.UserInfoRes;
import com.valdeza.seat.model.user.dto.UserReportReq;
import com.valdeza.seat.model.user.dto.UserReportResp;
import com.valdeza.seat.model.user.dto.UserUpdateReq;
import com.valdeza.seat.model.user.dto.UserUpdateRes;
import com.valdeza.seat.model.userinfo.dto.UserCeceBindReq;
import com.valdeza.seat.model.userinfo.dto.UserCollegeboardRegisterInfoResp;
import com.valdeza.seat.model.userinfo.dto.UserCollegeboardRegisterReq;
import com.valdeza.seat.model.userinfo.dto.UserInfoChangeReq;
import com.valdeza.seat.model.userinfo.dto.UserInfoReq;
import com.valdeza.seat.model.userinfo.dto.UserInfoResp;

import java.util.List;

/**
 * UserService interface
 *
 */
public interface IUser {


	/**
	 * 更新百度Id
	 */
    public GeneralResponse baiBuUserIdUpload(ModifyUserBaiduReq request)throws ExecWithErrorCode;

	/**
	 * 密码的修改
	 */
	public BaseResponse personEPWD(EditUserPwdReq req) throws ExecWithErrorCode;
	/**
     * 登录
     *
     * @return 登录返回参数对象
     */
    public LoginRes login(LoginReq loginReq) throws ExecWithErrorCode;

    /**
     * 找回密码--验证
     *
     * @param request
     *            DTO对象
     * @return DTO对象
     */
    public PersonValidateRes personValidate(PersonValidateReq request)
            throws ExecWithErrorCode;

    /**
     * 手机验证码获取
     *
     * @param req
     *            SmsVerCodeReq对象
     */
    public BaseResponse smsVerCode(SmsVerCodeReq req) throws ExecWithErrorCode;

    /**
     * 手机验证码验证
     *
     * @param req
     *            SmsVerCodeCheckReq对象
     */
    public BaseResponse smsVerCodeCheck(SmsVerCodeCheckReq req) throws ExecWithErrorCode;

	/**
	 * 反馈建议
	 * @param req SuggestionReq
	 * @return SuggestionRes
	 */
	SuggestionRes feedback(SuggestionReq req) throws ExecWithErrorCode;

    /**
	 * 绑定用户
     *
     * @param req
     *            UserCeceBindReq
     * @return RegResp
     */
    public RegResp userCeceBindCB(UserCeceBindReq req) throws ExecWithErrorCode;

	/**
	 * 激活信息
	 *
	 * @param req
	 *            UserActivieReq
	 * @return UserActivieResp
	 */
	public UserActivieResp activeUser(UserActivieReq req) throws ExecWithErrorCode;

	/**
	 * 注册信息
	 * @param req RegisterReq
	 * @return 登录返回参数对象
	 */
	public LoginRes register(RegisterReq req) throws ExecWithErrorCode;

	/**
	 * 个人信息补全
	 * @param req UserUpdateReq
	 * @return UserUpdateRes
	 */
	public UserUpdateRes personEdit(UserUpdateReq req) throws ExecWithErrorCode;

	/**
     * 更新用户校园通的用户信息
     * @param req UserInfoChangeReq
     * @return RegResp
     */
    public RegResp userChangeInfo(UserInfoChangeReq req) throws ExecWithErrorCode;

	/**
	 * 个人举报
	 * @param req UserReportReq
	 * @return UserReportResp
	 */
	public UserReportResp personRep(UserReportReq req) throws ExecWithErrorCode;

	/**
	 * 个人信息获取
	 * @return UserInfoRes
	 */
	public UserInfoRes personInfo() throws ExecWithErrorCode;

	/**
	 * 用户code校验
	 */
	public CheckCodeResp validateCheckCode(CheckCodeReq request) throws ExecWithErrorCode;

	/**
	 * 取消CollegeBoard报名
	 */
	public RegResp userCancelSignup(UserInfoReq request) throws ExecWithErrorCode;

	/**
	 * 获取用户的报名信息
	 */
	public UserCollegeboardRegisterInfoResp userSignupInfo(UserInfoReq request) throws ExecWithErrorCode;

	/**
	 * 报名Collegeboard
	 */
	public RegResp userSignup(UserCollegeboardRegisterReq request) throws ExecWithErrorCode;

	/**
	 * 获取地区省份城市接口
	 */
	public AreaRes areaInfo() throws ExecWithErrorCode;

	/**
	 * 查询用户校园通用户信息
	 */
	UserInfoResp userInfo(UserInfoReq request) throws ExecWithErrorCode;

	/**
	 * 获取用户验证码
	 */
	public CheckCodeResp queryCheckCode(CheckCodeReq request) throws ExecWithErrorCode;

	/**
	 * 微信登录
	 */
	public LoginRes wxLand(QQLoginReq request) throws ExecWithErrorCode;

	/**
	 * 私信列表
	 */
	public MessageListResp messageList(MessageListReq request) throws ExecWithErrorCode;

	/**
	 * 目标查询接口
	 */
	public TargetRes targetSubmit(TargetReq request) throws ExecWithErrorCode;

	/**
	 * 个人科目数量统计
	 */
	public PersonSubjectCountRes subjectCount() throws ExecWithErrorCode;

	/**
	 * QQ登录
	 */
	public LoginRes qqLand(QQLoginReq qqLoginReq) throws ExecWithErrorCode;

	/**
	 * 用户个人信息汇总查询
	 */
	public PersonCensusRes personCensus() throws ExecWithErrorCode;

	/**
	 * 查询学生班级列表
	 */
	public List<Classes> queryStuClassList() throws ExecWithErrorCode;
}
