/*
 * Image engine for the uCrop cropper that loads preview images into views with Glide. The
 * constructor takes the user info screen but keeps no reference to it.
 */
package app.ui.listener;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alvitra.ttcloudapp.activity.UserInfoActivity;
import com.yalantis.ucrop.UCropImageEngine;

public class GlideUCropEngine implements UCropImageEngine {

    public GlideUCropEngine(UserInfoActivity userInfoActivity) {
    }

    @Override
    public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, UCropImageEngine.OnCallbackListener<Bitmap> onCallbackListener) {

    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context).load(url).into(imageView);
    }

}
