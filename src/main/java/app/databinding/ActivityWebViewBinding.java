/*
 * Keeps the back button, the title, the progress bar and the WebView of a web page screen, so
 * screen code can drive the progress bar from the WebView's loading.
 */
package app.databinding;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Views of activity_web_view, for WebViewActivity.
 */
public final class ActivityWebViewBinding {
    public final LinearLayout root;
    public final ImageView imgBack;
    public final ProgressBar progressBar;
    public final TextView tvTitle;
    public final WebView webView;

    /**
     * The fields are stored as given, and getRoot returns the same root.
     */
    public ActivityWebViewBinding(LinearLayout root, ImageView imgBack, ProgressBar progressBar,
            TextView tvTitle, WebView webView) {
        this.root = root;
        this.imgBack = imgBack;
        this.progressBar = progressBar;
        this.tvTitle = tvTitle;
        this.webView = webView;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
