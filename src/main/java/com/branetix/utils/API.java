/*
 * Declares the backend endpoints as a Retrofit service interface, and Retrofit generates its
 * implementation at runtime. Each method names a path under one shared relative prefix and picks
 * POST or GET. It describes its payload as form fields, multipart parts or nothing, and every
 * method returns an unparsed Call<ResponseBody>. A caller creates the service from a Retrofit
 * instance that carries the base URL, invokes a method to get a Call, executes or enqueues it, and
 * parses the raw body itself. Most requests identify the device through an imei-style field,
 * though the sent name of that field varies between endpoints.
 */
package com.branetix.utils;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * A Call returned by any method here runs only once, so clone() it to retry or repeat the request.
 * The ResponseBody is raw bytes with no converter applied, and the caller must read and close it.
 * An HTTP error status still reaches the success path, with body() null and the server's text in
 * errorBody().
 */
public interface API {

    /**
     * The path has no leading slash, so Retrofit resolves each endpoint below the base URL's last
     * path segment; a leading slash would resolve from the host root instead. Interface fields are
     * implicitly static final, and that makes this a compile-time constant that can be
     * concatenated inside annotation values.
     */
    String URLPrefix = "index.php/api_v8/";

    @FormUrlEncoded
    @POST(URLPrefix + "check_oli_open/")
    Call<ResponseBody> check_oli_open(@Field("imei") String imei,
                                      @Field("job_id") String job_id
    );

    @FormUrlEncoded
    @POST(URLPrefix + "ot_timer_by_staff/")
    Call<ResponseBody> ot_timer_by_staff(@Field("imei") String imei,
                                 @Field("job_id") String job_id,
                                 @Field("ot_time") String ot_time
    );

    @FormUrlEncoded
    @POST(URLPrefix + "activation_code/")
    Call<ResponseBody> activation_code(@Field("imei") String imei,
                                       @Field("token_id") String token_id,
                                       @Field("asset_type") String asset_type,
                                       @Field("activation_code") String activation_code
    );

    /**
     * The device identifier goes out under the upper-case key IMEI here, while most other
     * endpoints use lower-case imei. The annotation text decides the key that is sent, not the
     * Java parameter name Imei.
     */
    @FormUrlEncoded
    @POST(URLPrefix + "firstname_insert/")
    Call<ResponseBody> firstname_insert(
            @Field("IMEI") String Imei,
            @Field("first_name") String first_name,
            @Field("last_name") String last_name,
            @Field("company_name") String company_name,
            @Field("sim_number") String sim_number,
            @Field("email_id") String email_id,
            @Field("asset_type") String asset_type,
            @Field("token_id") String token_id,
            @Field("off_air") String off_air
    );

    /**
     * This posts to get_offline_data_new even though the method is named get_offline_data. Every
     * value, including version and from_service, is typed String, so the caller formats numbers
     * and flags before the call.
     */
    @FormUrlEncoded
    @POST(URLPrefix + "get_offline_data_new/")
    Call<ResponseBody> get_offline_data(@Field("imei") String imei,
                                        @Field("last_sync_time") String last_sync_time,
                                        @Field("client_ids") String client_ids,
                                        @Field("job_id") String job_id,
                                        @Field("version") String version,
                                        @Field("os_version") String os_version,
                                        @Field("from_service") String from_service
    );

    /**
     * The whole upload travels in the single form field data. Form encoding percent-escapes
     * reserved characters, so a payload with many of them grows noticeably on the wire.
     */
    @FormUrlEncoded
    @POST(URLPrefix + "upload_data/")
    Call<ResponseBody> upload_data(@Field("data") String data,
                                   @Field("version") String version);

    @FormUrlEncoded
    @POST(URLPrefix + "regenerate_code/")
    Call<ResponseBody> regenerate_code(@Field("imei") String imei);

    /**
     * A GET with no parameters and no body, so only the path reaches the server.
     */
    @GET(URLPrefix + "get_unique_key/")
    Call<ResponseBody> get_unique_key();

    /**
     * The Java name differs from the path: this calls get_version.
     */
    @GET(URLPrefix + "get_version/")
    Call<ResponseBody> getApplicationVersion();

