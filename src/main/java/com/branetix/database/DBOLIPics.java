/*
 * Keeps one picture row in DBOLIPics, tied to its parent by the text oli_id, with image and
 * img_desc also stored as text columns.
 */
package com.branetix.database;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "DBOLIPics")
public class DBOLIPics extends Model {

    @Column(name = "oli_id")
    public String oli_id;

    @Column(name = "image")
    public String image;

    @Column(name = "img_desc")
    public String img_desc;
}
