/*
 * One ticker item from get/ticker: its text and id, both strings, null when absent.
 */
package dalnotia.com.dalnotia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TickerModel implements Serializable {
    @SerializedName("text")
    @Expose
    public String text;

    @SerializedName("id")
    @Expose
    public String id;


}
