/*
 * Holds one task in DBTask through ActiveAndroid, linked by the text job_id and client_id and
 * labelled with category and sub-category ids and names.
 */
package com.branetix.database;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "DBTask")
public class DBTask extends Model {

    @Column(name = "task_id")
    public String task_id;

    @Column(name = "job_id")
    public String job_id;

    @Column(name = "client_id")
    public String client_id;

    @Column(name = "cat_id")
    public String cat_id;

    @Column(name = "subcat_id")
    public String subcat_id;

    @Column(name = "cat_name")
    public String cat_name;

    @Column(name = "sub_cat_name")
    public String sub_cat_name;

    @Column(name = "task_title")
    public String task_title;

    /**
     * task_status is the only integer column; duration and datetime are text, so any time
     * calculation must parse them first.
     */
    @Column(name = "task_status")
    public int task_status;

    @Column(name = "duration")
    public String duration;

    @Column(name = "notes")
    public String notes;

    @Column(name = "hr_dr_address")
    public String hr_dr_address;

    @Column(name = "datetime")
    public String datetime;
}
