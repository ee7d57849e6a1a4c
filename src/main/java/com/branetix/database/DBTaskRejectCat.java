/*
 * ActiveAndroid row of DBTaskRejectCat with cat_id, company_id, operation_status and
 * reject_category as text; the columns are the same as in DBRejectCat.
 */
package com.branetix.database;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "DBTaskRejectCat")
public class DBTaskRejectCat extends Model {

    @Column(name = "cat_id")
    public String cat_id;

    @Column(name = "company_id")
    public String company_id;

    @Column(name = "operation_status")
    public String operation_status;

    @Column(name = "reject_category")
    public String reject_category;
}
