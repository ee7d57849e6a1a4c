/*
 * Keeps the on-screen state of activity_offer_details in step with the client and job objects. A
 * 38-slot view table is described once by sIncludes and sViewsWithIds; the public constructor
 * fills it with mapBindings, and the private one casts each slot into the base fields and requests
 * a first full bind. Setters and toolbar changes set bits in mDirtyFlags under the object lock and
 * ask for a rebind. executeBindings later takes and clears those bits in one step and uses them to
 * pick which view tags and which toolbar title to write: 0x1 toolbar changed, 0x2 client, 0x4 job,
 * 0x8 full refresh.
 */
package com.branetix.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.branetix.R;

public class ActivityOfferDetailsBindingImpl extends ActivityOfferDetailsBinding  {

    /**
     * Slot 0, the root, includes the toolbar layout, whose binding lands in slot 5.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(38);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {5},
            new int[] {R.layout.toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.ll_map, 7);
        sViewsWithIds.put(R.id.btn_show, 8);
        sViewsWithIds.put(R.id.tv_client_name, 9);
        sViewsWithIds.put(R.id.txt_client_id, 10);
        sViewsWithIds.put(R.id.tv_order_id, 11);
        sViewsWithIds.put(R.id.tv_client_list, 12);
        sViewsWithIds.put(R.id.tv_date, 13);
        sViewsWithIds.put(R.id.lbl_client_address, 14);
        sViewsWithIds.put(R.id.tv_client_address, 15);
        sViewsWithIds.put(R.id.call, 16);
        sViewsWithIds.put(R.id.lbl_client_mobile_number, 17);
        sViewsWithIds.put(R.id.call2, 18);
        sViewsWithIds.put(R.id.lbl_client_mobile_number2, 19);
        sViewsWithIds.put(R.id.lbl_order_type, 20);
        sViewsWithIds.put(R.id.tv_order_type, 21);
        sViewsWithIds.put(R.id.lbl_client_name, 22);
        sViewsWithIds.put(R.id.tv_emergency_name, 23);
        sViewsWithIds.put(R.id.lbl_ecd_client_address, 24);
        sViewsWithIds.put(R.id.tv_emergency_address, 25);
        sViewsWithIds.put(R.id.lbl_ecd_client_mobile_number, 26);
        sViewsWithIds.put(R.id.tv_emergency_number, 27);
        sViewsWithIds.put(R.id.lbl_emergency_relationship, 28);
        sViewsWithIds.put(R.id.tv_emergency_relationship, 29);
        sViewsWithIds.put(R.id.lbl_allergies, 30);
        sViewsWithIds.put(R.id.txt_allergies, 31);
        sViewsWithIds.put(R.id.lbl_special_notes, 32);
        sViewsWithIds.put(R.id.txt_special_notes, 33);
        sViewsWithIds.put(R.id.lbl_medication_notes, 34);
        sViewsWithIds.put(R.id.txt_medication_notes, 35);
        sViewsWithIds.put(R.id.btn_accept, 36);
        sViewsWithIds.put(R.id.btn_reject, 37);
    }

    public ActivityOfferDetailsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 38-element array, which the private
        // constructor then unpacks by slot number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private ActivityOfferDetailsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, the toolbar binding, handled as field 0 in
        // onFieldChange; each cast must match the view type in the layout or construction throws
        // ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[37]
            , (com.branetix.controls.CButton) bindings[8]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (com.branetix.databinding.ToolbarBinding) bindings[5]
            , (com.branetix.controls.CTextView) bindings[30]
            , (com.branetix.controls.CTextView) bindings[14]
            , (com.branetix.controls.CTextView) bindings[17]
            , (com.branetix.controls.CTextView) bindings[19]
            , (com.branetix.controls.CTextView) bindings[22]
            , (com.branetix.controls.CTextView) bindings[24]
            , (com.branetix.controls.CTextView) bindings[26]
            , (com.branetix.controls.CTextView) bindings[28]
            , (com.branetix.controls.CTextView) bindings[34]
            , (com.branetix.controls.CTextView) bindings[20]
            , (com.branetix.controls.CTextView) bindings[32]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ScrollView) bindings[6]
            , (com.branetix.controls.CTextView) bindings[15]
            , (com.branetix.controls.CTextView) bindings[12]
            , (com.branetix.controls.CTextView) bindings[9]
            , (com.branetix.controls.CTextView) bindings[1]
            , (com.branetix.controls.CTextView) bindings[3]
            , (com.branetix.controls.CTextView) bindings[13]
            , (com.branetix.controls.CTextView) bindings[25]
            , (com.branetix.controls.CTextView) bindings[23]
            , (com.branetix.controls.CTextView) bindings[27]
            , (com.branetix.controls.CTextView) bindings[29]
            , (com.branetix.controls.CTextView) bindings[11]
            , (com.branetix.controls.CTextView) bindings[21]
            , (com.branetix.controls.CTextView) bindings[31]
            , (com.branetix.controls.CTextView) bindings[10]
            , (com.branetix.controls.CTextView) bindings[35]
            , (com.branetix.controls.CTextView) bindings[33]
            );
        // Clears the lookup tags on the five bound views, so the only tags they carry afterwards
        // are the contact numbers written by executeBindings.
        this.activityOfferDetails.setTag(null);
        this.ivCall.setTag(null);
        this.ivCall2.setTag(null);
        this.tvClientNumber.setTag(null);
        this.tvClientNumber2.setTag(null);
        // Stores this binding on the root view, so later lookups from that view return this
        // instance.
        setRootTag(root);
        // Marks a full refresh so the first executeBindings writes every tag and the toolbar
        // title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone satisfies both the 0xa and 0xc masks, so
                // every block in executeBindings runs, and this also replaces the all-ones
                // starting value.
                mDirtyFlags = 0x8L;
        }
        // Invalidates the toolbar too, so its own bindings are redone on the next pass.
        layoutToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters use; any set bit, including toolbar bit
        // 0x1, counts as pending.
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
        // BR.client and BR.job match the ids sent by notifyPropertyChanged in setClient and setJob. A value
        // of the wrong type throws ClassCastException. An unknown id returns false and changes
        // nothing.
        if (com.branetix.BR.client == variableId) {
            setClient((com.branetix.database.DBClients) variable);
        }
        else if (com.branetix.BR.job == variableId) {
            setJob((com.branetix.database.DBClientJobs) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClient(@Nullable com.branetix.database.DBClients Client) {
        // The field is stored before the flag is set, so the bind that requestRebind schedules
        // reads the new client. Example: setClient alone leaves flags 0x2; 0x2 & 0xa is nonzero
        // and 0x2 & 0xc is zero, so only ivCall and tvClientNumber are re-tagged.
        this.mClient = Client;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of the bindable client property, then schedules executeBindings.
        notifyPropertyChanged(com.branetix.BR.client);
        super.requestRebind();
    }

    @Override
    public void setJob(@Nullable com.branetix.database.DBClientJobs Job) {
        this.mJob = Job;
        synchronized(this) {
            // setJob alone leaves flags 0x4, which passes only the 0xc mask, so only ivCall2 and
            // tvClientNumber2 are re-tagged.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.branetix.BR.job);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down, so the included toolbar observes on the same lifecycle as
        // this binding.
        layoutToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the toolbar, the only observed field declared to the superclass.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutToolbar((com.branetix.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutToolbar(ToolbarBinding LayoutToolbar, int fieldId) {
        // Only a BR._all notification marks the toolbar dirty and returns true; any other field id
        // returns false and sets nothing.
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
        // Copies and clears the flags in one locked step, so a setter running during the bind sets
        // bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String clientContactNo = null;
        com.branetix.database.DBClients client = mClient;
        com.branetix.database.DBClientJobs job = mJob;
        java.lang.String jobClientContactNo2 = null;

        // 0xa is the client bit 0x2 or the full-refresh bit 0x8.
        if ((dirtyFlags & 0xaL) != 0) {



                // With a null client the number stays null, and the tags below are reset to null.
                if (client != null) {
                    // read client.contact_no
                    clientContactNo = client.contact_no;
                }
        }
        // 0xc is the job bit 0x4 or the full-refresh bit 0x8.
        if ((dirtyFlags & 0xcL) != 0) {



                if (job != null) {
                    // read job.client_contact_no2
                    jobClientContactNo2 = job.client_contact_no2;
                }
        }
        // Only view tags change here; the text of tvClientNumber and tvClientNumber2 is not
        // written by this method.
        if ((dirtyFlags & 0xaL) != 0) {

            this.ivCall.setTag(clientContactNo);
            this.tvClientNumber.setTag(clientContactNo);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.ivCall2.setTag(jobClientContactNo2);
            this.tvClientNumber2.setTag(jobClientContactNo2);
        }
        // The title is written only on a full refresh, so client or job changes alone leave it
        // unchanged.
        if ((dirtyFlags & 0x8L) != 0) {

            this.layoutToolbar.setTitle("Offer Details");
        }
        // Runs on every pass, so the included toolbar rebinds according to its own pending state;
        // when only bit 0x1 is set, this is the only step that does anything.
        executeBindingsOn(layoutToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
