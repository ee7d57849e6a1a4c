package com.branetix.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of upload_oli_images. The two arrays are parallel: entry i of the description array
 * belongs to entry i of the path array.
 */
public class UploadOliImage {

    private String result;
    @SerializedName("oli_full_path_array")
    private List<String> oliFullPathArray;
    @SerializedName("oli_dis_array")
    private List<String> oliDisArray;
    public String file_name;

    public String getResult() {
        return result;
    }

    public List<String> getOliFullPathArray() {
        return oliFullPathArray;
    }

    public List<String> getOliDisArray() {
        return oliDisArray;
    }
}
