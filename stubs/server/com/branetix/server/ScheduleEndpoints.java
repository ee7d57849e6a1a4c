// Part of the stand-in backend (see StubServer): job history, schedules, leave, exceptions and clock history.
package com.branetix.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.branetix.server.AccountEndpoints.reply;
import static com.branetix.server.SyncEndpoints.text;

/**
 * Schedules are the "lstJobs" rows (fromdatetime, todatetime, staff_id); dates in requests come
 * as yyyy/MM/dd or yyyy-MM-dd and select the days a shift starts on, both ends included.
 */
class ScheduleEndpoints {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static boolean inRange(String dateTime, String from, String to) {
        String day = dateTime.length() < 10 ? "" : dateTime.substring(0, 10);
        return day.compareTo(from.replace('/', '-')) >= 0 && day.compareTo(to.replace('/', '-')) <= 0;
    }

    static JsonObject list(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        JsonObject o = new JsonObject();
        o.add("list", array);
        return o;
    }

    /** The jobs matching key = value whose shift starts in the range, by start time. */
    static List<JsonObject> jobs(ServerState state, String key, String value, String from, String to) {
        List<JsonObject> jobs = new ArrayList<>();
        for (JsonElement e : state.list("lstJobs")) {
            JsonObject job = e.getAsJsonObject();
            if (value != null && value.equals(text(job, key)) && inRange(text(job, "fromdatetime"), from, to)) jobs.add(job);
        }
        jobs.sort(Comparator.comparing(job -> text(job, "fromdatetime")));
        return jobs;
    }

    static String name(JsonObject staff) {
        return staff == null ? "" : text(staff, "first_name") + " " + text(staff, "last_name");
    }

    /** A schedule row with the keys both schedule screens and their edit screens read. */
    static JsonObject schedule(ServerState state, JsonObject job) {
        JsonObject staff = state.find("staff", "id", text(job, "staff_id"));
        JsonObject o = new JsonObject();
        o.addProperty("job_id", text(job, "id"));
        o.addProperty("assets_id", text(job, "staff_id"));
        o.addProperty("assets_name", name(staff));
        o.addProperty("sim_number", staff == null ? null : text(staff, "sim_number"));
        o.addProperty("client_name", text(job, "client_names"));
        o.addProperty("shift_start_datetime", text(job, "fromdatetime"));
        o.addProperty("shift_end_datetime", text(job, "todatetime"));
        o.addProperty("display_date_time", text(job, "fromdatetime").substring(0, 16) + " to " + text(job, "todatetime").substring(11, 16));
        o.addProperty("job_status_id", text(job, "order_status_id"));
        o.addProperty("leave_status", "0");
        o.addProperty("is_edit", "0".equals(text(job, "order_status_id")) ? 1 : 0);
        return o;
    }

    /** The staff of the asking device's company, but not the one given. */
    static JsonObject employees(ServerState state, String imei, String except) {
        JsonObject me = state.find("staff", "imei", imei);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : state.list("staff")) {
            JsonObject staff = e.getAsJsonObject();
            if (me == null || !text(staff, "company_id").equals(text(me, "company_id")) || text(staff, "id").equals(except)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", text(staff, "id"));
            o.addProperty("name", name(staff));
            rows.add(o);
        }
        return list(rows);
    }

