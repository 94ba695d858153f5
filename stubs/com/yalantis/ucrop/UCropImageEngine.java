// Stand-in for uCrop (com.yalantis.ucrop, PictureSelector's io.github.lucksiege:ucrop, not served by
// the registry): the image loader a caller may hand to UCrop.
package com.yalantis.ucrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

public interface UCropImageEngine {

    /** Loads the image at url into imageView. */
    void loadImage(Context context, String url, ImageView imageView);

    /** Loads the image at uri, at most maxWidth by maxHeight, and hands the bitmap to call. */
    void loadImage(Context context, Uri uri, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call);

    interface OnCallbackListener<T> {
        void onCall(T data);
    }
}
