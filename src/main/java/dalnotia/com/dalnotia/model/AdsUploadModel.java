/*
 * Ad upload payload mapped by Gson to the JSON keys shown. Each field starts as "", so an unset
 * field is sent as an empty string, which Gson keeps, rather than as a null, which it drops.
 */
package dalnotia.com.dalnotia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdsUploadModel implements Serializable {
   /**
    * Because this no-arg constructor exists, Gson calls it during deserialization, so keys missing
    * from the JSON keep their "" defaults.
    */
   public AdsUploadModel() {

   }

   @SerializedName("type")
    @Expose
    public String type = "";
   @SerializedName("city")
    @Expose
    public String city = "";
    @SerializedName("category")
    @Expose
    public String category = "";
    @SerializedName("description")
    @Expose
    public String description = "";
    @SerializedName("user")
    @Expose
    public String user = "";
    @SerializedName("image")
    @Expose
    public String image = "";

    @SerializedName("title")
    @Expose
    public String title = "";
    @SerializedName("price")
    @Expose
    public String price = "";
}
