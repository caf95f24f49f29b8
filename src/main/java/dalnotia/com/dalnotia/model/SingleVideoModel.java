package dalnotia.com.dalnotia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One listing from get/video/{id}, with the related listings of its category in videos.
 */
public class SingleVideoModel extends Video {
    @SerializedName("videos")
    @Expose
    public ArrayList<VideoDetail> videos;

    public ArrayList<VideoDetail> getVideos() {
        return videos;
    }
}
