/*
 * Builds ActionReq records from an action type and a reference id. Every factory method computes
 * the same two fields the same way, so the methods differ only in name, and the result depends
 * only on the arguments and the clock.
 */
package com.valdeza.seat.transaction.user;

import com.valdeza.seat.model.user.dto.ActionReq;

public class UserActionBussiness {
	protected static final String TAG = UserActionBussiness.class.getSimpleName();
	private static UserActionBussiness instance;

	public static UserActionBussiness getInstance() {
		if (instance == null) {
			instance = new UserActionBussiness();
		}
		return instance;
	}

	/**
	 * GENERAL_START 进入页面
	 */
	public ActionReq createGeneralStartAction(int actionType, int referId) {
		// actionCode packs both numbers as actionType times 100 plus referId, turned into a
		// decimal string: actionType 3 with referId 7 gives "307".
		ActionReq action = new ActionReq();
		action.actionCode = String.valueOf(actionType * 100 + referId);
		// actionTime is in whole seconds since the epoch; integer division drops the milliseconds,
		// so 12,345 ms becomes 12.
		action.actionTime = System.currentTimeMillis() / 1000;
		return action;
	}

	/**
	 * GENERAL 点击事件
	 */
	public ActionReq createGeneralAction(int actionType, int referId) {
		ActionReq action = new ActionReq();
		action.actionCode = String.valueOf(actionType * 100 + referId);
		action.actionTime = System.currentTimeMillis() / 1000;
		return action;
	}

	/**
	 * GENERAL_START 开始做题
	 */
	public ActionReq createStartExerciesAction(int actionType, int referId) {
		// Same formula as createGeneralStartAction; nothing in the method ties its name to the
		// actionType value passed in.
		ActionReq action = new ActionReq();
		action.actionCode = String.valueOf(actionType * 100 + referId);
		action.actionTime = System.currentTimeMillis() / 1000;
		return action;
	}

	/**
	 * GENER_STOP 停止做题
	 */
	public ActionReq createStopExerciesAction(int actionType, int referId) {
		ActionReq action = new ActionReq();
		action.actionCode = String.valueOf(actionType * 100 + referId);
		action.actionTime = System.currentTimeMillis() / 1000;
		return action;

	}

	/**
	 * CHOICE 选择题选择
	 */
	public ActionReq createExerciesChoiceAction(int actionType, int referId) {
		ActionReq action = new ActionReq();
		action.actionCode = String.valueOf(actionType * 100 + referId);
		action.actionTime = System.currentTimeMillis() / 1000;
		return action;
	}

}