    static void register(StubServer s) {
        ServerState state = s.state;
        s.on("get_all_scheduled_job_list", r -> {
            JsonObject staff = state.find("staff", "imei", r.field("imei"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject job : jobs(state, "staff_id", staff == null ? null : text(staff, "id"), r.field("s_date"), r.field("e_date"))) {
                JsonObject o = new JsonObject();
                o.addProperty("client_id", text(job, "client_id"));
                o.addProperty("client_name", text(job, "client_names"));
                o.addProperty("line1", text(job, "fromdatetime").substring(0, 10));
                o.addProperty("line2", text(job, "fromdatetime").substring(11, 16) + " to " + text(job, "todatetime").substring(11, 16));
                rows.add(o);
            }
            return list(rows);
        });
        s.on("employee_leave_details", r -> {
            JsonObject staff = state.find("staff", "imei", r.field("imei"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : state.list("leave_requests")) {
                if (staff != null && text(e.getAsJsonObject(), "staff_id").equals(text(staff, "id"))) rows.add(e.getAsJsonObject());
            }
            return list(rows);
        });
        s.on("leave_application_insert", r -> {
            JsonObject staff = state.find("staff", "imei", r.field("device_id"));
            if (staff == null) return reply(false, "This device is not activated.");
            JsonObject leave = new JsonObject();
            leave.addProperty("staff_id", text(staff, "id"));
            for (String key : new String[]{"leave_details", "start_date", "end_date"}) leave.addProperty(key, r.field(key));
            leave.addProperty("leave_status", "Pending");
            state.insert("leave_requests", leave);
            return reply(true, "Leave request sent.");
        });
        s.on("call_in_out_history", r -> {
            JsonObject staff = state.find("staff", "imei", r.field("imei"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : state.list("clock_records")) {
                JsonObject clock = e.getAsJsonObject();
                String in = text(clock, "call_in_datetime"), out = text(clock, "call_out_datetime");
                if (staff == null || !text(clock, "staff_id").equals(text(staff, "id")) || !inRange(in, r.field("s_date"), r.field("e_date"))) continue;
                JsonObject client = state.find("lstClients", "id", text(clock, "client_id"));
                JsonObject o = new JsonObject();
                o.addProperty("client_name", client == null ? "" : text(client, "client_name"));
                o.addProperty("in_time", in);
                o.addProperty("out_time", out);
                long minutes = out.isEmpty() ? 0 : Duration.between(LocalDateTime.parse(in, TIME), LocalDateTime.parse(out, TIME)).toMinutes();
                o.addProperty("total_time", out.isEmpty() ? "" : String.format("%02d:%02d", minutes / 60, minutes % 60));
                o.addProperty("in_address", text(clock, "in_address"));
                o.addProperty("out_address", text(clock, "out_address"));
                rows.add(o);
            }
            return list(rows);
        });
        s.on("client_schedules_job_details", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject job : jobs(state, "client_id", r.field("client_id"), r.field("sdate_s"), r.field("edate_e"))) rows.add(schedule(state, job));
            return list(rows);
        });
        s.on("employee_schedules_job_details", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject job : jobs(state, "staff_id", r.field("emp_id"), r.field("sdate_s"), r.field("edate_e"))) rows.add(schedule(state, job));
            return list(rows);
        });
        s.on("client_schedules_req_emp", r -> employees(state, r.field("imei"), null));
        s.on("employee_schedules_req_employee", r -> employees(state, r.field("imei"), null));
        s.on("client_schedules_save", r -> {
            JsonObject job = state.find("lstJobs", "id", r.field("job_id"));
            if (job == null) return reply(false, "Schedule not found.");
            if (state.find("staff", "id", r.field("emp_id")) == null) return reply(false, "Employee not found.");
            job.addProperty("fromdatetime", r.field("date") + " " + r.field("stime") + ":00");
            job.addProperty("todatetime", r.field("date") + " " + r.field("etime") + ":00");
            job.addProperty("staff_id", r.field("emp_id"));
            return reply(true, "Schedule saved.");
        });
        s.on("show_exceptions_employee_list", r -> {
            JsonObject job = state.find("lstJobs", "id", r.field("job_id"));
            return employees(state, r.field("imei"), job == null ? null : text(job, "staff_id"));
        });
        s.on("show_exceptions_employee_save", r -> {
            JsonObject job = state.find("lstJobs", "id", r.field("job_id"));
            if (job == null || state.find("staff", "id", r.field("emp_id")) == null) return reply(false, "Employee not assigned.");
            job.addProperty("staff_id", r.field("emp_id"));
            state.list("exceptions").remove(state.find("exceptions", "job_id", r.field("job_id")));
            return reply(true, "Employee assigned.");
        });
    }
}
