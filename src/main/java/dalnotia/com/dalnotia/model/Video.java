package dalnotia.com.dalnotia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One listing of a category or of get/feature: a VideoDetail with its detail and category name.
 * The price is a whole-number string, or null when the listing has none.
 */
public class Video extends VideoDetail {
    @SerializedName("detail")
    @Expose
    public String detail;
    @SerializedName("cat")
    @Expose
    public String cat;

    public String getDetail() {
        return detail;
    }

    public String getCat() {
        return cat;
    }
}
