/*
 * Stores one medication entry in the DBMedication table through ActiveAndroid, keyed by text ids
 * such as medication_id and job_id, with each annotation giving the column's name.
 */
package com.branetix.database;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "DBMedication")
public class DBMedication extends Model {

    @Column(name = "medication_id")
    public String medication_id;

    @Column(name = "job_id")
    public String job_id;

    @Column(name = "status")
    public String status;

    @Column(name = "added_by")
    public String added_by;

    @Column(name = "daily_maximum")
    public String daily_maximum;

    @Column(name = "medication_purpose")
    public String medication_purpose;

    @Column(name = "medication_side_effect")
    public String medication_side_effect;

    @Column(name = "medication_type_name")
    public String medication_type_name;

    @Column(name = "medicationtime")
    public String medicationtime;

    @Column(name = "medicine_Description")
    public String medicine_Description;

    @Column(name = "medicine_name")
    public String medicine_name;

    @Column(name = "patient_instruction")
    public String patient_instruction;

    @Column(name = "photo")
    public String photo;

    /**
     * Quantity is text, like daily_maximum and every other column in this class, so any arithmetic
     * or limit check must parse it and cope with a value that is empty or not a number.
     */
    @Column(name = "quantity")
    public String quantity;

    @Column(name = "reject_medicine_category_id")
    public String reject_medicine_category_id;

    @Column(name = "reject_medicine_text")
    public String reject_medicine_text;
}
