package dalnotia.com.dalnotia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A related listing inside a SingleVideoModel, and the fields that every listing has. Details
 * fetches it by id when its row is tapped.
 */
public class VideoDetail implements Serializable {
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("price")
    @Expose
    public String price;
    @SerializedName("video_link")
    @Expose
    public String video_link;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getVideo_link() {
        return video_link;
    }
}
