/*
 * Calls the subclass's initView as soon as the fragment's view exists. It keeps one lazily created
 * loading dialog per fragment and dismisses it when the view is destroyed.
 */
package com.alvitra.ttcloudapp.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.loading.LoadingDialog;

public abstract class BaseFragment extends Fragment {
    public LoadingDialog loadingDialog;
    public void showLoading(String str) {
        if (loadingDialog==null){
            // The dialog is bound to the activity present at the first show, and later messages
            // are ignored because str only reaches the constructor.
            loadingDialog = new LoadingDialog(getActivity(),str);
        }
        loadingDialog.show();
    }
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }


    public abstract void initView();

}
