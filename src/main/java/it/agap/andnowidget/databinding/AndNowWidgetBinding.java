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

/**
 * Holds typed references to the views of the and_now_widget layout. The root LinearLayout is
 * stored twice, as rootView and as widgetRoot.
 */
public final class AndNowWidgetBinding implements ViewBinding {
    public final Button btnBackground;
    public final Button btnFilter;
    public final Button btnRefresh;
    public final Button btnStyle;
    public final Button btnZoom;
    public final LinearLayout buttonBar;
    private final LinearLayout rootView;
    public final ListView widgetList;
    public final LinearLayout widgetRoot;

    private AndNowWidgetBinding(LinearLayout linearLayout, Button button, Button button2, Button button3, Button button4, Button button5, LinearLayout linearLayout2, ListView listView, LinearLayout linearLayout3) {
        this.rootView = linearLayout;
        this.btnBackground = button;
        this.btnFilter = button2;
        this.btnRefresh = button3;
        this.btnStyle = button4;
        this.btnZoom = button5;
        this.buttonBar = linearLayout2;
        this.widgetList = listView;
        this.widgetRoot = linearLayout3;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static AndNowWidgetBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The layout is inflated unattached and added only when z is true. Passing z true with a null
     * viewGroup throws NullPointerException.
     */
    public static AndNowWidgetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.and_now_widget, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static AndNowWidgetBinding bind(View view) {
        // i keeps the id of the last looked-up view so a missing one can be reported
        int i = R.id.btn_background;
        // Each cast throws ClassCastException if the id exists but belongs to a view of another
        // type.
        Button button = (Button) ViewBindings.findChildViewById(view, i);
        if (button != null) {
            i = R.id.btn_filter;
            Button button2 = (Button) ViewBindings.findChildViewById(view, i);
            if (button2 != null) {
                i = R.id.btn_refresh;
                Button button3 = (Button) ViewBindings.findChildViewById(view, i);
                if (button3 != null) {
                    i = R.id.btn_style;
                    Button button4 = (Button) ViewBindings.findChildViewById(view, i);
                    if (button4 != null) {
                        i = R.id.btn_zoom;
                        Button button5 = (Button) ViewBindings.findChildViewById(view, i);
                        if (button5 != null) {
                            i = R.id.button_bar;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                            if (linearLayout != null) {
                                i = R.id.widget_list;
                                ListView listView = (ListView) ViewBindings.findChildViewById(view, i);
                                if (listView != null) {
                                    // widget_root is not looked up by id. The root view itself is
                                    // used, so a root that is not a LinearLayout fails here.
                                    LinearLayout linearLayout2 = (LinearLayout) view;
                                    return new AndNowWidgetBinding((LinearLayout) view, button, button2, button3, button4, button5, linearLayout, listView, linearLayout2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any required child is null. Lookups stop at the first missing view, so only
        // that one is named.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
