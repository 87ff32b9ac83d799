/*
 * Starts an image source from the picture picker dialog for the young student screen. It launches
 * either the gallery picker or the camera, and the results return to the given Activity under the
 * request codes held by YoungStudentActivity.
 */
package com.valdeza.seat.ui.activity.ielts;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.valdeza.seat.AppConstants;

import java.io.File;

import org.xutils.common.util.LogUtil;

class PicSourceClickListener implements DialogInterface.OnClickListener {
    final YoungStudentActivity activity;
    final Activity context;

    PicSourceClickListener(YoungStudentActivity activity, Activity context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Item 0 is the album and item 1 is the camera. Any other index does nothing.
        switch (which) {
            case 0:
                LogUtil.i("选择了相册");
                Intent albumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                context.startActivityForResult(albumIntent, activity.albumRequestCode);
                break;
            case 1:
                LogUtil.i("选择了相机");
                // The file name is built from the current time, for example 1700000000000.jpg. It
                // is stored on the activity so the camera result handler can find the photo
                // afterwards.
                activity.lastCameraFile = System.currentTimeMillis() + ".jpg";
                File cacheDir = new File(AppConstants.imageCacheDir);
                // The cache directory is created before launch so the camera app has a place to
                // write the file.
                cacheDir.mkdirs();
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // EXTRA_OUTPUT makes the camera write the full image to this file instead of
                // returning a thumbnail.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cacheDir, activity.lastCameraFile)));
                context.startActivityForResult(cameraIntent, activity.cameraRequestCode);
                break;
        }
    }
}
