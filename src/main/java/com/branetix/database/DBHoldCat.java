/*
 * Row of the DBHoldCat table, stored by ActiveAndroid under the annotated column names; it has the
 * same six text columns, in the same order, as DBOLICancelCat.
 */
package com.branetix.database;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "DBHoldCat")
public class DBHoldCat extends Model {

    @Column(name = "cat_id")
    public String cat_id;

    @Column(name = "company_id")
    public String company_id;

    @Column(name = "add_uid")
    public String add_uid;

    @Column(name = "operation_status")
    public String operation_status;

    @Column(name = "del_uid")
    public String del_uid;

    @Column(name = "reason_title")
    public String reason_title;
}
