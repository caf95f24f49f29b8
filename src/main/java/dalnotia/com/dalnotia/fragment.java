/*
 * A tap on a row of a non-Feature category fetches that row's full video by id and opens Details
 * with it as the "category" extra and type "0". In the Feature category no request is made: the
 * already-loaded Video is passed straight to VideoForFeature, which reads the same "category" key,
 * with type "1". A progress dialog covers the tap in both cases.
 */
package dalnotia.com.dalnotia;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dalnotia.com.dalnotia.adapters.RestApiAdapter;
import dalnotia.com.dalnotia.model.Api;
import dalnotia.com.dalnotia.model.Category;
import dalnotia.com.dalnotia.model.SingleVideoModel;

/**
 * Lists the videos of one Category and opens a detail screen for the tapped row. The Category is
 * supplied through the constructor, which also keeps it in the arguments for a recreated fragment.
 */
public class fragment extends Fragment {
    ProgressDialog p;
    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; such an
     * instance gets its Category from the saved arguments in onCreateView.
     */
    public fragment()
    {
    }
    public fragment(Category c)
    {
        this.c=c;
        Bundle args = new Bundle();
        args.putSerializable("category", c);
        setArguments(args);
    }
    ArrayList<AllnewsModel> data;
    ListView list;
    Category c;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read from the arguments rather than from the field, so an instance built by either
        // constructor ends up with the same Category.
        c = (Category) getArguments().getSerializable("category");
        View view = inflater.inflate(R.layout.fragment_international,container,false);
        list=(ListView)view.findViewById(R.id.listItemInternational);
        list.setAdapter(new CustomListAdaptor(getActivity(),c));
        FloatingActionButton b = (FloatingActionButton)view.findViewById(R.id.fab);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Each tap makes a new dialog and replaces the reference in p; the callbacks
                // dismiss whichever dialog p holds when they run.
                p= new ProgressDialog(getContext());
                p.setMessage("Loading data please wait...");
                p.show();
                // Only the exact name "Feature" takes the direct path; in both branches position
                // indexes c.getVideos() directly.
                if(!c.getCategory_name().equals("Feature")) {
                    Api service = RestApiAdapter.getInstance();
                    service.getVideo(c.getVideos().get(position).getId()).enqueue(new Callback<SingleVideoModel>() {
                        @Override
                        public void onResponse(Call<SingleVideoModel> call, Response<SingleVideoModel> response) {
                            // A tab that was left has no activity to open Details from.
                            if (getActivity() == null) { onFailure(call, null); return; }
                            p.dismiss();
                            Intent i = new Intent(getActivity(), Details.class);
                            i.putExtra("category", response.body());
                            i.putExtra("type", "0");
                            startActivity(i);
                        }

                        @Override
                        public void onFailure(Call<SingleVideoModel> call, Throwable t) {
                            p.dismiss();
                            if (getContext() != null) Toast.makeText(getContext(),"Network Error",Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                else
                {
                    // No request is pending, so the dialog is closed at once before the screen
                    // opens.
                    p.dismiss();
                    Intent i = new Intent(getActivity(),VideoForFeature.class);
                    i.putExtra("category", c.getVideos().get(position));
                    i.putExtra("type","1");
                    startActivity(i);
                }
            }
        });
        return view;
    }
}
