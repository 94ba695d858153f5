/*
 * Serves two roles for the user info screen: crop engine for picked photos and confirm callback of
 * the name dialog. A crop opens a square crop screen with its bottom controls hidden, started for
 * the given fragment so the result returns to it under requestCode; mode only picks the image
 * engine. A name confirm closes the dialog and updates field 0 when the text is new and not empty.
 */
package app.ui.listener;

import android.app.Dialog;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.engine.CropFileEngine;
import com.alvitra.ttcloudapp.activity.UserInfoActivity;
import com.yalantis.ucrop.UCrop;

import app.dialog.DialogClickListener;

import java.util.ArrayList;

public final class UserInfoCropHandler implements CropFileEngine, DialogClickListener {

    public final int mode;
    public final UserInfoActivity activity;

    public UserInfoCropHandler(UserInfoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // square crop; mode picks the image engine
    @Override
    public final void onStartCrop(
            Fragment fragment,
            Uri srcUri,
            Uri destinationUri,
            ArrayList<String> dataSource,
            int requestCode
    ) {
        switch (mode) {
            case 0: {
                UserInfoActivity activity = this.activity;
                int defaultType = UserInfoActivity.NO_FLAG;
                UCrop.Options options = new UCrop.Options();
                options.setHideBottomControls(true);
                // A 1:1 ratio makes every crop square.
                options.withAspectRatio((float) 1, (float) 1);
                UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
                uCrop.setImageEngine(new GlideUCropEngine(activity));
                uCrop.withOptions(options);
                // The fragment's own activity hosts the crop screen, so the fragment must be
                // attached and getActivity must not be null.
                uCrop.start(fragment.getActivity(), fragment, requestCode);
                break;
            }
            default: {
                UserInfoActivity activity = this.activity;
                int defaultType = UserInfoActivity.NO_FLAG;
                UCrop.Options options = new UCrop.Options();
                options.setHideBottomControls(true);
                options.withAspectRatio((float) 1, (float) 1);
                UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
                uCrop.setImageEngine(new GlideCropImageEngine(activity));
                uCrop.withOptions(options);
                uCrop.start(fragment.getActivity(), fragment, requestCode);
                break;
            }
        }
    }

    // DialogClickListener
    @Override
    public final void onClick(String res, Dialog dialog) {
        UserInfoActivity activity = this.activity;
        int defaultType = UserInfoActivity.NO_FLAG;
        dialog.dismiss();
        // res must not be null; an empty string returns early, and so does a name equal to the one
        // shown, so re-entering "abc" unchanged sends no update.
        if ("".equals(res) || res.equals(activity.binding.tvName.getText().toString())) {
            return;
        }
        activity.updateUserInfo(0, res);
    }
}
