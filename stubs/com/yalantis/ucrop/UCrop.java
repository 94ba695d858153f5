// Stand-in for uCrop (com.yalantis.ucrop, PictureSelector's io.github.lucksiege:ucrop, not served by
// the registry): builds a crop request and starts UCropActivity for a result, which crops the source
// image to the requested aspect ratio and returns the destination Uri the way uCrop does.
package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class UCrop {

    private final Intent intent = new Intent();

    private UCrop(Uri source, Uri destination) {
        intent.putExtra(UCropActivity.EXTRA_INPUT_URI, source);
        intent.putExtra(UCropActivity.EXTRA_OUTPUT_URI, destination);
    }

    /**
     * A request to crop source into destination. dataSource lists the paths picked with it; only
     * the one image is cropped.
     */
    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination);
    }

    /**
     * The crop happens without showing the image, so no loader is used.
     */
    public void setImageEngine(UCropImageEngine engine) {
    }

    public UCrop withOptions(Options options) {
        intent.putExtra(UCropActivity.EXTRA_ASPECT_RATIO_X, options.aspectRatioX);
        intent.putExtra(UCropActivity.EXTRA_ASPECT_RATIO_Y, options.aspectRatioY);
        return this;
    }

    /** Starts the crop; its result reaches fragment's onActivityResult under requestCode. */
    public void start(Context context, Fragment fragment, int requestCode) {
        intent.setClass(context, UCropActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static class Options {
        private float aspectRatioX;
        private float aspectRatioY;

        /** The crop shows no controls, so there are none to hide. */
        public void setHideBottomControls(boolean hide) {
        }

        /** The crop keeps the largest centred part of the image with width:height = x:y. */
        public void withAspectRatio(float x, float y) {
            aspectRatioX = x;
            aspectRatioY = y;
        }
    }
}
