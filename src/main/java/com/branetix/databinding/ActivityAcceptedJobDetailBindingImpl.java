/*
 * Connects the accepted-job detail layout to two data objects, a client and a job, and fills its
 * text views and view tags from their fields. The constructor maps the inflated view tree into a
 * 58-slot array, hands the slots to the superclass fields, and calls invalidateAll so the first
 * pass binds everything. Setters and toolbar changes OR bits into mDirtyFlags under a lock and ask
 * for a rebind. executeBindings later takes and clears those bits and updates only the views whose
 * mask matches. The included toolbar binding is invalidated, given the lifecycle owner and
 * executed along with this one.
 */
package com.branetix.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityAcceptedJobDetailBindingImpl extends ActivityAcceptedJobDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 58 is the size of the bindings array and must equal the count passed to mapBindings in
        // the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(58);
        // The toolbar layout included under the root (slot 0) gets its own binding, stored at slot
        // 16, which the private constructor casts to ToolbarBinding.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {16},
            new int[] {com.branetix.R.layout.toolbar});
        // Maps view ids to bindings slots 17–57 so these views are found by id. Slots 0–15 are not
        // listed here, and they are exactly the views whose tags the constructor clears after
        // mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.branetix.R.id.scrollView, 17);
        sViewsWithIds.put(com.branetix.R.id.ll_map, 18);
        sViewsWithIds.put(com.branetix.R.id.btn_show, 19);
        sViewsWithIds.put(com.branetix.R.id.tv_client_member, 20);
        sViewsWithIds.put(com.branetix.R.id.tv_job_id, 21);
        sViewsWithIds.put(com.branetix.R.id.tv_order_id, 22);
        sViewsWithIds.put(com.branetix.R.id.tv_date, 23);
        sViewsWithIds.put(com.branetix.R.id.lbl_client_address, 24);
        sViewsWithIds.put(com.branetix.R.id.call1, 25);
        sViewsWithIds.put(com.branetix.R.id.lbl_client_mobile_number, 26);
        sViewsWithIds.put(com.branetix.R.id.call2, 27);
        sViewsWithIds.put(com.branetix.R.id.lbl_client_mobile_number2, 28);
        sViewsWithIds.put(com.branetix.R.id.relContactDis, 29);
        sViewsWithIds.put(com.branetix.R.id.lbl_contact_disp, 30);
        sViewsWithIds.put(com.branetix.R.id.iv_call_contact_disp, 31);
        sViewsWithIds.put(com.branetix.R.id.relContactSup, 32);
        sViewsWithIds.put(com.branetix.R.id.lbl_contact_supervisor, 33);
        sViewsWithIds.put(com.branetix.R.id.iv_call_contact_supervisor, 34);
        sViewsWithIds.put(com.branetix.R.id.lbl_order_type, 35);
        sViewsWithIds.put(com.branetix.R.id.tv_order_type, 36);
        sViewsWithIds.put(com.branetix.R.id.label_files, 37);
        sViewsWithIds.put(com.branetix.R.id.recyclerView, 38);
        sViewsWithIds.put(com.branetix.R.id.label_add_photo, 39);
        sViewsWithIds.put(com.branetix.R.id.iv_add, 40);
        sViewsWithIds.put(com.branetix.R.id.linAttach, 41);
        sViewsWithIds.put(com.branetix.R.id.lbl_client_name, 42);
        sViewsWithIds.put(com.branetix.R.id.lbl_ecd_client_address, 43);
        sViewsWithIds.put(com.branetix.R.id.lbl_ecd_client_mobile_number, 44);
        sViewsWithIds.put(com.branetix.R.id.lbl_emergency_relationship, 45);
        sViewsWithIds.put(com.branetix.R.id.lbl_allergies, 46);
        sViewsWithIds.put(com.branetix.R.id.lbl_special_notes, 47);
        sViewsWithIds.put(com.branetix.R.id.lbl_medication_notes, 48);
        sViewsWithIds.put(com.branetix.R.id.btn_save, 49);
        sViewsWithIds.put(com.branetix.R.id.iv_reject_job, 50);
        sViewsWithIds.put(com.branetix.R.id.btn_clock_in, 51);
        sViewsWithIds.put(com.branetix.R.id.btn_oliStatus, 52);
        sViewsWithIds.put(com.branetix.R.id.btn_order_line_items, 53);
        sViewsWithIds.put(com.branetix.R.id.label_oli, 54);
        sViewsWithIds.put(com.branetix.R.id.btn_tasks, 55);
        sViewsWithIds.put(com.branetix.R.id.btn_job_status, 56);
        sViewsWithIds.put(com.branetix.R.id.btn_notes, 57);
    }

    /**
     * mapBindings walks the root's view tree and returns the 58-slot array that the private
     * constructor unpacks.
     */
    public ActivityAcceptedJobDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 58, sIncludes, sViewsWithIds));
    }
    private ActivityAcceptedJobDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, here only the toolbar binding with local
        // field id 0 (see onFieldChange). The casts must follow the superclass constructor's
        // parameter order, and each index must match the slot the view was mapped to. A wrong
        // index throws ClassCastException, or binds the wrong view when the types happen to agree.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (com.branetix.controls.CButton) bindings[51]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.ImageView) bindings[57]
            , (com.branetix.controls.CButton) bindings[52]
            , (android.widget.ImageView) bindings[53]
            , (com.branetix.controls.CButton) bindings[49]
            , (com.branetix.controls.CButton) bindings[19]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[34]
            , (com.branetix.controls.CButton) bindings[50]
            , (com.branetix.controls.CTextView) bindings[39]
            , (com.branetix.controls.CTextView) bindings[37]
            , (com.branetix.controls.CTextView) bindings[54]
            , (com.branetix.databinding.ToolbarBinding) bindings[16]
            , (com.branetix.controls.CTextView) bindings[46]
            , (com.branetix.controls.CTextView) bindings[24]
            , (com.branetix.controls.CTextView) bindings[26]
            , (com.branetix.controls.CTextView) bindings[28]
            , (com.branetix.controls.CTextView) bindings[42]
            , (com.branetix.controls.CTextView) bindings[30]
            , (com.branetix.controls.CTextView) bindings[33]
            , (com.branetix.controls.CTextView) bindings[43]
            , (com.branetix.controls.CTextView) bindings[44]
            , (com.branetix.controls.CTextView) bindings[45]
            , (com.branetix.controls.CTextView) bindings[48]
            , (com.branetix.controls.CTextView) bindings[35]
            , (com.branetix.controls.CTextView) bindings[47]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.ScrollView) bindings[17]
            , (com.branetix.controls.CTextView) bindings[2]
            , (com.branetix.controls.CTextView) bindings[20]
            , (com.branetix.controls.CTextView) bindings[1]
            , (com.branetix.controls.CTextView) bindings[3]
            , (com.branetix.controls.CTextView) bindings[5]
            , (com.branetix.controls.CTextView) bindings[7]
            , (com.branetix.controls.CTextView) bindings[8]
            , (com.branetix.controls.CTextView) bindings[23]
            , (com.branetix.controls.CTextView) bindings[10]
            , (com.branetix.controls.CTextView) bindings[9]
            , (com.branetix.controls.CTextView) bindings[11]
            , (com.branetix.controls.CTextView) bindings[12]
            , (com.branetix.controls.CTextView) bindings[21]
            , (com.branetix.controls.CTextView) bindings[22]
            , (com.branetix.controls.CTextView) bindings[36]
            , (com.branetix.controls.CTextView) bindings[13]
            , (com.branetix.controls.CTextView) bindings[15]
            , (com.branetix.controls.CTextView) bindings[14]
            );
        // These are the views in slots 0–15. Their tags are cleared once they are held in fields,
        // and executeBindings then reuses the tags of ivCall, ivCall2, tvClientNumber and
        // tvClientNumber2 to hold phone numbers.
        this.activityOfferDetails.setTag(null);
        this.ivCall.setTag(null);
        this.ivCall2.setTag(null);
        this.tvClientAddress.setTag(null);
        this.tvClientName.setTag(null);
        this.tvClientNumber.setTag(null);
        this.tvClientNumber2.setTag(null);
        this.tvContactDisp.setTag(null);
        this.tvContactSupervisor.setTag(null);
        this.tvEmergencyAddress.setTag(null);
        this.tvEmergencyName.setTag(null);
        this.tvEmergencyNumber.setTag(null);
        this.tvEmergencyRelationship.setTag(null);
        this.txtAllergies.setTag(null);
        this.txtMedicationNotes.setTag(null);
        this.txtSpecialNotes.setTag(null);
        // Records this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // This must come last: it sets flag 3 and requests the first rebind only after every field
        // is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x8 alone passes all three masks in
                // executeBindings: 0x8 & 0xa = 0x8, 0x8 & 0xc = 0x8 and 0x8 & 0x8 = 0x8, so client
                // views, job tags and the title are all rebound. It also replaces the all-ones
                // start value.
                mDirtyFlags = 0x8L;
        }
        // The toolbar is a separate binding with its own flags, so it has to be invalidated on its
        // own.
        layoutToolbar.invalidateAll();
        requestRebind();
    }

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
        // Any variable id other than client or job returns false and changes
        // nothing.
        boolean variableSet = true;
            if (com.branetix.BR.client == variableId) {
                setClient((com.branetix.database.DBClients) variable);
            }
            else if (com.branetix.BR.job == variableId) {
                setJob((com.branetix.database.DBClientJobs) variable);
            }
            else {
                variableSet = false;
            }
        // The result is true even when the value is null, because the id alone selects the setter.
        return variableSet;
    }

    /**
     * Stores the client, sets flag 1 (0x2), reports BR.client to property listeners and asks for a
     * rebind, but the views change only when executeBindings runs. Example: with flags 0x2 only,
     * 0x2 & 0xa is nonzero, so the client views update, while 0x2 & 0xc = 0 and 0x2 & 0x8 = 0
     * leave the job tags and the title alone.
     */
    @Override
    public void setClient(@Nullable com.branetix.database.DBClients Client) {
        this.mClient = Client;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.branetix.BR.client);
        super.requestRebind();
    }
    /**
     * This follows the same pattern with flag 2 (0x4). Because 0x4 & 0xc is nonzero, only the two
     * tags taken from the job are refreshed, and 0x4 & 0xa = 0 skips every client view.
     */
    @Override
    public void setJob(@Nullable com.branetix.database.DBClientJobs Job) {
        this.mJob = Job;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.branetix.BR.job);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the toolbar binding so the included layout observes the same
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.layoutToolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The base class calls this when an observed field changes. Local field id 0 is the toolbar
     * binding, the only field declared by the 1 passed to the superclass, and any other id returns
     * false.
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
        // Only a BR._all change sets flag 0 (0x1), and that flag matches none of the masks 0xa,
        // 0xc or 0x8. The resulting pass therefore rebinds no view of this layout and only runs
        // executeBindingsOn(layoutToolbar). Returning true lets the base class schedule that pass.
        if (fieldId == com.branetix.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step means a setter running during binding
        // leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read into a local once. A string stays null unless its mask bit is set and
        // its source object is non-null, and null strings go to the views as they are.
        com.branetix.database.DBClients client = mClient;
        java.lang.String clientContactNo = null;
        java.lang.String clientAllergies = null;
        java.lang.String clientAddress = null;
        java.lang.String clientEmergencyAddress = null;
        java.lang.String clientSpecialNotes = null;
        java.lang.String clientEmergencyPhone = null;
        java.lang.String clientMedicationNotes = null;
        java.lang.String clientEmergencyRelationship = null;
        java.lang.String clientEmergencyName = null;
        java.lang.String clientClientName = null;
        com.branetix.database.DBClientJobs job = mJob;
        java.lang.String jobContactNo2 = null;

        // Mask 0xa is flag 1 (client) or flag 3 (full invalidate).
        if ((dirtyFlags & 0xaL) != 0) {



                if (client != null) {
                    // read client.allergies
                    clientAllergies = client.allergies;
                    // read client.address
                    clientAddress = client.address;
                    // read client.emergency_address
                    clientEmergencyAddress = client.emergency_address;
                    // read client.special_notes
                    clientSpecialNotes = client.special_notes;
                    // read client.emergency_phone
                    clientEmergencyPhone = client.emergency_phone;
                    // read client.medication_notes
                    clientMedicationNotes = client.medication_notes;
                    // read client.emergency_relationship
                    clientEmergencyRelationship = client.emergency_relationship;
                    // read client.emergency_name
                    clientEmergencyName = client.emergency_name;
                    // read client.client_name
                    clientClientName = client.client_name;
                    // read client.contact_no
                    clientContactNo = client.contact_no;
                }
        }
        // Mask 0xc is flag 2 (job) or flag 3. The job supplies only client_contact_no2.
        if ((dirtyFlags & 0xcL) != 0) {


                if (job != null) {
                    // read job.client_contact_no2
                    jobContactNo2 = job.client_contact_no2;
                }
        }
        // Writes use the same mask as the reads above, so a job-only pass (0x4) does not overwrite
        // client views with the null defaults.
        if ((dirtyFlags & 0xaL) != 0) {

            // The client contact_no goes into the tags of ivCall and tvClientNumber, and into
            // tvClientNumber's text.
            this.ivCall.setTag(clientContactNo);
            TextViewBindingAdapter.setText(this.tvClientAddress, clientAddress);
            TextViewBindingAdapter.setText(this.tvClientName, clientClientName);
            this.tvClientNumber.setTag(clientContactNo);
            TextViewBindingAdapter.setText(this.tvClientNumber, clientContactNo);
            TextViewBindingAdapter.setText(this.tvEmergencyAddress, clientEmergencyAddress);
            TextViewBindingAdapter.setText(this.tvEmergencyName, clientEmergencyName);
            TextViewBindingAdapter.setText(this.tvEmergencyNumber, clientEmergencyPhone);
            TextViewBindingAdapter.setText(this.tvEmergencyRelationship, clientEmergencyRelationship);
            TextViewBindingAdapter.setText(this.txtAllergies, clientAllergies);
            TextViewBindingAdapter.setText(this.txtMedicationNotes, clientMedicationNotes);
            TextViewBindingAdapter.setText(this.txtSpecialNotes, clientSpecialNotes);
        }
        // The second number is kept only as tags on ivCall2 and tvClientNumber2; no text is set
        // from it here.
        if ((dirtyFlags & 0xcL) != 0) {

            this.ivCall2.setTag(jobContactNo2);
            this.tvClientNumber2.setTag(jobContactNo2);
        }
        // The title is constant, so it is set only on a full invalidate (flag 3).
        if ((dirtyFlags & 0x8L) != 0) {

            this.layoutToolbar.setTitle("Work Order Details");
        }
        // Runs the toolbar binding's own pending work on every pass, whatever bits were set here.
        executeBindingsOn(layoutToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutToolbar
        flag 1 (0x2L): client
        flag 2 (0x4L): job
        flag 3 (0x8L): null
    flag mapping end*/
}
