/*
 * Login result event that extends BaseEvent with the logged-in UserInfo and that user's list of
 * Organization entries, each set and read through plain accessors, next to a fixed constant LOGIN
 * equal to 1.
 */
package com.valdeza.seat.model.newuserinfo.user.dto;

import com.valdeza.seat.model.newuserinfo.user.BaseEvent;
import com.valdeza.seat.model.newuserinfo.user.Organization;
import com.valdeza.seat.model.newuserinfo.user.UserInfo;

import java.util.List;

public class LoginEvent extends BaseEvent
{
	private UserInfo user;
	public static final int LOGIN = 1;
	private List<Organization> userOrg;

	public List<Organization> getUserOrg()
	{
		return userOrg;
	}

	public void setUserOrg(List<Organization> userOrg)
	{
		this.userOrg = userOrg;
	}

	public UserInfo getUser()
	{
		return user;
	}

	public void setUser(UserInfo user)
	{
		this.user = user;
	}
}
