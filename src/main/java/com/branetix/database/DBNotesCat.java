/*
 * One note category per row of DBNotesCat, stored by ActiveAndroid; all four columns, the ids and
 * operation_status included, are held as text.
 */
package com.branetix.database;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "DBNotesCat")
public class DBNotesCat extends Model {

    @Column(name = "cat_id")
    public String cat_id;

    @Column(name = "company_id")
    public String company_id;

    @Column(name = "notes_category")
    public String notes_category;

    @Column(name = "operation_status")
    public String operation_status;
}
