/*
 * A full-width dialog that shares the app's title, text, link and logo to WeChat (chat or
 * Moments), Sina Weibo, Qzone or QQ, or copies the text and link to the clipboard. onCreate builds
 * the QQ, Weibo and WeChat SDK clients and fills any title, content, url or logo still unset with
 * resource defaults. Each click reads these fields at that moment, sends through one share method,
 * then dismisses the dialog. The QQ and Weibo paths cast the stored context to Activity, so the
 * dialog must be built from an Activity for them.
 */
package com.valdeza.seat.widget.dialog;

import static com.tencent.mm.sdk.modelmsg.SendMessageToWX.Req.WXSceneSession;
import static com.tencent.mm.sdk.modelmsg.SendMessageToWX.Req.WXSceneTimeline;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.R;
import com.valdeza.seat.util.BitmapUtils;
import com.valdeza.seat.wbapi.WeiboTokenStore;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

public class ShareDialog extends Dialog implements
		View.OnClickListener {
	/**
	 * Static, so all dialogs share one instance, and each onCreate replaces it.
	 */
	public static Tencent tencentApi;
	Context context;
	/**
	 * Receives QQ share results and is handed this dialog; shareToQQ passes it to the SDK.
	 */
	IUiListener uiListener = new ShareUiListener(this);
	private Button orangeButton;
	private TextView friendGroupView;
	private TextView weixinView;
	private TextView sinaView;
	private TextView qzoneView;
	private TextView qqView;
	private TextView otherView;

	/**
	 * Uses the full-screen dialog style from resources.
	 */
	public ShareDialog(Context context) {
		this(context, R.style.dialog_fullscreen);
		this.context = context;
	}

	public ShareDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_share);
		tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", getContext());
		// Stretches the window to the screen width while its height follows the content.
		this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		bindViews();

		// 初始化新浪微博
		weiboApi = WeiboShareSDK.createWeiboAPI(getContext(), "YOUR_WEIBO_APP_KEY");
		weiboApi.registerApp();
		// 初始化微信
		wxApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID",
				true);
		// These defaults fill only fields that are still null or zero. Values set through the
		// setters before the dialog is first shown are kept.
		if (title == null) {
			title = getContext().getString(R.string.share_title);
		}
		if (content == null) {
			content = getContext().getString(R.string.share_content);
		}
		if (url == null) {
			url = getContext().getString(R.string.web_site_download);
		}
		if (logoRes == 0) {
			logoRes = R.drawable.logo;
		}
		if (logoTextRes == 0) {
			logoTextRes = R.string.share_logo;
		}
	}

	private void bindViews() {
		orangeButton = (Button) findViewById(R.id.dialog_btn_orange);
		orangeButton.setOnClickListener(this);
		friendGroupView = (TextView) findViewById(R.id.share_to_friend_group);
		friendGroupView.setOnClickListener(this);
		weixinView = (TextView) findViewById(R.id.share_to_weixin);
		weixinView.setOnClickListener(this);
		sinaView = (TextView) findViewById(R.id.share_to_sina);
		sinaView.setOnClickListener(this);
		qzoneView = (TextView) findViewById(R.id.share_to_qzone);
		qzoneView.setOnClickListener(this);
		qqView = (TextView) findViewById(R.id.share_to_qq);
		qqView.setOnClickListener(this);
		otherView = (TextView) findViewById(R.id.share_to_other);
		otherView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the title gets its default back on a click. Content or url set to null after
		// onCreate stay null.
		if (TextUtils.isEmpty(title)) {
			title = getContext().getString(R.string.share_title);
		}

		switch (v.getId()) {
		case R.id.dialog_btn_orange:
			dismiss();
			break;
		case R.id.share_to_friend_group:
			// In the WeChat SDK, WXSceneTimeline is 1 and WXSceneSession is 0, the two values
			// shareToWeixin checks for.
			shareToWeixin(WXSceneTimeline);
			dismiss();
			break;
		case R.id.share_to_weixin:
			shareToWeixin(WXSceneSession);
			dismiss();
			break;
		case R.id.share_to_sina:
			// Text, image and web-page parts are attached. shareToSina never reads the last three
			// flags.
			shareToSina((Activity) context, context, weiboApi, true, true, true, false, false, false);
			dismiss();
			break;
		case R.id.share_to_qzone:
			shareToQzone();
			dismiss();
			break;
		case R.id.share_to_qq:
			shareToQQ();
			dismiss();
			break;
		case R.id.share_to_other:
			ClipboardManager cmb = (ClipboardManager) context
					.getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText(content + url);
			ErrorUtil.makeToast(context, R.string.copy_success, 1);
			dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * 分享到QQ空间
	 */
	private void shareToQzone() {
		Bundle bundle = new Bundle();
		bundle.putInt("req_type", 1);
		bundle.putString("title", title);
		bundle.putString("summary", content);
		bundle.putString("targetUrl", url);
		ArrayList<String> imageUrls = new ArrayList<String>();
		// The string resource named by logoTextRes is sent as the image address, not the logo
		// drawable. shareToQQ does the same.
		imageUrls.add(getContext().getString(logoTextRes));
		bundle.putStringArrayList("imageUrl", imageUrls);
		// The request goes to a new thread instead of running on the click thread.
		new Thread(new ShareQzoneRunnable(this, bundle)).start();
	}

	/**
	 * 分享QQ
	 */
	private void shareToQQ() {
		Bundle bundle = new Bundle();
		bundle.putString("targetUrl", url);
		bundle.putString("title", title);
		bundle.putString("imageUrl",
				getContext().getString(logoTextRes));
		bundle.putString("summary", content);
		bundle.putString("appName",
				getContext().getResources().getString(R.string.app_name));
		// Needs an Activity context. Results come back through uiListener.
		tencentApi.shareToQQ((Activity) context, bundle, uiListener);
	}

	/**
	 * 分享到微信
	 * 
	 */
	private void shareToWeixin(int shareType) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = content;
		// The thumbnail is decoded from the logoRes drawable and sent as PNG bytes.
		Bitmap thumb = BitmapFactory.decodeResource(getContext()
				.getResources(), logoRes);
		msg.thumbData = BitmapUtils.bitmapToPngBytes(thumb, true);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = BitmapUtils.appendTimestamp("webpage");
		req.message = msg;
		// flag stays false if shareType is neither 0 nor 1, or if sendReq reports failure. In both
		// cases the toast below says WeChat is missing.
		boolean flag = false;
		if (shareType == 1) {
			//0 为分享到好友 1为朋友圈
			req.scene = WXSceneTimeline;
			flag = wxApi.sendReq(req);
		}
		if (shareType == 0) {
			req.scene = WXSceneSession;
			flag = wxApi.sendReq(req);
		}
		// 微信未安装,提示用户下载微信
		if (!flag) {
			ErrorUtil.makeToast(getContext(), R.string.share_weixin_didnot_exsit);
		}
	}

	private void shareToSina(Activity activity, Context context, IWeiboShareAPI weiboShareAPI, boolean textObject, boolean imageObject, boolean mediaObject, boolean multiImageObject, boolean videoObject, boolean voiceObject) {
			// Each true flag adds one part. With all flags false, the message is sent with no
			// content.
			WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
			if (textObject) {
				weiboMessage.textObject = createTextObject();
			}
			if (mediaObject) {
				weiboMessage.mediaObject = createWebpageObject(context);
			}
			if (imageObject) {
				weiboMessage.imageObject = createImageObject(context);
			}

			SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
			// The current time in milliseconds tags the request.
			request.transaction = String.valueOf(System.currentTimeMillis());
			request.multiMessage = weiboMessage;

			AuthInfo authInfo = new AuthInfo(context, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", 
					"email,direct_messages_read,direct_messages_write," +
							"friendships_groups_read,friendships_groups_write,statuses_to_me_read," +
							"follow_app_official_microblog," + "invitation_write");

			// If no token is stored, an empty string is passed.
			Oauth2AccessToken accessToken = WeiboTokenStore.readToken(context);
			String token = "";
			if (accessToken != null) {
				token = accessToken.getToken();
			}
			// The listener gets both this dialog and the context for the result callback.
			weiboShareAPI.sendRequest(activity, request, authInfo, token, new ShareWeiboAuthListener(this, context));
	}
    
	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		// The share methods read these fields on each click, so setting them after the dialog is
		// shown still affects the next share.
		this.title = title;
	}

	/**
	 * @param content
	 *            the content to set
	 */
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * @param url
	 *            the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * @param logoRes
	 *            the logoRes to set
	 */
	public void setLogoRes(int logoRes) {
		// A value of 0 is read as unset and replaced with the app logo in onCreate.
		this.logoRes = logoRes;
	}

	/**
	 * @param logoTextRes
	 *            the logoTextRes to set
	 */
	public void setLogoTextRes(int logoTextRes) {
		this.logoTextRes = logoTextRes;
	}

	/**
	 * The two SDK clients stay null until onCreate runs, so no share can happen before the dialog
	 * is created.
	 */
	private IWeiboShareAPI weiboApi;
	private IWXAPI wxApi;
	private String title;
	private String content;
	private String url;
	private int logoRes;
	private int logoTextRes;

	private TextObject createTextObject() {
		TextObject textObject = new TextObject();
		textObject.text = content;
		return textObject;
	}

	private ImageObject createImageObject(Context context) {
		ImageObject imageObject = new ImageObject();
		// Always loads the fixed pic1 drawable, not logoRes. If getDrawable returns null, the
		// image object is returned empty.
		BitmapDrawable imageData = (BitmapDrawable) context.getResources().getDrawable(R.drawable.pic1);
		if (imageData != null) {
			imageObject.setImageObject(imageData.getBitmap());
		}
		return imageObject;
	}

	private WebpageObject createWebpageObject(Context context) {
		WebpageObject mediaObject = new WebpageObject();
		// A fresh GUID is generated for each share.
		mediaObject.identify = Utility.generateGUID();
		// The page title is sent empty. Only the content is used as the description.
		mediaObject.title = "";
		mediaObject.description = content;
		
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), logoRes);
		mediaObject.setThumbImage(bitmap); // 设置缩略图

		mediaObject.actionUrl = url;
		return mediaObject;
	}

}
