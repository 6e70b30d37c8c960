/*
 * Wraps the my_widget_info layout, whose root must be a FrameLayout. The layout binds no child
 * views, so bind only checks that the view is non-null and casts it.
 */
package it.agap.andnowidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import it.agap.andnowidget.R;

public final class MyWidgetInfoBinding implements ViewBinding {
    private final FrameLayout rootView;

    private MyWidgetInfoBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static MyWidgetInfoBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToParent true with a null viewGroup throws NullPointerException.
     */
    public static MyWidgetInfoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.my_widget_info, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * No children are looked up here. A null view throws NullPointerException, and a view that is
     * not a FrameLayout throws ClassCastException at the cast.
     */
    public static MyWidgetInfoBinding bind(View view) {
        if (view != null) {
            return new MyWidgetInfoBinding((FrameLayout) view);
        }
        throw new NullPointerException("rootView");
    }
}
