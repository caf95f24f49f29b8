/*
 * Tests MainView against a local server. It checks tab order, that the tab pages survive
 * recreation, and the menu's upload action. It also counts the toasts for each failing call and
 * follows the drawer from a category to NavListDetails. Paths without an answer drop the
 * connection, so a test only sets up the paths it checks.
 */
package dalnotia.com.dalnotia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import dalnotia.com.dalnotia.activities.UploadActivity;
import dalnotia.com.dalnotia.model.NavListModel;

public class MainViewTest extends AppTest {

    @Test
    public void tabsShowFeatureThenEachCategoryAndTheMenuOpensUploadActivity() throws Exception {
        answers.put("/get/feature", "[{'id':'1','name':'Villa'},{'id':'2','name':'Flat'}]");
        answers.put("/get/categories", "[{'category_name':'Houses','videos':[{'id':'3','name':'Hut'}]},"
                + "{'category_name':'Plots','videos':[]}]");
        ActivityController<MainView> shown = Robolectric.buildActivity(MainView.class).setup();
        MainView main = shown.get();
        TabLayout tabs = main.findViewById(R.id.tabs);
        // The tabs appear only after both chained calls succeed: Feature, then Houses and Plots,
        // three in all.
        await(() -> tabs.getTabCount() == 3);
        assertEquals("Feature", tabs.getTabAt(0).getText());
        assertEquals("Houses", tabs.getTabAt(1).getText());
        assertEquals("Plots", tabs.getTabAt(2).getText());
        // The Feature page's list holds the two feature listings, Villa and Flat.
        assertEquals(2, ((fragment) main.getSupportFragmentManager().getFragments().get(0)).list.getCount());
        // Turning the device makes the screen again from its saved state, tabs included.
        MainView turned = shown.recreate().get();
        assertEquals(2, ((fragment) turned.getSupportFragmentManager().getFragments().get(0)).list.getCount());

        shadowOf(turned).clickMenuItem(R.id.rent);
        assertEquals(UploadActivity.class.getName(), shadowOf(turned).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedListsToastANetworkError() throws Exception {
        answers.put("/get/feature", "[]");
        failing.add("/get/categories");
        answers.put("/get/showcat", "[{'id':'1','name':'Houses'}]");
        failing.add("/get/showcat/1");
        ListView categories = Robolectric.buildActivity(MainView.class).setup().get().findViewById(R.id.navCategories);
        // Toast 1 comes from refused categories; the drawer still fills, because showcat is
        // answered.
        await(() -> categories.getCount() == 1);
        // Tapping Houses requests get/showcat/1, which is refused: toast 2.
        categories.performItemClick(null, 0, 0);
        await(() -> ShadowToast.shownToastCount() == 2);
        failing.add("/get/feature");
        failing.add("/get/showcat");
        // A second screen with feature and showcat refused: feature fails (toast 3, categories
        // never asked), and showcat fails (toast 4).
        Robolectric.buildActivity(MainView.class).setup();
        await(() -> ShadowToast.shownToastCount() == 4);
        assertEquals("Network Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void navEntryOpensNavListDetailsWithItsListing() throws Exception {
        answers.put("/get/showcat", "[{'id':'1','name':'Houses'},{'id':'3','name':'Plots'}]");
        answers.put("/get/showcat/3", "[{'name':'Plot','created':'2026-12-05','detail':'1 kanal','video_link':'v9','feature':'1'}]");
        MainView main = Robolectric.buildActivity(MainView.class).setup().get();
        ListView categories = main.findViewById(R.id.navCategories);
        ListView entries = main.findViewById(R.id.navList);
        await(() -> categories.getCount() == 2);
        // Position 1 is Plots, whose id 3 selects get/showcat/3.
        categories.performItemClick(null, 1, 0);
        await(() -> entries.getCount() == 1);
        entries.performItemClick(null, 0, 0);

        NavListDetails details = next(main, NavListDetails.class);
        assertEquals("Plot", ((NavListModel) details.getIntent().getSerializableExtra("listData")).getName());
        assertEquals("Plot", text(details, R.id.name));
        assertEquals("2026-12-05", text(details, R.id.created));
        assertEquals("1 kanal", text(details, R.id.detail));
        // The entry's feature is "1", so the Featured mark shows.
        assertEquals(View.VISIBLE, details.findViewById(R.id.feature).getVisibility());
        assertCued(details, "v9");
    }
}
