/*
 * Static entry point that forwards full-screen ad display and context lookup to AdMgr, returning
 * its results unchanged.
 */
package os.sdk.adv.ad;

import android.app.Activity;
import android.content.Context;

/**
 * 供外部调用
 */

public class OutAdShowManeger {


 /**
  * 展示全屏广告
  */
 public static boolean showOutFullScreenVideoAd(Activity activity, int adpos) {
  return AdMgr.showOutFullScreenVideoAd(activity, adpos);
 }

 public static Context getContext(){
  return AdMgr.getContext();
 }

}
