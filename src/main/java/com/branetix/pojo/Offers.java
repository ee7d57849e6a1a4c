package com.branetix.pojo;

import java.util.ArrayList;

/**
 * Offered work orders. list is the offer_job_list reply; OfferPojo is filled from the whole
 * get_details reply; field names are the JSON keys.
 */
public class Offers {

    public ArrayList<OfferPojo> list;

    public static class OfferPojo {
        public String job_id;
        public String order_id;
        public String order_type;
        public String client_name;
        public String client_list;
        public String client_contact_no;
        public String client_contact_no2;
        public String client_latitude;
        public String client_longitude;
        public String address;
        public String line1;
        public String line2;
        public String emergency_name;
        public String emergency_address;
        public String emergency_phone;
        public String emergency_relationship;
        public String special_notes;
        public String allergies;
        public String medication_notes;
        public boolean has_oli;
    }
}