    /**
     * The int category is written as its decimal text, so category 3 is sent as category=3.
     */
    @FormUrlEncoded
    @POST(URLPrefix + "reject_accepted_job/")
    Call<ResponseBody> reject_accepted_job(@Field("imei") String imei,
                                           @Field("job_id") String job_id,
                                           @Field("msg") String msg,
                                           @Field("category") int category);

    @POST(URLPrefix + "country_code/")
    Call<ResponseBody> country_code();

    @FormUrlEncoded
    @POST(URLPrefix + "call_in_out_history/")
    Call<ResponseBody> call_in_out_history(@Field("imei") String imei,
                                           @Field("s_date") String s_date,
                                           @Field("e_date") String e_date);

    @FormUrlEncoded
    @POST(URLPrefix + "get_twilio_number/")
    Call<ResponseBody> get_twilio_number(@Field("imei") String imei);

    /**
     * s_date and e_date are plain strings, and the call does no date formatting, so the text the
     * caller passes is exactly what is sent.
     */
    @FormUrlEncoded
    @POST(URLPrefix + "get_all_scheduled_job_list/")
    Call<ResponseBody> get_all_scheduled_job_list(@Field("imei") String imei,
                                                  @Field("s_date") String s_date,
                                                  @Field("e_date") String e_date);

    /**
     * Takes the same four fields as oli_pickup_status_NA_update below, and only the path differs.
     * All selected ids travel in the one oli_ids string, so the caller decides how several ids are
     * joined.
     */
    @FormUrlEncoded
    @POST(URLPrefix + "oli_pickup_status_update/")
    Call<ResponseBody> oli_pickup_status_update(@Field("imei") String imei,
                                                @Field("shift_request_id") String shift_request_id,
                                                @Field("oli_ids") String oli_ids,
                                                @Field("note") String note);

    @FormUrlEncoded
    @POST(URLPrefix + "oli_pickup_status_NA_update/")
    Call<ResponseBody> oli_pickup_status_NA_update(@Field("imei") String imei,
                                                   @Field("shift_request_id") String shift_request_id,
                                                   @Field("oli_ids") String oli_ids,
                                                   @Field("note") String note);

    @FormUrlEncoded
    @POST(URLPrefix + "get_job_list/")
    Call<ResponseBody> get_job_list(@Field("imei") String imei,
                                    @Field("cmd") String cmd
    );

    @Multipart
    @POST(URLPrefix + "upload_oli_images/")
    Call<ResponseBody> upload_oli_images(@Part("imei") RequestBody imei,
                                         @Part("oli_id") RequestBody oli_id,
                                         @Part("shift_request_id") RequestBody shift_request_id,
                                         @Part MultipartBody.Part[] image,
                                         @Part MultipartBody.Part[] preImage
    );

    /**
     * Calls the get_timereport path and identifies the device as staff_imei instead of imei, as
     * get_notes below also does.
     */
    @FormUrlEncoded
    @POST(URLPrefix + "get_timereport/")
    Call<ResponseBody> get_time_report(@Field("staff_imei") String staff_imei,
                                       @Field("sdate") String sdate,
                                       @Field("edate") String edate
    );

    /**
     * page is an int sent as decimal text, while sort and search are passed through exactly as
     * given.
     */
    @FormUrlEncoded
    @POST(URLPrefix + "get_notes/")
    Call<ResponseBody> get_notes(@Field("staff_imei") String staff_imei,
                                 @Field("page") int page,
                                 @Field("sort") String sort,
                                 @Field("search") String search);

    @FormUrlEncoded
    @POST(URLPrefix + "insert_text_note/")
    Call<ResponseBody> insert_text_note(@Field("imei") String imei,
                                        @Field("job_id") String job_id,
                                        @Field("note_category") String note_category,
                                        @Field("sub_category_id") String sub_category_id,
                                        @Field("notes") String notes
    );

    /**
     * The single unnamed part must carry its own form-data name and filename, as built for example
     * by MultipartBody.Part.createFormData.
     */
    @Multipart
    @POST(URLPrefix + "upload_file/")
    Call<ResponseBody> upload_file(@Part MultipartBody.Part file
    );

