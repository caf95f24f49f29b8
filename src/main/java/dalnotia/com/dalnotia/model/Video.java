package dalnotia.com.dalnotia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One listing of a category or of get/feature. The price is a whole-number string, or null when
 * the listing has none.
 */
public class Video implements Serializable {
    @SerializedName("id")
    @Expose
    public String id;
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

    public String getId() {
        return id;
    }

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
}
