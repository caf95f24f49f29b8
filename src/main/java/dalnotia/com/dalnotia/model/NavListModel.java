/*
 * A navigation entry read by Gson: each private field is filled from the JSON key given in its
 * SerializedName, and the setters let a caller build one by hand. It is Serializable so it can
 * travel as the "listData" extra to NavListDetails, which reads all five fields.
 */
package dalnotia.com.dalnotia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One navigation entry from get/showcat/{id}. Search fills one from a SearchModel, and
 * NavListDetails shows it from the "listData" extra.
 */
public class NavListModel implements Serializable {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("created")
    @Expose
    private String created;
    @SerializedName("detail")
    @Expose
    private String detail;
    @SerializedName("video_link")
    @Expose
    private String video_link;
    /**
     * Kept as a string. NavListDetails treats only "1" as featured, so any other value, null
     * included, hides the mark.
     */
    @SerializedName("feature")
    @Expose
    private String feature;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getVideo_link() {
        return video_link;
    }

    public void setVideo_link(String video_link) {
        this.video_link = video_link;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }
}
