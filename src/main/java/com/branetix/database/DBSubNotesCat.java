/*
 * Row of DBSubNotesCat stored by ActiveAndroid, carrying sub_cat_id and main_cat_id as text ids
 * plus a name, operation_status and severity; all six columns are text.
 */
package com.branetix.database;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "DBSubNotesCat")
public class DBSubNotesCat extends Model {

    @Column(name = "sub_cat_id")
    public String sub_cat_id;

    @Column(name = "main_cat_id")
    public String main_cat_id;

    @Column(name = "company_id")
    public String company_id;

    @Column(name = "sub_category_name")
    public String sub_category_name;

    @Column(name = "operation_status")
    public String operation_status;

    @Column(name = "severity")
    public String severity;
}
