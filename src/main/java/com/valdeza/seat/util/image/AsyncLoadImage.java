/*
 * Loads bitmaps asynchronously through a lazily created shared instance. Each request checks a map
 * of soft references first; on a miss it queues a task on a thread pool that reads the image from
 * a file in AppConstants.imageDir or downloads and downsamples it, saves it there, caches it and
 * posts the callback through the handler. Normal and trail images use separate pools, caches, size
 * limits and file names, so the same URL can be held both ways.
 */
package com.valdeza.seat.util.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;

import com.valdeza.seat.AppConstants;
import com.valdeza.lib.util.FileUtil;
import com.valdeza.seat.util.LogUtil;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 功能：异步加载图片，支持软引用
 */
public class AsyncLoadImage {

    private static final String TAG = AsyncLoadImage.class.getSimpleName();
    static AsyncLoadImage instance = null;
    /**
     * Keyed by URL; a soft reference lets the runtime reclaim the bitmap under memory pressure,
     * after which the next request downloads or reads it again.
     */
    private Map<String, SoftReference<Bitmap>> imageCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>();
    private Map<String, SoftReference<Bitmap>> trailImageCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>();
    /**
     * Loads for loadBitMap run here at most three at a time, apart from the four trail threads, so
     * one kind cannot starve the other.
     */
    private ExecutorService executorService = Executors.newFixedThreadPool(3);
    private ExecutorService trailExecutorService = Executors.newFixedThreadPool(4);
    /**
     * Created without a Looper argument, so it binds to the thread that first calls getInstance,
     * which must have a Looper; callbacks run on that thread.
     */
    private Handler mHandler = new Handler();

    public static synchronized AsyncLoadImage getInstance() {
        if (instance == null) {
            instance = new AsyncLoadImage();
        }
        return instance;
    }

    /**
     * Returns a live cached bitmap at once without calling back; otherwise returns null and
     * delivers the result later through imageCallback. A null URL returns null and never calls
     * back.
     */
    public Bitmap loadBitMap(final String imageUrl, final ImageCallback imageCallback) {
        if (imageUrl != null) {
            if (imageCache.containsKey(imageUrl)) {
                SoftReference<Bitmap> softReference = imageCache.get(imageUrl);
                if (softReference.get() != null) {
                    return softReference.get();
                }
            }
            executorService.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        final Bitmap bitMap = getBitMapFormUrl(imageUrl);
                        // If loading gave null, a reference to null is stored and the next call
                        // loads again.
                        imageCache.put(imageUrl, new SoftReference<Bitmap>(bitMap));  // 将图片缓存起来
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                imageCallback.imageLoad(bitMap, imageUrl);  // 图像加载完成会通过imageCallback回调
                            }
                        });
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                }
            });
        }
        return null;
    }

    /**
     * Works like loadBitMap but uses the trail cache, the trail pool and the larger 500 pixel
     * limit.
     */
    public Bitmap loadTrailBitMap(final String imageUrl, final ImageCallback imageCallback) {
        if (imageUrl != null) {
            if (trailImageCache.containsKey(imageUrl)) {
                SoftReference<Bitmap> softReference = trailImageCache.get(imageUrl);
                if (softReference.get() != null) {
                    return softReference.get();
                }
            }
            trailExecutorService.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        final Bitmap bitMap = getTrailBitMapFormUrl(imageUrl);
                        trailImageCache.put(imageUrl, new SoftReference<Bitmap>(bitMap));  // 将图片缓存起来
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                imageCallback.imageLoad(bitMap, imageUrl);  // 图像加载完成会通过imageCallback回调
                            }
                        });
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                }
            });
        }
        return null;
    }

    /**
     * 通过网络IO加载图片
     */
    public Bitmap getWebBitmap(String imgUrl, int maxSize) {
        // Reads the URL twice: once for the size only, then for the decoded pixels. On any
        // exception it logs and returns null.
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With this flag set, decodeStream returns null and only fills outWidth and outHeight.
            options.inJustDecodeBounds = true;
            URL url = new URL(imgUrl);
            InputStream in = url.openStream();
            bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            int i = 0;
            if ((options.outHeight > maxSize) || (options.outWidth > maxSize)) {
                // Picks a power of two near the ratio of the larger side to maxSize, e.g. maxSize
                // 100 and a larger side of 800 give log(0.125)/log(0.5) = 3, so a sample size of
                // 8.
                i = (int) Math.pow(
                        2.0D,
                        (int) Math.round(Math.log(maxSize
                                / (double) Math.max(options.outHeight,
                                options.outWidth))
                                / Math.log(0.5D)));
            } else {
                // Images already within maxSize are still decoded with a sample size of 2.
                i = 2;
            }
            BitmapFactory.Options realoptions = new BitmapFactory.Options();
            realoptions.inSampleSize = i;

            in = url.openStream();
            bitmap = BitmapFactory.decodeStream(in, null, realoptions);
            in.close();
        } catch (Exception e) {
            LogUtil.v(TAG, Log.getStackTraceString(e));
        }
        return bitmap;
    }

    /**
     * The cache file name is the text after the last slash of the URL; a file that exists and
     * decodes is used without any network access.
     */
    public Bitmap getBitMapFormUrl(String imageUrl) {
        try {
            Bitmap bitMap = BitmapFactory.decodeFile(AppConstants.imageDir
                    + imageUrl.substring(imageUrl.lastIndexOf("/") + 1));
            if (bitMap == null) {
                // Newly downloaded images are written back so later loads hit the file.
                bitMap = getWebBitmap(imageUrl, 100);
                if (bitMap != null) {
                    FileUtil.savePicToSdcard(bitMap, AppConstants.imageDir
                            + imageUrl.substring(imageUrl.lastIndexOf("/") + 1));
                }
            }
            return bitMap;
        } catch (Exception e) {
            throw new RuntimeException();
        }
    }

    public Bitmap getTrailBitMapFormUrl(String imageUrl) {
        try {
            // The trail_ prefix keeps these larger copies apart from the normal files of the same
            // URL.
            Bitmap bitMap = BitmapFactory.decodeFile(AppConstants.imageDir + "trail_"
                    + imageUrl.substring(imageUrl.lastIndexOf("/") + 1));
            if (bitMap == null) {
                bitMap = getWebBitmap(imageUrl, 500);
                if (bitMap != null) {
                    FileUtil.savePicToSdcard(bitMap, AppConstants.imageDir + "trail_"
                            + imageUrl.substring(imageUrl.lastIndexOf("/") + 1));
                }
            }
            return bitMap;
        } catch (Exception e) {
            throw new RuntimeException();
        }
    }

    public interface ImageCallback {
        void imageLoad(Bitmap drawable, String imageUrl);
    }

    /**
     * 将Drawable转成Bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable){
        // Opaque drawables use RGB_565, which has no alpha; all others need ARGB_8888 to keep
        // transparency.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Draws at the intrinsic size so the drawable fills the new bitmap exactly.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
