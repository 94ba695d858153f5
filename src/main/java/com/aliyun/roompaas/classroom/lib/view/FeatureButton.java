/*
 * Provides a compound icon-plus-label button whose icon, label and optional tint color come from
 * XML attributes or later setter calls. The constructor inflates the child layout, reads the
 * FeatureButton styleable attributes, recycles the TypedArray, and only then applies the values to
 * the found children. The tint goes to both parts: the label gets it as its text color and the
 * icon gets it as a color filter. clearTheme undoes this by restoring the gray default text color
 * and removing the filter.
 */
package com.aliyun.roompaas.classroom.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.roompaas.classroom.R;
import com.aliyun.roompaas.uibase.util.AppUtil;
import com.aliyun.roompaas.uibase.util.ViewUtil;

public class FeatureButton extends FrameLayout {
    private ImageView icon;
    private TextView text;

    public FeatureButton(Context context) {
        this(context, null);
    }

    public FeatureButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeatureButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with attachToRoot true so the icon and text children exist before the
        // findViewById calls below.
        LayoutInflater.from(context).inflate(R.layout.icr_layout_feature_button, this, true);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FeatureButton, defStyleAttr, 0);

        Drawable initialIconDrawable = array.getDrawable(R.styleable.FeatureButton_icon);
        String initialText = array.getString(R.styleable.FeatureButton_text);
        int defColor = AppUtil.getColor(R.color.colorGray666);
        // Falls back to the gray default when the attribute is absent, so the comparison below can
        // tell an explicit color from none.
        int themedColor = array.getColor(R.styleable.FeatureButton_themedColor, defColor);

        // Recycled once all three values are copied out; the TypedArray must not be read after
        // this.
        array.recycle();

        text = (TextView) findViewById(R.id.text);
        icon = (ImageView)findViewById(R.id.icon);
        // A theme is applied only when the attribute differs from the default gray; for example
        // themedColor set to gray itself leaves the icon untinted, just as if no attribute were
        // given.
        if (themedColor != defColor) {
            applyThemeColor(themedColor);
        }
        ViewUtil.applyText(text, initialText);
        ViewUtil.applyDrawable(icon, initialIconDrawable);
        init(context);
    }

    private void init(Context context) {}

    /**
     * Tints both parts with a resolved color int, not a resource id.
     */
    public void applyThemeColor(int color) {
        updateTextColor(color);
        updateIconColor(color);
    }

    private void resetIconColor() {
        if (icon != null) {
            icon.clearColorFilter();
        }
    }

    private void updateIconColor(int color) {
        if (icon != null) {
            // ImageView.setColorFilter(int) tints with SRC_ATOP, so the icon's shape keeps its
            // alpha and takes the new color.
            icon.setColorFilter(color);
        }
    }

    private void resetTextColor() {
        if (text != null) {
            text.setTextColor(AppUtil.getColor(R.color.colorGray666));
        }
    }

    private void updateTextColorWithId(int colorId) {
        if (text != null) {
            text.setTextColor(AppUtil.getColor(colorId));
        }
    }

    private void updateTextColor(int color) {
        if (text != null) {
            text.setTextColor(color);
        }
    }

    /**
     * Restores the unthemed look: gray text and the icon's own colors.
     */
    public void clearTheme() {
        resetTextColor();
        resetIconColor();
    }

    public void updateDrawable(int drawableId) {
        // Takes a drawable resource id and resolves it before handing it to the icon view.
        ViewUtil.applyDrawable(icon, AppUtil.getDrawable(drawableId));
    }

    public void updateText(CharSequence text) {
        ViewUtil.applyText(this.text, text);
    }
}
