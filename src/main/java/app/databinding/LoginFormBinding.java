/*
 * Collects the views of two screens into one object: a form rooted in a ConstraintLayout and a
 * screen rooted in a DrawerLayout. Unlike its sibling bindings it has no variant field, so the
 * runtime class of container is what tells the two apart. Fields whose class differs between the
 * screens are typed Object and need a cast. button, icon, header and text1 to text3 keep the same
 * class in both.
 */
package app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

public final class LoginFormBinding {

    /**
     * A ConstraintLayout or a DrawerLayout depending on the constructor; check with instanceof
     * before casting this or any other Object field.
     */
    public final Object container;

    public final Button button;

    public final Object passwordOne;

    public final Object passwordTwo;

    public final Object input;

    public final ImageView icon;

    public final LinearLayout header;

    public final TextView text1;

    public final TextView text2;

    public final TextView text3;

    public final Object label;

    public final Object extra;

    public final Object text4;

    public final Object text5;

    public final Object text6;

    /**
     * passwordOne and passwordTwo receive PasswdEditText views and input a ClearEditText, while
     * label, extra and text4 to text6 hold TextViews.
     */
    public LoginFormBinding(final ConstraintLayout container, final android.widget.Button button, final com.alvitra.ttcloudapp.widght.PasswdEditText passwordOne, final com.alvitra.ttcloudapp.widght.PasswdEditText passwordTwo, final com.alvitra.ttcloudapp.widght.ClearEditText input, final android.widget.ImageView icon, final android.widget.LinearLayout header, final android.widget.TextView text1, final android.widget.TextView text2, final android.widget.TextView text3, final android.widget.TextView view, final android.widget.TextView label, final android.widget.TextView extra, final android.widget.TextView text4, final android.widget.TextView text5, final android.widget.TextView text6) {
        this.container = container;
        this.button = button;
        this.passwordOne = passwordOne;
        this.passwordTwo = passwordTwo;
        this.input = input;
        this.icon = icon;
        this.header = header;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.label = label;
        this.extra = extra;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
    }

    /**
     * passwordOne holds a DrawerLayout, passwordTwo a Button, input and label ImageViews, extra
     * and text4 RelativeLayouts, and text5 and text6 ByRecyclerViews.
     */
    public LoginFormBinding(final DrawerLayout container, final android.widget.Button button, final android.widget.Button passwordTwo, final DrawerLayout passwordOne, final android.widget.ImageView icon, final android.widget.ImageView input, final android.widget.ImageView label, final android.widget.LinearLayout header, final android.widget.RelativeLayout extra, final me.jingbin.library.ByRecyclerView text5, final me.jingbin.library.ByRecyclerView text6, final android.widget.RelativeLayout text4, final android.widget.TextView text1, final android.widget.TextView text2, final android.widget.TextView text3, final android.widget.TextView passwordThree) {
        this.container = container;
        this.button = button;
        this.passwordTwo = passwordTwo;
        this.passwordOne = passwordOne;
        this.icon = icon;
        this.input = input;
        this.label = label;
        this.header = header;
        this.extra = extra;
        this.text5 = text5;
        this.text6 = text6;
        this.text4 = text4;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
    }
}
