/*
 * Wraps Fresco image loading for SimpleDraweeView. The singleton is created on the first
 * getImageLoader call, and its constructor initializes Fresco with downsampling on, so it must be
 * obtained before the image methods or any drawee view is used; the context passed in later calls
 * is ignored. The display methods turn a URL, Uri, drawable resource id or file into a Uri and
 * hand it to the view, either directly or through a controller that carries resize options or a
 * listener.
 */
package com.brabevel.util;

import android.content.Context;
import android.net.Uri;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;

public class FrescoImageLoader {

    private static FrescoImageLoader imageLoader;

    /**
     * The lock is taken only while no instance exists, and the second null check inside it stops a
     * thread that waited on the lock from creating a second instance.
     */
    public static FrescoImageLoader getImageLoader(Context context) {
        if (imageLoader == null) {
            synchronized (FrescoImageLoader.class) {
                if (imageLoader == null) {
                    imageLoader = new FrescoImageLoader(context);
                }
            }
        }
        return imageLoader;
    }

    private FrescoImageLoader(Context context) {
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(context)
                .setDownsampleEnabled(true)
                .build();

        Fresco.initialize(context, config);
    }

    public void displayImageFromUrl(String url, SimpleDraweeView draweeView) {
        // A missing view is ignored rather than failing.
        if (draweeView == null) {
            return;
        }

        draweeView.setImageURI(Uri.parse(url));
    }

    /**
     * Loads the image decoded at no more than width x height pixels (a size of 0 or less loads
     * it at full size).
     */
    public void displayImageWithSize(Uri uri, SimpleDraweeView draweeView, int width, int height) {
        if (draweeView == null) {
            return;
        }
        ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(uri);
        if (width > 0 && height > 0) {
            request.setResizeOptions(new ResizeOptions(width, height));
        }
        // Passing the view's current controller lets Fresco reuse it instead of building a fresh
        // one on each call.
        draweeView.setController(Fresco.newDraweeControllerBuilder()
                .setOldController(draweeView.getController())
                .setImageRequest(request.build())
                .build());
    }

    public void displayDrawable(int resource, SimpleDraweeView img) {
        // Builds a "res" scheme Uri whose path is the resource id in decimal, which Fresco loads
        // as a local resource.
        Uri uri = new Uri.Builder()
                .scheme(UriUtil.LOCAL_RESOURCE_SCHEME) // "res"
                .path(String.valueOf(resource))
                .build();
        img.setImageURI(uri);
    }

    public void displayLocalFile(File file, SimpleDraweeView img) {
        // Builds a "file" scheme Uri from the file's path so Fresco loads the image from local
        // storage.
        Uri uri = new Uri.Builder()
                .scheme(UriUtil.LOCAL_FILE_SCHEME) // "file"
                .path(file.getPath())
                .build();
        img.setImageURI(uri);
    }

    public void displayDrawableWithListener(int resource, SimpleDraweeView img, ControllerListener listener) {
        Uri uri = new Uri.Builder()
                .scheme(UriUtil.LOCAL_RESOURCE_SCHEME) // "res"
                .path(String.valueOf(resource))
                .build();

        // The listener is attached to the controller, so it is told when this resource finishes
        // loading or fails.
        DraweeController draweeController =
                Fresco.newDraweeControllerBuilder()
                        .setUri(uri)
                        .setControllerListener(listener)
                        .build();

        img.setController(draweeController);

    }

    public void displayDrawableWithListener(String url, SimpleDraweeView img, ControllerListener listener) {

        // Nothing is loaded when the view is null or StrUtil.isEmpty reports the url empty, so the
        // view keeps its current image.
        if (img == null || StrUtil.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);

        DraweeController draweeController =
                Fresco.newDraweeControllerBuilder()
                        .setUri(uri)
                        .setControllerListener(listener)
                        .build();

        img.setController(draweeController);

    }

}
