/*
 * Signs the user in through Auth0's web login as soon as the screen opens, then chains three
 * asynchronous steps. A userinfo request uses the access token, a registerSocial call sends fields
 * from that profile to the app's backend, and its response is written to the "user"
 * SharedPreferences before MainView starts. The progress dialog m is shown in onCreate and
 * dismissed on the success and failure paths of every step. The credentials field holds the result
 * of the last login attempt and is reset to null on either kind of login failure.
 */
package dalnotia.com.dalnotia.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.auth0.android.Auth0;
import com.auth0.android.authentication.AuthenticationAPIClient;
import com.auth0.android.authentication.AuthenticationException;
import com.auth0.android.callback.BaseCallback;
import com.auth0.android.management.UsersAPIClient;
import com.auth0.android.provider.AuthCallback;
import com.auth0.android.provider.WebAuthProvider;
import com.auth0.android.result.Credentials;
import com.auth0.android.result.UserProfile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dalnotia.com.dalnotia.MainView;
import dalnotia.com.dalnotia.R;
import dalnotia.com.dalnotia.adapters.RestApiAdapter;
import dalnotia.com.dalnotia.model.Api;
import dalnotia.com.dalnotia.model.SocialResponseModel;

public class SocialLogins extends AppCompatActivity {
    Credentials credentials;
    /**
     * Name of the SharedPreferences file that the registration result is written to.
     */
    private final String MyPREFERENCES = "user" ;
    ProgressDialog m;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_logins);
        m = new ProgressDialog(this);
        m.setMessage("Login In Process");
        m.show();
        // credentials is an instance field, so it is null on a new activity and the login starts
        // here.
        if(credentials==null) {
            final Auth0 account = new Auth0(getApplicationContext());
            // OIDC-conformant mode with the "openid profile email" scope asks for the profile and
            // email claims that userInfo reads below.
            account.setOIDCConformant(true);

            WebAuthProvider.init(account)
                    .withScope("openid profile email")
                    .start(this, new AuthCallback() {
                        @Override
                        public void onFailure(@NonNull final Dialog dialog) {
                            credentials = null;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    m.dismiss();
                                    dialog.show();
                                }
                            });
                        }

                        @Override
                        public void onFailure(final AuthenticationException exception) {
                            credentials = null;
                            // A failed code exchange arrives off the main thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    m.dismiss();
                                    Toast.makeText(SocialLogins.this, exception.getDescription(), Toast.LENGTH_LONG).show();
                                }
                            });
                        }

                        @Override
                        public void onSuccess(@NonNull final Credentials credentials) {
                            // The parameter shadows the field, so the qualified name is needed to
                            // store the credentials on the activity.
                            SocialLogins.this.credentials = credentials;
                            Auth0 auth0 = new Auth0(SocialLogins.this);
                            auth0.setOIDCConformant(true);
                            UsersAPIClient client = new UsersAPIClient(auth0, SocialLogins.this.credentials.getIdToken());
                            AuthenticationAPIClient authClient = new AuthenticationAPIClient(auth0);
                            // The access token, not the ID token, authorizes the userinfo request.
                            String accessToken = credentials.getAccessToken();
                            authClient.userInfo(accessToken)
                                    .start(new BaseCallback<UserProfile, AuthenticationException  >() {
                                        @Override
                                        public void onSuccess(UserProfile payload) {
                                            final String userId = payload.getId();
                                            Api service = RestApiAdapter.getInstance();

                                            String provider;
                                            // The "sub" claim is split on "|": "facebook|987"
                                            // gives provider "facebook" and OID "987", while
                                            // "google-oauth2|123" gives "google" and "123". Any
                                            // prefix that does not contain "facebook" is treated
                                            // as google.
                                            if(payload.getExtraInfo().get("sub").toString().split("\\|")[0].contains("facebook"))
                                            {
                                                provider = "facebook";

                                            }
                                            else
                                                provider = "google";
                                            String OID = payload.getExtraInfo().get("sub").toString().split("\\|")[1];
                                            // The first name is the first space-separated word of
                                            // the full name. A missing "gender" or "locale" is
                                            // null, which leaves it out of the form. The last
                                            // argument is always "".
                                            service.registerSocial(provider,OID,payload.getName().split(" ")[0],payload.getFamilyName(),payload.getEmail(),(String) payload.getExtraInfo().get("gender"),(String) payload.getExtraInfo().get("locale"),payload.getPictureURL(),"").enqueue(new Callback<SocialResponseModel>() {
                                                @Override
                                                public void onResponse(Call<SocialResponseModel> call, Response<SocialResponseModel> response) {

                                                    // Retrofit delivers this callback on the main
                                                    // thread, so the preferences write, the toast and
                                                    // the activity start all run there.
                                                    SharedPreferences shared = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                                    SharedPreferences.Editor editor = shared.edit();
                                                    editor.putString("MyUserName",response.body().first_name);
                                                    // The picture URL is stored under the key
                                                    // "MyUserPhone", and the backend id under
                                                    // "MyUserToken".
                                                    editor.putString("MyUserPhone",response.body().picture);
                                                    editor.putString("MyUserToken",response.body().id);
                                                    // commit writes synchronously, so the three values
                                                    // are saved before MainView starts.
                                                    editor.commit();
                                                    Toast.makeText(SocialLogins.this,"Sucess",Toast.LENGTH_LONG).show();
                                                    Intent i = new Intent(SocialLogins.this, MainView.class);
                                                    startActivity(i);
                                                    m.dismiss();

                                                }

                                                @Override
                                                public void onFailure(Call<SocialResponseModel> call, Throwable t) {
                                                    // A backend failure only closes the progress dialog;
                                                    // nothing is stored and the screen stays open.
                                                    m.dismiss();
                                                }
                                            });
                                        }

                                        @Override
                                        public void onFailure(AuthenticationException error) {
                                            // Something went wrong!
                                            m.dismiss();
                                        }
                                    });

                        }
                    });
        }
    }

}
