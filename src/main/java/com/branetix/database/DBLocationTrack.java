/*
 * Single-column ActiveAndroid table whose rows each carry one text message.
 */
package com.branetix.database;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "DBLocationTrack")
public class DBLocationTrack extends Model {

    @Column(name = "message")
    public String message;
}
