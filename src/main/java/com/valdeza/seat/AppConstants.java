/*
 * Shared storage paths under the external storage root, plus the image-loading options that the
 * image loader uses as its default.
 */
package com.valdeza.seat;

import android.graphics.Bitmap;
import android.os.Environment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public interface AppConstants {

	String externalStorage = Environment.getExternalStorageDirectory().getPath();
	/**
	 * Every app directory below hangs off this root, and ISATApplication.initDirectories creates
	 * each of them at startup.
	 */
	String appDir = externalStorage + "/isat/seat";
	String imageDir = appDir + "/image/";
	/**
	 * This directory is emptied and recreated on each startup, and it also serves as the image
	 * loader's disk cache directory.
	 */
	String imageCacheDir = appDir + "/image/cache/";
	String downloadDir = appDir + "/download/";
    /**
     * Passed as defaultDisplayImageOptions in ISATApplication.initImageLoader, so it applies
     * whenever a display call gives no options. The empty, failed and loading cases all show the
     * same drawable, and images are decoded as RGB_565.
     */
    DisplayImageOptions defaultImageOptions = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.defualt_image)
            .showImageOnFail(R.drawable.defualt_image)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .showImageOnLoading(R.drawable.defualt_image)
            .considerExifParams(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .resetViewBeforeLoading(true)
            .build();

}
