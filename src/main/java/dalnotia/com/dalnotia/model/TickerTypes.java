/*
 * Option lists from get/tickertypes, one string array per sendTicker field. The key "for" maps to
 * fors because for is a Java keyword.
 */
package dalnotia.com.dalnotia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TickerTypes implements Serializable {
    @SerializedName("city")
    @Expose
    public String[] city;
    @SerializedName("type")
    @Expose
    public String[] type;
    @SerializedName("com")
    @Expose
    public String[] com;
    @SerializedName("for")
    @Expose
    public String[] fors;

    @SerializedName("size")
    @Expose
    public String[] size;
}
