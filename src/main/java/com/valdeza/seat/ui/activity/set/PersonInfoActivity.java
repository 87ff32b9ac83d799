/*
 * Shows the signed-in user's profile and sends each edit to another screen or dialog. The profile
 * covers nickname, a masked phone with a verification note, email, QQ and avatar. On creation it
 * first fills the views from the application-wide cached UserInfo, then asks "user/userInfoGet"
 * for fresh data through a callback object. onActivityResult dispatches by request code: picked or
 * captured images go to cropImage, and the crop result (code 2) is written as JPEG to the face
 * image path and handed to an upload task. Returns from the edit screens redisplay cached data or
 * request it again. The upload task reports its outcome only as empty messages to the handler
 * field.
 */
package com.valdeza.seat.ui.activity.set;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.PreferenceHelper;
import com.valdeza.seat.R;
import com.valdeza.seat.account.AccountManager;
import com.valdeza.seat.model.newuserinfo.user.BaseEvent;
import com.valdeza.seat.model.newuserinfo.user.UserInfo;
import com.valdeza.seat.model.newuserinfo.user.dto.UpdateUserInfoRequest;
import com.valdeza.seat.model.newuserinfo.user.dto.UploadImgEvent;
import com.valdeza.seat.model.newuserinfo.user.dto.UserInfoEvent;
import com.valdeza.seat.model.newuserinfo.user.dto.UserInfoRequest;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.ui.activity.cecewallet.wallet_main.paypwd.PhoneChangeActivity;
import com.valdeza.seat.util.ApiClient;
import com.valdeza.seat.util.ContactUtils;
import com.valdeza.seat.util.FileUtils;
import com.valdeza.seat.widget.dialog.Customized2ButtonsWindowDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.valdeza.seat.widget.title.CustomTitleView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 设置-用户信息界面
 *
 */
public class PersonInfoActivity extends BaseActivity {
    private static final String TAG = PersonInfoActivity.class.getSimpleName();
    @ViewInject(R.id.account_manage_userinfo_head_imageview)
    RoundedImageView headImageView;
    /**
     * Starts as an empty UserInfo and is replaced by the application's cached copy when one
     * exists; request code 4 in onActivityResult displays it.
     */
    UserInfo userInfo;

    @ViewInject(R.id.account_manage_userinfo_name_nick)
    TextView nickNameView;
    @ViewInject(R.id.account_manage_userinfo_phone)
    TextView phoneView;
    @ViewInject(R.id.account_manage_userinfo_mail)
    TextView emailView;
    @ViewInject(R.id.account_manage_userinfo_qq)
    TextView qqView;
    @ViewInject(R.id.title)
    CustomTitleView titleView;
    /**
     * Receives the empty messages posted by UploadAvatarTask: 5 before the upload starts, 1 when
     * both the upload and the user update succeed, and 2 on any failure.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new PersonInfoHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        // Fills the @ViewInject fields, so it must follow setContentView and come before
        // initViews, which uses titleView.
        x.view().inject(this);
        initViews();
    }

    private void initViews() {
        titleView.setLeftImgButtonClickListener(new PersonInfoFinishListener(this));
        titleView.setTitleText(R.string.account_manage_userinfo);
        userInfo = new UserInfo();
        // Cached data is shown first so the screen is filled without waiting for the request
        // below.
        loadCachedUser();
        requestUserInfo();
    }


    /**
     * 首次进入页时,直接读取缓存数据并展示
     */
    private void loadCachedUser() {
        if (ISATApplication.getUserInfo() != null) {
            userInfo = ISATApplication.getUserInfo();
            showUserInfo(userInfo);
        }
    }

