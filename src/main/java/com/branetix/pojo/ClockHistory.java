package com.branetix.pojo;

import java.util.ArrayList;

/**
 * Reply of call_in_out_history. Field names are the JSON keys.
 */
public class ClockHistory {

    public ArrayList<HistoryPOJO> list;

    public static class HistoryPOJO {
        public String client_name;
        public String in_time;
        public String out_time;
        public String total_time;
        public String in_address;
        public String out_address;
    }
}
