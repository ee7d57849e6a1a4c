/*
 * Finds the main screen's drawer root and its fifteen views by id in one tree walk, and hands them
 * to the superclass fields; nothing is bound to them afterwards. The public constructor has
 * mapBindings fill a sixteen-slot array, placing each id by sViewsWithIds, and the private one
 * casts each slot to its field. There are no variables, observed fields or includes, so every
 * update method is empty or returns false. The activity sets texts and listeners on the views
 * itself.
 */
package com.branetix.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * No expressions: the views are only looked up, and the activity fills them.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is left for the root, which
        // mapBindings finds by its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.branetix.R.id.toolbar, 1);
        sViewsWithIds.put(com.branetix.R.id.tv_title, 2);
        sViewsWithIds.put(com.branetix.R.id.btn_dashboard, 3);
        sViewsWithIds.put(com.branetix.R.id.btn_job_history, 4);
        sViewsWithIds.put(com.branetix.R.id.btn_schedule_exceptions, 5);
        sViewsWithIds.put(com.branetix.R.id.btn_overdue_tasks, 6);
        sViewsWithIds.put(com.branetix.R.id.btn_view_client_notes, 7);
        sViewsWithIds.put(com.branetix.R.id.btn_client_schedules, 8);
        sViewsWithIds.put(com.branetix.R.id.btn_employee_schedules, 9);
        sViewsWithIds.put(com.branetix.R.id.btn_broadcast_message, 10);
        sViewsWithIds.put(com.branetix.R.id.btn_clock_in_out_history, 11);
        sViewsWithIds.put(com.branetix.R.id.btn_time_card_report, 12);
        sViewsWithIds.put(com.branetix.R.id.btn_leave_request, 13);
        sViewsWithIds.put(com.branetix.R.id.btn_settings, 14);
        sViewsWithIds.put(com.branetix.R.id.btn_about, 15);
    }

    public ActivityMainBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is one more than the highest slot, 15; a view added to sViewsWithIds at slot 16 or
        // above needs this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order: btn_about was put at
        // slot 15 and is passed first, so each cast must match the slot given to that id.
        super(bindingComponent, root, 0
            , (com.branetix.controls.CTextView) bindings[15]
            , (com.branetix.controls.CTextView) bindings[10]
            , (com.branetix.controls.CTextView) bindings[8]
            , (com.branetix.controls.CTextView) bindings[11]
            , (com.branetix.controls.CTextView) bindings[3]
            , (com.branetix.controls.CTextView) bindings[9]
            , (com.branetix.controls.CTextView) bindings[4]
            , (com.branetix.controls.CTextView) bindings[13]
            , (com.branetix.controls.CTextView) bindings[6]
            , (com.branetix.controls.CTextView) bindings[5]
            , (com.branetix.controls.CTextView) bindings[14]
            , (com.branetix.controls.CTextView) bindings[12]
            , (com.branetix.controls.CTextView) bindings[7]
            , (android.support.v4.widget.DrawerLayout) bindings[0]
            , (android.support.v7.widget.Toolbar) bindings[1]
            , (com.branetix.controls.CTextView) bindings[2]
            );
        // Slot 0 is the root drawer; its tag only marked it for mapBindings and is cleared once it
        // is found.
        this.drawerLayout.setTag(null);
        // Stores this binding on the root so it can be looked up from the view later.
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // No dirty state exists, so there is never a pass to run.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
