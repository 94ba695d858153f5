/*
 * Wraps text that starts with "¥" in a span that draws that first character at 70% of the text
 * size, on every setText call.
 */
package com.alvitra.ttcloudapp.widght;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Price text: a leading "¥" is drawn smaller than the amount. The text itself is kept as given.
 */
public class MoneyTextView extends AppCompatTextView {

    public MoneyTextView(Context context) {
        super(context);
    }

    public MoneyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Length above 1 requires an amount after the sign; null or a lone "¥" passes through
        // unchanged.
        if (text != null && text.length() > 1 && text.charAt(0) == '¥') {
            SpannableString price = new SpannableString(text);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the smaller size on the first character only.
            price.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text = price;
        }
        super.setText(text, type);
    }
}
