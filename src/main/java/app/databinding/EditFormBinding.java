/*
 * Stores the views of three form layouts behind one type, each rooted in a LinearLayout with an
 * image and a label. The constructor used sets variant to 0, 1 or 2. The six fields typed Object
 * receive a different widget class per layout, so code reading them must first check variant and
 * then cast accordingly.
 */
package app.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import me.jingbin.library.ByRecyclerView;

public final class EditFormBinding {

    /**
     * Fixed by the constructor: 0, 1 or 2; it tells which classes the Object fields hold.
     */
    public final int variant;

    public final LinearLayout root;

    public final Object panel;

    public final Object fontSizeView;

    public final Object icon2;

    public final Object inputOne;

    public final Object inputTwo;

    public final Object inputThree;

    public final ImageView image;

    public final TextView label;

    /**
     * Variant 0: fontSizeView holds a FontSizeView, icon2 an ImageView, panel a LinearLayout and
     * the three inputs TextViews.
     */
    public EditFormBinding(final LinearLayout root, final com.alvitra.ttcloudapp.widght.FontSizeView fontSizeView, final android.widget.ImageView image, final android.widget.ImageView icon2, final android.widget.LinearLayout panel, final android.widget.TextView label, final android.widget.TextView inputOne, final android.widget.TextView inputTwo, final android.widget.TextView inputThree) {
        this.variant = 0;
        this.root = root;
        this.fontSizeView = fontSizeView;
        this.image = image;
        this.icon2 = icon2;
        this.panel = panel;
        this.label = label;
        this.inputOne = inputOne;
        this.inputTwo = inputTwo;
        this.inputThree = inputThree;
    }

    /**
     * Returns the root view of this binding.
     */
    public LinearLayout getRootLayout() {
        // Each branch returns root, so variant never changes the result.
        switch (variant) {
            case 1:
                return root;
            case 2:
                return root;
            default:
                return root;
        }
    }

    /**
     * Variant 1: panel is a Button, and fontSizeView, icon2 and the three inputs are all
     * EditTexts, so only this variant has editable text in those fields.
     */
    public EditFormBinding(final LinearLayout root, final Button panel, final EditText fontSizeView, final EditText icon2, final EditText inputOne, final EditText inputTwo, final EditText inputThree, final ImageView image, final TextView label) {
        this.variant = 1;
        this.root = root;
        this.panel = panel;
        this.fontSizeView = fontSizeView;
        this.icon2 = icon2;
        this.inputOne = inputOne;
        this.inputTwo = inputTwo;
        this.inputThree = inputThree;
        this.image = image;
        this.label = label;
    }

    /**
     * Variant 2: fontSizeView holds a ByRecyclerView, inputTwo a RelativeLayout, inputThree a
     * TabLayout, inputOne a TextView and panel a LinearLayout.
     */
    public EditFormBinding(final LinearLayout root, final ImageView image, final android.widget.ImageView icon2, final android.widget.LinearLayout panel, final ByRecyclerView fontSizeView, final RelativeLayout inputTwo, final TabLayout inputThree, final TextView label, final TextView inputOne) {
        this.variant = 2;
        this.root = root;
        this.image = image;
        this.icon2 = icon2;
        this.panel = panel;
        this.fontSizeView = fontSizeView;
        this.inputTwo = inputTwo;
        this.inputThree = inputThree;
        this.label = label;
        this.inputOne = inputOne;
    }
}
