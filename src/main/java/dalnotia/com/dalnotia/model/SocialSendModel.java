/*
 * Carries the nine social sign-in fields under the same keys that Api.registerSocial posts. It has
 * no id, timestamps or ticker counters.
 */
package dalnotia.com.dalnotia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SocialSendModel implements Serializable {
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
    @SerializedName("picture")
    @Expose
    public String picture;
    @SerializedName("link")
    @Expose
    public String link;
}
