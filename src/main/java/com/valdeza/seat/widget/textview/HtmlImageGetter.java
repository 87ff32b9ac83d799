/*
 * Supplies the images that Html text asks for: each img source is resolved against a base URL and
 * handed to the Universal Image Loader singleton, which loads it asynchronously. getDrawable
 * returns an empty HtmlImageDrawable at once, and that same drawable is given, together with this
 * getter, to the DrawableLoadListener that receives the load result.
 */
package com.valdeza.seat.widget.textview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import java.net.MalformedURLException;
import java.net.URL;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;

/**
 * 类名称：HtmlImageGetter<br>
 * ------------------------------------------<br>
 * 〈描述〉用于解析Html中的网络图片的ImageGetter实现类
 */
public class HtmlImageGetter implements Html.ImageGetter {
    Context context;
    TextView textView;
    private String baseUrl;

    private DisplayImageOptions displayOptions;

    public HtmlImageGetter(String baseUrl, Context context, TextView textView,
            DisplayImageOptions displayOptions) {

        this.baseUrl = baseUrl;
        this.context = context;
        this.textView = textView;
        this.displayOptions = displayOptions;
    }

    @Override
    public Drawable getDrawable(String source) {

        HtmlImageDrawable htmlImageDrawable = new HtmlImageDrawable();

        // Images are decoded against a fixed 480 by 320 target with crop scaling, whatever the
        // size of the TextView.
        final ImageSize targetSize = new ImageSize(480, 320);

        // NonViewAware lets the loader run without an ImageView, so the loaded image reaches only
        // the listener.
        final NonViewAware nonViewAware = new NonViewAware(targetSize, ViewScaleType.CROP);

        final ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.displayImage(resolveSource(source), nonViewAware, displayOptions,
                new DrawableLoadListener(this, htmlImageDrawable));
        return htmlImageDrawable;
    }

    /**
     * Resolves a relative source against baseUrl. For example, base .../news/a.html and source
     * img/1.png give .../news/img/1.png, while an absolute source keeps its own host. If the base
     * or the combination can't be parsed, the raw source is returned unchanged.
     */
    private String resolveSource(String source) {
        try {
            return new URL(new URL(baseUrl), source).toString();
        } catch (MalformedURLException e) {
            return source;
        }
    }
}