    @Event({R.id.account_manage_userinfo_head_imageview,R.id.account_manage_userinfo_name_nick_ll,  R.id.account_manage_userinfo_phone_ll,R.id.account_manage_userinfo_target_setting_ll})
    private void llOnClick(View view) {
        switch (view.getId()) {
            case R.id.account_manage_userinfo_head_imageview:
                showAvatarDialog();
                break;
            case R.id.account_manage_userinfo_name_nick_ll:
                // The nickname row passes the nickname currently on screen to the edit screen.
                PersonInfoChangeActivity.start(this, nickNameView.getText().toString());
                break;
            case R.id.account_manage_userinfo_phone_ll:
                // The row shows the not-verified string when showUserInfo found no checked contact
                // number, so this text check chooses between the verify prompt and the change
                // screen; request code 6 makes its return trigger a refresh.
                if(phoneView.getText().toString().equals(getString(R.string.not_veri))){
                    showPhoneVerifyDialog();
                }else {
                    startActivityForResult(new Intent(this, PhoneChangeActivity.class),6);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 数据填充
     */
    void showUserInfo(UserInfo userInfo) {
        String phoneID="";
        setTextOrHint(nickNameView, userInfo.nameNick);
        // A null result here is what marks the phone as unverified.
        phoneID = ContactUtils.findCheckedContactNumber(userInfo.contacts);
        if (phoneID==null){
            setTextOrHint(phoneView,getString(R.string.not_veri));
        }else {
            // Numbers of 11 or more characters are masked to the first three, four asterisks and
            // characters 7 to 10, so 12345678901 becomes 123****8901; anything past the eleventh
            // character is dropped, and shorter numbers are shown unmasked.
            if(phoneID.length() >= 11){
                phoneID = phoneID.substring(0,3) + "****" + phoneID.substring(7, 11);
            }

            phoneID = phoneID + "\n" + getString(R.string.has_veri);
            setTextOrHint(phoneView,phoneID);
        }
        setTextOrHint(emailView, userInfo.acEmail);
        setTextOrHint(qqView, userInfo.qq);
        // The avatar is loaded only when a photo URL exists, otherwise the view keeps its current
        // image; the loader caches in memory and on disk and uses ic_user for an empty URI.
        if (!TextUtils.isEmpty(userInfo.photoUrl)) {
            String url = userInfo.photoUrl;
            ImageLoader.getInstance().displayImage(url,
                    headImageView, new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ic_user).cacheInMemory(true)
                            .cacheOnDisk(true).build());
        }
    }

    public void setTextOrHint(TextView textView, String value) {
        // Null or empty values clear the view to an empty string rather than leaving earlier text
        // in place.
        if (!TextUtils.isEmpty(value)) {
            textView.setText(value);
        } else {
            textView.setText("");
        }
    }


    public void requestUserInfo() {
        final UserInfoRequest userInfoRequest = new UserInfoRequest();
         // The reply is handled by PersonInfoUserInfoCallback, which holds this activity.
         userInfoRequest.userId = ISATApplication.getUserIdString();
        ApiClient.getInstance().requestUserMo("user/userInfoGet", userInfoRequest, new PersonInfoUserInfoCallback(this), UserInfoEvent.class);
    }

    /**
     * 裁剪图片
     */
    public void cropImage(Uri uri) {
        // Starts the system crop action for a square 1:1 crop scaled to 320x320; with return-data
        // the cropped bitmap comes back in the result extras under "data", which request code 2
        // hands to saveCroppedAvatar.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 2);
    }

    private void showAvatarDialog() {
        // Item 0 is the local photo choice and item 1 the camera; PersonInfoPhotoChoiceListener
        // handles the tap.
        String[] choiceItems = new String[]{getResources().getString(
                R.string.settings_userinfo_head_local_phot), getResources()
                .getString(R.string.camera)};
        AlertDialog dialog = new AlertDialog.Builder(PersonInfoActivity.this)
                .setTitle(R.string.settings_userinfo_head)
                .setItems(choiceItems, new PersonInfoPhotoChoiceListener(PersonInfoActivity.this))
                .setNegativeButton(R.string.cancel, new PersonInfoDialogDismissListener(PersonInfoActivity.this))
                .create();
        dialog.show();
    }

    /**
     * 选择头像修改时菜单选中界面的返回事件处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i("--onActivityResult  requestCode= " + requestCode + " resultCode= " + resultCode);
        // Cancelled results skip the whole switch, but super is still called below.
        if(resultCode != RESULT_CANCELED ) {
            switch (requestCode) {
                // Codes 10 and 11 both crop a picked image: 10 uses the returned URI directly,
                // while 11 first resolves it to a file path and skips cropping when that path is
                // null.
                case 10:
                    Uri uri =  data.getData();
                    cropImage(uri);
                    break;

                case 11:
                    Uri uri1 = data.getData();
                    String url = FileUtils.getPath(this,uri1);
                    if(url != null){

                        cropImage(Uri.fromFile(new File(url)));
                    }
                    break;
                // 这里是对裁剪后的图片设置
                case 2:
                    if (data != null) {
                        saveCroppedAvatar(data);
                    }
                    break;
                // 来自于照相
                case 1:
                    // After a camera capture the photo is read from the face image path, the same
                    // file saveCroppedAvatar later overwrites with the cropped JPEG; without
                    // mounted external storage only a toast is shown.
                    if (isSdCardMounted()) {
                        if (ISATApplication.isLoggedIn()) {
                            cropImage(Uri.fromFile(new File(ISATApplication.getInstance().getFaceImagePath())));
                        } else {
                            cropImage(Uri.fromFile(new File(ISATApplication.getInstance().getFaceImagePath())));
                        }
                    } else {
                        Toast.makeText(PersonInfoActivity.this, R.string.sd_not_found, Toast.LENGTH_LONG).show();
                    }
                    break;

                // 0表示来自于相册返回，需要裁剪
                case 0:
                    Uri photoUri = null;
                    if (data.getData() != null) {
                        photoUri = data.getData();
                        LogUtil.i("选择相册返回--data.getData()-" + photoUri.getPath());
                    }
                    // When the result carries no URI, cropImage receives null.
                    cropImage(photoUri);
                    break;
                // 昵称返回,直接显示
                case 3:
                    if (ISATApplication.getInstance() != null && ISATApplication.getUserInfo() != null) {
                        showUserInfo(ISATApplication.getUserInfo());
                    }
                    break;
                // 昵称返回,直接显示
                case 4:
                    // Shows the cached user, then the userInfo field, so the field's values are
                    // what stay on screen.
                    if (ISATApplication.getInstance() != null && ISATApplication.getUserInfo() != null) {
                        showUserInfo(ISATApplication.getUserInfo());
                    }

                    showUserInfo(userInfo);
                    break;
                // phone返回,直接显示
                case 5:
                    String resultPhone;
                    // The returned phone is shown as given, without the masking and verification
                    // line that showUserInfo adds.
                    if(data != null && null != data.getStringExtra("phone")) {
                        resultPhone = data.getStringExtra("phone");
                        phoneView.setText(resultPhone);
                    }
                    break;
                // 手机返回,重新请求用户，修改认证状态
                case 6:
                    // Fetching again refreshes the verification state after the phone screen
                    // returns.
                    requestUserInfo();
                    break;

                default:
                    break;
            }
        }
        if(requestCode == 6 && resultCode == RESULT_OK){
            requestUserInfo();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 裁剪后头像保存
     */
    @SuppressWarnings("deprecation")
    private void saveCroppedAvatar(Intent picdata) {
        Bundle bundle = picdata.getExtras();
        if (bundle != null) {
            Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
            FileOutputStream outputStream = null;
            try {
                // The output file is opened before the bitmap is read, so a path that cannot be
                // opened ends with the crop-failed toast and nothing is shown or uploaded.
                outputStream = new FileOutputStream(ISATApplication.getInstance().getFaceImagePath());
            } catch (Exception e) {
                LogUtil.e(Log.getStackTraceString(e));
                ErrorUtil.makeToast(PersonInfoActivity.this, R.string.settings_userinfo_head_cut_fail);
                return;
            }
            Bitmap photo = bundle.getParcelable("data");
            // The bitmap is written as JPEG at quality 100, shown locally, then uploaded; a
            // missing bitmap ends with no message.
            if (photo != null) {
                photo.compress(format, 100, outputStream);
                headImageView.setImageBitmap(photo);
                uploadAvatar();
            }
        } else {
            ErrorUtil.makeToast(PersonInfoActivity.this, R.string.settings_userinfo_head_cut_fail);
        }
    }

    /**
     * 检查是否存在SDCard
     */
    public static boolean isSdCardMounted() {
        String status = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts, so a read-only mount returns false.
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /**
     * 头像上传文件
     */
    void uploadAvatar() {
        // Without a network a toast is shown; without cached user info the upload is not attempted
        // and nothing is shown.
        if (!isNetworkAvailable()) {
            ErrorUtil.makeToast(PersonInfoActivity.this, R.string.network_not_work);
        } else if (ISATApplication.getUserInfo() != null) {
            runInThread(new UploadAvatarTask());
        }
    }

    /**
     * Uploads the photo, then links it to the user record, reporting back only through empty
     * handler messages.
     */
    class UploadAvatarTask implements Runnable {

        @Override
        public void run() {
            // Message 5 goes out before any network call.
            handler.sendEmptyMessage(5);
            // uploadPhoto takes no argument, so the file it sends is chosen inside ApiClient.
            UploadImgEvent tmpEvent = ApiClient.getInstance().uploadPhoto();
            if (tmpEvent != null) {
                if (tmpEvent.code == 1) {

                    // On upload code 1 the download path is stored app-wide and under
                    // login_face_path before the server record is updated, so both stay set even
                    // if that update fails; the update sends the attachment index as photoId.
                    ISATApplication.setPhotoUrl(tmpEvent.data.downPath);
                    PreferenceHelper.getInstance().putString("login_face_path", tmpEvent.data.downPath);
                    UpdateUserInfoRequest updateUserInfoRequest = new UpdateUserInfoRequest();
                    updateUserInfoRequest.userId = ISATApplication.getUserIdString();
                    updateUserInfoRequest.photoId = tmpEvent.data.attIndex;

                    BaseEvent baseEvent = AccountManager.getInstance().updateUser(updateUserInfoRequest);
                    // rtnCode 1 sends message 1; every other path, including a null upload result
                    // or an upload code other than 1, sends message 2.
                    if (baseEvent.rtnCode == 1) {
                        // 更新头像
                        handler.sendEmptyMessage(1);
                    } else {
                        handler.sendEmptyMessage(2);
                    }
                } else {
                    handler.sendEmptyMessage(2);
                }
            } else {
                handler.sendEmptyMessage(2);
            }
        }
    }

    private void showPhoneVerifyDialog() {

        final Customized2ButtonsWindowDialog windowDialog = new Customized2ButtonsWindowDialog(PersonInfoActivity.this);
        windowDialog.show();
        windowDialog.setMessageText(R.string.validate_phone_tip);
        // The green go-set button gets a BindPhoneClickListener holding this dialog; the orange
        // button only gets its label.
        windowDialog.setBlueButtonWithColor(R.string.go_set, new BindPhoneClickListener(PersonInfoActivity.this, windowDialog),
                R.color.global_color_green);
        windowDialog.setOrangeButtonText(R.string.know);
    }
}
