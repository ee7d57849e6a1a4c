/*
 * Stores one clock-in and clock-out record in DBUploadClockStatus through ActiveAndroid: the in,
 * out and last positions as text latitude and longitude pairs, the call times as text, and the in
 * and out addresses.
 */
package com.branetix.database;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "DBUploadClockStatus")
public class DBUploadClockStatus extends Model {

    @Column(name = "job_id")
    public String job_id;

    @Column(name = "client_id")
    public String client_id;

    @Column(name = "clockInOut_id")
    public String clockInOut_id;

    @Column(name = "call_in_datetime")
    public String call_in_datetime;

    @Column(name = "call_out_datetime")
    public String call_out_datetime;

    @Column(name = "in_lat")
    public String in_lat;

    @Column(name = "in_long")
    public String in_long;

    @Column(name = "in_address")
    public String in_address;

    @Column(name = "out_lat")
    public String out_lat;

    @Column(name = "out_long")
    public String out_long;

    @Column(name = "out_address")
    public String out_address;

    @Column(name = "last_lat")
    public String last_lat;

    @Column(name = "last_long")
    public String last_long;

    /**
     * distance is the only numeric column here, a float; every other column, the positions
     * included, is text.
     */
    @Column(name = "distance")
    public float distance;
}
