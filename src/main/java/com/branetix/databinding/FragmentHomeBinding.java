/*
 * Holds eleven views of the layout as public final fields assigned once by the subclass
 * constructor: four buttons, two linear layouts and five text views.
 */
package com.branetix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import com.branetix.controls.CButton;
import com.branetix.controls.CTextView;

/**
 * Binding base for fragment_home, the dashboard: job counts, shortcuts, time zones and version.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
    @NonNull
    public final CButton btnAccepted;
    @NonNull
    public final CButton btnLiveMap;
    @NonNull
    public final CButton btnOffers;
    @NonNull
    public final CButton btnSync;
    /**
     * currenttimezone and timezone are distinct text views, taken from slots 9 and 10 by the
     * subclass.
     */
    @NonNull
    public final CTextView currenttimezone;
    @NonNull
    public final LinearLayout llJobAccepted;
    @NonNull
    public final LinearLayout llJobOffers;
    @NonNull
    public final CTextView timezone;
    @NonNull
    public final CTextView txtJobCompleted;
    @NonNull
    public final CTextView txtJobInprogress;
    @NonNull
    public final CTextView txtVersion;

    /**
     * Four parameters are CButton and five are CTextView, so the compiler accepts any reordering
     * within a type. Each argument must be the view whose id matches its field; for example, the
     * subclass passes slot 2 (btn_accepted) to btnAccepted and slot 11 (txtVersion) to txtVersion.
     */
    protected FragmentHomeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , CButton btnAccepted
        , CButton btnLiveMap
        , CButton btnOffers
        , CButton btnSync
        , CTextView currenttimezone
        , LinearLayout llJobAccepted
        , LinearLayout llJobOffers
        , CTextView timezone
        , CTextView txtJobCompleted
        , CTextView txtJobInprogress
        , CTextView txtVersion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAccepted = btnAccepted;
        this.btnLiveMap = btnLiveMap;
        this.btnOffers = btnOffers;
        this.btnSync = btnSync;
        this.currenttimezone = currenttimezone;
        this.llJobAccepted = llJobAccepted;
        this.llJobOffers = llJobOffers;
        this.timezone = timezone;
        this.txtJobCompleted = txtJobCompleted;
        this.txtJobInprogress = txtJobInprogress;
        this.txtVersion = txtVersion;
    }
}
