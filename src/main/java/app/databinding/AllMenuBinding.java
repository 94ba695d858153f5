package app.databinding;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import me.jingbin.library.ByRecyclerView;

/**
 * One binding class serves three layouts with a back button and a title: the file web view, the
 * task's student list and the full menu. Each constructor sets the views of its layout; the
 * others stay null.
 */
public final class AllMenuBinding {
    public final LinearLayout root;
    public final ImageView imgBack;
    public final TextView tvTitle;
    // file web view
    public final ProgressBar progressBar;
    public final RelativeLayout relativeTitle;
    public final WebView webView;
    // student list
    public final ByRecyclerView recyclerView;
    public final TabLayout tabOrder;
    public final TextView tvNotice;
    // full menu
    public final ByRecyclerView childRecyclerView;
    public final ByRecyclerView parentRecyclerView;
    public final SmartRefreshLayout refreshLayout;

    /** The file web view (FileWebViewActivity). */
    public AllMenuBinding(LinearLayout root, ImageView imgBack, ProgressBar progressBar,
            RelativeLayout relativeTitle, TextView tvTitle, WebView webView) {
        this(root, imgBack, tvTitle, progressBar, relativeTitle, webView, null, null, null, null, null, null);
    }

    /** The task's student list (MyTaskStudentActivity). */
    public AllMenuBinding(LinearLayout root, ImageView imgBack, ByRecyclerView recyclerView, TabLayout tabOrder,
            TextView tvNotice, TextView tvTitle) {
        this(root, imgBack, tvTitle, null, null, null, recyclerView, tabOrder, tvNotice, null, null, null);
    }

    /** The full menu (AllMenuActivity). */
    public AllMenuBinding(LinearLayout root, ImageView imgBack, ByRecyclerView childRecyclerView,
            ByRecyclerView parentRecyclerView, SmartRefreshLayout refreshLayout, TextView tvTitle) {
        this(root, imgBack, tvTitle, null, null, null, null, null, null, childRecyclerView, parentRecyclerView,
                refreshLayout);
    }

    private AllMenuBinding(LinearLayout root, ImageView imgBack, TextView tvTitle, ProgressBar progressBar,
            RelativeLayout relativeTitle, WebView webView, ByRecyclerView recyclerView, TabLayout tabOrder,
            TextView tvNotice, ByRecyclerView childRecyclerView, ByRecyclerView parentRecyclerView,
            SmartRefreshLayout refreshLayout) {
        this.root = root;
        this.imgBack = imgBack;
        this.tvTitle = tvTitle;
        this.progressBar = progressBar;
        this.relativeTitle = relativeTitle;
        this.webView = webView;
        this.recyclerView = recyclerView;
        this.tabOrder = tabOrder;
        this.tvNotice = tvNotice;
        this.childRecyclerView = childRecyclerView;
        this.parentRecyclerView = parentRecyclerView;
        this.refreshLayout = refreshLayout;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
