// Part of the stand-in backend (see StubServer): dashboard, offline data pull, queued uploads and files.
package com.branetix.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Rows the server changes get "modified" (UTC yyyy-MM-dd HH:mm:ss); seed rows have none. A pull
 * with an empty last_sync_time sends all the staff member's live rows; a later one sends the rows
 * modified since then (deleted or cancelled ones too) and the live rows of jobs and clients the
 * device does not hold yet; a closed (3) or cancelled (5) job is live only to a device that holds it.
 */
class SyncEndpoints {

    private static final List<String> CANCELLED = Arrays.asList("4", "6", "8", "9");
    private static final List<String> FINISHED = Arrays.asList("3", "5");

    static String now() {
        return LocalDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** The value as text, "" when missing or null. */
    static String text(JsonObject row, String key) {
        JsonElement e = row.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A job cancelled (operation_status set, status 4/6/8/9) or a row deleted (operation_status "3"). */
    static boolean gone(JsonObject row) {
        JsonElement op = row.get("operation_status");
        return text(row, "operation_status").equals("3")
                || op != null && !op.isJsonNull() && CANCELLED.contains(text(row, "order_status_id"));
    }

    static void register(StubServer s) {
        ServerState state = s.state;
        s.on("dashboard_details", r -> {
            JsonObject staff = state.find("staff", "imei", r.field("imei"));
            // A device no staff member holds any more (its activation was taken back) must activate again.
            JsonObject o = AccountEndpoints.reply(staff != null, staff == null ? "This device is no longer activated." : "");
            o.addProperty("reactivation", staff == null);
            if (staff != null) {
                int pending = 0;
                for (JsonElement e : state.list("offers")) {
                    if (text(e.getAsJsonObject(), "staff_id").equals(text(staff, "id"))) pending++;
                }
                o.addProperty("job_pending", String.valueOf(pending));
                o.add("timezone", state.data.getAsJsonObject("settings").get("timezone"));
            }
            return o;
        });
        s.on("get_offline_data_new", r -> {
            JsonObject staff = state.find("staff", "imei", r.field("imei"));
            String since = r.field("last_sync_time") == null ? "" : r.field("last_sync_time");
            Set<String> heldJobs = new HashSet<>(Arrays.asList(String.valueOf(r.field("job_id")).split(",")));
            Set<String> heldClients = new HashSet<>(Arrays.asList(String.valueOf(r.field("client_ids")).split(",")));
            Predicate<JsonObject> changed = row -> since.isEmpty() || text(row, "modified").compareTo(since) >= 0;
            Set<String> liveJobs = new HashSet<>(), clients = new HashSet<>();
            JsonObject d = new JsonObject();
            d.addProperty("current_utc", now());
            JsonArray jobs = new JsonArray();
            for (JsonElement e : state.list("lstJobs")) {
                JsonObject job = e.getAsJsonObject();
                if (staff == null || !text(job, "staff_id").equals(text(staff, "id"))) continue;
                boolean held = heldJobs.contains(text(job, "id"));
                boolean live = !gone(job) && (held || !FINISHED.contains(text(job, "order_status_id")));
                if (live) {
                    liveJobs.add(text(job, "id"));
                    clients.add(text(job, "client_id"));
                }
                if (held && !since.isEmpty() ? changed.test(job) : live) jobs.add(job);
            }
            d.add("lstJobs", jobs);
            for (String list : new String[]{"lstWorkOrderStatus", "lstOLIStatus", "lstNotesCat", "lstNotesSubCat",
                    "cancel_reason_categories", "tbl_oli_cancelled_categories", "lstRejectCat", "lstTaskRejectCat"}) {
                JsonArray rows = new JsonArray();
                for (JsonElement e : state.list(list)) {
                    if (changed.test(e.getAsJsonObject())) rows.add(e);
                }
                d.add(list, rows);
            }
            // Each row's parent (client or job) decides whether it is sent whole or by change.
            String[][] children = {{"lstClients", "id", "client"}, {"lstNotes", "client_id", "client"},
                    {"lstMedications", "job_id", "job"}, {"lstTasks", "job_id", "job"}};
            for (String[] child : children) {
                boolean ofJob = child[2].equals("job");
                JsonArray rows = new JsonArray();
                for (JsonElement e : state.list(child[0])) {
                    JsonObject row = e.getAsJsonObject();
                    String parent = text(row, child[1]);
                    if (!(ofJob ? liveJobs : clients).contains(parent)) continue;
                    // a note's picture goes as the URL the app downloads it from
                    if (child[0].equals("lstNotes")) {
                        row = row.deepCopy();
                        row.addProperty("path", LineItemNotesEndpoints.pictureUrl(s, row));
                    }
                    if ((ofJob ? heldJobs : heldClients).contains(parent) && !since.isEmpty() ? changed.test(row) : !gone(row)) rows.add(row);
                }
                d.add(child[0], rows);
            }
            d.add("medicationAlerts", state.data.getAsJsonObject("settings").get("medicationAlerts"));
            d.add("task_alerts", state.data.getAsJsonObject("settings").get("task_alerts"));
            JsonObject o = new JsonObject();
            o.add("offlineData", d);
            return o;
        });
        s.on("upload_data", r -> {
            JsonObject data = JsonParser.parseString(r.field("data")).getAsJsonObject();
            JsonObject staff = state.find("staff", "imei", text(data, "imei"));
            if (staff == null) {
                JsonObject o = AccountEndpoints.reply(false, "This device is no longer activated.");
                o.addProperty("reactivation", true);
                return o;
            }
            String now = now();
            for (JsonElement e : data.getAsJsonArray("medicines")) {
                JsonObject m = e.getAsJsonObject();
                JsonObject row = state.find("lstMedications", "id", text(m, "medicine_id"));
                if (row == null) continue;
                String status = text(m, "status");
                row.addProperty("medication_status", status.equals("given") ? "Given" : status.equals("not given") ? "Not Given" : "Refused");
                for (String key : new String[]{"actual_time", "reject_medicine_category_id", "reject_medicine_text"}) {
                    row.addProperty(key, text(m, key));
                }
                row.addProperty("modified", now);
            }
            for (JsonElement e : data.getAsJsonArray("tasks")) {
                JsonObject t = e.getAsJsonObject();
                JsonObject row = state.find("lstTasks", "id", text(t, "task_id"));
                if (row == null) continue;
                int status = t.get("task_status").getAsInt();
                row.addProperty("task_status", status);
                row.addProperty("dynamic_task_status", status == 1 ? "Completed" : "Exception");
                row.addProperty("task_update_time", text(t, "task_update_time"));
                row.addProperty("modified", now);
            }
            JsonObject notes = new JsonObject();
            for (JsonElement e : data.getAsJsonArray("notes")) {
                JsonObject n = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                for (String key : new String[]{"notes", "client_id", "note_category", "path", "severity", "sub_category_id", "add_date", "job_id", "task_id"}) {
                    row.addProperty(key, text(n, key));
                }
                row.addProperty("assets_name", text(staff, "first_name") + " " + text(staff, "last_name"));
                row.addProperty("staff_id", text(staff, "id"));
                row.addProperty("modified", now);
                notes.addProperty(text(n, "local_db_id"), state.insert("lstNotes", row).get("id").getAsString());
            }
            JsonObject o = AccountEndpoints.reply(true, "Data uploaded.");
            o.add("notes", notes);
            JsonArray clock = data.getAsJsonArray("clockInOutData");
            String openId = "";
            for (JsonElement e : clock) {
                JsonObject c = e.getAsJsonObject();
                JsonObject row = state.find("clock_records", "id", text(c, "clockInOut_id"));
                if (row == null) {
                    row = new JsonObject();
                    row.addProperty("staff_id", text(staff, "id"));
                    state.insert("clock_records", row);
                }
                for (Map.Entry<String, JsonElement> field : c.entrySet()) {
                    if (!field.getKey().equals("local_db_id") && !field.getKey().equals("clockInOut_id")) row.add(field.getKey(), field.getValue());
                }
                // The session still open (no clock-out yet) keeps its record id on the device.
                String outLat = text(row, "out_lat");
                if (outLat.isEmpty() || outLat.equals("null")) openId = text(row, "id");
            }
            if (clock.size() > 0) o.addProperty("clock_id", openId);
            return o;
        });
        s.on("upload_file", r -> {
            JsonObject row = JobEndpoints.store(state, r.files.get(0));
            JsonObject o = AccountEndpoints.reply(true, "File uploaded.");
            o.addProperty("file_name", text(row, "file_name"));
            return o;
        });
    }
}
