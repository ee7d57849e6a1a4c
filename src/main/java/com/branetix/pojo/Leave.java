package com.branetix.pojo;

import java.util.ArrayList;

/**
 * Reply of employee_leave_details. Field names are the JSON keys.
 */
public class Leave {

    public ArrayList<LeavePOJO> list;

    public static class LeavePOJO {
        public String leave_details;
        public String start_date;
        public String end_date;
        public String leave_status;
    }
}