    @FormUrlEncoded
    @POST(URLPrefix + "get_details/")
    Call<ResponseBody> get_details(
            @Field("imei") String imei,
            @Field("job_id") String job_id,
            @Field("timezone") String timezone
    );

    @FormUrlEncoded
    @POST(URLPrefix + "accept_job/")
    Call<ResponseBody> accept_job(
            @Field("imei") String imei,
            @Field("job_id") String job_id
    );

    @FormUrlEncoded
    @POST(URLPrefix + "oli_status_update/")
    Call<ResponseBody> oli_status_update(
            @Field("imei") String imei,
            @Field("oli_id") String oli_id,
            @Field("shift_request_id") String shift_request_id,
            @Field("oli_status") String oli_status,
            @Field("oli_exception_text") String oli_exception_text,
            @Field("reason_id") String reason_id
    );

    /**
     * Only order_status_id is an int; the remaining ids, the note and the signature are strings
     * sent as form fields. A signature must therefore already be text before it is passed here.
     */
    @FormUrlEncoded
    @POST(URLPrefix + "order_status_update/")
    Call<ResponseBody> order_status_update(
            @Field("imei") String imei,
            @Field("order_status_id") int order_status_id,
            @Field("job_id") String job_id,
            @Field("note") String note,
            @Field("reason_id") String reason_id,
            @Field("oli_reason_id") String oli_reason_id,
            @Field("signature") String signature
    );

    @FormUrlEncoded
    @POST(URLPrefix + "reject_job/")
    Call<ResponseBody> reject_job(
            @Field("imei") String imei,
            @Field("job_id") String job_id,
            @Field("reject_job_reason") String reject_job_reason
    );

    @FormUrlEncoded
    @POST(URLPrefix + "dashboard_details/")
    Call<ResponseBody> dashboard_details(
            @Field("imei") String imei,
            @Field("version") String version
    );

    @FormUrlEncoded
    @POST(URLPrefix + "send_notifications/")
    Call<ResponseBody> send_notifications(
            @Field("imei") String imei,
            @Field("assets_id") String assets_id
    );

    @FormUrlEncoded
    @POST(URLPrefix + "get_reject_medicine_categorized/")
    Call<ResponseBody> get_reject_medicine_categorized(
            @Field("imei") String imei,
            @Field("cmd") String cmd
    );

    @FormUrlEncoded
    @POST(URLPrefix + "reject_medicine/")
    Call<ResponseBody> reject_medicine(
            @Field("imei") String imei,
            @Field("job_id") String job_id,
            @Field("medicine_id") String medicine_id,
            @Field("reject_medicine_category_id") String reject_medicine_category_id,
            @Field("reject_medicine_text") String reject_medicine_text
    );

    @FormUrlEncoded
    @POST(URLPrefix + "given_medicine/")
    Call<ResponseBody> given_medicine(@Field("imei") String imei,
                                      @Field("job_id") String job_id,
                                      @Field("medicine_id") String medicine_id
    );

    @FormUrlEncoded
    @POST(URLPrefix + "show_exceptions_employee_list/")
    Call<ResponseBody> show_exceptions_employee_list(@Field("imei") String imei,
                                                     @Field("job_id") String job_id);

    @FormUrlEncoded
    @POST(URLPrefix + "show_exceptions_employee_save/")
    Call<ResponseBody> show_exceptions_employee_save(@Field("imei") String imei,
                                                     @Field("job_id") String job_id,
                                                     @Field("emp_id") String emp_id

    );

    @FormUrlEncoded
    @POST(URLPrefix + "supervisor_empolyee_list/")
    Call<ResponseBody> supervisor_empolyee_list(@Field("imei") String imei,
                                                @Field("cmd") String cmd

    );

    @FormUrlEncoded
    @POST(URLPrefix + "client_schedules_client_list/")
    Call<ResponseBody> client_schedules_client_list(@Field("imei") String imei,
                                                    @Field("cmd") String cmd

    );

