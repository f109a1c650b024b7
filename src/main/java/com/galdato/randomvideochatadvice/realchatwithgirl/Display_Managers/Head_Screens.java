/*
 * Runs the startup screen: it wipes stored user data, clears BUSY and, after 888 ms, checks
 * phone-state and camera permissions, requesting them when missing. Once both are granted or the
 * user has chosen not to be asked again, the base class's canContinue decides whether continueFlow
 * runs. The onFlowReady hook waits 666 ms, then fetches ad and app settings from the server when
 * online and stores them in PrefStore for later screens, such as NATIVE_ADS used by
 * Customer_Databse. Every outcome, whether success, error status, bad JSON, network failure or
 * offline, ends the same way: it loads an interstitial, opens Screen_Avail and finishes.
 */
package com.galdato.randomvideochatadvice.realchatwithgirl.Display_Managers;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.aseem.versatileprogressbar.ProgBar;
import com.google.gson.Gson;
import com.galdato.randomvideochatadvice.realchatwithgirl.Live_Cliantes.PreferenceHelper;
import com.galdato.randomvideochatadvice.realchatwithgirl.Mission_Controll.UserDataCleaner;
import com.galdato.randomvideochatadvice.realchatwithgirl.R;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.BaseMenusActivity;
import unnamed.PermissionCompat;

public class Head_Screens extends BaseMenusActivity {
    private ProgBar progressBar;

