/*
 * Receives the result of a Weibo authorization made for a ShareDialog. On completion it parses an
 * OAuth2 access token from the returned bundle. It then stores the token through WeiboTokenStore
 * using the context given at construction. Exceptions and cancellation are ignored, so nothing is
 * saved in those cases.
 */
package com.valdeza.seat.widget.dialog;

import android.content.Context;
import android.os.Bundle;

import com.valdeza.seat.wbapi.WeiboTokenStore;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

class ShareWeiboAuthListener implements WeiboAuthListener {
	final ShareDialog shareDialog;
	final Context context;

	ShareWeiboAuthListener(ShareDialog shareDialog, Context context) {
		this.shareDialog = shareDialog;
		this.context = context;
	}
	@Override
	public void onWeiboException(WeiboException arg0) {
	}

	@Override
	public void onComplete(Bundle bundle) {
		Oauth2AccessToken newToken = Oauth2AccessToken
				.parseAccessToken(bundle);
		WeiboTokenStore.saveToken(context, newToken);
	}

	@Override
	public void onCancel() {
	
	}
}