    /**
     * Date bounds go out under sdate_s and edate_e, the same keys used by show_exceptions_details,
     * employee_schedules_job_details and overdue_task.
     */
    @FormUrlEncoded
    @POST(URLPrefix + "client_schedules_job_details/")
    Call<ResponseBody> client_schedules_job_details(@Field("imei") String imei,
                                                    @Field("sdate_s") String sdate_s,
                                                    @Field("edate_e") String edate_e,
                                                    @Field("client_id") String client_id);

    @FormUrlEncoded
    @POST(URLPrefix + "client_schedules_req_emp/")
    Call<ResponseBody> client_schedules_req_emp(@Field("imei") String imei,
                                                @Field("job_id") String job_id
    );

    @FormUrlEncoded
    @POST(URLPrefix + "client_schedules_save/")
    Call<ResponseBody> client_schedules_save(@Field("imei") String imei,
                                             @Field("job_id") String job_id,
                                             @Field("date") String date,
                                             @Field("stime") String stime,
                                             @Field("etime") String etime,
                                             @Field("emp_id") String emp_id

    );

    @FormUrlEncoded
    @POST(URLPrefix + "show_exceptions_details/")
    Call<ResponseBody> show_exceptions_details(@Field("imei") String imei,
                                               @Field("sdate_s") String sdate_s,
                                               @Field("edate_e") String edate_e,
                                               @Field("emp_id") String emp_id,
                                               @Field("sort_by") String sort_by
    );

    @FormUrlEncoded
    @POST(URLPrefix + "employee_schedules_job_details/")
    Call<ResponseBody> employee_schedules_job_details(@Field("imei") String imei,
                                                      @Field("emp_id") String emp_id,
                                                      @Field("sdate_s") String sdate_s,
                                                      @Field("edate_e") String edate_e

    );

    @FormUrlEncoded
    @POST(URLPrefix + "employee_schedules_req_employee/")
    Call<ResponseBody> employee_schedules_req_employee(@Field("imei") String imei,
                                                       @Field("job_id") String job_id

    );

    @FormUrlEncoded
    @POST(URLPrefix + "getschedule/")
    Call<ResponseBody> getschedule(@Field("imei") String imei,
                                   @Field("job_id") String job_id);

    @FormUrlEncoded
    @POST(URLPrefix + "offer_job_list/")
    Call<ResponseBody> offer_job_list(@Field("imei") String imei,
                                      @Field("timezone") String timezone
    );

    /**
     * The Java parameters sdate and edate are sent as sdate_s and edate_e, because the annotation
     * strings set the keys, not the parameter names. medication_type goes out as decimal text.
     */
    @FormUrlEncoded
    @POST(URLPrefix + "overdue_task/")
    Call<ResponseBody> overdue_task(@Field("imei") String imei,
                                    @Field("client_id") String client_id,
                                    @Field("sdate_s") String sdate,
                                    @Field("edate_e") String edate,
                                    @Field("medication_type") int medication_type
    );

    // ----------[TASKS]----------

    @FormUrlEncoded
    @POST(URLPrefix + "get_tasks_categorized/")
    Call<ResponseBody> get_tasks_categorized(@Field("imei") String imei);

    /**
     * cat_id is sent from an int here, whereas get_notes_sub_categorized sends the same key from a
     * String; both reach the server as text.
     */
    @FormUrlEncoded
    @POST(URLPrefix + "get_tasks_subcategorized/")
    Call<ResponseBody> get_tasks_subcategorized(
            @Field("imei") String Imei, @Field("cat_id") int categoryId);

    /**
     * add_tasks has two overloads on the same path, and this one sends eleven fields and no
     * task_id. Java picks the overload by argument types, so a call whose first argument is an int
     * selects the version below.
     */
    @FormUrlEncoded
    @POST(URLPrefix + "add_tasks/")
    Call<ResponseBody> add_tasks(
            @Field("imei") String imei, @Field("category_id") int category_id, @Field("sub_category_id") int sub_category_id,
            @Field("title") String title, @Field("client_id") String client, @Field("notes") String notes,
            @Field("datetime") String datetime, @Field("address") String address, @Field("lat") String lat,
            @Field("lng") String lng, @Field("duration") String duration
    );