    /**
     * Requests settings under a fixed key. Because the Call is untyped, the body is converted back
     * to JSON with Gson, then its "data" field is parsed as a second JSON object.
     */
    public void getSoftInfo() {
        AdApi service = ApiProvider.getClient().create(AdApi.class);
        Call call = service.getAdId("videocall_api_appnetwork");
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                int statusCode = response.code();
                if (response.isSuccessful()) {
                    try {
                        // isSuccessful accepts any 2xx code, but only 200 is parsed; other 2xx
                        // codes go straight on without storing anything.
                        if (statusCode == 200) {
                            Gson gson = new Gson();
                            String jsonInString = gson.toJson(response.body());
                            JSONObject Jobj = new JSONObject(jsonInString);
                            // getString returns a nested object as its text form, so "data" can be
                            // either an object or a string holding one.
                            String data = Jobj.getString("data");
                            JSONObject jsonObj = new JSONObject(data);
                            String Admob_Ads_Appli_ID = jsonObj.getString("Admob_Ads_Appli_ID");
                            String Admob_Ads_Banner_ID = jsonObj.getString("Admob_Ads_Banner_ID");
                            String Admob_Ads_Interstitial_ID = jsonObj.getString("Admob_Ads_Interstitial_ID");
                            String Admob_Ads_Native_ID = jsonObj.getString("Admob_Ads_Native_ID");
                            String StartApp_AdsID = jsonObj.getString("StartApp_AdsID");
                            String Unity_Game_ID = jsonObj.getString("Unity_Game_ID");
                            String URL_Dynamic_For_Chat = jsonObj.getString("URL_Dynamic_For_Chat");
                            String is_Active = jsonObj.getString("is_Active");
                            String new_app_pkg = jsonObj.getString("new_app_pkg");
                            String update_app_msg = jsonObj.getString("update_app_msg");
                            // Every key is read before any is written, so one missing key throws
                            // JSONException and leaves all stored values unchanged.
                            PrefStore.setString(Head_Screens.this, "ADMOB_APP_ID", Admob_Ads_Appli_ID);
                            PrefStore.setString(Head_Screens.this, "BANNER", Admob_Ads_Banner_ID);
                            PrefStore.setString(Head_Screens.this, "INTERSTITIAL", Admob_Ads_Interstitial_ID);
                            PrefStore.setString(Head_Screens.this, "NATIVE_ADS", Admob_Ads_Native_ID);
                            PrefStore.setString(Head_Screens.this, "STARTAPPADSID", StartApp_AdsID);
                            PrefStore.setString(Head_Screens.this, "UNITY_GAME_ID", Unity_Game_ID);
                            PrefStore.setString(Head_Screens.this, "URL_DYNAMIC_FOR_CHAT", URL_Dynamic_For_Chat);
                            PrefStore.setString(Head_Screens.this, "APP_IS_ACTIVE", is_Active);
                            PrefStore.setString(Head_Screens.this, "APP_NEW_PACKAGE", new_app_pkg);
                            PrefStore.setString(Head_Screens.this, "APP_UPDATE_MASSAGE", update_app_msg);

                            AdManager.getInstance().loadintertialads(Head_Screens.this);
                            Intent mainIntent = new Intent(Head_Screens.this, Screen_Avail.class);
                            startActivity(mainIntent);
                            // Finishing keeps Back from returning to the startup screen.
                            finish();
                        } else {
                            AdManager.getInstance().loadintertialads(Head_Screens.this);
                            Intent mainIntent = new Intent(Head_Screens.this, Screen_Avail.class);
                            startActivity(mainIntent);
                            finish();
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                        AdManager.getInstance().loadintertialads(Head_Screens.this);
                        Intent mainIntent = new Intent(Head_Screens.this, Screen_Avail.class);
                        startActivity(mainIntent);
                        finish();
                    }

                } else {
                    AdManager.getInstance().loadintertialads(Head_Screens.this);
                    Intent mainIntent = new Intent(Head_Screens.this, Screen_Avail.class);
                    startActivity(mainIntent);
                    finish();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                AdManager.getInstance().loadintertialads(Head_Screens.this);
                Intent mainIntent = new Intent(Head_Screens.this, Screen_Avail.class);
                startActivity(mainIntent);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.holde_screens);
        progressBar = findViewById(R.id.myProgBar);
        // Clears earlier user data and BUSY so later screens start from a known state.
        UserDataCleaner.removeUserData(getApplicationContext());
        PreferenceHelper.setPreferenceBoolean(PreferenceHelper.BUSY, false, Head_Screens.this);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Before API 23, permissions are granted at install, so no runtime check is
                // needed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int phoneState = PermissionCompat.checkSelfPermission(Head_Screens.this, Manifest.permission.READ_PHONE_STATE);
                    int camera = PermissionCompat.checkSelfPermission(Head_Screens.this, Manifest.permission.CAMERA);

                    if (phoneState != PackageManager.PERMISSION_GRANTED || camera != PackageManager.PERMISSION_GRANTED) {
                        // Request code 1 is matched in onRequestPermissionsResult; returning here
                        // leaves startup waiting for that result.
                        requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA}, 1);
                        return;
                    }
                }
                continueStartup();
            }
        }, 888);

    }

    private void continueStartup() {
        // Runs only after the permission step is settled, whether permissions were granted or
        // refused for good.
        SignupErrors.getInstance().IssoftInitykeys = true;
        if (canContinue()) {
            continueFlow();
        }
    }

    @Override
    protected String getAppTitle() {
        return getString(R.string.app_name);
    }

    @Override
    protected void onFlowReady() {
        // Ends the startup screen: with no connection it skips the settings request and moves on
        // using whatever PrefStore already holds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AdManager.isInternetOn(Head_Screens.this)) {
                    getSoftInfo();
                } else {
                    AdManager.getInstance().loadintertialads(Head_Screens.this);
                    Intent mainIntent = new Intent(Head_Screens.this, Screen_Avail.class);
                    startActivity(mainIntent);
                    finish();
                }
            }
        }, 666);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume as well as at startup.
        SignupErrors.getInstance().IssoftInitykeys = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An interrupted request gives an empty array, hence the length check. A denial
                // asks again unless the user chose not to be asked; then startup goes on without.
                if (grantResults.length == 2
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    continueStartup();
                } else if (grantResults.length == 2 && !shouldShowRequestPermissionRationale(permissions[0])
                        && !shouldShowRequestPermissionRationale(permissions[1])) {
                    continueStartup();
                } else {
                    // While the user keeps denying without choosing not to be asked, the request
                    // repeats and startup does not proceed.
                    requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA}, 1);
                }
                break;
            default:
                // Other request codes are left to the base class.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
