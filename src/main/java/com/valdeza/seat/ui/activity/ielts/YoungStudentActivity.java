/*
 * Collects a minor candidate's guardian details (name, phone, relation and a signed guardian
 * document image), prefilled from the neeaInfo passed in the intent. The document comes from the
 * gallery or the camera, is shown in guardianDocText, and is uploaded by uploadGuardianFile or
 * deleted locally or on the server. A separate path downloads four attachment images into
 * AppConstants.imageDir, tracks each URL's local path in downloadedFiles, and opens them in
 * PhotoViewActivity once all four are present. The confirm button validates the fields, copies
 * them into neeaInfo and the application-wide copy, then asks for confirmation in a dialog.
 */
package com.valdeza.seat.ui.activity.ielts;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.util.UiHelper;
import com.valdeza.lib.util.FileUtil;
import com.valdeza.seat.AppConstants;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.model.BaseSeatResponse;
import com.valdeza.seat.model.file.UploadInfo;
import com.valdeza.seat.model.file.UploadList;
import com.valdeza.seat.model.ielts.IeltsNeeaInfo;
import com.valdeza.seat.model.ielts.dto.DeleteFileReq;
import com.valdeza.seat.model.ielts.dto.IeltsUploadFileReq;
import com.valdeza.seat.model.ielts.dto.IeltsUploadFileResp;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.ui.activity.image.PhotoViewActivity;
import com.valdeza.seat.util.ApiClient;
import com.valdeza.seat.util.MoneyUtil;
import com.valdeza.seat.util.file.FileContentReader;
import com.valdeza.seat.widget.dialog.Customized2ButtonsWindowDialog;
import com.valdeza.seat.widget.popupwindow.RelationPopupWindow;
import com.valdeza.seat.widget.title.CustomTitleView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 未成年考生报名报考流程
 */
public class YoungStudentActivity extends BaseActivity implements View.OnClickListener {
	
	private static final String TAG = YoungStudentActivity.class.getSimpleName();
	/**
	 * Request codes for the picture picker; onActivityResult switches on these two values, so they
	 * must stay distinct.
	 */
	public final int albumRequestCode = 0;
	public final int cameraRequestCode = 1;
	@ViewInject(R.id.title) CustomTitleView titleView;
	@ViewInject(R.id.edt_grad_name)EditText guardianNameInput;//监护人姓名
	@ViewInject(R.id.edt_grad_phone)EditText guardianPhoneInput;//监护人手机
	@ViewInject(R.id.edt_grad_rel)EditText guardianRelationInput;//监护人手关系
	@ViewInject(R.id.edt_grad_doc)TextView guardianDocText;//监护人文件
	@ViewInject(R.id.txt_download_img) TextView downloadHintText;
	
	@ViewInject(R.id.btn_sure) Button sureButton;
	@ViewInject(R.id.grad_el_rl) RelativeLayout gradElLayout;
	@ViewInject(R.id.rl_upload_file) RelativeLayout uploadFileLayout;
	@ViewInject(R.id.go_delete) TextView goDeleteText;
	/**
	 * Absolute path of the chosen image that has not yet been uploaded; null when nothing is
	 * picked or after clearGuardianFile.
	 */
	private String localPath;
	/**
	 * File name sent as fileName on upload and shown in guardianDocText; for gallery picks it
	 * keeps the leading slash.
	 */
	String lastCameraFile;
	
