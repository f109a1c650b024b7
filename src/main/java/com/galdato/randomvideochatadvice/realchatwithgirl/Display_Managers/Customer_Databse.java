/*
 * Runs a matchmaking screen that polls a server every 6 seconds for an online user and starts a
 * video call to the first one found, while also filling two native ad slots, one from AdMob and
 * one from StartApp. A shared BUSY preference controls the polling. onResume clears it and starts
 * a round. Starting a call, reaching 30 rounds or having zero coins sets it, which ends the chain
 * of delayed rounds. onPause and onDestroy clear it, cancel the pending round and send a logout
 * request. When launched with isRunForCall and a current session exists, the screen opens
 * Audio_Call in incoming mode instead.
 */
package com.galdato.randomvideochatadvice.realchatwithgirl.Display_Managers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.galdato.randomvideochatadvice.realchatwithgirl.Direct_Links.online_streamings;
import com.galdato.randomvideochatadvice.realchatwithgirl.Live_Cliantes.PreferenceHelper;
import com.galdato.randomvideochatadvice.realchatwithgirl.Livepojo.OnlineApp.OnlineResponse;
import com.galdato.randomvideochatadvice.realchatwithgirl.Mission_Controll.PermissionChecker;
import com.galdato.randomvideochatadvice.realchatwithgirl.Mission_Controll.PushMessenger;
import com.galdato.randomvideochatadvice.realchatwithgirl.Mission_Controll.SessionManager;
import com.galdato.randomvideochatadvice.realchatwithgirl.Mission_Controll.call_randomes;
import com.galdato.randomvideochatadvice.realchatwithgirl.R;
import com.quickblox.users.model.QBUser;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.CallPermissions;
import unnamed.ChatConnection;
import unnamed.OnlineStatusApi;
import unnamed.RtcClient;
import unnamed.RtcTypes;
import unnamed.ToastHelper;

public class Customer_Databse extends BaseActivity {

