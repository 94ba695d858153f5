/*
 * Each load builds a Glide request for the given context and passes it through placeholder, then
 * sets size and cropping before loading into the view. pauseRequests and resumeRequests act on
 * Glide's requests for that context.
 */
package app.prefs;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * PictureSelector's image loading on Glide. One shared instance is kept in instance.
 */
public class GlideEngine implements ImageEngine {
    public static GlideEngine instance;

    /** Drawable shown while an image loads, 0 for none. */
    public final int placeholderRes;

    public GlideEngine(int placeholderRes) {
        this.placeholderRes = placeholderRes;
    }

    /**
     * Generic so it serves both drawable and bitmap requests. With placeholderRes 0 the request is
     * returned unchanged.
     */
    private <T> RequestBuilder<T> placeholder(RequestBuilder<T> request) {
        return placeholderRes != 0 ? request.placeholder(placeholderRes) : request;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        placeholder(Glide.with(context).load(url)).into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        // Sizes are in pixels, and the image is decoded at the given width and height instead of
        // the view's size.
        placeholder(Glide.with(context).load(url)).override(maxWidth, maxHeight).into(imageView);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        // Loaded as a bitmap, decoded at 180 by 180 pixels and center-cropped, so covers of any
        // shape fill the same square.
        placeholder(Glide.with(context).asBitmap().load(url)).override(180, 180).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Grid cells use 200 by 200 pixels, also center-cropped.
        placeholder(Glide.with(context).load(url)).override(200, 200).centerCrop().into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }
}
