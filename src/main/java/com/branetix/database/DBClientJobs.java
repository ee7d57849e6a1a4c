/*
 * ActiveAndroid model for one row of the DBClientJobs table: each @Column field maps to the named
 * column, and the inherited Model supplies saving and the row id. The boolean flags start false on
 * a new object. startTime is the one field without a column, so it lives only in memory and is not
 * filled when a row is read back.
 */
package com.branetix.database;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "DBClientJobs")
public class DBClientJobs extends Model {

    @Column(name = "job_id")
    public String job_id;

    @Column(name = "client_id")
    public String client_id;

    @Column(name = "fromdatetime")
    public String fromdatetime; // the start date time

    @Column(name = "todatetime")
    public String todatetime; // the end date time

    @Column(name = "is_ot_done")
    public boolean is_ot_done = false;

    @Column(name = "client_names")
    public String client_names;

    @Column(name = "is_clocked_in")
    public boolean is_clocked_in = false;

    @Column(name = "client_contact_no2")
    public String client_contact_no2;

    @Column(name = "order_type")
    public String order_type;

    @Column(name = "order_id")
    public String order_id;

    @Column(name = "order_status_id")
    public String order_status_id;

    @Column(name = "has_oli")
    public boolean has_oli;

    @Column(name = "oli_pickup_status")
    public int oli_pickup_status;

    @Column(name = "signature")
    public String signature;

    @Column(name = "contact_dispatch")
    public String contact_dispatch;

    @Column(name = "contact_supervisor")
    public String contact_supervisor;

    /**
     * Persisted as a long column, unlike startTime below, which has no column.
     */
    @Column(name = "visibleTime")
    public long visibleTime;

    public long startTime;

    @Override
    public String toString() {
        // Lists every field, including the in-memory startTime, but not the row id from Model,
        // unlike DBNotes.toString.
        return "DBClientJobs{" +
                "job_id='" + job_id + '\'' +
                ", client_id='" + client_id + '\'' +
                ", fromdatetime='" + fromdatetime + '\'' +
                ", todatetime='" + todatetime + '\'' +
                ", client_names='" + client_names + '\'' +
                ", is_ot_done=" + is_ot_done +
                ", is_clocked_in=" + is_clocked_in +
                ", client_contact_no2='" + client_contact_no2 + '\'' +
                ", order_type='" + order_type + '\'' +
                ", order_id='" + order_id + '\'' +
                ", order_status_id='" + order_status_id + '\'' +
                ", has_oli=" + has_oli +
                ", oli_pickup_status=" + oli_pickup_status +
                ", signature='" + signature + '\'' +
                ", contact_dispatch='" + contact_dispatch + '\'' +
                ", contact_supervisor='" + contact_supervisor + '\'' +
                ", visibleTime=" + visibleTime +
                ", startTime=" + startTime +
                '}';
    }
}