    private static final String logTag = "Customer_Databse";
    private QBUser currentUser;
    /**
     * Read from the launch intent in initSessionState and again in onNewIntent; when true and
     * SessionManager holds a session, the incoming call screen is opened.
     */
    private boolean runForCall;
    private SessionManager sessionManager;
    private PermissionChecker permissionChecker;
    private UnifiedNativeAd unifiedNativeAd;
    /**
     * Created with the no-argument constructor during activity construction, so delayed rounds run
     * on the main looper.
     */
    Handler handler = new Handler();
    /**
     * Counts rounds since the last reset and survives pause and resume. The first round runs at
     * once on resume, so round 30 comes after 29 delays of 6 s, about 174 s.
     */
    int pollCount = 0;
    private StartAppNativeAd nativeAdLoader = new StartAppNativeAd(this);
    /**
     * First ad returned by StartApp; it stays null until onReceiveAd runs, and freeAppClick does
     * nothing while it is null.
     */
    private NativeAdDetails nativeAdDetails = null;
    private ImageView adImage = null;
    private TextView adTitle = null;
    /**
     * Reports an impression for the received ad and shows its bitmap and title, but only if
     * onCreate found both views; on failure it only changes the title text.
     */
    private AdEventListener nativeAdListener = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad ad) {
            ArrayList<NativeAdDetails> nativeAds = nativeAdLoader.getNativeAds();
            // An empty result leaves any earlier ad in place rather than clearing it.
            if (nativeAds.size() > 0) {
                nativeAdDetails = nativeAds.get(0);
            }
            if (nativeAdDetails != null) {
                nativeAdDetails.sendImpression(Customer_Databse.this);
                if (adImage != null && adTitle != null) {
                    adImage.setEnabled(true);
                    adTitle.setEnabled(true);
                    adImage.setImageBitmap(nativeAdDetails.getImageBitmap());
                    adTitle.setText(nativeAdDetails.getTitle());
                }
            }
        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {
            if (adTitle != null) {
                adTitle.setText("Error while loading Native Ad");
            }
        }
    };
    /**
     * Has the View-argument signature of an XML onClick handler and forwards the click to StartApp
     * for the loaded ad.
     */
    public void freeAppClick(View view) {
        if (nativeAdDetails != null)
            nativeAdDetails.sendClick(this);
    }

    /**
     * Builds an AdMob loader for the unit id that Head_Screens stored under NATIVE_ADS. Each
     * loaded ad replaces the held one and is inflated into the admob_loutes frame.
     */
    public void LoadUnifiedNativeAd(Activity activity) {

        String NATIVE_ADS = PrefStore.getString(Customer_Databse.this, "NATIVE_ADS", "");
        AdLoader.Builder builder = new AdLoader.Builder(activity, NATIVE_ADS);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // The load can finish after the activity is gone; the ad is then destroyed at once
                // and no view is inflated.
                if (activity.isDestroyed()) {
                    unifiedNativeAd.destroy();
                    return;
                }
                // onDestroy destroys only the ad held in this field, so an older ad must be
                // destroyed here before it is overwritten.
                if (Customer_Databse.this.unifiedNativeAd != null) {
                    Customer_Databse.this.unifiedNativeAd.destroy();
                }
                Customer_Databse.this.unifiedNativeAd = unifiedNativeAd;
                FrameLayout frameLayout =
                        activity.findViewById(R.id.admob_loutes);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                        .inflate(R.layout.another_videocallinges, null);
                populateUnifiedAdView(unifiedNativeAd, adView);
                // Clearing the frame first keeps only the newest ad view in it.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }

        });
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions)
                .build();
        builder.withNativeAdOptions(adOptions);
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("Unified Native:", "Failed to load native ad!");
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }
    /**
     * Binds each asset view by id, then fills each optional asset. A null asset hides its view
     * (INVISIBLE keeps the layout space; the icon uses GONE and collapses). setNativeAd comes
     * last, after every asset view is assigned.
     */
    private static void populateUnifiedAdView(UnifiedNativeAd nativeAd,
                                              UnifiedNativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.clans);
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(R.id.radiums));
        adView.setBodyView(adView.findViewById(R.id.advbodyes));
        adView.setCallToActionView(adView.findViewById(R.id.natvadview));
        adView.setIconView(adView.findViewById(R.id.icon_Adv));
        adView.setPriceView(adView.findViewById(R.id.adv_shows));
        adView.setStarRatingView(adView.findViewById(R.id.touchpad));
        adView.setStoreView(adView.findViewById(R.id.adv_markes));
        adView.setAdvertiserView(adView.findViewById(R.id.advertiesmentes));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        // Only the icon collapses when absent; every other missing asset leaves a blank gap.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
    }
    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers without an activity context start this screen; the
     * boolean extra becomes runForCall.
     */
    public static void start(Context context, boolean isRunForCall) {
        Intent intent = new Intent(context, Customer_Databse.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("isRunForCall", isRunForCall);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here. The StartApp views are looked up before that ad is requested so the
        // listener can fill them. initSessionState sets runForCall and sessionManager before they
        // are read.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diapl_claindb);

        SignupErrors.getInstance().customerDatabse = this;
        LoadUnifiedNativeAd(Customer_Databse.this);

        adImage = findViewById(R.id.img_free);
        adTitle = findViewById(R.id.txfree);
        if (adTitle != null) {
            adTitle.setText("Loading Native Ad...");
        }
        nativeAdLoader.loadAd(new NativeAdPreferences()
                .setAdsNumber(1)
                .setAutoBitmapDownload(true)
                .setImageSize(NativeAdPreferences.NativeAdBitmapSize.SIZE150X150), nativeAdListener);


        // Must run before the runForCall check below, which dereferences sessionManager.
        initSessionState();

        startService(new Intent(this, online_streamings.class));

        setupActionBar();

        if (runForCall) {
            if (sessionManager.getCurrentSession() != null) {
                showAudioCallReceiveActivity();
            }
        }

        // Only searchOnlineUser reads this, and polling starts in onResume, which follows
        // onCreate.
        permissionChecker = new PermissionChecker(getApplicationContext());
    }

    /**
     * Replaced every round; removeCallbacks in onPause and onDestroy cancels the most recently
     * posted one.
     */
    Runnable refreshTask;

    // Runs every 6 seconds while not busy: after 30 rounds or with no coins left it
    // marks the user busy and logs out, otherwise it searches for an online user.
    private void pollBusyState() {

        pollCount++;

        // BUSY defaults to true when unset, so rounds act only after onResume has written false.
        // Example: with COIN unset (default "10"), rounds 1 to 29 search and round 30 resets the
        // count and logs out.
        if (!PreferenceHelper.getPreferenceBoolean(PreferenceHelper.BUSY, true, Customer_Databse.this) && (pollCount == 30 || (PreferenceHelper.getPreference(PreferenceHelper.COIN, "10", Customer_Databse.this).equals("0")))) {
            pollCount = 0;
            // setBusyAndLogout sets BUSY, so the runnable posted below sees it when it fires and
            // stops the chain.
            setBusyAndLogout();
        } else if (!PreferenceHelper.getPreferenceBoolean(PreferenceHelper.BUSY, true, Customer_Databse.this)) {
            searchOnlineUser();
        }

        // Posted every round, even when nothing was done; BUSY is checked again when it fires, so
        // a call started in the meantime ends polling.
        refreshTask = new Runnable() {
            @Override
            public void run() {
                if (Customer_Databse.this != null && !PreferenceHelper.getPreferenceBoolean(PreferenceHelper.BUSY, true, Customer_Databse.this)) {
                    try {
                        // If a round throws before reaching postDelayed, nothing new is posted and
                        // polling stays stopped until the next onResume.
                        pollBusyState();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        handler.postDelayed(refreshTask, 6000);
    }

    /**
     * Writing COIN as "0" means the next resume's first round meets the zero-coin condition and
     * logs out again at once, so no search runs until something else changes COIN.
     */
    private void setBusyAndLogout() {
        if (!PreferenceHelper.getPreferenceBoolean(PreferenceHelper.BUSY, true, Customer_Databse.this)) {
            PreferenceHelper.setPreference(PreferenceHelper.COIN, "0", Customer_Databse.this);
            PreferenceHelper.setPreferenceBoolean(PreferenceHelper.BUSY, true, Customer_Databse.this);
            logoutUser();
        }
    }

    /**
     * Sends the stored ANDROID_ID to the search endpoint. On a true status, the reply's user id
     * becomes the call target.
     */
    void searchOnlineUser() {
        OnlineStatusApi apiService = ApiClientProvider.getClient(Customer_Databse.this).create(OnlineStatusApi.class);
        Call<OnlineResponse> call = apiService.search(PreferenceHelper.getPreference(PreferenceHelper.ANDROID_ID, "", Customer_Databse.this));
        call.enqueue(new Callback<OnlineResponse>() {
            @Override
            public void onResponse(Call<OnlineResponse> call, Response<OnlineResponse> response) {
                // Any exception here, including a null body or output or a non-numeric id in
                // startCall, is caught and only printed; polling carries on.
                try {
                    // Status is a nullable Boolean; null and false are both treated as no match.
                    if (response.body().getStatus() != null) {
                        if (response.body().getStatus()) {
                            // isSignalAvailable has side effects when the chat connection is not
                            // logged in: it shows a toast and opens the random call screen.
                            if (isSignalAvailable()) {

                                // The reply arrives asynchronously, possibly after a pause or
                                // another call, so BUSY is checked again. Setting BUSY before
                                // startCall stops polling and blocks a second call.
                                if (!PreferenceHelper.getPreferenceBoolean(PreferenceHelper.BUSY, true, Customer_Databse.this)) {
                                    PreferenceHelper.setPreferenceBoolean(PreferenceHelper.BUSY, true, Customer_Databse.this);
                                    startCall(true, response.body().getOutput().getUser_quick_block_id());
                                }
                            }

                            // Runs on every true status, whether or not a call was started.
                            if (permissionChecker.lacksPermissions(CallPermissions.PERMSSION)) {
                                launchRequestedShow(false);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored; the next scheduled round simply asks again.
            @Override
            public void onFailure(Call<OnlineResponse> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onResume() {
        // Each resume starts a new chain because onPause already cancelled the pending round;
        // pollCount is not reset here.
        super.onResume();
        SignupErrors.getInstance().IssoftInitykeys = true;
        PreferenceHelper.setPreferenceBoolean(PreferenceHelper.BUSY, false, Customer_Databse.this);
        pollBusyState();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the extras of the new intent are read; absent extras leave runForCall unchanged.
        if (intent.getExtras() != null) {
            Log.e("S1", "Call");
            runForCall = intent.getExtras().getBoolean("isRunForCall");
            if (runForCall) {
                if (sessionManager.getCurrentSession() != null) {
                    showAudioCallReceiveActivity();
                }
            }
        }
    }

    private void launchRequestedShow(boolean isEnterPincode) {
        Requested_Show.startActivity(this, isEnterPincode, CallPermissions.PERMSSION);
    }

    /**
     * Without extras, runForCall keeps its default of false.
     */
    private void initSessionState() {
        Log.e("robinxx", "Call");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Log.e("robin", "Call");
            runForCall = extras.getBoolean("isRunForCall");
        }
        currentUser = UserHelper.getCurrentUser();
        sessionManager = SessionManager.getInstance(getApplicationContext());
    }

    /**
     * Returns false only after sending the user to the random call screen, so the caller just
     * skips the call.
     */
    private boolean isSignalAvailable() {
        if (!ChatConnection.getInstance().isLoggedIn()) {
            ToastHelper.show(R.string.dlg_signal_error);
            openRandomCall();
            return false;
        }
        return true;
    }

    private void openRandomCall() {
        // Does nothing when no current user is stored.
        if (UserHelper.hasCurrentUser()) {
            call_randomes.start(Customer_Databse.this, UserHelper.getCurrentUser());
        }
    }

    /**
     * opponentId must parse as an int; Integer.valueOf throws on anything else.
     */
    private void startCall(boolean isVideoCall, String opponentId) {
        // The only caller passes true, so sessions created here are always video. The session is
        // stored in SessionManager before Audio_Call opens in outgoing mode (false), and a push
        // names the caller. Opening Audio_Call pauses this screen, which clears BUSY and logs out.
        Log.d(logTag, "startCall()");
        ArrayList<Integer> opponentsIds = new ArrayList<>();
        opponentsIds.add(Integer.valueOf(opponentId));
        RtcTypes.ConferenceType conferenceType = isVideoCall ? RtcTypes.ConferenceType.QB_CONFERENCE_TYPE_VIDEO : RtcTypes.ConferenceType.QB_CONFERENCE_TYPE_AUDIO;
        RtcClient rtcClient = RtcClient.getInstance(getApplicationContext());
        SessionManager.getInstance(this).setCurrentSession(rtcClient.createSession(opponentsIds, conferenceType));
        PushMessenger.sendPushMessage(opponentsIds, currentUser.getFullName());
        Audio_Call.start(this, false);
        Log.d(logTag, "conferenceType = " + conferenceType);
    }

    private void showAudioCallReceiveActivity() {
        Audio_Call.start(Customer_Databse.this, true);
    }

    @Override
    protected void onDestroy() {
        if (unifiedNativeAd != null) {
            unifiedNativeAd.destroy();
        }
        handler.removeCallbacks(refreshTask);
        if (SignupErrors.getInstance().customerDatabse == this) {
            SignupErrors.getInstance().customerDatabse = null;
        }
        PreferenceHelper.setPreferenceBoolean(PreferenceHelper.BUSY, false, Customer_Databse.this);
        logoutUser();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Leaving this screen for any reason, including an outgoing call, cancels polling and logs
        // out; the next onResume restarts it.
        super.onPause();
        handler.removeCallbacks(refreshTask);
        PreferenceHelper.setPreferenceBoolean(PreferenceHelper.BUSY, false, Customer_Databse.this);
        logoutUser();
    }

    /**
     * Fire-and-forget: both callbacks are empty, so a failed logout goes unnoticed.
     */
    void logoutUser() {
        OnlineStatusApi apiService = ApiClientProvider.getClient(Customer_Databse.this).create(OnlineStatusApi.class);
        Call<OnlineResponse> call = apiService.logout(PreferenceHelper.getPreference(PreferenceHelper.ANDROID_ID, "", Customer_Databse.this));
        call.enqueue(new Callback<OnlineResponse>() {
            @Override
            public void onResponse(Call<OnlineResponse> call, Response<OnlineResponse> response) {

            }

            @Override
            public void onFailure(Call<OnlineResponse> call, Throwable t) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
