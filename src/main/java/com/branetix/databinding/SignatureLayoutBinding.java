/*
 * Exposes the four views of the signature layout as final fields, each set once by the constructor
 * from views the concrete binding has already looked up and cast. Screens use these references
 * directly rather than searching the hierarchy.
 */
package com.branetix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import com.branetix.controls.CButton;
import com.branetix.controls.CTextView;
import com.github.gcacace.signaturepad.views.SignaturePad;

/**
 * Binding base for signature_layout: the client name, the signature pad, clear and save.
 */
public abstract class SignatureLayoutBinding extends ViewDataBinding {
    @NonNull
    public final CButton btnClear;
    @NonNull
    public final CButton btnSave;
    /**
     * A view from the gcacace signature pad library, not one of the branetix controls.
     */
    @NonNull
    public final SignaturePad signaturePad;
    @NonNull
    public final CTextView tvName;

    protected SignatureLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , CButton btnClear
        , CButton btnSave
        , SignaturePad signaturePad
        , CTextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClear = btnClear;
        this.btnSave = btnSave;
        this.signaturePad = signaturePad;
        this.tvName = tvName;
    }
}
