/*
 * User record returned by social sign-in and by the per-user ticker lookup. All values, including
 * the ticker allowance and counts, arrive as strings, and absent keys leave fields null. Gson maps
 * each field through its SerializedName, so a field can be renamed freely while its key cannot.
 */
package dalnotia.com.dalnotia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SocialResponseModel implements Serializable {
    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("oauth_provider")
    @Expose
    public String oauth_provider;

    @SerializedName("oauth_uid")
    @Expose
    public String oauth_uid;

    @SerializedName("first_name")
    @Expose
    public String first_name;

    @SerializedName("last_name")
    @Expose
    public String last_name;

    @SerializedName("email")
    @Expose
    public String email;

    @SerializedName("gender")
    @Expose
    public String gender;

    @SerializedName("locale")
    @Expose
    public String locale;

    @SerializedName("link")
    @Expose
    public String link;

    @SerializedName("picture")
    @Expose
    public String picture;

    @SerializedName("created")
    @Expose
    public String created;

    @SerializedName("modified")
    @Expose
    public String modified;

    @SerializedName("is_active")
    @Expose
    public String is_active;

    /**
     * Ticker limits and counts come as text, so arithmetic on them needs parsing first.
     */
    @SerializedName("allowed_ticker")
    @Expose
    public String allowed_ticker;

    @SerializedName("ticker_package_id")
    @Expose
    public String ticker_package_id;

    @SerializedName("today_ticker")
    @Expose
    public String today_ticker;

    /**
     * The field name differs from its JSON key, and the annotation alone links the two.
     */
    @SerializedName("pending_ticker")
    @Expose
    public String pendingticker;

}
