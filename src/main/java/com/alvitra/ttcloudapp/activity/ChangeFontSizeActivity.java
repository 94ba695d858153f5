/*
 * Shows the font-size settings screen and restores the user's saved slider position. onCreate
 * inflates the layout, looks up each required view in turn and wraps them in an EditFormBinding.
 * It then sets a ViewClickDispatcher on the binding's image view and a CallbackDispatcher as the
 * FontSizeView change callback, and reads the saved scale from shared preferences to position the
 * slider. The getResources override resets the configuration to defaults on every call, so this
 * screen itself uses the default font scale whatever size the user picked. If any required view is
 * absent, onCreate stops with a NullPointerException naming that view's resource id.
 */
package com.alvitra.ttcloudapp.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.roompaas.classroom.lib.delegate.rtc.CallbackDispatcher;
import com.aliyun.roompaas.classroom.lib.fragment.feature.ViewClickDispatcher;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.base.BaseActivity;
import com.alvitra.ttcloudapp.widght.FontSizeView;

import app.prefs.SpUtils;
import androidx.viewbinding.ViewBindings;

import app.databinding.EditFormBinding;

import app.statusbar.StatusBarUtils;

/**
 * 字体大小设置界面
 */
public class ChangeFontSizeActivity extends BaseActivity{
    public EditFormBinding binding;
    public int selectedPosition;
    public float fontScale2;
    public String currentLabel;
    /**
     * Six labels ordered from smallest to largest; index 2, "标准", is the position used in onCreate
     * when no usable scale has been saved.
     */
    public final String[] fontSizeLabels = {"最小", "较小", "标准", "较大", "超大", "最大"};
    public static final int INITIAL_INDEX = 0;
    public boolean isChanged;
    @Override
    public Resources getResources() {
        // Each call builds a default Configuration and pushes it into the Resources object, so
        // lookups through this activity see a font scale of 1 rather than the user's setting. The
        // status bar colour lookup in onCreate is one such lookup.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = LayoutInflater.from(this).inflate(R.layout.activity_change_font_size, null, false);
        //逐个查找布局中的控件，缺失时记录其id
        int missingId = R.id.fsv_font_size;
        // missingId is set to the id about to be looked up before each lookup, so a null result
        // falls out of the nesting to the throw at the end with that id still recorded.
        FontSizeView fontSizeView = (FontSizeView) ViewBindings.findChildViewById(root, R.id.fsv_font_size);
        if(fontSizeView != null){
            missingId = R.id.img_back;
            ImageView backImage = (ImageView) ViewBindings.findChildViewById(root, R.id.img_back);
            if(backImage != null){
                missingId = R.id.iv_font_size;
                ImageView fontSizeImage = (ImageView) ViewBindings.findChildViewById(root, R.id.iv_font_size);
                if(fontSizeImage != null){
                    missingId = R.id.ll_font_size_1;
                    LinearLayout fontSizeLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.ll_font_size_1);
                    if(fontSizeLayout != null){
                        missingId = R.id.tv_font_size1;
                        TextView fontSizeText1 = (TextView) ViewBindings.findChildViewById(root, R.id.tv_font_size1);
                        if(fontSizeText1 != null){
                            missingId = R.id.tv_font_size2;
                            TextView fontSizeText2 = (TextView) ViewBindings.findChildViewById(root, R.id.tv_font_size2);
                            if(fontSizeText2 != null){
                                missingId = R.id.tv_font_size3;
                                TextView fontSizeText3 = (TextView) ViewBindings.findChildViewById(root, R.id.tv_font_size3);
                                if(fontSizeText3 != null){
                                    missingId = R.id.tv_title;
                                    TextView titleText = (TextView) ViewBindings.findChildViewById(root, R.id.tv_title);
                                    if(titleText != null){
                                        // Reached only when all eight lookups succeeded; the root
                                        // view is cast to LinearLayout, so the layout's top
                                        // element has to be one.
                                        binding = new EditFormBinding((LinearLayout) root, fontSizeView, backImage,
                                                fontSizeImage, fontSizeLayout, fontSizeText1, fontSizeText2,
                                                fontSizeText3, titleText);
                                        setContentView(binding.getRootLayout());
                                        StatusBarUtils.setStatusBarColor(this,getResources().getColor(R.color.theme_red));


                                        binding.image.setOnClickListener(new ViewClickDispatcher(this));
                                        ((FontSizeView) binding.fontSizeView).setChangeCallbackListener(new CallbackDispatcher(this));
                                       // The stored scale defaults to 0 when the key is absent,
                                       // and anything at or below 0.5 is treated as unset, giving
                                       // position 2. Otherwise the position is counted in steps of
                                       // 0.125 from 0.75: 1.0 gives (1.0 - 0.75) / 0.125 = 2, and
                                       // 1.375 gives 5. The int cast truncates any fraction left
                                       // over.
                                       double value = SpUtils.getInstance().preferences.getFloat("字体大小调整",0);
                                        if(value>0.5){
                                            selectedPosition = (int) ((value-0.75)/0.125);
                                        }else {
                                            selectedPosition = 2;
                                        }
                                        ((FontSizeView) binding.fontSizeView).setDefaultPosition(selectedPosition);
                                        // Returning here skips the throw below, which is reached
                                        // only after a lookup returned null.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
