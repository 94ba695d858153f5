/*
 * Puts an eye icon in the end compound drawable slot and switches between masked and plain text
 * when a tap lifts over the icon; showPassword keeps the icon's alpha, the transformation method
 * and the cursor in step.
 */
package com.alvitra.ttcloudapp.widght;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * Password field: the text is hidden, and a tap on the eye at its end shows or hides it.
 */
public class PasswdEditText extends AppCompatEditText {
    public Drawable eyeDrawable;
    /**
     * Starts false because the constructor calls showPassword(false).
     */
    public boolean passwordShown;

    public PasswdEditText(Context context) {
        this(context, null);
    }

    public PasswdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        eyeDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_view);
        int size = (int) getTextSize();
        eyeDrawable.setBounds(0, 0, size, size);
        Drawable[] drawables = getCompoundDrawables();
        // Keeps any start, top and bottom drawables set in XML, replacing only the end one.
        setCompoundDrawables(drawables[0], drawables[1], eyeDrawable, drawables[3]);
        showPassword(false);
    }

    public void showPassword(boolean shown) {
        passwordShown = shown;
        // The eye is dimmed while the password is hidden.
        eyeDrawable.setAlpha(shown ? 255 : 110);
        setTransformationMethod(shown ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // Puts the cursor after the last character, so typing continues at the end after a toggle.
        setSelection(length());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area runs from the icon's width inside the right padding out to the right edge;
        // for example, width 300, padding 16 and icon 40 give x ≥ 244.
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - eyeDrawable.getBounds().width()) {
            showPassword(!passwordShown);
            // Returning true consumes the tap, so it is not also handled as an ordinary touch on
            // the field.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