	/**
	 * Maps each attachment URL to its local file path, or null until that file is on disk; its
	 * size fixes how many files must exist before the viewer opens.
	 */
	Map<String, String> downloadedFiles;
	private String docUrl1="http://www.regsite.example/regielts/doc/%E9%9B%85%E6%80%9D%E8%80%83%E8%AF%95%E6%9C%AA%E6%88%90%E5%B9%B4%E8%80%83%E7%94%9F%E7%9B%91%E6%8A%A4%E4%BA%BA%E7%A1%AE%E8%AE%A4%E4%B9%A61.jpeg";
	private String docUrl2="http://www.regsite.example/regielts/doc/%E9%9B%85%E6%80%9D%E8%80%83%E8%AF%95%E6%9C%AA%E6%88%90%E5%B9%B4%E8%80%83%E7%94%9F%E7%9B%91%E6%8A%A4%E4%BA%BA%E7%A1%AE%E8%AE%A4%E4%B9%A62.jpeg";
	private String docUrl3="http://www.regsite.example/regielts/doc/%E9%9B%85%E6%80%9D%E8%80%83%E8%AF%95%E6%9C%AA%E6%88%90%E5%B9%B4%E8%80%83%E7%94%9F%E7%9B%91%E6%8A%A4%E4%BA%BA%E7%A1%AE%E8%AE%A4%E4%B9%A63.jpeg";
	private String docUrl4="http://www.regsite.example/regielts/doc/%E9%9B%85%E6%80%9D%E8%80%83%E8%AF%95%E6%9C%AA%E6%88%90%E5%B9%B4%E8%80%83%E7%94%9F%E7%9B%91%E6%8A%A4%E4%BA%BA%E7%A1%AE%E8%AE%A4%E4%B9%A64.jpeg";
	/**
	 * Local attachments handed to PhotoViewActivity, rebuilt from downloadedFiles by
	 * refreshUploadList.
	 */
	UploadList uploadList=new UploadList();
	IeltsNeeaInfo neeaInfo;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_ielts_guardian);		
		x.view().inject(this);
		downloadedFiles=new HashMap<String, String>();
		uploadList.data=new ArrayList<UploadInfo>();
		// Seeding all four keys with null makes downloadedFiles.size() four from the start, which
		// openDownloadedFiles compares against.
		downloadedFiles.put(docUrl1, null);
		downloadedFiles.put(docUrl2, null);
		downloadedFiles.put(docUrl3, null);
		downloadedFiles.put(docUrl4, null);
		titleView.setTitleText(R.string.minor_candidates_terms);
		titleView.setLeftImgButtonClickListener(new GuardianBackClickListener(this));
		SpannableStringBuilder downloadHintSpan = new SpannableStringBuilder(downloadHintText.getText().toString());
		downloadHintSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.btn_blue)), 2, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		downloadHintText.setText(downloadHintSpan);
		guardianDocText.setOnClickListener(this);
		sureButton.setOnClickListener(this);
		gradElLayout.setOnClickListener(this);
		uploadFileLayout.setOnClickListener(this);
		goDeleteText.setOnClickListener(this);
		downloadHintText.setOnClickListener(this);
		guardianRelationInput.setOnClickListener(this);
		neeaInfo = getIntent().getParcelableExtra("neeaIeltsInfo");
		// Without neeaInfo the screen cannot prefill or save anything, so it closes right away.
		if(neeaInfo == null) {
			finish();
			ErrorUtil.makeToast(this, R.string.error_network);
		} else {
			guardianDocText.setOnClickListener(this);
			sureButton.setOnClickListener(this);
			gradElLayout.setOnClickListener(this);
			uploadFileLayout.setOnClickListener(this);
			goDeleteText.setOnClickListener(this);
			LogUtil.i(neeaInfo.toString());
			// A non-empty guardianFile means the document is already on the server: it is shown
			// underlined and the delete link is made visible.
			if (!TextUtils.isEmpty(neeaInfo.guardianFile)) {
				guardianDocText.setText(neeaInfo.guardianFile);
				guardianDocText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
				goDeleteText.setVisibility(View.VISIBLE);
			}
			guardianNameInput.setText(neeaInfo.guardianName);
			guardianPhoneInput.setText(neeaInfo.guardianPhone);
			guardianRelationInput.setText(neeaInfo.guardianRelation);
		}
	}
	
	/**
	 * 选择图库或照相获取图片
	 */
	public void showPicPickerDialog(Activity context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		final String[] items = new String[]{ISATApplication.getInstance().getAppContext().getResources().getString(R.string.settings_userinfo_head_local_phot),
				ISATApplication.getInstance().getAppContext().getResources().getString(R.string.camera)};
		LogUtil.i("showDialog items:"+items.length);
		builder.setTitle(R.string.homework_upload_pic);
		builder.setItems(items, new PicSourceClickListener(this, context));
		builder.setNegativeButton(R.string.cancel, new PicPickerCancelListener(this ));
		builder.show();
	}
	
	public void uploadGuardianFile() {
		// Three outcomes: a server file already exists, so result code 10 is returned without
		// uploading; no local file, so a toast; otherwise the image at localPath is read and
		// posted.
		if(!TextUtils.isEmpty(neeaInfo.guardianFile)) {//有url不需要上传
			setResult(10);
			finish();
		} else if(TextUtils.isEmpty(localPath)) {//找不到本地上传文件
			ErrorUtil.makeToast(this, getString(R.string.upload_file_not_found));
		} else {
			showProgress();
			IeltsUploadFileReq req = new IeltsUploadFileReq();
			req.fileName = lastCameraFile;
			try {
				req.files = FileContentReader.read(localPath);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The user ID comes from the application-wide neeaInfo, not from this screen's copy.
			req.userid = ISATApplication.getInstance().getIeltsNeeaInfo().userId;
			LogUtil.i("lastCameraFile:" + lastCameraFile + " localPath:" + localPath);
			ApiClient.getInstance().requestIelts("userGDFileUp", req, new GuardianFileUploadCallback(this), IeltsUploadFileResp.class);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.grad_el_rl://选择与监护人关系
			UiHelper.hideKeyboard(this);
			RelationPopupWindow popupWindow = new RelationPopupWindow(this, new RelationSelectListener(this),  guardianRelationInput.getText().toString());
			popupWindow.show();
			break;
		case R.id.edt_grad_doc://选择监护人文件
			// Empty text means no document yet, so the picker opens; otherwise the current
			// document is shown in the viewer.
			if(TextUtils.isEmpty(guardianDocText.getText().toString())) {
				showPicPickerDialog(this);
			} else {
				if(!TextUtils.isEmpty(neeaInfo.guardianFile)) {
					ErrorUtil.makeToast(this, getString(R.string.image_loading));
				}
				Intent i = new Intent(this, PhotoViewActivity.class);
				UploadList list = new UploadList();
				list.data = new ArrayList<>();
				UploadInfo uploadInfo = new UploadInfo();
				if(!TextUtils.isEmpty(neeaInfo.guardianFile)) {
					// A server path is appended to the admin base and its backslashes become
					// forward slashes, so \a\b.jpg turns into /a/b.jpg.
					uploadInfo.url = ("http://admin.regsite.example/regieltsadmin" + neeaInfo.guardianFile).replaceAll("\\\\", "/");
				} else {
					uploadInfo.localUrl = localPath;
				}
				list.data.add(uploadInfo);
				i.putExtra("position", 0);
				i.putExtra("data", list);
				startActivity(i);
			}
			break;
		case R.id.go_delete:
			// With no server file only the local selection is cleared; a server file is removed by
			// a delete request for this userId.
			if(TextUtils.isEmpty(neeaInfo.guardianFile)) {
				clearGuardianFile();
			} else {
				DeleteFileReq request = new DeleteFileReq();
				request.userid = neeaInfo.userId;
				showProgress();
				ApiClient.getInstance().requestIelts("userGDFileDelete", request, new GuardianFileDeleteCallback(this), BaseSeatResponse.class);
			}
			break;
			
		case R.id.txt_download_img://批量下载附件
			// If all four attachments already have local paths, the viewer opens at once and no
			// download starts.
			boolean openedFile = openDownloadedFiles();
        	if(!openedFile) {
        		ErrorUtil.makeToast(this, "开始下载《雅思考试未成年考试监护人确认书》，共4个附件，下载完成点击文件即可查看附件！");
        		showProgress();
        		// downloadFile runs for every URL; files already on disk are recorded immediately,
        		// the rest go through ApiClient.download.
        		for(String fileUrl : downloadedFiles.keySet()) {
        			downloadFile(fileUrl);
        		}
        		dismissProgress();
        	}
			break;
			
		case R.id.btn_sure://完成提交
			// Checks run in order and the first empty field gets the toast: name, phone, relation,
			// then document.
			if(TextUtils.isEmpty(guardianNameInput.getText().toString())) {
				ErrorUtil.makeToast(this, R.string.please_enter_grad_name);
			} else if(TextUtils.isEmpty(guardianPhoneInput.getText().toString())) {
				ErrorUtil.makeToast(this, R.string.please_enter_grad_phone);
			} else if(TextUtils.isEmpty(guardianRelationInput.getText().toString())) {
				ErrorUtil.makeToast(this, R.string.please_enter_grad_relative);
			} else if(TextUtils.isEmpty(guardianDocText.getText().toString())) {
				ErrorUtil.makeToast(this, R.string.please_enter_grad_file);
			} else {
				neeaInfo.guardianName = guardianNameInput.getText().toString();
				neeaInfo.guardianPhone = guardianPhoneInput.getText().toString();
				neeaInfo.guardianRelation = guardianRelationInput.getText().toString();
				// The edited values are stored in neeaInfo and the application-wide copy before
				// the dialog is shown.
				ISATApplication.getInstance().setIeltsNeeaInfo(neeaInfo);
				final Customized2ButtonsWindowDialog confirmDialog = new Customized2ButtonsWindowDialog(this);
				confirmDialog.setMessageText(R.string.upload_gua);
				confirmDialog.setBlueButton(R.string.confirm, new GuardianConfirmListener(this ,confirmDialog));
				confirmDialog.setOrangeButton(R.string.cancel, new GuardianCancelListener(this ,confirmDialog));
				confirmDialog.show();
			}
			break;
			
		}
	}
	
	/**
	 * 清空数据
	 */
	final void clearGuardianFile() {
		// Only the local selection and its display are reset; neeaInfo.guardianFile is left as it
		// is.
		localPath = null;
		guardianDocText.setText("");
		goDeleteText.setVisibility(View.GONE);
		
	}
	
	private void downloadFile(String guardianUrl) {
		// The last eight characters of the URL become the local file name, so the URL needs at
		// least eight characters; a URL ending in abc1.jpeg gives bc1.jpeg, and the four URLs
		// differ only in the digit before .jpeg, so their names stay distinct.
		String subStr = guardianUrl.substring(guardianUrl.length()-8, guardianUrl.length());
		String imageDirPath = AppConstants.imageDir + subStr;//本地下载地址
		File fileByPath = new File(imageDirPath);
		// An existing file counts as downloaded: its path is stored and refreshUploadList may open
		// the viewer right away.
		if (fileByPath.exists()){
			LogUtil.i("文件已存在 url:"+guardianUrl);
			downloadedFiles.put(guardianUrl, imageDirPath);
			refreshUploadList();
			return;
		}
		ApiClient.getInstance().download(guardianUrl, imageDirPath, new AttachmentDownloadCallback(this, guardianUrl, imageDirPath));
	}
	
	
	/**
	 * 跟新图片上传数据
	 */
	
	 final void refreshUploadList(){
		// The list is rebuilt from scratch on each call, skipping URLs still mapped to null, so
		// repeated calls never add duplicates.
		uploadList.data.clear();
		for(String localUrl : downloadedFiles.values()){
			LogUtil.i("checkDownloadSuccess 本地路径："+localUrl);
			if(TextUtils.isEmpty(localUrl)) continue;
			UploadInfo info = new UploadInfo();
			info.localUrl = localUrl;
			uploadList.data.add(info);
		}
		LogUtil.i("checkDownloadSuccess："+uploadList.data.size());
		openDownloadedFiles();
		
	}
	
	private boolean openDownloadedFiles() {
		boolean openedFile = false;
		// Opens only when every URL has a local path: with three of four downloaded, sizes 3 and 4
		// differ and nothing happens.
		if(uploadList.data.size() == downloadedFiles.size()) {//完整性 
			// HashMap iteration order is not fixed, so the list is sorted by localUrl to show the
			// attachments in path order.
			MoneyUtil.sortByField(uploadList.data, "localUrl", "asc");//排序
			String attachmentPath = AppConstants.imageDir;//本地
			ErrorUtil.makeToast(getApplicationContext(), "附件全部下载成功,保存路径：" + attachmentPath);
			Intent i = new Intent(this, PhotoViewActivity.class);
			i.putExtra("position", 0);
			i.putExtra("data", uploadList);
			startActivity(i);
			openedFile = true;
		}
		return openedFile;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtil.i("--onActivityResult  requestCode= " + requestCode + " resultCode= " + resultCode);

		// A cancelled picker leaves localPath and the displayed name unchanged.
		if(resultCode != RESULT_CANCELED) {
			switch (requestCode) {
				case albumRequestCode: {
					LogUtil.i("相册选择后返回结果 ");
					if(data.getData() != null){
						Uri imgUri = data.getData();//用户选择的图片uri
						LogUtil.i("相册选择后返回结果 data:" + data.getData());
						localPath = FileUtil.getImageAbsolutePath(this, imgUri);
						// substring from the last slash keeps the slash: /sdcard/DCIM/a.jpg gives
						// /a.jpg.
						lastCameraFile =localPath.substring(localPath.lastIndexOf("/"));//拿到尾部
						guardianDocText.setText(lastCameraFile);
						goDeleteText.setVisibility(View.VISIBLE);
					}
				}
				break;
				// The camera branch relies on lastCameraFile having been set before the camera was
				// launched; the image is expected under AppConstants.imageCacheDir.
				case cameraRequestCode: {
					//通过照相获得的图片uri
					if (!FileUtil.hasSdcard() || TextUtils.isEmpty(lastCameraFile)) {
						ErrorUtil.makeToast(this, R.string.sd_not_found);
					} else {
						localPath = AppConstants.imageCacheDir + "/" + lastCameraFile;
						guardianDocText.setText(lastCameraFile);
						goDeleteText.setVisibility(View.VISIBLE);
					}

				}
				break;
			}
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Runs the same checks as the confirm button and saves the fields to neeaInfo and the
	 * application-wide copy, but shows no dialog and does not finish.
	 */
	public void saveGuardianInfo() {
		if(TextUtils.isEmpty(guardianNameInput.getText().toString())) {
			ErrorUtil.makeToast(this, R.string.please_enter_grad_name);
		} else if(TextUtils.isEmpty(guardianPhoneInput.getText().toString())) {
			ErrorUtil.makeToast(this, R.string.please_enter_grad_phone);
		} else if(TextUtils.isEmpty(guardianRelationInput.getText().toString())) {
			ErrorUtil.makeToast(this, R.string.please_enter_grad_relative);
		} else if(TextUtils.isEmpty(guardianDocText.getText().toString())) {
			ErrorUtil.makeToast(this, R.string.please_enter_grad_file);
		} else {
			neeaInfo.guardianName = guardianNameInput.getText().toString();
			neeaInfo.guardianPhone = guardianPhoneInput.getText().toString();
			neeaInfo.guardianRelation = guardianRelationInput.getText().toString();
			ISATApplication.getInstance().setIeltsNeeaInfo(neeaInfo);
		}
	}
}
