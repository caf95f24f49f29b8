/*
 * Checks the application's start-up state, then opens Details on a parsed listing and reads what
 * it shows.
 */
package dalnotia.com.dalnotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import dalnotia.com.dalnotia.model.SingleVideoModel;

public class AppStartTest extends AppTest {

    @Test
    public void applicationStartsAndDetailsShowsAListing() {
        // Robolectric builds the application the app declares, so this checks which class that is
        // and that its start-up set the permission manager and location.
        assertEquals(DailyWatchApplication.class, RuntimeEnvironment.getApplication().getClass());
        assertNotNull(DailyWatchApplication.mPermissionManager);
        assertEquals(74.34114, DailyWatchApplication.mCurrentLocation.getLongitude(), 1e-9);

        // videos holds one related listing, so the related list below must hold exactly one row.
        SingleVideoModel listing = parse("{name:'Villa',detail:'Sea view',price:'500',cat:'Homes',"
                + "video_link:'v1',videos:[{id:'2',name:'Flat',price:'300',video_link:'v2'}]}", SingleVideoModel.class);
        Details details = Robolectric.buildActivity(Details.class,
                new Intent().putExtra("category", listing)).setup().get();
        assertEquals("Villa", text(details, R.id.head));
        // The price string 500 appears with the "Rs. " prefix.
        assertEquals("Rs. 500", text(details, R.id.price));
        assertEquals(1, ((ListView) details.findViewById(R.id.listItemInternational)).getCount());
    }
}
