/*
 * Hosts the Unity player as the full-screen content view and bridges it to ad, analytics,
 * attribution and lucky-draw SDKs. onCreate builds the UnityPlayer, publishes the instance in the
 * static app field, then starts analytics, MAX ads with a bottom banner, AdMgr, and LuckMgr with
 * this activity as its delegate. Lifecycle, input and memory callbacks are forwarded to the
 * UnityPlayer, and a few also go to AlMaxMgr or LuckMgr. SDK callbacks travel back to Unity as
 * UnitySendMessage calls to one scene object, each with a method name and a string payload. The
 * reward-video loading state is kept in isWaitingShow, which the show and hide callbacks set and
 * isShowing reports.
 */
package com.dorberio.fishpond.gp;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipboardManager;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

import os.sdk.ad.med.ad.AlMaxMgr;
import os.sdk.ad.med.analysis.AnalyzeMgr;
import os.sdk.adv.callbacks.InterstitialAdCallback;
import os.sdk.ad.med.listener.LoadingRewardVideoView;
import os.sdk.ad.med.listener.RewardVideoCallback;
import os.sdk.adv.ad.ActivityUtils;
import os.sdk.adv.utils.LogUtil;
import os.sdk.adv.ad.AdMgr;
import os.sdk.lucksdk.listener.LuckListener;
import os.sdk.lucksdk.manager.LuckMgr;
import os.sdk.usersource.usersourcesdk.AppsFlyer.AppsFlyerProxy;
import os.sdk.usersource.usersourcesdk.params.AppsFlayerQueryParam;

public class UnityPlayerActivity extends Activity implements RewardVideoCallback, LoadingRewardVideoView, InterstitialAdCallback,LuckListener {
    private final String TAG = "AppActivity";
    /**
     * Every UnitySendMessage here targets this name, so the messages reach only a scene object
     * called exactly SDKWrapper.
     */
    private final String unityObjectName = "SDKWrapper";

    // Setup activity layout
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before any content is added, because Android rejects window features requested
        // after setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // The possibly rewritten arguments are stored back under the "unity" extra before the
        // UnityPlayer is constructed, so the player created next reads them.
        String commandLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", commandLine);

        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Uses the application context set in MyApplication.onCreate rather than this activity.
        clipboardManager = (ClipboardManager) MyApplication.myApplication.getSystemService(Context.CLIPBOARD_SERVICE);

        // The static instance is also the Context that AndroidNotification uses to build
        // notifications.
        app = this;
        //sdk 初始化
        AnalyzeMgr.getSingleton().init(this);
        ActivityUtils.init(this);

