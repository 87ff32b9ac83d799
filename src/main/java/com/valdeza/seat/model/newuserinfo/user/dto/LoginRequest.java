/*
 * Carries an account and password for a login, plus an optional Equipment that the factory method
 * builds from an id and a name.
 */
package com.valdeza.seat.model.newuserinfo.user.dto;

import com.valdeza.seat.model.newuserinfo.user.Equipment;

public class LoginRequest
{
	public String account;
	public String pwd;
	public Equipment equipments;

	public LoginRequest(String account, String pwd)
	{
		this.account = account;
		this.pwd = pwd;
	}

	/**
	 * Uses the two-argument constructor, then attaches a new Equipment; the constructor alone
	 * leaves equipments null.
	 */
	public static LoginRequest createLoginRequest(String account, String pwd, String equipmentId, String equipmentName)
	{
		LoginRequest loginRequest = new LoginRequest(account, pwd);
		loginRequest.equipments = new Equipment(equipmentId, equipmentName);
		return loginRequest;
	}

	@Override
	public String toString()
	{
		// Leaves pwd out of the text, while account and equipments are printed as they are, null
		// included.
		return "LoginRequest{" + "account='" + account + '\'' + ", equipments=" + equipments + '}';
	}
}
