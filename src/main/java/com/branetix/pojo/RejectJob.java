package com.branetix.pojo;

import java.util.ArrayList;

/**
 * Reply of get_reason_categorized. Field names are the JSON keys.
 */
public class RejectJob {

    public ArrayList<ClientPOJO> list;

    public static class ClientPOJO {
        public String id;
        public String reason_category;
    }
}
