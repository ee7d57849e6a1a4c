// Part of the stand-in backend (see StubServer): device keys, activation, app version and profile.
package com.branetix.server;

import com.google.gson.JsonObject;

class AccountEndpoints {

    static JsonObject reply(boolean result, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        o.addProperty("msg", msg);
        return o;
    }

    static void register(StubServer s) {
        ServerState state = s.state;
        s.on("get_unique_key", r -> {
            JsonObject key = state.insert("device_keys", new JsonObject());
            JsonObject o = new JsonObject();
            o.addProperty("unique_key", String.format("35824009%07d", key.get("id").getAsInt()));
            return o;
        });
        s.on("activation_code", r -> {
            JsonObject code = state.find("activation_codes", "code", r.field("activation_code"));
            if (code == null) return reply(false, "Invalid activation code.");
            if (code.get("used").getAsBoolean()) return reply(false, "This activation code has already been used.");
            code.addProperty("used", true);
            code.addProperty("imei", r.field("imei"));
            JsonObject staff = state.find("staff", "id", code.get("staff_id").getAsString());
            staff.addProperty("imei", r.field("imei"));
            staff.addProperty("token_id", r.field("token_id"));
            JsonObject data = new JsonObject();
            data.addProperty("first_name", staff.get("first_name").getAsString());
            data.addProperty("last_name", staff.get("last_name").getAsString());
            data.addProperty("mobile", staff.get("sim_number").getAsString());
            data.addProperty("email", staff.get("email_id").getAsString());
            data.addProperty("company_code", staff.get("company_name").getAsString());
            data.addProperty("asset_type_id", staff.get("asset_type").getAsString());
            data.addProperty("supervisor_number", staff.get("supervisor_number").getAsString());
            data.addProperty("sms_number", staff.get("sms_number").getAsString());
            data.addProperty("off_air", "1".equals(staff.get("off_air").getAsString()));
            JsonObject o = reply(true, "Device activated.");
            o.add("data", data);
            return o;
        });
        s.on("get_version", r -> {
            JsonObject o = new JsonObject();
            o.add("android_version", state.data.getAsJsonObject("settings").get("android_version"));
            return o;
        });
        s.on("firstname_insert", r -> {
            JsonObject staff = state.find("staff", "imei", r.field("IMEI"));
            if (staff == null) return reply(false, "This device is not activated.");
            for (String key : new String[]{"first_name", "last_name", "company_name", "sim_number", "email_id", "asset_type", "token_id", "off_air"}) {
                staff.addProperty(key, r.field(key));
            }
            return reply(true, "Profile saved.");
        });
    }
}
