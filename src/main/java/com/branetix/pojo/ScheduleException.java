package com.branetix.pojo;

import java.io.Serializable;

/**
 * Schedule exceptions. Field names are the JSON keys.
 */
public class ScheduleException {

    /**
     * Serializable, because a row is handed to the assign screen under the argument "pojo".
     */
    public static class ExceptionPOJO implements Serializable {
        public String job_id;
        public String client_name;
        public String assets_name;
        public String reason_category;
        public String display_date_time;
    }
}
