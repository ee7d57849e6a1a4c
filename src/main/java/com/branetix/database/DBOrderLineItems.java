/*
 * Persists one DBOrderLineItems row through ActiveAndroid, linking job_id, oli_id and
 * shift_request_id to a store's name, address and text coordinates plus several status columns.
 * Implementing Serializable lets a whole row be placed in an Intent or Bundle extra.
 */
package com.branetix.database;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

@Table(name = "DBOrderLineItems")
public class DBOrderLineItems extends Model implements Serializable {

    @Column(name = "job_id")
    public String job_id;

    @Column(name = "oli_id")
    public String oli_id;

    @Column(name = "shift_request_id")
    public String shift_request_id;

    @Column(name = "product_name")
    public String product_name;

    @Column(name = "store_name")
    public String store_name;

    @Column(name = "store_address")
    public String store_address;

    @Column(name = "store_latitude")
    public String store_latitude;

    @Column(name = "store_longitude")
    public String store_longitude;

    @Column(name = "oli_status")
    public String oli_status;

    @Column(name = "pick_up_status")
    public String pick_up_status;

    @Column(name = "na_status")
    public String na_status;

    @Column(name = "oli_exception_text")
    public String oli_exception_text;

    @Column(name = "oli_delivery_method")
    public String oli_delivery_method;

    // UI state of the list screens only; not stored.
    public boolean isPickup;

    /**
     * Not a column, so ActiveAndroid never loads it; it reads false on each freshly loaded row
     * until code sets it.
     */
    public boolean isNa;

    /**
     * Like isNa, this lives in memory only and is lost when the row is loaded again.
     */
    public boolean isClosed;
}
