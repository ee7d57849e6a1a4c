// Part of the stand-in backend (see StubServer): the accepted work order's status, closing, photos and rejection
// (its signature file comes through SyncEndpoints' upload_file).
package com.branetix.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.List;

import static com.branetix.server.AccountEndpoints.reply;

class JobEndpoints {

    static void register(StubServer s) {
        ServerState state = s.state;
        s.on("check_oli_open", r -> {
            JsonObject job = job(state, r);
            if (job == null) return msg("Work order not found.");
            int open = 0;
            for (JsonElement item : job.getAsJsonArray("order_line_items")) {
                if ("0".equals(item.getAsJsonObject().get("oli_status").getAsString())) open++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("total_open_oli", open);
            return o;
        });
        s.on("order_status_update", r -> {
            JsonObject job = job(state, r);
            if (job == null) return reply(false, "Work order not found.");
            String status = r.field("order_status_id");
            if (state.find("lstWorkOrderStatus", "work_order_status_id", status) == null) return reply(false, "Unknown work order status.");
            if ("5".equals(status)) {
                if (state.find("cancel_reason_categories", "id", r.field("reason_id")) == null) return reply(false, "Please select a cancel reason.");
                job.addProperty("cancel_note", r.field("note"));
                job.addProperty("cancel_reason_id", r.field("reason_id"));
                job.addProperty("oli_reason_id", r.field("oli_reason_id"));
            }
            if ("3".equals(status)) {
                if (!uploaded(state, r.field("signature"))) return reply(false, "Signature not found.");
                job.addProperty("signature", r.field("signature"));
            }
            job.addProperty("order_status_id", status);
            job.addProperty("modified", SyncEndpoints.now());
            return reply(true, "Work order status updated.");
        });
        s.on("upload_work_order_images", r -> {
            JsonObject job = job(state, r), o = new JsonObject();
            List<String> descriptions = r.fields.get("wo_img_description[]");
            if (job == null || r.files.isEmpty() || descriptions == null || descriptions.size() != r.files.size()) {
                o.addProperty("result", "false");
                o.addProperty("file_name", job == null ? "Work order not found." : "Every photo needs a file and a description.");
                return o;
            }
            JsonArray paths = new JsonArray(), descs = new JsonArray();
            for (int i = 0; i < r.files.size(); i++) {
                JsonObject photo = new JsonObject();
                photo.addProperty("image", s.url + store(state, r.files.get(i)).get("file_name").getAsString());
                photo.addProperty("img_desc", descriptions.get(i));
                job.getAsJsonArray("photos").add(photo);
                paths.add(photo.get("image"));
                descs.add(photo.get("img_desc"));
            }
            job.addProperty("modified", SyncEndpoints.now());
            o.addProperty("result", "true");
            o.add("wo_full_path_array", paths);
            o.add("wo_dis_array", descs);
            return o;
        });
        s.on("get_reason_categorized", r -> {
            JsonObject o = new JsonObject();
            o.add("list", state.list("reason_categories"));
            return o;
        });
        s.on("reject_accepted_job", r -> {
            JsonObject job = job(state, r);
            if (job == null) return reply(false, "Work order not found.");
            if (state.find("reason_categories", "id", r.field("category")) == null) return reply(false, "Please select reason category.");
            job.addProperty("staff_id", "");
            job.addProperty("reject_reason", r.field("msg"));
            job.addProperty("reject_category", r.field("category"));
            job.addProperty("modified", SyncEndpoints.now());
            return reply(true, "Work order rejected.");
        });
    }

    /** The job named by job_id when it is assigned to the staff member whose device sent imei, else null. */
    private static JsonObject job(ServerState state, StubServer.Request r) {
        JsonObject staff = state.find("staff", "imei", r.field("imei"));
        JsonObject job = state.find("lstJobs", "id", r.field("job_id"));
        return staff == null || job == null || !staff.get("id").getAsString().equals(job.get("staff_id").getAsString()) ? null : job;
    }

    /** True when an upload's path ends in the name (the part after its last '/', which the app keeps). */
    private static boolean uploaded(ServerState state, String name) {
        for (JsonElement row : state.list("uploads")) {
            if (row.getAsJsonObject().get("file_name").getAsString().endsWith("/" + name)) return true;
        }
        return false;
    }

    private static JsonObject msg(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("msg", text);
        return o;
    }

    /** Keeps the file's bytes in "uploads" under a new unique path, file_name "uploads/<id>_<name>". */
    private static JsonObject store(ServerState state, StubServer.Part part) {
        JsonObject row = state.insert("uploads", new JsonObject());
        row.addProperty("file_name", "uploads/" + row.get("id").getAsString() + "_" + part.fileName);
        row.addProperty("content_type", part.contentType);
        row.addProperty("data", Base64.getEncoder().encodeToString(part.data));
        return row;
    }
}
