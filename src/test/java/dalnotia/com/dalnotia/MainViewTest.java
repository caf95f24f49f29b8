package dalnotia.com.dalnotia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import dalnotia.com.dalnotia.activities.UploadActivity;
import dalnotia.com.dalnotia.model.NavListModel;

public class MainViewTest extends AppTest {

    @Test
    public void tabsShowFeatureThenEachCategoryAndTheMenuOpensUploadActivity() throws Exception {
        answers.put("/get/feature", "[{'id':'1','name':'Villa'},{'id':'2','name':'Flat'}]");
        answers.put("/get/categories", "[{'category_name':'Houses','videos':[{'id':'3','name':'Hut'}]},"
                + "{'category_name':'Plots','videos':[]}]");
        MainView main = Robolectric.buildActivity(MainView.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabs);
        await(() -> tabs.getTabCount() == 3);
        assertEquals("Feature", tabs.getTabAt(0).getText());
        assertEquals("Houses", tabs.getTabAt(1).getText());
        assertEquals("Plots", tabs.getTabAt(2).getText());
        assertEquals(2, ((fragment) main.getSupportFragmentManager().getFragments().get(0)).list.getCount());

        shadowOf(main).clickMenuItem(R.id.rent);
        assertEquals(UploadActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void navEntryOpensNavListDetailsWithItsListing() throws Exception {
        answers.put("/get/showcat", "[{'id':'1','name':'Houses'},{'id':'3','name':'Plots'}]");
        answers.put("/get/showcat/3", "[{'name':'Plot','created':'2026-12-05','detail':'1 kanal','video_link':'v9','feature':'1'}]");
        MainView main = Robolectric.buildActivity(MainView.class).setup().get();
        ListView categories = main.findViewById(R.id.navCategories);
        ListView entries = main.findViewById(R.id.navList);
        await(() -> categories.getCount() == 2);
        categories.performItemClick(null, 1, 0);
        await(() -> entries.getCount() == 1);
        entries.performItemClick(null, 0, 0);

        NavListDetails details = next(main, NavListDetails.class);
        assertEquals("Plot", ((NavListModel) details.getIntent().getSerializableExtra("listData")).getName());
        assertEquals("Plot", text(details, R.id.name));
        assertEquals("2026-12-05", text(details, R.id.created));
        assertEquals("1 kanal", text(details, R.id.detail));
        assertEquals(View.VISIBLE, details.findViewById(R.id.feature).getVisibility());
        assertCued(details, "v9");
    }
}
