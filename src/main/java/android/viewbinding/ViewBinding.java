package android.viewbinding;

import android.view.View;

/** Implemented by ViewDataBinding 9.5.0; its own artifact is not served. */
public interface ViewBinding {
    View getRoot();
}
