package dalnotia.com.dalnotia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One listing from get/video/{id}, with the related listings of its category in videos.
 */
public class SingleVideoModel implements Serializable {
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("detail")
    @Expose
    public String detail;
    @SerializedName("price")
    @Expose
    public String price;
    @SerializedName("cat")
    @Expose
    public String cat;
    @SerializedName("video_link")
    @Expose
    public String video_link;
    @SerializedName("videos")
    @Expose
    public ArrayList<VideoDetail> videos;

    public String getName() {
        return name;
    }

    public String getDetail() {
        return detail;
    }

    public String getPrice() {
        return price;
    }

    public String getCat() {
        return cat;
    }

    public String getVideo_link() {
        return video_link;
    }

    public ArrayList<VideoDetail> getVideos() {
        return videos;
    }
}