        //初始化maxSDK
        AlMaxMgr.getsInstance(this).init(false);
        AlMaxMgr.getsInstance(this).createBannerAd(this, AlMaxMgr.AdBannerPos.Bottom);
        //设置插屏最小间隔
        AlMaxMgr.getsInstance(this).setInterstitialIntervalToVideo(90);
        AdMgr.init(this,false);
        LuckMgr.getInstance(this).instanceInithWithDelegate(false,this);
        LuckMgr.getInstance(this).getEventEntryRes();

   }
    @Override
    protected void onNewIntent(Intent intent){
        // Only replaces what getIntent returns; Unity is not restarted and the command line is not
        // re-read.
        setIntent(intent);
    }
    // Quit Unity
    @Override protected void onDestroy ()
    {
        // The Unity player is torn down first, and the ad and luck managers are released after the
        // activity's own teardown.
        mUnityPlayer.destroy();
        super.onDestroy();
        LuckMgr.getInstance(this).onDestory();
        AlMaxMgr.getsInstance(this).onDestory();
    }

    // Pause Unity
    @Override protected void onPause()
    {
        super.onPause();
        mUnityPlayer.pause();
        AlMaxMgr.getsInstance(this).onPause(this);
        // The screen is kept on only while resumed; onResume adds the flag back.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    // Resume Unity
    @Override protected void onResume()
    {
        super.onResume();
        mUnityPlayer.resume();
        AlMaxMgr.getsInstance(this).onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    // Start Unity
    @Override protected void onStart()
    {
        super.onStart();
        mUnityPlayer.start();
    }

    // Stop Unity
    @Override protected void onStop()
    {
        super.onStop();
        mUnityPlayer.stop();
    }

    // Low Memory Unity
    @Override public void onLowMemory()
    {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    // Trim Memory Unity
    @Override public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        // Only the critical running level reaches Unity; other trim levels go just to the
        // superclass.
        if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL)
        {
            mUnityPlayer.lowMemory();
        }
    }

    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    // Notify Unity of the focus change.
    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Multi-character key events go straight to Unity. Other actions take normal dispatch,
        // which then reaches onKeyDown or onKeyUp below.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);

        return super.dispatchKeyEvent(event);
    }

    @Override public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        // Unity's result decides whether the event counts as consumed, so default activity key
        // handling runs only when Unity declines it.
        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onTouchEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    /*API12*/ public boolean onGenericMotionEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    protected UnityPlayer mUnityPlayer;

    // Override this in your custom UnityPlayerActivity to tweak the command line arguments passed to the Unity Android Player
    // UnityPlayerActivity calls this from 'onCreate'
    // @param cmdLine the current command line arguments, may be null
    // @return the modified command line string or null
    protected String updateUnityCommandLineArguments(String cmdLine)
    {
        return cmdLine;
    }

    public static UnityPlayerActivity app;
    /**
     * Runs a fresh query on each call, unlike the startup snapshot in MyApplication. It sends one
     * comma-joined string such as "isAppsFlyerReturn:true,isOrganic:false,isSafeChannel:true".
     */
    public void RequestAppsFlyerStatus() {
        AppsFlayerQueryParam queryparam = AppsFlyerProxy.getsInstance().appsFlayerIsOrganicIsSafeChannel();
        LogUtil.d(TAG, "appsFlayerQuery isAppsFlyerReturn :" + queryparam.isAppsFlyerReturn());
        LogUtil.d(TAG, "appsFlayerQuery isOrganic :" + queryparam.isOrganic());
        LogUtil.d(TAG, "appsFlayerQuery isSafeChannel :" + queryparam.isSafeChannel());
        String message1 = String.format("isAppsFlyerReturn:%s", queryparam.isAppsFlyerReturn()?"true":"false");
        String message2 = String.format("isOrganic:%s", queryparam.isOrganic()?"true":"false");
        String message3 = String.format("isSafeChannel:%s", queryparam.isSafeChannel()?"true":"false");
        String message = String.format("%s,%s,%s", message1, message2, message3);
        UnityPlayer.UnitySendMessage(unityObjectName, "ReturnAppsFlyerStatus", message);
    }
    public void onAppsFlyerReturnStatus(int is_safe) {
        LogUtil.e(TAG," onAppsFlyerReturnStatus i "+is_safe);
        // The int is sent as decimal text, so 1 arrives in Unity as "1".
        UnityPlayer.UnitySendMessage(unityObjectName, "OnAppsFlyerReturnStatus", is_safe + "");
    }


    /// 激励视频播放完了
    @Override
    public void rewardVideoReward() {
        LogUtil.e(TAG,"WatchRewardVideoComplete");
        UnityPlayer.UnitySendMessage(unityObjectName, "WatchRewardVideoComplete", "");
    }


    @Override
    public void rewardVideoClose() {
    }

    // 激励广告loading
    @Override
    public void showLoadingRewardVideoWindow() {
        // Set before notifying Unity so that isShowing reports true as soon as the loading window
        // has been requested.
        isWaitingShow = true;

        LogUtil.e(TAG,"ShowLoadingRewardVideoWindow");
        UnityPlayer.UnitySendMessage(unityObjectName, "ShowLoadingRewardVideoWindow", "");
    }
    // 激励广告loading是否显示中
    @Override
    public boolean isShowing() {
        // Lets the ad SDK ask whether the loading window opened by showLoadingRewardVideoWindow is
        // still up.
        return isWaitingShow;
    }


    // ad-----ad
    private boolean isWaitingShow = false;

    /**
     * Passes is_safe + 1 to the SDK, so 0 becomes 1, whereas showRewardBasedVideo passes its
     * argument unchanged. The call is posted to the UI thread.
     */
    public void showInterstitial(int is_safe) {

        LogUtil.e(TAG,"showInterstitial "+is_safe);
        runOnUiThread(() -> {
            AlMaxMgr.getsInstance(UnityPlayerActivity.this).showMaxInterstitialAd(is_safe + 1);
        });
    }

    public void showRewardBasedVideo(int is_safe) {
        LogUtil.e(TAG,"showRewardBasedVideo");
        runOnUiThread(() -> {
            AlMaxMgr.getsInstance(UnityPlayerActivity.this).showMaxRewardedAd(is_safe);
        });
    }

    /**
     * Unlike the two show methods above, this and the next two banner methods run on the caller's
     * thread.
     */
    public void showMaxBannerAd(boolean b){
        AlMaxMgr.getsInstance(UnityPlayerActivity.this).showMaxBannerAd(b);
    }
    public void refreshBanner(){
        AlMaxMgr.getsInstance(UnityPlayerActivity.this).refreshBanner();
    }
    public void hideMaxBanner(){
        AlMaxMgr.getsInstance(UnityPlayerActivity.this).hideMaxBannerAd();
    }

    @Override
    public void onInterstitialAdStarted() {

    }
    @Override
    public void onInterstitialAdClosed() {

    }


    // 隐藏激励广告loading
    @Override
    public void hideLoadingRewardVideoWindow() {
        // Cleared before messaging Unity, so isShowing returns false from this point on.
        isWaitingShow = false;

        LogUtil.e(TAG,"HideLoadingRewardVideoWindow");
        UnityPlayer.UnitySendMessage(unityObjectName, "HideLoadingRewardVideoWindow", "");
    }
    public String getTestFlag(){
        return "";
    }
    public String getVersionTag(){
        return "native_version";
    }

    /**
     * Returns "" until MyApplication's attribution callback has stored a campaign.
     */
    public String getCampaignName(){
        return MyApplication.CampaignName;
    }

    //获取当前版本 code
    public int getVersionCode() {
        // Returns 0 when the package lookup fails.
        int ver = 0;
        try {
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(),  0);
            ver = pinfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return ver;
    }

    public void stopBannerAndInterstitial(boolean b,int i){
         AlMaxMgr.getsInstance(UnityPlayerActivity.this).stopBannerAndInterstitial(b,i);
    }


    //SDK分析  打点
    public void trackEvent(String eventName, String value){
        LogUtil.e(TAG," trackEvent "+eventName+" "+value);
        // JSONObject.quote escapes and wraps the value, so a"b becomes {"content":"a\"b"} and a
        // null value gives {"content":""}.
        AnalyzeMgr.getSingleton().LogEvent(eventName,"{\"content\":"+JSONObject.quote(value)+"}");
    }
    public void trackLuckBalance(int is_safe, float balance){
        LogUtil.e(TAG," trackLuckBalance "+balance);
        AppsFlyerProxy.getsInstance().trackLuckBalance(is_safe,balance);
    }

    //震动
    private Vibrator vibrator;
    public void vibration(long[] pattern, int repeat){
        // Cancels any running pattern so the new one replaces it. repeat is the pattern index to
        // repeat from, or -1 to play once.
        vibrator.cancel();
        vibrator.vibrate(pattern, repeat);
    }


    //Clipboard
    private ClipboardManager clipboardManager =  null ;
    /**
     * Expects "id|title|message", for example "7|Fish|Ready" yields id 7. The pipe is escaped
     * because split takes a regex. Fewer than three parts throws ArrayIndexOutOfBoundsException,
     * and a non-numeric id throws NumberFormatException. Anything after a third pipe is ignored.
     */
    public void AndroidNotification(String notificationInfo) {
        String[] infos = notificationInfo.split("\\|");
        int id = Integer.parseInt(infos[0]);
        String title = infos[1];
        String message = infos[2];

        NotificationManager notificationMgr =
                (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent notificationIntent = new Intent(app, UnityPlayerActivity.class);
        notificationIntent.putExtra("notification_tag", title);
        // The id is the request code, and FLAG_UPDATE_CURRENT updates the intent extras for that
        // id. FLAG_IMMUTABLE is required for PendingIntents on newer Android versions.
        PendingIntent contentIntent = PendingIntent.getActivity(app, id,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder;
        // Channels exist only from Android 8.0. Creating a channel with an ID that already exists
        // does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            String NoticeChannelID = "Idle Fish Legend";
            String name = "\"Idle Fish Legend";
            NotificationChannel notificationChannel = new NotificationChannel(NoticeChannelID, name, importance);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.setDescription(name);
            notificationChannel.enableVibration(true);
            notificationMgr.createNotificationChannel(notificationChannel);
            builder = new Notification.Builder(app, NoticeChannelID);
        } else {
            builder = new Notification.Builder(app);
        }
        Notification notification = builder.setContentIntent(contentIntent)
                .setSmallIcon(R.mipmap.app_icon)
                .setContentTitle(title)
                .setContentText(message)
                .setWhen(System.currentTimeMillis())
                .build();
        // android 8.0 使用的是渠道不是优先级
        notification.defaults = Notification.DEFAULT_SOUND;
        // Keeps the notification through a "clear all". No auto-cancel flag is set, so tapping it
        // opens the activity and leaves the notification in place.
        notification.flags |= Notification.FLAG_NO_CLEAR;
        // Posting again with the same id replaces the earlier notification instead of adding one.
        notificationMgr.notify(id, notification);
    }

    @Override
    public void closeLuckDraw() {
        LogUtil.d(TAG, "closeLuckDraw: ");
        UnityPlayer.UnitySendMessage(unityObjectName, "CloseLuckDraw", "");
    }

    @Override
    public void luckDrawGetReward(String adId, int count) {
        LogUtil.d(TAG, "luckDrawGetReward: ");
        // The payload joins id and count with a comma, so adId "x" with count 3 arrives as "x,3".
        String message = String.format("%s,%d", adId, count);
        UnityPlayer.UnitySendMessage(unityObjectName, "LuckDrawGetReward", message);
    }

    @Override
    public void getResourceUrlSuccess(String url) {
        LogUtil.d(TAG, "getResourceUrlSuccess: "+url);
        UnityPlayer.UnitySendMessage(unityObjectName, "GetResourceUrlSuccess", url);
    }

    @Override
    public void getResourceUrlFailure(String errorMsg) {
        LogUtil.d(TAG, "getResourceUrlFailure: "+errorMsg);
        UnityPlayer.UnitySendMessage(unityObjectName, "GetResourceUrlFailure", errorMsg);
    }

    public void showLuckDraw(int i) {
        LuckMgr.getInstance(this).showLuckDraw(i);
    }
}
