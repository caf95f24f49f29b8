/*
 * Screen for posting a new listing. On creation it binds its views, loads the spinner option lists
 * and the user's listing counts from the API, and wires the search shortcuts and the submit
 * button. Both the counts request and the submission send the user token stored under
 * "MyUserToken" in the "user" preference file. The submit button is disabled while the option
 * lists load and is re-enabled only when they arrive. After a successful send the activity
 * finishes and starts a new copy of itself, which clears the form and runs both requests again.
 */
package dalnotia.com.dalnotia.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dalnotia.com.dalnotia.R;
import dalnotia.com.dalnotia.adapters.RestApiAdapter;
import dalnotia.com.dalnotia.model.AdsUploadModel;
import dalnotia.com.dalnotia.model.Api;
import dalnotia.com.dalnotia.model.SocialResponseModel;
import dalnotia.com.dalnotia.model.TickerTypes;

public class UploadActivity extends AppCompatActivity {
    /**
     * Name of the private preference file that the user token is read from.
     */
    private final String MyPREFERENCES = "user";
    String ImageString = "";
    EditText phone, price, area;
    Spinner type, sal, com, city, size;
    Button addButton, Buy, rent, takePicture, SendPicture;
    AdsUploadModel model;
    ImageView imageViewPicture;
    TextView remaining, total, used;
    private ImageView seBtn;

    /**
     * Wires the search icon and the rent and buy buttons, which all open Search. Rent and buy add
     * a "cat" extra of "rent" or "buy", while the icon adds no extra.
     */
    public void loadSearch() {
        rent = (Button) findViewById(R.id.rent);
        Buy = (Button) findViewById(R.id.buy);
        seBtn = (ImageView) findViewById(R.id.imageView2);
        seBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(UploadActivity.this, Search.class);
                startActivity(i);
            }
        });
        rent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(UploadActivity.this, Search.class);
                i.putExtra("cat", "rent");
                startActivity(i);
            }
        });
        Buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(UploadActivity.this, Search.class);
                i.putExtra("cat", "buy");
                startActivity(i);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload);
        // The same API instance serves the counts request and the submission inside the click
        // listener.
        final Api service = RestApiAdapter.getInstance();
        final SharedPreferences shared = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        remaining = (TextView) findViewById(R.id.remaiing);
        used = (TextView) findViewById(R.id.used);
        total = (TextView) findViewById(R.id.total);
        phone = (EditText) findViewById(R.id.phone);
        price = (EditText) findViewById(R.id.price);
        area = (EditText) findViewById(R.id.area);
        type = (Spinner) findViewById(R.id.type);
        sal = (Spinner) findViewById(R.id.sale);
        com = (Spinner) findViewById(R.id.com);
        city = (Spinner) findViewById(R.id.city);
        size = (Spinner) findViewById(R.id.size);
        addButton = (Button) findViewById(R.id.addbutton);
        // Must run after addButton is bound just above, because LoadSpinners disables that field
        // at once and a null field would throw.
        LoadSpinners();
        // If no token is stored, the empty-string default is sent as the token.
        service.getDataOfUser(shared.getString("MyUserToken", ""))
                .enqueue(new Callback<SocialResponseModel>() {
                    @Override
                    public void onResponse(Call<SocialResponseModel> call, Response<SocialResponseModel> response) {
                        // Example: allowed_ticker 5 and today_ticker 2 show "5" in total and "2/5"
                        // in used, and remaining shows pendingticker.
                        total.setText(response.body().allowed_ticker);
                        used.setText(response.body().today_ticker + "/" + response.body().allowed_ticker);
                        remaining.setText(response.body().pendingticker);
                    }

                    @Override
                    public void onFailure(Call<SocialResponseModel> call, Throwable t) {
                    }
                });

        loadSearch();
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the area, phone and price fields are checked, and spinner selections are
                // not. The test compares with "" only, so a value of a single space counts as
                // filled.
                if (area.getText() != null && !area.getText().toString().equals("") && phone.getText() != null && !phone.getText().toString().equals("") && price.getText() != null && !price.getText().toString().equals("")) {
                    // The token is read again at click time, so any change to the stored value
                    // after onCreate is picked up.
                    String ID = shared.getString("MyUserToken", "");
                    // The arguments go in this order: token, type, sale, com, area, price, phone,
                    // size, city. Changing the order sends values under the wrong parameters.
                    service.sendTicker(ID, type.getSelectedItem().toString(),
                            sal.getSelectedItem().toString(),
                            com.getSelectedItem().toString(),
                            area.getText().toString(),
                            price.getText().toString(),
                            phone.getText().toString(),
                            size.getSelectedItem().toString(),
                            city.getSelectedItem().toString()
                    ).enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            // Shows the server's reply text as the confirmation.
                            Toast.makeText(UploadActivity.this, response.body().toString(), Toast.LENGTH_LONG).show();
                            // Finishing and starting a fresh UploadActivity resets every field.
                            // The new onCreate reloads both the spinner lists and the counts.
                            finish();
                            Intent i = new Intent(UploadActivity.this, UploadActivity.class);
                            startActivity(i);
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            // The entered values stay in place, so the user can press the button
                            // again.
                            Toast.makeText(UploadActivity.this, "Could Not Send Data", Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    Toast.makeText(UploadActivity.this, "Please fill all fields", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    /**
     * Shows a progress dialog and disables addButton, then fetches all option lists in one
     * request. On success each spinner gets its own adapter, the dialog closes and the button is
     * enabled. On failure the dialog closes but the button stays disabled until the activity is
     * opened again.
     */
    private void LoadSpinners() {
        final Api service = RestApiAdapter.getInstance();
        final ProgressDialog p = new ProgressDialog(this);
        p.setMessage("Please Wait Loading");
        p.setTitle("Zameen Tv");
        p.show();
        addButton.setEnabled(false);
        service.getDataSpinners().enqueue(new Callback<TickerTypes>() {
            @Override
            public void onResponse(Call<TickerTypes> call, Response<TickerTypes> response) {
                ArrayAdapter<String> t = new ArrayAdapter<>(UploadActivity.this, android.R.layout.simple_spinner_item, response.body().type);
                // The "fors" list feeds the sal spinner, whose selection is sent as the sale
                // argument.
                ArrayAdapter<String> f = new ArrayAdapter<>(UploadActivity.this, android.R.layout.simple_spinner_item, response.body().fors);
                ArrayAdapter<String> c = new ArrayAdapter<>(UploadActivity.this, android.R.layout.simple_spinner_item, response.body().com);
                ArrayAdapter<String> ci = new ArrayAdapter<>(UploadActivity.this, android.R.layout.simple_spinner_item, response.body().city);
                ArrayAdapter<String> s = new ArrayAdapter<>(UploadActivity.this, android.R.layout.simple_spinner_item, response.body().size);
                t.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                c.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                ci.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                f.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                s.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                type.setAdapter(t);
                sal.setAdapter(f);
                com.setAdapter(c);
                city.setAdapter(ci);
                size.setAdapter(s);
                p.dismiss();
                addButton.setEnabled(true);
            }

            @Override
            public void onFailure(Call<TickerTypes> call, Throwable t) {
                Toast.makeText(UploadActivity.this, "Some Error Occured", Toast.LENGTH_LONG).show();
                // addButton is not re-enabled here, so no listing can be submitted without the
                // option lists.
                p.dismiss();
            }
        });
    }
}
