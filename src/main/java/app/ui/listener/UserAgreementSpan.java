/*
 * Clickable text span on PrivacyDiaActivity that opens WebViewActivity titled "用户协议". Its text is
 * drawn in theme_red with no underline.
 */
package app.ui.listener;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.activity.PrivacyDiaActivity;
import com.alvitra.ttcloudapp.activity.WebViewActivity;

/**
 * 用户协议点击事件
 */
public class UserAgreementSpan extends ClickableSpan {

    public final PrivacyDiaActivity activity;

    public UserAgreementSpan(PrivacyDiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        // Only a "title" extra is passed; no address is set here.
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("title", "用户协议");
        activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super runs first to apply the default link colour and underline, which the next two
        // lines then override.
        super.updateDrawState(ds);
        ds.setColor(activity.getResources().getColor(R.color.theme_red));
        ds.setUnderlineText(false);
    }
}
