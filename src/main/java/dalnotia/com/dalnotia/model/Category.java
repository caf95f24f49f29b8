package dalnotia.com.dalnotia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One category from get/categories with its listings. MainView builds the "Feature" category
 * itself from get/feature.
 */
public class Category implements Serializable {
    @SerializedName("category_name")
    @Expose
    public String category_name;
    @SerializedName("videos")
    @Expose
    public ArrayList<Video> videos;

    public String getCategory_name() {
        return category_name;
    }

    public ArrayList<Video> getVideos() {
        return videos;
    }
}
