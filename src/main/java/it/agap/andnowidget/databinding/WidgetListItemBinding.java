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

/**
 * Binding for one list row. itemRoot and rootView always refer to the same LinearLayout.
 */
public final class WidgetListItemBinding implements ViewBinding {
    public final ImageView col1Image;
    public final TextView col2Text;
    public final TextView col3Date;
    public final LinearLayout itemRoot;
    private final LinearLayout rootView;

    private WidgetListItemBinding(LinearLayout linearLayout, ImageView imageView, TextView textView, TextView textView2, LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.col1Image = imageView;
        this.col2Text = textView;
        this.col3Date = textView2;
        this.itemRoot = linearLayout2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static WidgetListItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflated unattached, then added only when z is true; that case needs a non-null viewGroup.
     */
    public static WidgetListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.widget_list_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Looks up the three columns in order and stops at the first missing one. A view of the wrong
     * type causes ClassCastException rather than the missing-view error.
     */
    public static WidgetListItemBinding bind(View view) {
        // i keeps the id of the last looked-up view so a missing one can be reported
        int i = R.id.col1_image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.col2_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.col3_date;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    // item_root is the root view itself, not a looked-up child.
                    LinearLayout linearLayout = (LinearLayout) view;
                    return new WidgetListItemBinding((LinearLayout) view, imageView, textView, textView2, linearLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
