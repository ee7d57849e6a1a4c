package com.branetix.pojo;

import java.util.ArrayList;

/**
 * Reply of get_all_notes_list. Field names are the JSON keys.
 */
public class JobHistoryNotes {

    public ArrayList<HistoryNotesPOJO> list;

    public static class HistoryNotesPOJO {
        public String add_date;
        public String note_category;
        public String sub_category_id;
        public String severity;
        public String notes;
        public String path;
    }
}
