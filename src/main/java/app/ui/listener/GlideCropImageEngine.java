/*
 * Supplies the crop screen with an image engine whose string-URL loads are handed to Glide, which
 * fetches, decodes and sets the image on the given view and scopes the request to the given
 * context's lifecycle.
 */
package app.ui.listener;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alvitra.ttcloudapp.activity.UserInfoActivity;
import com.yalantis.ucrop.UCropImageEngine;

public class GlideCropImageEngine implements UCropImageEngine {

    public GlideCropImageEngine(UserInfoActivity activity) {
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, Uri uri, int maxWidth, int maxHeight, UCropImageEngine.OnCallbackListener<Bitmap> call) {
    }
}
