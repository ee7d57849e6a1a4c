/*
 * ActiveAndroid row of DBWorkOrderStatus: the text order_id, operation_status and status_name plus
 * an integer priority column.
 */
package com.branetix.database;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "DBWorkOrderStatus")
public class DBWorkOrderStatus extends Model {

    @Column(name = "order_id")
    public String order_id;

    @Column(name = "operation_status")
    public String operation_status;

    @Column(name = "status_name")
    public String status_name;

    @Column(name = "priority")
    public int priority;
}
