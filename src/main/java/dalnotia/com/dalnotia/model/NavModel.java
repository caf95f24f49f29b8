package dalnotia.com.dalnotia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One navigation category from get/showcat; its id selects the entries of get/showcat/{id}.
 */
public class NavModel {
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("name")
    @Expose
    public String name;
}
