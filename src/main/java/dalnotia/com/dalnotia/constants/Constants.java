/*
 * Holds fixed values shared across the app: a debug switch, display titles each paired with a web
 * page address, status strings, and web-service endpoints with language codes. Everything above
 * the web-service group is final, but the web-service fields are plain static fields, so any code
 * can change them at runtime.
 */
package dalnotia.com.dalnotia.constants;

public class Constants {
    /**
     * A compile-time constant, so any branch guarded by it is fixed when the code is built.
     */
    public static final boolean isDebug = false;

    public static final String STATIC_CORRECT_IMEI = "864390027024397";

    public static final String ABOUT_US = "About Us";
    public static final String URL_ABOUT_US = "https://wifi.portal.example/about_us";

    public static final String URL_CONTACT_US = "https://wifi.portal.example/contact_us";
    public static final String CONTACT_US = "Contact Us";

    public static final String URL_FAQs = "https://wifi.portal.example/faqs";
    public static final String FAQs = "FAQs";

    public static final String URL_HOW_TO_CONNECT = "https://wifi.portal.example/how_to_connect";
    public static final String How_To_Connect = "How To Connect";

    /**
     * Status strings, kept here so every comparison uses the same text.
     */
    public static final String ERROR = "error";
    public static final String SUCCESS = "success";

    public static final String MAP = "MAP";
    public static final String LIST = "LIST";

    //Constants for web service
    public static String POST_DATA = "/saveTrafficActivity";
    /**
     * Ends with a slash, so a relative path appended to it stays under the handler path.
     */
    public static String BASE_URL = "http://www.market.example/Androidforapp/AppHandler.ashx/";
    public static String SUBMIT_DATA = "http://market.example/Androidforapp/handler2forapp.ashx/";
    public static String URDU_LANGUAGE = "ur";
    public static String ENGLISH_LANGUAGE = "eng";

}
