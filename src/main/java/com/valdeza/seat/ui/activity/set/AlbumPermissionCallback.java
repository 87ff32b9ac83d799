/*
 * Handles the Boolean result of the storage permission request made by
 * PersonInfoPhotoChoiceListener for the album choice. If granted, it opens the album from that
 * listener's activity; if denied, it shows a toast telling the user to enable the permission in
 * the app's settings.
 */
package com.valdeza.seat.ui.activity.set;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.util.FileUtils;

import rx.functions.Action1;

class AlbumPermissionCallback implements Action1 {
    final PersonInfoPhotoChoiceListener listener;

    AlbumPermissionCallback(PersonInfoPhotoChoiceListener listener) {
        this.listener = listener;
    }

    @Override
    public void call(Object o) {
        // The subscribed stream emits a Boolean, so the raw Object is cast before it is handed on.
        handlePermissionResult((Boolean) o);
    }

    public void handlePermissionResult(Boolean granted) {
        if (granted) {
            FileUtils.openAlbum(listener.activity);
        } else {
            ErrorUtil.makeToast(listener.activity, "获取设备信息失败，无法为您提供更好的服务，请在设置>应用>权限中打开");
        }
    }
}
