/*
 * Maps one row of the DBAlarms SQLite table through ActiveAndroid: each public field tagged with
 * @Column is read and written under the column name in its annotation, and Model supplies the row
 * id, save and delete.
 */
package com.branetix.database;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "DBAlarms")
public class DBAlarms extends Model {

    @Column(name = "type")
    public String type;

    @Column(name = "medicationId")
    public String medicationId;

    @Column(name = "taskId")
    public String taskId;

    @Column(name = "date")
    public int date;

    @Column(name = "alarm_time")
    public long alarm_time;

    @Column(name = "alarm_uri")
    public String alarm_uri;

    @Column(name = "is_set")
    public String is_set;

    @Column(name = "job_id")
    public String job_id;
}
