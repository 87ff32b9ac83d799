/*
 * Shows a full-screen, swipeable gallery of the images in an UploadList sent through the launching
 * Intent, opening at a given index. onCreate makes a ViewPager the whole content view and reads
 * the "data" and "position" extras. It then hands the pager an inner adapter that reads the
 * activity's uploadList field. Each page is a PhotoView that ImageLoader fills from a remote URL
 * or a local file path.
 */
package com.valdeza.seat.ui.activity.image;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.valdeza.seat.AppConstants;
import com.valdeza.seat.model.file.UploadList;
import com.valdeza.seat.ui.activity.BaseActivity;
import uk.co.senab.photoview.PhotoView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PhotoViewActivity extends BaseActivity {
    private int startPosition;
    private UploadList uploadList;
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        pager = new ViewPager(this);
        // Page gap in pixels, visible while swiping between photos.
        pager.setPageMargin(10);
        setContentView(pager);
        startPosition = getIntent().getIntExtra("position",0);
        uploadList = (UploadList) getIntent().getParcelableExtra("data");
        // finish() does not return, so the adapter below is still set; getCount then reports zero
        // pages for a missing list.
        if (uploadList == null || uploadList.data == null || uploadList.data.isEmpty()) {
            finish();
        }
        pager.setAdapter(new PhotoPagerAdapter());
        // ViewPager clamps an out-of-range start index to the last or first page.
        pager.setCurrentItem(startPosition);
    }


    class PhotoPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return uploadList == null || uploadList.data == null ? 0 : uploadList.data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the PhotoView itself, as returned by instantiateItem.
            return view == object;
        }

        public View createPhotoView(ViewGroup container, int pos){
            PhotoView photoView = new PhotoView(container.getContext());
            if(uploadList==null || uploadList.data==null) return photoView;
            // Remote images use the shared display options, local files are loaded by path
            if(!TextUtils.isEmpty(uploadList.data.get(pos).url)) {
                ImageLoader.getInstance().displayImage(uploadList.data.get(pos).url, photoView, AppConstants.defaultImageOptions);
            }else{
                ImageLoader.getInstance().displayImage("file://" + uploadList.data.get(pos).localUrl, photoView);
            }
            // The pager expects instantiateItem to add the page view; destroyItem removes this
            // same view when the page is dropped.
            container.addView(photoView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPhotoView(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
