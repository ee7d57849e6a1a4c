package com.branetix.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of upload_work_order_images. The two arrays are parallel: entry i of the description
 * array belongs to entry i of the path array.
 */
public class UploadWoImage {

    private String result;
    @SerializedName("wo_full_path_array")
    private List<String> woFullPathArray;
    @SerializedName("wo_dis_array")
    private List<String> woDisArray;
    public String file_name;

    public String getResult() {
        return result;
    }

    public List<String> getWoFullPathArray() {
        return woFullPathArray;
    }

    public List<String> getWoDisArray() {
        return woDisArray;
    }
}
