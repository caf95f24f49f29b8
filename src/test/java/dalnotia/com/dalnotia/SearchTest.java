/*
 * Drives the Search screen under Robolectric and checks what it shows for each way it is opened:
 * the list it fills from a search answer, its header text, the toasts when searches are refused,
 * and how the search form and a listing screen open it. Each test puts its answers or failing
 * paths in place before it builds the activity, because the activity starts its request during
 * setup. await then polls until the asynchronous answer reaches the views.
 */
package dalnotia.com.dalnotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import dalnotia.com.dalnotia.activities.Search;

public class SearchTest extends AppTest {

    /**
     * Setup runs the activity up to resumed, so the search for the "cat" extra is already under
     * way when this returns.
     */
    private static Search open(String cat) {
        return Robolectric.buildActivity(Search.class, new Intent().putExtra("cat", cat)).setup().get();
    }

    /**
     * The row count of listNav's adapter is how a test sees that a search answer has arrived.
     */
    private static int rows(Search search) {
        return ((ListView) search.findViewById(R.id.listNav)).getCount();
    }

    @Test
    public void rentAndBuyListRentalsAndSales() throws Exception {
        answers.put("/get/search/rent", "[{'name':'Flat'}]");
        // The "buy" category is expected to query the sale path, so sale gets two rows and rent
        // one, and the counts tell the lists apart.
        answers.put("/get/search/sale", "[{'name':'Villa'},{'name':'Plot'}]");
        Search rent = open("rent");
        Search buy = open("buy");
        // Both activities load at once; this holds only when each has its own answer, 1 row for
        // rent and 2 for buy.
        await(() -> rows(rent) == 1 && rows(buy) == 2);
        assertEquals("Rent", text(rent, R.id.sertext));
        assertEquals("Sale", text(buy, R.id.sertext));
    }

    @Test
    public void refusedSearchesToastANetworkError() throws Exception {
        // With the ticker answered, only the three refused searches toast, keeping the count at
        // exactly 3.
        answers.put("/get/ticker", "[]");
        failing.add("/get/search/rent");
        failing.add("/get/search/sale");
        failing.add("/get/search/flat");
        open("rent");
        open("buy");
        // With cat "rand" the search path comes from the "val" extra, so this request goes to
        // /get/search/flat.
        Robolectric.buildActivity(Search.class, new Intent().putExtra("cat", "rand").putExtra("val", "flat")).setup();
        await(() -> ShadowToast.shownToastCount() == 3);
        assertEquals("Network Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void formSearchesTheTypedTextAndAResultOpensNavListDetails() throws Exception {
        // The typed text "sea view" is expected in the path with its space encoded as %20.
        answers.put("/get/search/sea%20view", "[{'name':'Flat','created':'2026-12-01','detail':'3 rooms','video_link':'v5','feature':'0'}]");
        // With no "cat" extra the screen shows the form (linset visible) instead of a list.
        Search form = Robolectric.buildActivity(Search.class).setup().get();
        assertEquals(View.VISIBLE, form.findViewById(R.id.linset).getVisibility());
        ((EditText) form.findViewById(R.id.search_value)).setText("sea view");
        form.findViewById(R.id.search).performClick();
        // The click is expected to start a second Search carrying cat "rand" and the typed text.
        Search results = next(form, Search.class);
        assertEquals("rand", results.getIntent().getStringExtra("cat"));
        await(() -> rows(results) == 1);

        ((ListView) results.findViewById(R.id.listNav)).performItemClick(null, 0, 0);
        NavListDetails details = next(results, NavListDetails.class);
        assertEquals("Flat", text(details, R.id.name));
        assertEquals("2026-12-01", text(details, R.id.created));
        assertEquals("3 rooms", text(details, R.id.detail));
        // A feature value of '0' hides the feature view.
        assertEquals(View.GONE, details.findViewById(R.id.feature).getVisibility());
        // The row's video_link is the id expected to be cued in the player.
        assertCued(details, "v5");
    }

    @Test
    public void rentBuyAndSearchIconOpenSearchFromAListing() {
        // VideoForFeature reads a Video from the "category" extra; an empty one is enough here.
        VideoForFeature listing = Robolectric.buildActivity(VideoForFeature.class,
                new Intent().putExtra("category", new dalnotia.com.dalnotia.model.Video())).setup().get();
        listing.findViewById(R.id.rent).performClick();
        assertEquals("rent", next(listing, Search.class).getIntent().getStringExtra("cat"));
        listing.findViewById(R.id.buy).performClick();
        assertEquals("buy", next(listing, Search.class).getIntent().getStringExtra("cat"));
        listing.findViewById(R.id.imageView2).performClick();
        // The search icon starts Search with no extras at all, which is the form case.
        assertNull(next(listing, Search.class).getIntent().getExtras());
    }
}
