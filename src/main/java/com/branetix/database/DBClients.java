/*
 * Holds one client record in the DBClients table through ActiveAndroid, with each @Column field
 * stored under the name given in its annotation; every column is text except geo_time, which is a
 * long.
 */
package com.branetix.database;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "DBClients")
public class DBClients extends Model {

    @Column(name = "client_id")
    public String client_id;

    @Column(name = "client_name")
    public String client_name;

    @Column(name = "contact_no")
    public String contact_no;

    @Column(name = "address")
    public String address;

    /**
     * Latitude and longitude are kept as strings, so any distance or map code must parse them
     * first and handle text that is empty or not a number.
     */
    @Column(name = "client_latitude")
    public String client_latitude;

    @Column(name = "client_longitude")
    public String client_longitude;

    @Column(name = "client_type")
    public String client_type;

    @Column(name = "tsr_group_members")
    public String tsr_group_members;

    @Column(name = "emergency_name")
    public String emergency_name;

    @Column(name = "emergency_phone")
    public String emergency_phone;

    @Column(name = "emergency_address")
    public String emergency_address;

    @Column(name = "emergency_relationship")
    public String emergency_relationship;

    @Column(name = "medication_notes")
    public String medication_notes;

    @Column(name = "allergies")
    public String allergies;

    @Column(name = "special_notes")
    public String special_notes;

    @Column(name = "geo_time")
    public long geo_time;
}
