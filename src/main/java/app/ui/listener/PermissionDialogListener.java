/*
 * Handles button clicks in UserInfoActivity's dialogs, with the action fixed by type at
 * construction. Type 0 dismisses ageDialog. Types 1 and 2 cancel photoDialog, then open the camera
 * or the gallery if the permission is already granted, or otherwise request it with an
 * explanation. Any other type only cancels photoDialog.
 */
package app.ui.listener;

import android.view.View;

import com.alvitra.ttcloudapp.activity.UserInfoActivity;

import pub.devrel.easypermissions.EasyPermissions;

public final class PermissionDialogListener implements View.OnClickListener {
    /**
     * Selects the onClick branch; fixed for the life of the instance.
     */
    public final int type;
    public final UserInfoActivity activity;

    public PermissionDialogListener(UserInfoActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                activity.ageDialog.dismiss();
                break;
            case 1:
                // The dialog is cancelled before the permission check, so it closes whether or not
                // the permission is granted.
                activity.photoDialog.cancel();
                if (EasyPermissions.hasPermissions(activity, "android.permission.CAMERA")) {
                    activity.openCamera2();
                } else {
                    // Request codes 1 and 2 equal the type values, so the activity's
                    // EasyPermissions callbacks can tell camera from gallery.
                    EasyPermissions.requestPermissions(activity,
                            "应用需要您的“相机”权限\n用于拍摄图片、视频以便满足您的需求\n您可在手机-设置-隐私权限中进行管理",
                            1, "android.permission.CAMERA");
                }
                break;
            case 2:
                activity.photoDialog.cancel();
                // Only read access is checked before opening the gallery.
                if (EasyPermissions.hasPermissions(activity, "android.permission.READ_EXTERNAL_STORAGE")) {
                    activity.openGallery2();
                } else {
                    EasyPermissions.requestPermissions(activity,
                            "应用需要您的“存储读写”权限\n用于选择图片以便满足您的需求\n您可在手机-设置-隐私权限中进行管理",
                            2, "android.permission.READ_EXTERNAL_STORAGE");
                }
                break;
            default:
                activity.photoDialog.cancel();
                break;
        }
    }
}
