/*
 * Shows a list of listings from one of three backend queries, chosen by the intent's "cat" extra:
 * "rent" calls getRent, "buy" calls getSale, and "rand" calls getSearch with the "val" extra. Any
 * other value, including none, shows a search form whose button starts a new Search with "rand"
 * and the typed text, so a free-text search opens a second Search screen on top of the first. In
 * every list branch the progress dialog is shown before the request and dismissed on both success
 * and failure. A tapped row is copied into a NavListModel and sent to NavListDetails as
 * "listData". The ticker line is fetched independently on every launch.
 */
package dalnotia.com.dalnotia.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dalnotia.com.dalnotia.NavListDetails;
import dalnotia.com.dalnotia.R;
import dalnotia.com.dalnotia.adapters.RestApiAdapter;
import dalnotia.com.dalnotia.adapters.SearchAdapter;
import dalnotia.com.dalnotia.model.Api;
import dalnotia.com.dalnotia.model.NavListModel;
import dalnotia.com.dalnotia.model.SearchModel;
import dalnotia.com.dalnotia.model.TickerModel;

public class Search extends AppCompatActivity {

    ListView listView ;
    ImageView back;
    ProgressDialog dialog;
    TextView sertext;
    LinearLayout lin;
    EditText valueSearch;
    Button search;
    /**
     * Same ticker request as in VideoForFeature: the entries are joined into one line in the ticks
     * TextView, each prefixed with "  ...  ", or a short toast appears on failure.
     */
    public void initTickerRequest()
    {
        Api service = RestApiAdapter.getInstance();
        service.getTicker().enqueue(new Callback<List<TickerModel>>() {
            @Override
            public void onResponse(Call<List<TickerModel>> call, Response<List<TickerModel>> response) {
                TextView v = (TextView) findViewById(R.id.ticks);
                String a="";
                for(int i=0;i<response.body().size();i++)
                {
                    a=a+"  ...  "+response.body().get(i).text;
                }
                v.setText(a);
            }

            @Override
            public void onFailure(Call<List<TickerModel>> call, Throwable t) {
                Toast.makeText(Search.this,"Network Problem Detected", Toast.LENGTH_SHORT).show();

            }
        });

    }
    SearchAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        listView = (ListView) findViewById(R.id.listNav);
        back = (ImageView) findViewById(R.id.back);

        // Created once here and reused by whichever branch runs; it is shown only when a list
        // request starts.
        dialog = new ProgressDialog(Search.this);
        dialog.setMessage("Please Wait Loading...");
        //Initialize Ticker
        initTickerRequest();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sertext = (TextView) findViewById(R.id.sertext);
        lin = (LinearLayout)findViewById(R.id.linset);
        // The search form stays hidden unless the fallback branch below makes it visible.
        lin.setVisibility(View.GONE);
        valueSearch = (EditText) findViewById(R.id.search_value);
        search = (Button)findViewById(R.id.search);
        Api service = RestApiAdapter.getInstance();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Starts empty so that a missing category fails every equals test and reaches the search
        // form.
        String cat="";
        // When the intent has no extras at all, as when it comes from the search icon in
        // VideoForFeature, getExtras() returns null and the resulting exception is swallowed,
        // leaving cat empty.
        try{
            cat = getIntent().getExtras().getString("cat");
        }
        catch (Exception ex)
        {

        }
        if(cat.equals("rent"))
        {
            dialog.show();
            sertext.setText("Rent");
            service.getRent().enqueue(new Callback<ArrayList<SearchModel>>() {
                @Override
                public void onResponse(Call<ArrayList<SearchModel>> call, final Response<ArrayList<SearchModel>> response) {
                    // The adapter and the click handler both use the same response list, so a
                    // row's position is its index in that list.
                    adapter = new SearchAdapter(Search.this,response.body());

                    listView.setAdapter(adapter);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                            Intent intent = new Intent(Search.this, NavListDetails.class);
                            // Copies name, created, detail, video_link and feature from the tapped
                            // SearchModel into the model NavListDetails receives.
                            NavListModel navListModelData = new NavListModel();
                            SearchModel m =  response.body().get(position);
                            navListModelData.setName(m.name);
                            navListModelData.setCreated(m.created);
                            navListModelData.setDetail(m.detail);
                            navListModelData.setVideo_link(m.video_link);
                            navListModelData.setFeature(m.feature);
                            intent.putExtra("listData", navListModelData);
                            startActivity(intent);
                        }
                    });
                    dialog.dismiss();
                }

