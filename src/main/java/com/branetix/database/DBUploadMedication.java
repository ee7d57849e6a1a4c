/*
 * ActiveAndroid row of DBUploadMedication recording a status for one medicine_id on a text date
 * within a job, with an integer reject category id and a reject text.
 */
package com.branetix.database;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "DBUploadMedication")
public class DBUploadMedication extends Model {

    @Column(name = "job_id")
    public String job_id;

    @Column(name = "medicine_id")
    public String medicine_id;

    @Column(name = "date")
    public String date;

    @Column(name = "status")
    public String status;

    @Column(name = "reject_catgy_id")
    public int reject_catgy_id;

    @Column(name = "reject_text")
    public String reject_text;
}
