// Stand-in for HtmlTextView (org.sufficientlysecure:html-textview, not served by the registry): an
// Html.ImageGetter that fetches each image over HTTP off the main thread and redraws the TextView's
// text when it arrives, scaled down to the view's width.
package org.sufficientlysecure.htmltextview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class HtmlHttpImageGetter implements Html.ImageGetter {

    private final TextView view;

    public HtmlHttpImageGetter(TextView view) {
        this.view = view;
    }

    /** Returns an empty drawable at once; the image fills it when it has been fetched. */
    @Override
    public Drawable getDrawable(String source) {
        UrlDrawable drawable = new UrlDrawable();
        new Thread(() -> {
            try (InputStream in = new URL(source).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    view.post(() -> drawable.show(new BitmapDrawable(view.getResources(), bitmap)));
                }
            } catch (IOException | RuntimeException e) {
                // The image stays empty, as an image that cannot be fetched.
            }
        }).start();
        return drawable;
    }

    private final class UrlDrawable extends Drawable {
        private Drawable image;

        void show(Drawable image) {
            int width = image.getIntrinsicWidth();
            int height = image.getIntrinsicHeight();
            int maxWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
            if (maxWidth > 0 && width > maxWidth) {
                height = height * maxWidth / width;
                width = maxWidth;
            }
            image.setBounds(0, 0, width, height);
            setBounds(0, 0, width, height);
            this.image = image;
            // Lays the text out again so the line holding the image takes its new size.
            view.setText(view.getText());
        }

        @Override
        public void draw(Canvas canvas) {
            if (image != null) {
                image.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
