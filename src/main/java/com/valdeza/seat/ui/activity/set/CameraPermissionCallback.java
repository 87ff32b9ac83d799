/*
 * Handles the Boolean result of the storage permission request made by
 * PersonInfoPhotoChoiceListener for the camera choice. If granted, it launches an image-capture
 * intent for result with request code 1; if denied, it shows a toast pointing to the permission
 * settings.
 */
package com.valdeza.seat.ui.activity.set;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.ISATApplication;

import java.io.File;

import rx.functions.Action1;

class CameraPermissionCallback implements Action1 {
    final PersonInfoPhotoChoiceListener listener;

    CameraPermissionCallback(PersonInfoPhotoChoiceListener listener) {
        this.listener = listener;
    }

    @Override
    public void call(Object o) {
        handlePermissionResult((Boolean) o);
    }

    public void handlePermissionResult(Boolean granted) {
        if (granted) {
            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // The capture is told to write to the application's face image path only when external
            // storage is mounted. Otherwise the camera app picks its own output and, per
            // MediaStore, may return only a small bitmap in the result extras.
            if (PersonInfoActivity.isSdCardMounted()) {
                Uri imageUri = Uri.fromFile(new File(ISATApplication.getInstance().getFaceImagePath()));
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            }

            listener.activity.startActivityForResult(openCameraIntent, 1);
        } else {
            ErrorUtil.makeToast(listener.activity, "获取设备信息失败，无法为您提供更好的服务，请在设置>应用>权限中打开");
        }
    }
}
