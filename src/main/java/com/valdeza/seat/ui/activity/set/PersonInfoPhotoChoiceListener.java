/*
 * Handles the photo-source dialog of PersonInfoActivity: item 0 opens the album and item 1 the
 * camera. On Android M and later, it first requests the external storage read and write
 * permissions through RxPermissions, and AlbumPermissionCallback or CameraPermissionCallback acts
 * on the Boolean result. Older versions act at once, since permissions there are granted at
 * install. The camera path uses request code 1 either way, so PersonInfoActivity's result handling
 * must use that same code.
 */
package com.valdeza.seat.ui.activity.set;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.util.FileUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;

import org.xutils.common.util.LogUtil;

class PersonInfoPhotoChoiceListener implements DialogInterface.OnClickListener {
    final PersonInfoActivity activity;

    PersonInfoPhotoChoiceListener(PersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                LogUtil.i("选择了相册");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The callbacks reach the activity through this listener, which is why the
                    // listener itself is passed to them.
                    RxPermissions.getInstance(activity.getBaseContext())
                            .request("android.permission.READ_EXTERNAL_STORAGE",
                                    "android.permission.WRITE_EXTERNAL_STORAGE")
                            .subscribe(new AlbumPermissionCallback(this));
                } else {
                    FileUtils.openAlbum(activity);
                }
                break;
            case 1:
                LogUtil.i("选择了相机");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    RxPermissions.getInstance(activity.getBaseContext())
                            .request("android.permission.READ_EXTERNAL_STORAGE",
                                    "android.permission.WRITE_EXTERNAL_STORAGE")
                            .subscribe(new CameraPermissionCallback(this));
                } else {
                    // These are the same steps as in CameraPermissionCallback, so any change to
                    // the capture intent must be made in both places.
                    Intent openCameraIntent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);

                    if (PersonInfoActivity.isSdCardMounted()) {
                        Uri imageUri = Uri.fromFile(new File(ISATApplication
                                .getInstance().getFaceImagePath()));

                        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                imageUri);
                    }

                    activity.startActivityForResult(openCameraIntent, 1);
                }
                break;
            default:
                break;
        }
    }
}
