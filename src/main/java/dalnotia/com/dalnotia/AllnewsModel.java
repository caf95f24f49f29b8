package dalnotia.com.dalnotia;

/**
 * The element type of fragment's data list, which nothing fills or reads.
 */
public class AllnewsModel {
}
