// Part of the stand-in backend (see StubServer): jobs offered to staff, their details, accept and reject.
package com.branetix.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

class OfferEndpoints {

    private static final DateTimeFormatter STORED = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** The offer with this id made to the staff member of this device, or null. */
    static JsonObject offer(ServerState state, String imei, String jobId) {
        JsonObject staff = state.find("staff", "imei", imei);
        JsonObject offer = state.find("offers", "id", jobId);
        return staff == null || offer == null || !offer.get("staff_id").equals(staff.get("id")) ? null : offer;
    }

    /** Adds the offer's job_id, order_id, line1 (date) and line2 (time): its UTC times at the device's "+HH:MM" offset. */
    static JsonObject summary(JsonObject o, JsonObject offer, String timezone) {
        ZoneOffset zone = ZoneOffset.of(timezone);
        OffsetDateTime st = LocalDateTime.parse(offer.get("fromdatetime").getAsString(), STORED).atOffset(ZoneOffset.UTC).withOffsetSameInstant(zone);
        OffsetDateTime en = LocalDateTime.parse(offer.get("todatetime").getAsString(), STORED).atOffset(ZoneOffset.UTC).withOffsetSameInstant(zone);
        o.addProperty("job_id", offer.get("id").getAsString());
        o.addProperty("order_id", offer.get("order_id").getAsString());
        o.addProperty("line1", st.toLocalDate().equals(en.toLocalDate()) ? format(st, "EEE, MMM dd yyyy")
                : format(st, "EEE, MMM yyyy dd") + "/" + format(en, "dd"));
        o.addProperty("line2", format(st, "HH:mm") + " to " + format(en, "HH:mm"));
        return o;
    }

    static String format(OffsetDateTime t, String pattern) {
        return t.format(DateTimeFormatter.ofPattern(pattern, Locale.US));
    }

    static void register(StubServer s) {
        ServerState state = s.state;
        s.on("offer_job_list", r -> {
            JsonObject staff = state.find("staff", "imei", r.field("imei"));
            if (staff == null) return AccountEndpoints.reply(false, "This device is not activated.");
            JsonArray list = new JsonArray();
            for (JsonElement e : state.list("offers")) {
                JsonObject offer = e.getAsJsonObject();
                if (!offer.get("staff_id").equals(staff.get("id"))) continue;
                JsonObject row = summary(new JsonObject(), offer, r.field("timezone"));
                row.addProperty("client_name", state.find("lstClients", "id", offer.get("client_id").getAsString()).get("client_name").getAsString());
                row.addProperty("has_oli", offer.getAsJsonArray("order_line_items").size() > 0);
                list.add(row);
            }
            JsonObject o = AccountEndpoints.reply(true, "");
            o.add("list", list);
            return o;
        });
        s.on("get_details", r -> {
            JsonObject offer = offer(state, r.field("imei"), r.field("job_id"));
            if (offer == null) return AccountEndpoints.reply(false, "This offer is no longer available.");
            JsonObject client = state.find("lstClients", "id", offer.get("client_id").getAsString());
            JsonObject o = summary(AccountEndpoints.reply(true, ""), offer, r.field("timezone"));
            for (String key : new String[]{"client_name", "address", "client_latitude", "client_longitude", "emergency_name", "emergency_address",
                    "emergency_phone", "emergency_relationship", "special_notes", "allergies", "medication_notes"}) {
                o.add(key, client.get(key));
            }
            o.add("client_list", offer.get("client_names"));
            o.add("client_contact_no", client.get("contact_no"));
            o.add("client_contact_no2", offer.get("mphone"));
            o.add("order_type", offer.get("order_type"));
            return o;
        });
        s.on("accept_job", r -> {
            JsonObject offer = offer(state, r.field("imei"), r.field("job_id"));
            if (offer == null) return AccountEndpoints.reply(false, "This offer is no longer available.");
            // The offer becomes one of this staff member's jobs, which the next offline pull brings.
            state.list("offers").remove(offer);
            offer.addProperty("modified", SyncEndpoints.now());
            state.list("lstJobs").add(offer);
            return AccountEndpoints.reply(true, "Job accepted.");
        });
        s.on("reject_job", r -> {
            JsonObject offer = offer(state, r.field("imei"), r.field("job_id"));
            if (offer == null) return AccountEndpoints.reply(false, "This offer is no longer available.");
            if (r.field("reject_job_reason") == null || r.field("reject_job_reason").trim().isEmpty()) return AccountEndpoints.reply(false, "Please enter a reason.");
            state.list("offers").remove(offer);
            return AccountEndpoints.reply(true, "Job rejected.");
        });
    }
}
