/*
 * Gives typed access to the views of the and_now_widget layout: five buttons, the button bar, the
 * list and the root. Both inflate overloads inflate the layout and pass it to bind. bind looks up
 * each child by id and stops at the first that is missing, throwing NullPointerException with that
 * view's resource name. Only when every lookup succeeds does the private constructor run, so each
 * public field of a built instance is non-null. The fields are final and set once.
 */
package it.agap.andnowidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.agap.andnowidget.R;

public final class AndNowWidgetBinding implements ViewBinding {
    public final Button btnBackground;
    public final Button btnFilter;
    public final Button btnRefresh;
    public final Button btnStyle;
    public final Button btnZoom;
    public final LinearLayout buttonBar;
    /**
     * Holds the same LinearLayout as widgetRoot, because bind passes the cast root view for both
     * arguments.
     */
    private final LinearLayout rootView;
    public final ListView widgetList;
    public final LinearLayout widgetRoot;

    private AndNowWidgetBinding(LinearLayout rootView, Button btnBackground, Button btnFilter, Button btnRefresh, Button btnStyle, Button btnZoom, LinearLayout buttonBar, ListView widgetList, LinearLayout widgetRoot) {
        this.rootView = rootView;
        this.btnBackground = btnBackground;
        this.btnFilter = btnFilter;
        this.btnRefresh = btnRefresh;
        this.btnStyle = btnStyle;
        this.btnZoom = btnZoom;
        this.buttonBar = buttonBar;
        this.widgetList = widgetList;
        this.widgetRoot = widgetRoot;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root view gets no LayoutParams built from
     * a parent.
     */
    public static AndNowWidgetBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The layout is inflated unattached and added only when attachToParent is true. Passing it true
     * with a null viewGroup throws NullPointerException.
     */
    public static AndNowWidgetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup with attachToRoot false lets the inflater build the root's
        // LayoutParams from that parent while leaving the actual adding to the step below.
        View inflate = layoutInflater.inflate(R.layout.and_now_widget, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The lookups run in a fixed order: btn_background, btn_filter, btn_refresh, btn_style,
     * btn_zoom, button_bar, widget_list. If btn_style and widget_list are both missing, only
     * btn_style is reported. A view found under an expected id but of another type throws
     * ClassCastException at its cast.
     */
    public static AndNowWidgetBinding bind(View view) {
        // i keeps the id of the last looked-up view so a missing one can be reported
        int i = R.id.btn_background;
        Button btnBackground = (Button) ViewBindings.findChildViewById(view, i);
        if (btnBackground != null) {
            i = R.id.btn_filter;
            Button btnFilter = (Button) ViewBindings.findChildViewById(view, i);
            if (btnFilter != null) {
                i = R.id.btn_refresh;
                Button btnRefresh = (Button) ViewBindings.findChildViewById(view, i);
                if (btnRefresh != null) {
                    i = R.id.btn_style;
                    Button btnStyle = (Button) ViewBindings.findChildViewById(view, i);
                    if (btnStyle != null) {
                        i = R.id.btn_zoom;
                        Button btnZoom = (Button) ViewBindings.findChildViewById(view, i);
                        if (btnZoom != null) {
                            i = R.id.button_bar;
                            LinearLayout buttonBar = (LinearLayout) ViewBindings.findChildViewById(view, i);
                            if (buttonBar != null) {
                                i = R.id.widget_list;
                                ListView widgetList = (ListView) ViewBindings.findChildViewById(view, i);
                                if (widgetList != null) {
                                    // The root itself is not looked up by id but cast, so a root
                                    // that is not a LinearLayout throws ClassCastException here.
                                    LinearLayout widgetRoot = (LinearLayout) view;
                                    return new AndNowWidgetBinding(widgetRoot, btnBackground, btnFilter, btnRefresh, btnStyle, btnZoom, buttonBar, widgetList, widgetRoot);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null, so i holds that view's id and the message
        // names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