    /**
     * Uses the same path and fields as the overload above, plus a leading task_id int, so the body
     * also contains task_id.
     */
    @FormUrlEncoded
    @POST(URLPrefix + "add_tasks/")
    Call<ResponseBody> add_tasks(
            @Field("task_id") int taskId, @Field("imei") String imei, @Field("category_id") int category_id, @Field("sub_category_id") int sub_category_id,
            @Field("title") String title, @Field("client_id") String client, @Field("notes") String notes,
            @Field("datetime") String datetime, @Field("address") String address, @Field("lat") String lat,
            @Field("lng") String lng, @Field("duration") String duration
    );

    /**
     * Two delete_tasks overloads post the same two keys. They differ only in argument order and in
     * whether task_id is a String or an int, and those types decide which overload a call binds
     * to. Fields follow parameter order, so the two bodies list the keys in opposite order.
     */
    @FormUrlEncoded
    @POST(URLPrefix + "delete_tasks/")
    Call<ResponseBody> delete_tasks(@Field("imei") String imei, @Field("task_id") String task_id);

    @FormUrlEncoded
    @POST(URLPrefix + "delete_tasks/")
    Call<ResponseBody> delete_tasks(@Field("task_id") int task_id, @Field("imei") String imei);

    @FormUrlEncoded
    @POST(URLPrefix + "add_tasks_categorized/")
    Call<ResponseBody> add_tasks_categorized(
            @Field("imei") String imei, @Field("category_name") String category_name);

    @FormUrlEncoded
    @POST(URLPrefix + "add_tasks_subcategorized/")
    Call<ResponseBody> add_tasks_subcategorized(@Field("imei") String imei, @Field("category_id") int category_id,
                                                @Field("sub_category_name") String sub_category_name
    );

    // ----------[LEAVE]----------

    @FormUrlEncoded
    @POST(URLPrefix + "employee_leave_details/")
    Call<ResponseBody> employee_leave_details(@Field("imei") String imei
    );

    /**
     * Identifies the device with the key device_id rather than imei.
     */
    @FormUrlEncoded
    @POST(URLPrefix + "leave_application_insert/")
    Call<ResponseBody> leave_application_insert(@Field("device_id") String device_id,
                                                @Field("leave_details") String leave_details,
                                                @Field("start_date") String start_date,
                                                @Field("end_date") String end_date

    );

    @FormUrlEncoded
    @POST(URLPrefix + "get_assets_details/")
    Call<ResponseBody> get_assets_details(@Field("imei") String imei);

    @FormUrlEncoded
    @POST(URLPrefix + "get_all_notes_list/")
    Call<ResponseBody> get_all_notes_list(@Field("imei") String imei,
                                          @Field("client_id") String client_id);

    @FormUrlEncoded
    @POST(URLPrefix + "get_notes_categorized/")
    Call<ResponseBody> get_notes_categorized(
            @Field("imei") String imei, @Field("cmd") String cmd
    );

    @FormUrlEncoded
    @POST(URLPrefix + "get_notes_sub_categorized/")
    Call<ResponseBody> get_notes_sub_categorized(
            @Field("imei") String imei, @Field("cat_id") String cat_id
    );

    @FormUrlEncoded
    @POST(URLPrefix + "get_reason_categorized/")
    Call<ResponseBody> get_reason_categorized(
            @Field("imei") String imei
    );

    /**
     * Uses the same multipart layout as upload_oli_images, keyed by job_id instead of oli_id and
     * shift_request_id.
     */
    @Multipart
    @POST(URLPrefix + "upload_work_order_images/")
    Call<ResponseBody> upload_work_order_images(@Part("imei") RequestBody imei,
                                                @Part("job_id") RequestBody job_id,
                                                @Part MultipartBody.Part[] image,
                                                @Part MultipartBody.Part[] preImage
    );

    /**
     * Posts to the same upload_work_order_images path. The request differs from
     * upload_work_order_images by the extra is_signature part and by carrying one image array with
     * no preImage.
     */
    @Multipart
    @POST(URLPrefix + "upload_work_order_images/")
    Call<ResponseBody> upload_signature(@Part("imei") RequestBody imei,
                                        @Part("job_id") RequestBody job_id,
                                        @Part("is_signature") RequestBody is_signature,
                                        @Part MultipartBody.Part[] image
    );
}
