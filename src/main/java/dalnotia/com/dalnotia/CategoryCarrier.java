/*
 * Exposes one static, app-wide list of category strings, which is null until assigned.
 */
package dalnotia.com.dalnotia;

import java.util.ArrayList;

public class CategoryCarrier {

    public static ArrayList<String> categories;
}
