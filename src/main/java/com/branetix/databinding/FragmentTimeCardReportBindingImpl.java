/*
 * Builds the time card report binding from an inflated layout. The static table maps 25 view ids
 * to slots 1 through 25. mapBindings fills a 26-slot array with the root in slot 0 and each found
 * view in its slot, and the private constructor casts 25 of those slots and passes them to
 * FragmentTimeCardReportBinding. There are no variables, so each later pass only clears the dirty
 * flag set by invalidateAll.
 */
package com.branetix.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class FragmentTimeCardReportBindingImpl extends FragmentTimeCardReportBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, found by its tag; the others are views found by id.
        sViewsWithIds = new SparseIntArray();
        // Slots follow the layout's order: the start and end date rows with their texts, the view
        // button, then a label and value pair for each total. Each id appears once; putting a
        // second slot for the same id would replace the first.
        sViewsWithIds.put(com.branetix.R.id.ll_start_date, 1);
        sViewsWithIds.put(com.branetix.R.id.tv_start_date, 2);
        sViewsWithIds.put(com.branetix.R.id.ll_end_date, 3);
        sViewsWithIds.put(com.branetix.R.id.tv_end_date, 4);
        sViewsWithIds.put(com.branetix.R.id.btn_view, 5);
        sViewsWithIds.put(com.branetix.R.id.lbl_shift_count, 6);
        sViewsWithIds.put(com.branetix.R.id.txt_shift_count, 7);
        sViewsWithIds.put(com.branetix.R.id.lbl_total_shift_time, 8);
        sViewsWithIds.put(com.branetix.R.id.txt_total_shift_time, 9);
        sViewsWithIds.put(com.branetix.R.id.lbl_schedules_over_time, 10);
        sViewsWithIds.put(com.branetix.R.id.txt_total_schedule_time, 11);
        sViewsWithIds.put(com.branetix.R.id.lbl_total_over_time, 12);
        sViewsWithIds.put(com.branetix.R.id.txt_total_over_time, 13);
        sViewsWithIds.put(com.branetix.R.id.lbl_late_count, 14);
        sViewsWithIds.put(com.branetix.R.id.txt_late_count, 15);
        sViewsWithIds.put(com.branetix.R.id.lbl_late_per, 16);
        sViewsWithIds.put(com.branetix.R.id.txt_late_per, 17);
        sViewsWithIds.put(com.branetix.R.id.lbl_absent_count, 18);
        sViewsWithIds.put(com.branetix.R.id.txt_absent_count, 19);
        sViewsWithIds.put(com.branetix.R.id.lbl_absent_per, 20);
        sViewsWithIds.put(com.branetix.R.id.txt_absent_per, 21);
        sViewsWithIds.put(com.branetix.R.id.lbl_unique_client_count, 22);
        sViewsWithIds.put(com.branetix.R.id.txt_unique_client_count, 23);
        sViewsWithIds.put(com.branetix.R.id.lbl_total_distance, 24);
        sViewsWithIds.put(com.branetix.R.id.txt_total_distance_in_mile, 25);
    }

    public FragmentTimeCardReportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 must exceed the highest slot, 25, or mapBindings would index past the array; adding a
        // view means raising both the table and this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, null, sViewsWithIds));
    }
    private FragmentTimeCardReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in the alphabetical order of their ids, not in slot order: btn_view
        // in slot 5 comes first, and ll_end_date in slot 3 comes before ll_start_date in slot 1.
        // The call is positional, so a new view needs its argument placed where the superclass
        // constructor expects it, or two views of the same type would swap without any cast
        // failing.
        super(bindingComponent, root, 0
            , (com.branetix.controls.CButton) bindings[5]
            , (com.branetix.controls.CTextView) bindings[18]
            , (com.branetix.controls.CTextView) bindings[20]
            , (com.branetix.controls.CTextView) bindings[14]
            , (com.branetix.controls.CTextView) bindings[16]
            , (com.branetix.controls.CTextView) bindings[10]
            , (com.branetix.controls.CTextView) bindings[6]
            , (com.branetix.controls.CTextView) bindings[24]
            , (com.branetix.controls.CTextView) bindings[12]
            , (com.branetix.controls.CTextView) bindings[8]
            , (com.branetix.controls.CTextView) bindings[22]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (com.branetix.controls.CTextView) bindings[4]
            , (com.branetix.controls.CTextView) bindings[2]
            , (com.branetix.controls.CTextView) bindings[19]
            , (com.branetix.controls.CTextView) bindings[21]
            , (com.branetix.controls.CTextView) bindings[15]
            , (com.branetix.controls.CTextView) bindings[17]
            , (com.branetix.controls.CTextView) bindings[7]
            , (com.branetix.controls.CTextView) bindings[25]
            , (com.branetix.controls.CTextView) bindings[13]
            , (com.branetix.controls.CTextView) bindings[11]
            , (com.branetix.controls.CTextView) bindings[9]
            , (com.branetix.controls.CTextView) bindings[23]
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
            // True from the constructor onward until an executeBindings pass sets the flag to 0.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and discards the value.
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
