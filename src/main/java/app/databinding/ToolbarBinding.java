/*
 * Gathers the views of two header-style layouts into one object. The first constructor takes a
 * RelativeLayout header first, with Buttons, ImageViews and RelativeLayout rows; the second is
 * rooted in a ConstraintLayout container and holds edit fields. There is no variant field, so the
 * class of container (Button or ConstraintLayout) shows which constructor ran before the Object
 * fields are cast.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvitra.ttcloudapp.widght.ClearEditText;

public final class ToolbarBinding {

    public final RelativeLayout header;

    public final android.widget.Button button;

    /**
     * Button in the first constructor, ConstraintLayout in the second.
     */
    public final Object container;

    public final android.widget.ImageView image;

    public final Object input;

    public final Object field;

    public final LinearLayout panel;

    public final Object list;

    public final Object row1;

    public final Object row2;

    public final Object row3;

    public final TextView titleView;

    public final Object amount;

    public final TextView subtitle;

    /**
     * list holds a ByRecyclerView, row1 to row3 RelativeLayouts, amount a MoneyTextView, and input
     * and field ImageViews.
     */
    public ToolbarBinding(final android.widget.RelativeLayout header, final android.widget.Button button, final android.widget.Button container, final android.widget.ImageView image, final android.widget.ImageView input, final android.widget.ImageView field, final android.widget.LinearLayout panel, final me.jingbin.library.ByRecyclerView list, final android.widget.RelativeLayout row1, final android.widget.RelativeLayout row2, final android.widget.RelativeLayout row3, final android.widget.TextView titleView, final com.alvitra.ttcloudapp.widght.MoneyTextView amount, final android.widget.TextView subtitle) {
        this.header = header;
        this.button = button;
        this.container = container;
        this.image = image;
        this.input = input;
        this.field = field;
        this.panel = panel;
        this.list = list;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.titleView = titleView;
        this.amount = amount;
        this.subtitle = subtitle;
    }

    /**
     * input holds a ClearEditText, field an EditText, list a LinearLayout, row1 a TextView, and
     * row2, row3 and amount plain Views.
     */
    public ToolbarBinding(final ConstraintLayout container, final Button button, final ClearEditText input, final EditText field, final ImageView image, final LinearLayout panel, final LinearLayout list, final RelativeLayout header, final TextView titleView, final TextView subtitle, final TextView row1, final View row2, final View row3, final View amount) {
        this.container = container;
        this.button = button;
        this.input = input;
        this.field = field;
        this.image = image;
        this.panel = panel;
        this.list = list;
        this.header = header;
        this.titleView = titleView;
        this.subtitle = subtitle;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.amount = amount;
    }
}
