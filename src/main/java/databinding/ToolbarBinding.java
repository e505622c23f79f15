/*
 * Binds a Toolbar and its title text descendant, and fails at once when the title is absent.
 */
package databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.barcodemanager.R;
import com.zoho.barcodemanager.views.RobotoRegularTextView;

/**
 * Views of the toolbar a screen layout holds: the Toolbar (id toolbar) and its title_text child.
 */
public final class ToolbarBinding implements ViewBinding {
    public final Toolbar rootView;
    public final Toolbar toolbar;
    public final RobotoRegularTextView titleText;

    public ToolbarBinding(Toolbar rootView, RobotoRegularTextView titleText) {
        this.rootView = rootView;
        // rootView and toolbar are the same Toolbar object.
        this.toolbar = rootView;
        this.titleText = titleText;
    }

    public static ToolbarBinding bind(View view) {
        RobotoRegularTextView titleText = ViewBindings.findChildViewById(view, R.id.title_text);
        if (titleText == null) {
            // The exception names the resource id, so the error shows which view the layout lacks.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.title_text));
        }
        // The cast requires view to be the Toolbar itself; any other view type fails here with
        // ClassCastException.
        return new ToolbarBinding((Toolbar) view, titleText);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
