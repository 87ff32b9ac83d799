package com.valdeza.seat.network.inteface;

import com.valdeza.lib.error.ExecWithErrorCode;
import com.valdeza.seat.entity.toefl.bas.ToeflMessage;
import com.valdeza.seat.model.BaseSeatResponse;
import com.valdeza.seat.model.message.PushMessageReq;
import com.valdeza.seat.model.reg.dto.ChangeUserPwdReq;
import com.valdeza.seat.model.reg.dto.ToeflRegListReq;
import com.valdeza.seat.model.reg.dto.ToeflRegListResp;
import com.valdeza.seat.model.toefl.dto.NeeaBindReq;
import com.valdeza.seat.model.toefl.dto.NeeaInfoReq;
import com.valdeza.seat.model.toefl.dto.NeeaInfoResp;
import com.valdeza.seat.model.toefl.dto.NeeaRegisterReq;
import com.valdeza.seat.model.toefl.dto.NeeaRegisterResp;
import com.valdeza.seat.model.toefl.dto.RegCentTotalReq;
import com.valdeza.seat.model.toefl.dto.RegCentTotalResp;
import com.valdeza.seat.model.toefl.dto.ToeflRegSubmitReq;
import com.valdeza.seat.model.toefl.dto.ToeflRegSubmitResp;
import com.valdeza.seat.model.toefl.dto.ToeflScoreReq;
import com.valdeza.seat.model.toefl.dto.ToeflScoreResp;
import com.valdeza.seat.model.toefl.dto.UserTotalResp;

import java.util.List;

/**
 * TOEFL service interface.
 *
 */
public interface IToefl {


	 /**
	  * 考试注册提交
	  */
	public ToeflRegSubmitResp regSubmit (ToeflRegSubmitReq req) throws ExecWithErrorCode;

	/**
	 * 报名全国考点查询
	 */
	public RegCentTotalResp regCentTotal(RegCentTotalReq req) throws ExecWithErrorCode;

	/**
	 * 考试用户列表
	 */
	public ToeflRegListResp regList(ToeflRegListReq request) throws ExecWithErrorCode;

	/**
	 * 绑定托福账户
	 */
	public BaseSeatResponse userCeceBindTF(NeeaBindReq request)
			throws ExecWithErrorCode;

	/**
	 * 注册托福账户
	 */
	public NeeaRegisterResp userSignup(NeeaRegisterReq request)
			throws ExecWithErrorCode;

	/**
	 * 用户托福信息
	 */
	public NeeaInfoResp userInfo(NeeaInfoReq req)
			throws ExecWithErrorCode;

	/**
	 * 用户考试成绩查询
	 */
	public ToeflScoreResp userScore(ToeflScoreReq request)
			throws ExecWithErrorCode;

	/**
	 * 托福通修改用户密码
	 */
	public BaseSeatResponse userPwd(ChangeUserPwdReq request)
			throws ExecWithErrorCode;


	/**
	 * 消息
	 */
	public List<ToeflMessage> getOwnMessages(
			PushMessageReq msgReq) throws ExecWithErrorCode;

	/**
	 * 用户信息汇总查询
	 */
	public UserTotalResp userTotal()
			throws ExecWithErrorCode;
}
