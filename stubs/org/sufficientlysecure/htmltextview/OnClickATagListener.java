// Stand-in for HtmlTextView (org.sufficientlysecure:html-textview, not served by the registry): the
// listener that HtmlTextView calls when a link (<a href>) in its text is tapped.
package org.sufficientlysecure.htmltextview;

import android.view.View;

public interface OnClickATagListener {
    /**
     * Gets the tapped view, the link's text and its href. Returning true means the tap is handled;
     * false lets the link open as usual.
     */
    boolean onClick(View widget, String spannedText, String href);
}
