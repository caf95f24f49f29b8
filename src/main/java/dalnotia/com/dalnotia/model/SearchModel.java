/*
 * One search result parsed by Gson. Every field is a String, even numeric or flag-like ones such
 * as id, price, viewer and is_active, so callers must parse them. With no initializers, keys
 * absent from the JSON stay null.
 */
package dalnotia.com.dalnotia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchModel implements Serializable {

    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("category_id")
    @Expose
    public String category_id;
    @SerializedName("user_id")
    @Expose
    public String user_id;
    @SerializedName("city")
    @Expose
    public String city;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("detail")
    @Expose
    public String detail;
    @SerializedName("is_active")
    @Expose
    public String is_active;
    @SerializedName("created")
    @Expose
    public String created;
    @SerializedName("cat")
    @Expose
    public String cat;
    @SerializedName("latest")
    @Expose
    public String latest;
    @SerializedName("feature")
    @Expose
    public String feature;
    @SerializedName("viewer")
    @Expose
    public String viewer;
    @SerializedName("video_link")
    @Expose
    public String video_link;
    @SerializedName("price")
    @Expose
    public String price;


}
