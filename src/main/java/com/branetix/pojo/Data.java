/*
 * Plain holders for the offline pull reply. The top object wraps one OfflineData, whose lists
 * carry jobs with their nested order line items, plus lookup tables for statuses and for note,
 * cancel and reject categories, clients, notes, medications, tasks and two reminder offset lists.
 * None of these types has any behaviour, so readers walk the lists and convert the string values
 * themselves.
 */
package com.branetix.pojo;

import java.util.ArrayList;

/**
 * Reply of get_offline_data_new. Field names are the JSON keys. Times in it are server UTC.
 */
public class Data {

    /**
     * Every payload list sits under this single key, so a reply without it leaves this field
     * unfilled and gives nothing to read.
     */
    public OfflineData offlineData;

    public static class OfflineData {
        public String current_utc;
        public ArrayList<JobsPOJO> lstJobs;
        public ArrayList<WorkOrderPOJO> lstWorkOrderStatus;
        public ArrayList<OLIPOJO> lstOLIStatus;
        public ArrayList<NotesCatPOJO> lstNotesCat;
        public ArrayList<NotesSubCatPOJO> lstNotesSubCat;
        /**
         * These two keys do not follow the lst prefix used by the other lists; the fields must
         * keep these exact spellings to be filled.
         */
        public ArrayList<CancelCatagories> cancel_reason_categories;
        public ArrayList<OLICancelCatagories> tbl_oli_cancelled_categories;
        public ArrayList<ClientsPojo> lstClients;
        public ArrayList<NotesPOJO> lstNotes;
        public ArrayList<RejectCatPOJO> lstRejectCat;
        public ArrayList<TaskRejectCatPOJO> lstTaskRejectCat;
        public ArrayList<MedicationPOJO> lstMedications;
        /** Signed minute offsets from a dose time, e.g. "-15". */
        public ArrayList<String> medicationAlerts;
        public ArrayList<TaskPOJO> lstTasks;
        /** Signed minute offsets from a task time. */
        public ArrayList<String> task_alerts;
    }

    /**
     * A job carries its own order line items, so a job and its items arrive together in one
     * object.
     */
    public static class JobsPOJO {
        public String id;
        public String client_id;
        public String order_status_id;
        public String operation_status;
        public String fromdatetime;
        public String todatetime;
        public String client_names;
        public String order_type;
        public String order_id;
        public String mphone;
        public String contact_dispatch;
        public String contact_supervisor;
        public ArrayList<OrderLineItemPojo> order_line_items;
    }

    public static class OrderLineItemPojo {
        public String id;
        public String shift_request_id;
        /**
         * Mixed-case keys such as order_line_Item, Items_pickup_status and Items_NA_status must be
         * spelled exactly like this. A field renamed to tidy its case would no longer match its
         * key and would stop being filled.
         */
        public String order_line_Item;
        public String store_name;
        public String store_address;
        public String Items_pickup_status;
        public String Items_NA_status;
        /**
         * The coordinates arrive as text and must be parsed into numbers before any numeric use.
         */
        public String store_latitude;
        public String store_longitude;
        public String oli_status;
        public String oli_exception_text;
        public String oli_delivery_method;
    }

    public static class WorkOrderPOJO {
        public String work_order_status_id;
        public String operation_status;
        public String status_name;
        public String priority;
    }

    public static class OLIPOJO {
        public String order_line_status_id;
        public String operation_status;
        public String status_name;
    }

    public static class NotesCatPOJO {
        public String id;
        public String company_id;
        public String notes_category;
        public String operation_status;
    }

    public static class NotesSubCatPOJO {
        public String id;
        public String company_id;
        public String sub_category_name;
        public String operation_status;
        public String severity;
        public String main_cat_id;
    }

    /**
     * Base of OLICancelCatagories, so any field added here also appears in the order line item
     * cancel list.
     */
    public static class CancelCatagories {
        public String id;
        public String company_id;
        public String add_uid;
        public String operation_status;
        public String del_uid;
        public String reason_title;
    }

    /** Same keys as CancelCatagories. */
    public static class OLICancelCatagories extends CancelCatagories {
    }

    public static class ClientsPojo {
        public String id;
        public String client_name;
        public String client_type;
        public String contact_no;
        public String address;
        public String client_latitude;
        public String client_longitude;
        public String emergency_name;
        public String emergency_phone;
        public String emergency_address;
        public String emergency_relationship;
        public String medication_notes;
        public String allergies;
        public String tsr_group_members;
        public String special_notes;
    }

    public static class NotesPOJO {
        public String id;
        public String notes;
        public String assets_name;
        public String client_id;
        public String note_category;
        public String sub_category_id;
        public String path;
        public String severity;
        public String staff_id;
        public String add_date;
    }

    /**
     * Base of TaskRejectCatPOJO, so any field added here also appears in the task reject list.
     */
    public static class RejectCatPOJO {
        public String id;
        public String company_id;
        public String operation_status;
        public String reject_category;
    }

    /** Same keys as RejectCatPOJO. */
    public static class TaskRejectCatPOJO extends RejectCatPOJO {
    }

    public static class MedicationPOJO {
        public String id;
        public String job_id;
        public String operation_status;
        public String added_by;
        public String actual_time;
        public String daily_maximum;
        public String medication_purpose;
        public String medication_side_effect;
        public String medication_type_name;
        public String medicationtime;
        public String medicine_Description;
        public String medicine_name;
        public String patient_instruction;
        public String photo;
        public String quantity;
        public String reject_medicine_category_id;
        public String reject_medicine_text;
        /**
         * Like the other status fields here, this is text, so any check against it is a string
         * comparison.
         */
        public String medication_status;
    }

    public static class TaskPOJO {
        public String id;
        public String job_id;
        public String client_id;
        public String operation_status;
        public String cat_id;
        public String subcat_id;
        public String cat_name;
        public String sub_cat_name;
        /**
         * The only int field in this file; unlike the String fields, a non-numeric task_status
         * value in the reply cannot be mapped into it.
         */
        public int task_status;
        public String dynamic_task_status;
        public String task_title;
        public String duration;
        public String notes;
        public String h_dr_address;
        public String datetime;
    }
}
