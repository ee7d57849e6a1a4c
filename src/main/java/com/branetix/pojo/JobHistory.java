package com.branetix.pojo;

import java.util.ArrayList;

/**
 * Reply of get_all_scheduled_job_list. Field names are the JSON keys.
 */
public class JobHistory {

    public ArrayList<HistoryPOJO> list;

    public static class HistoryPOJO {
        public String client_id;
        public String client_name;
        public String line1;
        public String line2;
    }
}
