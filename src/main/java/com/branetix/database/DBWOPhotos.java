/*
 * Keeps one photo row in DBWOPhotos keyed by job_id, with image and img_desc as text; it has the
 * shape of DBOLIPics but links by job_id.
 */
package com.branetix.database;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "DBWOPhotos")
public class DBWOPhotos extends Model {

    @Column(name = "job_id")
    public String job_id;

    @Column(name = "image")
    public String image;

    @Column(name = "img_desc")
    public String img_desc;
}
