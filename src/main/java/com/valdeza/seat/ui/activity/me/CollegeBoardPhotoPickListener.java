/*
 * Handles the choice made in the photo-source dialog. Item 0 opens the album through FileUtils,
 * item 1 launches the system camera with request code 1, and any other index does nothing.
 */
package com.valdeza.seat.ui.activity.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.util.FileUtils;

import java.io.File;

import org.xutils.common.util.LogUtil;

class CollegeBoardPhotoPickListener implements DialogInterface.OnClickListener {
    final CollegeBoardInfoAcitivity activity;

    CollegeBoardPhotoPickListener(CollegeBoardInfoAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                LogUtil.i("选择了相册");
                FileUtils.openAlbum(activity);
                break;
            case 1:
                LogUtil.i("选择了相机");
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera is told to write the full image to the app's face-image path only
                // while external storage is mounted. Otherwise no EXTRA_OUTPUT is set, and the
                // camera returns its default small result.
                if (CollegeBoardInfoAcitivity.isSdCardMounted()) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(ISATApplication.getInstance()
                            .getSeatFaceImagePath())));
                }
                // The camera result comes back to the activity under request code 1.
                activity.startActivityForResult(intent, 1);
                break;
        }

    }
}
