/*
 * Sets up attribution and analytics once per process, before any activity starts. onCreate stores
 * the instance in a static field and registers a listener with the AppsFlyer proxy. It then
 * queries the proxy at once for organic and safe-channel status, logs the result, and initializes
 * analytics through AdMgr. Most listener callbacks only log. The success callback copies the
 * "campaign" value into the static CampaignName, which UnityPlayerActivity.getCampaignName reads.
 * Until that callback arrives with that key, CampaignName stays "".
 */
package com.dorberio.fishpond.gp;

import android.app.Application;

import java.util.Map;
import java.util.Set;

import os.sdk.adv.ad.AdMgr;
import os.sdk.usersource.usersourcesdk.AppsFlyer.AppsFlyerProxy;
import os.sdk.usersource.usersourcesdk.lintener.AppsFlyerReturnListener;
import os.sdk.usersource.usersourcesdk.params.AppsFlayerQueryParam;
import os.sdk.adv.utils.LogUtil;

public class MyApplication extends Application {
    private static final String TAG="MyApplication";
    private static String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY"; //AppsFlayer开发ID

    /**
     * Written only from the success callback, so readers see "" until attribution data containing
     * a "campaign" key has arrived.
     */
    public static String CampaignName = "";

    public static final String GameName = "idlefishlegend";
    /**
     * Assigned first in onCreate; UnityPlayerActivity uses it to reach the clipboard service,
     * which works because Application.onCreate runs before any activity is created.
     */
    public static MyApplication myApplication;
    /**
     * Snapshot taken once in onCreate; the channel callback logs whatever value it holds at that
     * moment, which is false if the callback runs before the assignment below.
     */
    private boolean mIsAppsFlyerReturn;
    private AppsFlayerQueryParam mAppsFlayerQueryParam;
    @Override
    public void onCreate() {
        super.onCreate();
        myApplication=this;
        //SDK 初始化
        //初始化Appsflyer
        AppsFlyerReturnListener appsFlyerReturnListener = new AppsFlyerReturnListener()
        {
            @Override
            public void onAppsFlyerReturnSuccess(Map<String, Object> data)
            {
                LogUtil.d(TAG, "onAppsFlyerReturnSuccess--->");
                Set<String> keys = data.keySet();
                for (String key : keys) {
                    LogUtil.d(TAG, "onAppsFlyerReturnSuccess: " + key + " = " + data.get(key));
                }
                //保存数据
                if(data.containsKey("campaign")){
                    // String.valueOf turns a present-but-null value into the text "null", so
                    // CampaignName never becomes null here.
                    CampaignName = String.valueOf(data.get("campaign"));
                }
            }

            @Override
            public void onAppsFlyerReturnFailure(String failure)
            {
                LogUtil.d(TAG, "onAppsFlyerReturnFailure--->" + failure);
            }

            @Override
            public void onAppsFlyerReturnAdSet(String adSet)
            {
                LogUtil.d(TAG, "onAppsFlyerReturnAdSet--->" + adSet);
            }

            @Override
            public void onAppsFlyerReturnIsBuyFb(boolean isBuyFb)
            {
                LogUtil.d(TAG, "onAppsFlyerReturnIsBuyFb--->" + isBuyFb);
            }

            @Override
            public void onAppsFlyerReturnChannel(boolean isOrganic, boolean isSafeChannel)
            {
                LogUtil.d(TAG, "mIsAppsFlyerReturn:" + mIsAppsFlyerReturn);
                LogUtil.d(TAG, "onAppsFlyerReturnChannel--isOrganic:" + isOrganic + "--isSafeChannel:" + isSafeChannel);
            }

            @Override
            public void onAppsFlayerIsOrganicIsSafeChannel(boolean isAppsFlyerReturn, boolean isOrganic, boolean isSafeChannel)
            {
                LogUtil.d(TAG, "onAppsFlayerIsOrganicIsSafeChannel--isreturn:" + isAppsFlyerReturn + "----isOrganic:" + isOrganic + "----isSafeChannel:" + isSafeChannel);
            }
        };
        // Registers the listener before the status query below, so later attribution results reach
        // CampaignName through it.
        AppsFlyerProxy.getsInstance().preInit((Application) getApplicationContext(), AF_DEV_KEY, GameName, false, appsFlyerReturnListener);
        //AppsFlayer 完
        mAppsFlayerQueryParam = AppsFlyerProxy.getsInstance().appsFlayerIsOrganicIsSafeChannel();
        mIsAppsFlyerReturn = mAppsFlayerQueryParam.isAppsFlyerReturn();
        LogUtil.d(TAG, "appsFlayerQuery isAppsFlyerReturn :" + mIsAppsFlyerReturn);
        if(mIsAppsFlyerReturn){
            LogUtil.d(TAG, "appsFlayerQuery isOrganic :" + mAppsFlayerQueryParam.isOrganic());
            LogUtil.d(TAG, "appsFlayerQuery isSafeChannel :" + mAppsFlayerQueryParam.isSafeChannel());
        }
        //Sdk分析初始化
        AdMgr.initAnalyze(this, false, GameName);
    }
}
