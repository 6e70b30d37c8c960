/*
 * Gives typed access to the three columns of the widget_list_item row: an image, a text and a date
 * text. The inflate overloads inflate the row layout and hand it to bind. bind resolves the
 * children in column order and throws NullPointerException naming the first id it cannot find.
 * Otherwise it builds an instance whose fields are all non-null and never change.
 */
package it.agap.andnowidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.agap.andnowidget.R;

public final class WidgetListItemBinding implements ViewBinding {
    public final ImageView col1Image;
    public final TextView col2Text;
    public final TextView col3Date;
    public final LinearLayout itemRoot;
    /**
     * Holds the same LinearLayout as itemRoot; bind passes the cast row view for both.
     */
    private final LinearLayout rootView;

    private WidgetListItemBinding(LinearLayout rootView, ImageView col1Image, TextView col2Text, TextView col3Date, LinearLayout itemRoot) {
        this.rootView = rootView;
        this.col1Image = col1Image;
        this.col2Text = col2Text;
        this.col3Date = col3Date;
        this.itemRoot = itemRoot;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * No parent is given, so the row root gets no LayoutParams from a parent. This suits callers
     * that only want the views.
     */
    public static WidgetListItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflated unattached, then added only when attachToParent is true; that case needs a non-null
     * viewGroup.
     */
    public static WidgetListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Giving viewGroup here, even when not attaching, lets the inflater build the root's
        // LayoutParams for that parent.
        View inflate = layoutInflater.inflate(R.layout.widget_list_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Lookups run col1_image, then col2_text, then col3_date. If the image and the date are both
     * absent, only col1_image is named. A child found under the right id but of the wrong view
     * type throws ClassCastException instead.
     */
    public static WidgetListItemBinding bind(View view) {
        // i keeps the id of the last looked-up view so a missing one can be reported
        int i = R.id.col1_image;
        ImageView col1Image = (ImageView) ViewBindings.findChildViewById(view, i);
        if (col1Image != null) {
            i = R.id.col2_text;
            TextView col2Text = (TextView) ViewBindings.findChildViewById(view, i);
            if (col2Text != null) {
                i = R.id.col3_date;
                TextView col3Date = (TextView) ViewBindings.findChildViewById(view, i);
                if (col3Date != null) {
                    // The row root is cast rather than found by id, so a root that is not a
                    // LinearLayout throws ClassCastException.
                    LinearLayout itemRoot = (LinearLayout) view;
                    return new WidgetListItemBinding(itemRoot, col1Image, col2Text, col3Date, itemRoot);
                }
            }
        }
        // Only reached when a lookup returned null; i then holds that column's id for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
