/*
 * Builds the signature layout binding: mapBindings walks the inflated tree once, storing the root
 * in slot 0 and the name text, signature pad, clear button and save button in slots 1 to 4 by id.
 * The private constructor casts those slots into the base class fields. With no variables,
 * rebinding only resets a dirty flag.
 */
package com.branetix.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class SignatureLayoutBindingImpl extends SignatureLayoutBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, found by its tag; the others are views found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.branetix.R.id.tv_name, 1);
        sViewsWithIds.put(com.branetix.R.id.signature_pad, 2);
        sViewsWithIds.put(com.branetix.R.id.btn_clear, 3);
        sViewsWithIds.put(com.branetix.R.id.btn_save, 4);
    }

    public SignatureLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus the four mapped views, so the highest slot, 4, fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private SignatureLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is btnClear, btnSave, signaturePad, tvName, so slots 3, 4, 2 and 1
        // are passed in that order; swapping the two CButton slots would swap the clear and save
        // fields without any cast failing.
        super(bindingComponent, root, 0
            , (com.branetix.controls.CButton) bindings[3]
            , (com.branetix.controls.CButton) bindings[4]
            , (com.github.gcacace.signaturepad.views.SignaturePad) bindings[2]
            , (com.branetix.controls.CTextView) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No variables: a pass only clears the dirty flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
