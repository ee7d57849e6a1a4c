package com.branetix.pojo;

import java.util.ArrayList;

/**
 * Reply of show_exceptions_employee_list, client_schedules_req_emp and
 * employee_schedules_req_employee. Field names are the JSON keys.
 */
public class Assets {

    public ArrayList<AssetPOJO> list;

    public static class AssetPOJO {
        public String id;
        public String name;
    }
}
