// Part of the stand-in backend (see StubServer): order line item statuses and photos, and a client's note history.
package com.branetix.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.branetix.server.SyncEndpoints.text;

class LineItemNotesEndpoints {

    static void register(StubServer s) {
        ServerState state = s.state;
        s.on("oli_status_update", r -> {
            List<JsonObject> items = items(state, r.field("imei"), r.field("oli_id"));
            JsonObject o = new JsonObject();
            String status = r.field("oli_status");
            if (items == null || state.find("lstOLIStatus", "order_line_status_id", status) == null) {
                o.addProperty("result", "false");
                o.addProperty("msg", items == null ? "Line item not found." : "Unknown line item status.");
                return o;
            }
            for (JsonObject item : items) {
                item.addProperty("oli_status", status);
                item.addProperty("oli_exception_text", r.field("oli_exception_text"));
            }
            o.addProperty("result", "true");
            o.addProperty("msg", "Line item status updated.");
            o.addProperty("oli_status", status);
            return o;
        });
        s.on("oli_pickup_status_update", r -> flag(state, r, "Items_pickup_status", "oli_pickup_status"));
        s.on("oli_pickup_status_NA_update", r -> flag(state, r, "Items_NA_status", "oli_na_status"));
        s.on("upload_oli_images", r -> {
            List<JsonObject> items = items(state, r.field("imei"), r.field("oli_id"));
            List<String> descriptions = r.fields.get("oli_img_description[]");
            JsonObject o = new JsonObject();
            if (items == null || r.files.isEmpty() || descriptions == null || descriptions.size() != r.files.size()) {
                o.addProperty("result", "false");
                o.addProperty("file_name", items == null ? "Line item not found." : "Every photo needs a file and a description.");
                return o;
            }
            JsonArray paths = new JsonArray(), descs = new JsonArray();
            for (int i = 0; i < r.files.size(); i++) {
                JsonObject photo = new JsonObject();
                photo.addProperty("image", s.url + JobEndpoints.store(state, r.files.get(i)).get("file_name").getAsString());
                photo.addProperty("img_desc", descriptions.get(i));
                items.get(0).getAsJsonArray("photos").add(photo);
                paths.add(photo.get("image"));
                descs.add(photo.get("img_desc"));
            }
            o.addProperty("result", "true");
            o.add("oli_full_path_array", paths);
            o.add("oli_dis_array", descs);
            return o;
        });
        s.on("get_all_notes_list", r -> {
            List<JsonObject> notes = new ArrayList<>();
            if (state.find("staff", "imei", r.field("imei")) != null) {
                for (JsonElement e : state.list("lstNotes")) {
                    if (text(e.getAsJsonObject(), "client_id").equals(r.field("client_id"))) notes.add(e.getAsJsonObject());
                }
            }
            notes.sort(Comparator.comparing((JsonObject n) -> text(n, "add_date")).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject n : notes) {
                JsonObject note = new JsonObject();
                for (String key : new String[]{"add_date", "note_category", "sub_category_id", "severity", "notes"}) note.add(key, n.get(key));
                note.addProperty("path", pictureUrl(s, n));
                list.add(note);
            }
            JsonObject o = new JsonObject();
            o.add("list", list);
            return o;
        });
    }

    /** A stored path is the name upload_file gave the note picture; the app loads it from the full URL. */
    static String pictureUrl(StubServer s, JsonObject note) {
        String path = text(note, "path");
        return path.isEmpty() ? "" : s.url + "uploads/" + path.substring(path.lastIndexOf('/') + 1);
    }

    /** The line items with these comma-separated ids on jobs of the staff member whose device sent imei; null when one is missing. */
    private static List<JsonObject> items(ServerState state, String imei, String ids) {
        JsonObject staff = state.find("staff", "imei", imei);
        List<JsonObject> items = new ArrayList<>();
        for (String id : String.valueOf(ids).split(",")) {
            JsonObject found = null;
            for (JsonElement job : state.list("lstJobs")) {
                if (staff == null || !staff.get("id").equals(job.getAsJsonObject().get("staff_id"))) continue;
                for (JsonElement item : job.getAsJsonObject().getAsJsonArray("order_line_items")) {
                    if (item.getAsJsonObject().get("id").getAsString().equals(id.trim())) found = item.getAsJsonObject();
                }
            }
            if (found == null) return null;
            items.add(found);
        }
        return items;
    }

    /** Sets the item flag to "1" on every item in oli_ids and answers the reply key as 1, or 0 with a message. */
    private static JsonObject flag(ServerState state, StubServer.Request r, String flag, String replyKey) {
        List<JsonObject> items = items(state, r.field("imei"), r.field("oli_ids"));
        JsonObject o = new JsonObject();
        o.addProperty("result", "true");
        o.addProperty(replyKey, items == null ? 0 : 1);
        o.addProperty("msg", items == null ? "Line item not found." : "Line item status updated.");
        if (items != null) {
            for (JsonObject item : items) item.addProperty(flag, "1");
        }
        return o;
    }
}
