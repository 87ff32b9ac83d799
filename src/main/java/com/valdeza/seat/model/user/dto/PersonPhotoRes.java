/*
 * Returns the avatar's download path inside the static nested PhotoData.
 */
package com.valdeza.seat.model.user.dto;

import com.valdeza.seat.model.BaseResponse;

/**头像返回*/
public class PersonPhotoRes extends BaseResponse {

    public PhotoData data;

    public static class PhotoData {

        public String downPath;
    }

}