                @Override
                public void onFailure(Call<ArrayList<SearchModel>> call, Throwable t) {
                    dialog.dismiss();
                    // A failure shows "Network Error" and sets no adapter, so the list stays
                    // empty.
                    Toast.makeText(Search.this,"Network Error",Toast.LENGTH_LONG).show();

                }
            });
        }
        else if (cat.equals("buy"))
        {
            dialog.show();
            // The label reads "Sale" although the extra was "buy".
            sertext.setText("Sale");
            service.getSale().enqueue(new Callback<ArrayList<SearchModel>>() {
                @Override
                public void onResponse(Call<ArrayList<SearchModel>> call, Response<ArrayList<SearchModel>> response) {
                    adapter = new SearchAdapter(Search.this,response.body());

                    listView.setAdapter(adapter);
                    // The list is captured once in a final local so the click handler can index it
                    // after onResponse returns.
                    final ArrayList<SearchModel> res = response.body();
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                            Intent intent = new Intent(Search.this, NavListDetails.class);
                            NavListModel navListModelData = new NavListModel();
                            SearchModel m =  res.get(position);
                            navListModelData.setName(m.name);
                            navListModelData.setCreated(m.created);
                            navListModelData.setDetail(m.detail);
                            navListModelData.setVideo_link(m.video_link);
                            navListModelData.setFeature(m.feature);
                            intent.putExtra("listData", navListModelData);

                            startActivity(intent);
                        }
                    });
                    dialog.dismiss();
                }

                @Override
                public void onFailure(Call<ArrayList<SearchModel>> call, Throwable t) {
                    dialog.dismiss();
                    Toast.makeText(Search.this,"Network Error",Toast.LENGTH_LONG).show();
                }
            });
        }
        else if (cat.equals("rand"))
        {
            dialog.show();
            // The search text comes from the "val" extra set by the form branch below; typing
            // "flat" there launches Search with cat "rand" and val "flat", which lands here.
            String val=getIntent().getExtras().getString("val");
            service.getSearch(val).enqueue(new Callback<ArrayList<SearchModel>>() {
                @Override
                public void onResponse(Call<ArrayList<SearchModel>> call, Response<ArrayList<SearchModel>> response) {
                    adapter = new SearchAdapter(Search.this,response.body());
                    listView.setAdapter(adapter);
                    final ArrayList<SearchModel> res = response.body();
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                            Intent intent = new Intent(Search.this, NavListDetails.class);
                            NavListModel navListModelData = new NavListModel();
                            SearchModel m =  res.get(position);
                            navListModelData.setName(m.name);
                            navListModelData.setCreated(m.created);
                            navListModelData.setDetail(m.detail);
                            navListModelData.setVideo_link(m.video_link);
                            navListModelData.setFeature(m.feature);
                            intent.putExtra("listData", navListModelData);
                            startActivity(intent);

                        }
                    });
                    dialog.dismiss();
                }

                @Override
                public void onFailure(Call<ArrayList<SearchModel>> call, Throwable t) {
                    dialog.dismiss();
                    Toast.makeText(Search.this,"Network Error",Toast.LENGTH_LONG).show();
                }
            });
        }
        else
        {
            // Fallback for an empty or unrecognised category: no request is made, so the progress
            // dialog is never shown in this branch.
            sertext.setText("Search All Records");
            lin.setVisibility(View.VISIBLE);
            search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts a fresh Search rather than querying in place, so this form screen
                    // stays beneath the results.
                    Intent i=new Intent(Search.this,Search.class);
                    i.putExtra("cat","rand");
                    i.putExtra("val",valueSearch.getText().toString());
                    startActivity(i);
                }
            });

        }

        // The floating button only shows a Snackbar whose action has no click listener.
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
    }


}
