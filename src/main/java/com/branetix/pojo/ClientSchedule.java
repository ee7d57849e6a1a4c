package com.branetix.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of client_schedules_job_details. Field names are the JSON keys.
 */
public class ClientSchedule {

    public ArrayList<SchedulePOJO> list;

    /**
     * Serializable, because a row is handed to the edit screen under the argument "pojo".
     */
    public static class SchedulePOJO implements Serializable {
        public String shift_start_datetime;
        public String assets_name;
        public String display_date_time;
        public String sim_number;
        public String job_status_id;
        public String leave_status;
        public int is_edit;
        public String job_id;
        public String shift_end_datetime;
        public String assets_id;
    }
}
