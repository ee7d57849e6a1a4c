// Stand-in for the app's backend database (not available): the state the stub server's replies are computed from.
package com.branetix.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.TemporalAdjusters;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The backend's data as Gson trees, loaded from a data file (stubs/server/data.json). Each
 * top-level key is a list of rows, except "settings". Rows use the keys the app reads, so
 * "lstJobs" (accepted work orders; plus staff_id, signature, photos) and the other "lst…" and
 * category lists are the get_offline_data_new rows; "offers" rows have the job shape. Schedules
 * are the jobs' times and staff_id. Lists empty in the seed: "clock_records" (upload_data
 * clockInOutData rows plus staff_id), "leave_requests" (staff_id, leave_details, start_date,
 * end_date, leave_status), "exceptions" (job_id, staff_id, reason_id, msg).
 * Dates in the file are written "{today}", "{today+N}", "{sunday}" (end of this Monday-based
 * week), and become UTC dates when loaded.
 */
public class ServerState {

    private static final Pattern DAY = Pattern.compile("\\{(today|sunday)([+-]\\d+)?}");

    public final JsonObject data;

    public ServerState(File file) throws IOException {
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        Matcher m = DAY.matcher(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        StringBuffer text = new StringBuffer();
        while (m.find()) {
            LocalDate day = m.group(1).equals("today") ? today : today.with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY));
            m.appendReplacement(text, day.plusDays(m.group(2) == null ? 0 : Integer.parseInt(m.group(2))).toString());
        }
        data = JsonParser.parseString(m.appendTail(text).toString()).getAsJsonObject();
    }

    public JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    /** The first row of the list whose key holds the value as text (null matches a missing or null key). */
    public JsonObject find(String list, String key, String value) {
        for (JsonElement row : list(list)) {
            JsonElement e = row.getAsJsonObject().get(key);
            String text = e == null || e.isJsonNull() ? null : e.getAsString();
            if (value == null ? text == null : value.equals(text)) return row.getAsJsonObject();
        }
        return null;
    }

    /** Appends the row with the next free numeric "id" (as text, like the seeded ids). */
    public JsonObject insert(String list, JsonObject row) {
        int id = 0;
        for (JsonElement e : list(list)) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
        row.addProperty("id", String.valueOf(id + 1));
        list(list).add(row);
        return row;
    }
}
