/*
 * ActiveAndroid row holding an SMS text, with sentTime and no stored as longs and no_of_try stored
 * as an int counter.
 */
package com.branetix.database;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "DBSMS")
public class DBSMS extends Model {

    @Column(name = "sms_text")
    public String sms_text;

    @Column(name = "sentTime")
    public long sentTime;

    @Column(name = "no_of_try")
    public int no_of_try;

    @Column(name = "no")
    public long no;
}
