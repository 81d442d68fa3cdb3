/*
 * Lets an image preview library load pictures through Glide. Each request decodes the path to a
 * bitmap with centre cropping at high priority, and Glide's start, ready and failure events are
 * forwarded to the library's MySimpleTarget. onStop and clearMemory pass the fragment's stop and
 * memory cleanup on to Glide.
 */
package com.welvivan.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

public class ImageLoader implements IZoomMediaLoader {

    /**
     * One options object, built in the constructor and reused for every displayImage call.
     */
    RequestOptions options;

    public ImageLoader() {
        options = new RequestOptions().centerCrop().priority(Priority.HIGH);
    }

    @Override
    public void displayImage(Fragment context, String path, final MySimpleTarget<Bitmap> simpleTarget) {
        Glide.with(context)
                .asBitmap()
                .load(path)
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        simpleTarget.onResourceReady(bitmap);
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        // The super calls keep SimpleTarget's own handling before the event is
                        // passed on to the preview library.
                        super.onLoadStarted(placeholder);
                        simpleTarget.onLoadStarted();
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        simpleTarget.onLoadFailed(errorDrawable);
                    }
                });
    }

    @Override
    public void onStop(Fragment context) {
        // Glide.with(fragment) returns that fragment's request manager, and onStop pauses its
        // requests.
        Glide.with(context).onStop();
    }

    @Override
    public void clearMemory(Context c) {
        Glide.get(c).clearMemory();
    }


}
