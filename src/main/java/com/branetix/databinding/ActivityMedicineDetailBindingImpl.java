/*
 * Implements the medicine detail binding: it locates the layout's views once, then copies fields
 * of the current medication record into ten text views and sets a fixed toolbar title. A long bit
 * mask records what has changed: 0x1 for the toolbar, 0x2 for the medication and 0x4 for a full
 * reset that also covers the constant title. setMedication and invalidateAll set bits and request
 * a rebind. executeBindings later reads and clears the mask under the object's lock, updates only
 * the views its bits cover, then rebinds the toolbar. The included toolbar binding follows this
 * one for invalidation, pending checks and lifecycle owner.
 */
package com.branetix.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityMedicineDetailBindingImpl extends ActivityMedicineDetailBinding  {

    /**
     * One included layout, the toolbar, hangs off slot 0 (the root) and is stored at slot 11 of
     * the 29-slot bindings array.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 12 to 28, for views that have an id but no bound expression; slots 1
     * to 10 hold the ten expression-bound text views, which are located without this map.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {11},
            new int[] {com.branetix.R.layout.toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.branetix.R.id.one, 12);
        sViewsWithIds.put(com.branetix.R.id.twoo, 13);
        sViewsWithIds.put(com.branetix.R.id.tv_client_name, 14);
        sViewsWithIds.put(com.branetix.R.id.image, 15);
        sViewsWithIds.put(com.branetix.R.id.ele, 16);
        sViewsWithIds.put(com.branetix.R.id.tv_medication_time, 17);
        sViewsWithIds.put(com.branetix.R.id.two, 18);
        sViewsWithIds.put(com.branetix.R.id.three, 19);
        sViewsWithIds.put(com.branetix.R.id.four, 20);
        sViewsWithIds.put(com.branetix.R.id.six, 21);
        sViewsWithIds.put(com.branetix.R.id.seven, 22);
        sViewsWithIds.put(com.branetix.R.id.five, 23);
        sViewsWithIds.put(com.branetix.R.id.eight, 24);
        sViewsWithIds.put(com.branetix.R.id.nine, 25);
        sViewsWithIds.put(com.branetix.R.id.btn_clock_in, 26);
        sViewsWithIds.put(com.branetix.R.id.btn_given, 27);
        sViewsWithIds.put(com.branetix.R.id.btn_refuse, 28);
    }

    /**
     * mapBindings walks the view tree under root once and fills a 29-entry array; the private
     * constructor then casts each slot to its field type.
     */
    public ActivityMedicineDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * Slot numbers come from the two static tables. For example, slot 1 is tvMedicineName, slot 2
     * is tvRx and slot 11 is the toolbar binding, so reordering these casts would swap views
     * between fields.
     */
    private ActivityMedicineDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count: only the toolbar is observed, and it appears as field 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (com.branetix.controls.CButton) bindings[26]
            , (com.branetix.controls.CButton) bindings[27]
            , (com.branetix.controls.CButton) bindings[28]
            , (com.branetix.controls.CTextView) bindings[24]
            , (com.branetix.controls.CTextView) bindings[16]
            , (com.branetix.controls.CTextView) bindings[23]
            , (com.branetix.controls.CTextView) bindings[20]
            , (android.widget.ImageView) bindings[15]
            , (com.branetix.databinding.ToolbarBinding) bindings[11]
            , (com.branetix.controls.CTextView) bindings[25]
            , (com.branetix.controls.CTextView) bindings[12]
            , (com.branetix.controls.CTextView) bindings[22]
            , (com.branetix.controls.CTextView) bindings[21]
            , (com.branetix.controls.CTextView) bindings[19]
            , (com.branetix.controls.CTextView) bindings[8]
            , (com.branetix.controls.CTextView) bindings[14]
            , (com.branetix.controls.CTextView) bindings[5]
            , (com.branetix.controls.CTextView) bindings[9]
            , (com.branetix.controls.CTextView) bindings[10]
            , (com.branetix.controls.CTextView) bindings[17]
            , (com.branetix.controls.CTextView) bindings[7]
            , (com.branetix.controls.CTextView) bindings[3]
            , (com.branetix.controls.CTextView) bindings[1]
            , (com.branetix.controls.CTextView) bindings[6]
            , (com.branetix.controls.CTextView) bindings[4]
            , (com.branetix.controls.CTextView) bindings[2]
            , (com.branetix.controls.CTextView) bindings[18]
            , (com.branetix.controls.CTextView) bindings[13]
            );
        // Clears the tags on the root and on the ten expression-bound views once they have been
        // located.
        this.activityMedicineDetail.setTag(null);
        this.tvAddedBy.setTag(null);
        this.tvDailyMaximum.setTag(null);
        this.tvMedicationPurpose.setTag(null);
        this.tvMedicationSideEffect.setTag(null);
        this.tvMedicationTypeName.setTag(null);
        this.tvMedicineDescription.setTag(null);
        this.tvMedicineName.setTag(null);
        this.tvPatientInstruction.setTag(null);
        this.tvQuantity.setTag(null);
        this.tvRx.setTag(null);
        // Marks the root view with this binding.
        setRootTag(root);
        // Runs last, so every field is set before the first rebind is scheduled; it leaves only
        // the full-reset bit 0x4 in the mask.
        invalidateAll();
    }

    /**
     * Assigns the mask instead of OR-ing into it. 0x4 alone is enough, because executeBindings
     * treats 0x4 as covering both the title and, through its 0x6 test, the medication texts. The
     * toolbar is invalidated too, so its views refresh in the same cycle.
     */
    @Override
    public void invalidateAll() {
        // The lock pairs with the locked read-and-clear in executeBindings, so a bit set here
        // cannot be lost between that read and that clear.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        layoutToolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true when any bit is set here, or when the toolbar reports pending work of its own;
     * the lock covers only the read of this mask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.medication is the medication variable, the same id passed to notifyPropertyChanged. Any other
        // id returns false and changes nothing.
        if (com.branetix.BR.medication == variableId) {
            // The cast has no type check, so a non-null value that is not a DBMedication throws
            // ClassCastException here; null passes through.
            setMedication((com.branetix.database.DBMedication) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMedication(@Nullable com.branetix.database.DBMedication Medication) {
        // The record is stored before the bit is set, so the rebind requested below reads the new
        // value.
        this.mMedication = Medication;
        synchronized(this) {
            // OR keeps any bits already pending; for example, a pending 0x4 becomes 0x6, and the
            // title and texts are both applied in one pass.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of the medication property; requestRebind then schedules
        // executeBindings instead of running it here.
        notifyPropertyChanged(com.branetix.BR.medication);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutToolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0, the toolbar, is observed; any other id returns false, meaning nothing
     * here was marked dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutToolbar((com.branetix.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutToolbar(com.branetix.databinding.ToolbarBinding LayoutToolbar, int fieldId) {
        // Only a change to all of the toolbar's properties sets 0x1, and a single-property change
        // returns false and leaves the mask alone. executeBindings never tests 0x1; the bit makes
        // hasPendingBindings report true until the next pass clears it.
        if (fieldId == com.branetix.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and zeroes the mask in one locked step, so bits set while the views are being
     * updated start a fresh pass instead of being erased.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.branetix.database.DBMedication medication = mMedication;
        java.lang.String medicationQuantity = null;
        java.lang.String medicationPurpose = null;
        java.lang.String medicationMedicationSideEffect = null;
        java.lang.String medicationMedicineDescription = null;
        java.lang.String medicationName = null;
        java.lang.String medicationInstruction = null;
        java.lang.String medicationDailyMaximum = null;
        java.lang.String medicationID = null;
        java.lang.String javaLangStringRxMedicationMedicationID = null;
        java.lang.String medicationAddedBy = null;
        java.lang.String medicationMedicationTypeName = null;

        // 0x6 covers both a new medication (0x2) and a full reset (0x4); a toolbar-only mask of
        // 0x1 skips reading the record. Worked case: a mask of 0x2 passes this test but fails the
        // 0x4 title test below.
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null record every local stays null and those text views are emptied. The rx
            // label still gets text, because string concatenation turns a null id into the word
            // null, giving rx #null.
            if(medication != null) {
                // read medication.medicationSideEffect
                medicationMedicationSideEffect = medication.medication_side_effect;
                // read medication.medicationPurpose
                medicationPurpose = medication.medication_purpose;
                // read medication.medicationTypeName
                medicationMedicationTypeName = medication.medication_type_name;
                // read medication.quantity
                medicationQuantity = medication.quantity;
                // read medication.patientInstruction
                medicationInstruction = medication.patient_instruction;
                // read medication.addedBy
                medicationAddedBy = medication.added_by;
                // read medication.MedicineDescription
                medicationMedicineDescription = medication.medicine_Description;
                // read medication.medicineName
                medicationName = medication.medicine_name;
                // read medication.medicationID
                medicationID = medication.medication_id;
                // read medication.dailyMaximum
                medicationDailyMaximum = medication.daily_maximum;
            }

                // read "rx #" + medication.medicationID
                javaLangStringRxMedicationMedicationID = "rx #" + medicationID;
        }
        // The title is constant, so it is set only on a full reset; a mask of 0x2 or 0x1 leaves
        // the current title in place.
        if ((dirtyFlags & 0x4L) != 0) {

            this.layoutToolbar.setTitle("Medicine Details");
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Guarded by the same 0x6 test as the reads above, so views are written only in a pass
            // that actually read the record.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddedBy, medicationAddedBy);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDailyMaximum, medicationDailyMaximum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMedicationPurpose, medicationPurpose);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMedicationSideEffect, medicationMedicationSideEffect);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMedicationTypeName, medicationMedicationTypeName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMedicineDescription, medicationMedicineDescription);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMedicineName, medicationName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPatientInstruction, medicationInstruction);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvQuantity, medicationQuantity);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRx, javaLangStringRxMedicationMedicationID);
        }
        // Always rebinds the toolbar, whatever the mask held, so its own pending changes are
        // applied in the same pass.
        executeBindingsOn(layoutToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutToolbar
        flag 1 (0x2L): medication
        flag 2 (0x4L): null
    flag mapping end*/
}
