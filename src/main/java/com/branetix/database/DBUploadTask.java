/*
 * Row of DBUploadTask saved by ActiveAndroid, holding a task's integer status and reject_catgy_id
 * alongside its text task_id, date and reject_text.
 */
package com.branetix.database;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "DBUploadTask")
public class DBUploadTask extends Model {

    @Column(name = "task_id")
    public String task_id;

    @Column(name = "status")
    public int status;

    @Column(name = "date")
    public String date;

    @Column(name = "reject_catgy_id")
    public int reject_catgy_id;

    @Column(name = "reject_text")
    public String reject_text;
}
