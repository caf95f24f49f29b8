/*
 * Builds the main screen from asynchronous calls on the shared Api. The feature list is fetched
 * first, and only after it succeeds are the categories requested, so the pager always gets the
 * Feature tab before the server's categories. Separately, the navigation categories fill the
 * drawer's first list. Tapping one fetches its entries into the second list, and tapping an entry
 * starts NavListDetails with it. Every failed call, including a reply with an error status, ends
 * in the same short toast.
 */
package dalnotia.com.dalnotia;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dalnotia.com.dalnotia.activities.UploadActivity;
import dalnotia.com.dalnotia.adapters.NavListAdaptor;
import dalnotia.com.dalnotia.adapters.RestApiAdapter;
import dalnotia.com.dalnotia.model.Api;
import dalnotia.com.dalnotia.model.Category;
import dalnotia.com.dalnotia.model.NavListModel;
import dalnotia.com.dalnotia.model.NavModel;
import dalnotia.com.dalnotia.model.Video;

/**
 * The main screen after sign-in: a "Feature" tab, then one tab per category, each a fragment of
 * its listings. The drawer lists the navigation categories and the entries of the chosen one. The
 * menu opens UploadActivity.
 */
public class MainView extends AppCompatActivity {
    /**
     * Has no adapter, and so shows no pages, until both the feature call and the category call
     * succeed and loadTabs runs.
     */
    ViewPager pager;
    /**
     * navCategories holds the drawer's category names; navList holds the entries of whichever
     * category was tapped last.
     */
    ListView navCategories, navList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_view);
        pager = (ViewPager) findViewById(R.id.pager);
        navCategories = (ListView) findViewById(R.id.navCategories);
        navList = (ListView) findViewById(R.id.navList);
        final Api service = RestApiAdapter.getInstance();
        service.listFeatures().enqueue(new Callback<ArrayList<Video>>() {
            @Override
            public void onResponse(Call<ArrayList<Video>> call, Response<ArrayList<Video>> response) {
                // The Feature tab is not a server category, so it is built here, with the fetched
                // feature listings as its videos.
                final Category feature = new Category();
                feature.category_name = "Feature";
                feature.videos = response.body();
                // Requested only inside this success callback: if get/feature fails,
                // get/categories is never asked, and only one toast shows.
                service.listCategories().enqueue(new Callback<ArrayList<Category>>() {
                    @Override
                    public void onResponse(Call<ArrayList<Category>> call, Response<ArrayList<Category>> response) {
                        ArrayList<Category> tabs = new ArrayList<>();
                        // Feature goes first, so with two server categories the tabs are Feature
                        // and then those two, three in all.
                        tabs.add(feature);
                        tabs.addAll(response.body());
                        loadTabs(tabs);
                    }

                    @Override
                    public void onFailure(Call<ArrayList<Category>> call, Throwable t) {
                        networkError();
                    }
                });
            }

            @Override
            public void onFailure(Call<ArrayList<Video>> call, Throwable t) {
                networkError();
            }
        });
        // Runs alongside the feature call; its result or failure has no effect on the tabs.
        service.listNav().enqueue(new Callback<ArrayList<NavModel>>() {
            @Override
            public void onResponse(Call<ArrayList<NavModel>> call, final Response<ArrayList<NavModel>> response) {
                ArrayList<String> names = new ArrayList<>();
                for (NavModel nav : response.body()) {
                    names.add(nav.name);
                }
                // Rows show only names, and a tapped position maps back to the same index in
                // response.body().
                navCategories.setAdapter(new ArrayAdapter<>(MainView.this, android.R.layout.simple_list_item_1, names));
                navCategories.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The listener keeps this reply, so tapping position 1 of [Houses id 1,
                        // Plots id 3] requests get/showcat/3.
                        loadNavList(response.body().get(position).id);
                    }
                });
            }

            @Override
            public void onFailure(Call<ArrayList<NavModel>> call, Throwable t) {
                networkError();
            }
        });
    }

    /**
     * Gives the pager an adapter over this fixed list. Page titles come from each category name,
     * and setupWithViewPager makes TabLayout build one tab per page.
     */
    private void loadTabs(final ArrayList<Category> tabs) {
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each page gets a new fragment holding its tab's category and videos;
                // FragmentPagerAdapter asks for one only when that page is first needed.
                return new fragment(tabs.get(position));
            }

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position).getCategory_name();
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);
    }

    /**
     * Each tap sends a new request, and each successful reply installs a new adapter and listener,
     * so the list shows the last reply to arrive.
     */
    private void loadNavList(String id) {
        RestApiAdapter.getInstance().getNavList(id).enqueue(new Callback<ArrayList<NavListModel>>() {
            @Override
            public void onResponse(Call<ArrayList<NavListModel>> call, final Response<ArrayList<NavListModel>> response) {
                navList.setAdapter(new NavListAdaptor(MainView.this, response.body()));
                navList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(MainView.this, NavListDetails.class);
                        // The entry itself is the extra, which works because NavListModel is
                        // Serializable; NavListDetails reads it back under the same key.
                        intent.putExtra("listData", response.body().get(position));
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onFailure(Call<ArrayList<NavListModel>> call, Throwable t) {
                networkError();
            }
        });
    }

    private void networkError() {
        Toast.makeText(this, "Network Error", Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_view, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu's one item opens the ticker form.
        if (item.getItemId() == R.id.rent) {
            startActivity(new Intent(this, UploadActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
