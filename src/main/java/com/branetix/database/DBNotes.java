/*
 * ActiveAndroid model for rows of the DBNotes table, where each @Column field maps to the column
 * of the same name and the inherited Model gives the row id. Every value except needToUpload is
 * kept as a String, including dates and ids, so no format is enforced here.
 */
package com.branetix.database;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "DBNotes")
public class DBNotes extends Model {

    @Column(name = "notes_id")
    public String notes_id;

    @Column(name = "note_category")
    public String note_category;

    @Column(name = "sub_category_id")
    public String sub_category_id;

    @Column(name = "severity")
    public String severity;

    @Column(name = "notes")
    public String notes;

    /**
     * path and file_path are separate text columns; nothing in this class ties one to the other.
     */
    @Column(name = "path")
    public String path;

    @Column(name = "file_path")
    public String file_path;

    @Column(name = "client_id")
    public String client_id;

    @Column(name = "staff_id")
    public String staff_id;

    @Column(name = "assets_name")
    public String  assets_name;

    @Column(name = "add_date")
    public String add_date;

    @Column(name = "job_id")
    public String job_id;

    @Column(name = "task_id")
    public String task_id;

    /**
     * Starts false on a new object, so a note is marked for upload only once code sets this flag.
     */
    @Column(name = "needToUpload")
    public boolean needToUpload = false;


    @Override
    public String toString() {
        // Starts with the Model row id from getId(), then every column field in declaration order.
        return "DBNotes{" +
                "id=" + getId() +
                ", notes_id='" + notes_id + '\'' +
                ", note_category='" + note_category + '\'' +
                ", sub_category_id='" + sub_category_id + '\'' +
                ", severity='" + severity + '\'' +
                ", notes='" + notes + '\'' +
                ", path='" + path + '\'' +
                ", file_path='" + file_path + '\'' +
                ", client_id='" + client_id + '\'' +
                ", staff_id='" + staff_id + '\'' +
                ", assets_name='" + assets_name + '\'' +
                ", add_date='" + add_date + '\'' +
                ", job_id='" + job_id + '\'' +
                ", task_id='" + task_id + '\'' +
                ", needToUpload=" + needToUpload +
                '}';
    }
}
