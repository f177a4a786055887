/*
 * Builds analytics event names by joining a shared static game name with fixed suffix strings.
 * setGameName stores the prefix, and every get_ method reads it at call time, so names built
 * before that call start with the text "null" (Java string concatenation of a null reference).
 * Most getters append a single suffix. The _times variants also append a count, and the get_type_
 * variants insert a caller-supplied segment between the prefix and the suffix. getAdEventType
 * separately maps an AdTypeEnum to a short format word, and EventAdKey holds constant key strings.
 */
package os.sdk.adv.ad;

import os.sdk.adv.ad.enums.AdTypeEnum;

public class EventName {
    /**
     * Shared prefix for every generated name. It stays null until setGameName runs, and because it
     * is public and non-final, any code can replace it and change all later names at once.
     */
    public static String gameName;
    /**
     * The suffix fields are also public and non-final. Reassigning one changes what its getter
     * returns from then on, since each getter concatenates afresh on every call.
     */
    public static String _Ad_Click ="_ad_click";
    public static String _Ad_Show ="_ad_show";
    public static String _Adv_init ="_adv_init";
    public static String _Adv_trigger_unlock ="_adv_trigger_unlock";
    public static String _Adv_trigger_home = "_adv_trigger_home";
    public static String _Adv_live_1min = "_adv_live_1min";
    public static String _Adv_live_5min = "_adv_live_5min";
    public static String _Adv_live_20min = "_adv_live_20min";
    public static String _Adv_live_8hour = "_adv_live_8hour";
    public static String _Adv_live_1hour = "_adv_live_1hour";
    public static String _Adv_live_24hour = "_adv_live_24hour";
    public static String _Adv_live_48hour = "_adv_live_48hour";
    public static String _App_Start ="_app_start";
    public static String _App_Resume ="_app_resume";
    public static String _App_Leave ="_app_leave";
    public static String _Banner_click ="_banner_click";
    public static String _Banner_show ="_banner_show";
    public static String _Feed_click ="_feed_click";
    public static String _Feed_load ="_feed_load";
    public static String _Feed_request ="_feed_request";
    public static String _Feed_show ="_feed_show";
    public static String _Interstitia_trigger_show ="_interstitia_trigger_show";
    public static String _Interstitial_Show ="_interstitial_show";
    /**
     * Suffixes that end in an underscore are completed with a count by the matching _times getter
     * rather than being used alone.
     */
    public static String _Interstitial_Show_times ="_interstitial_show_";
    public static String _Interstitial_click ="_interstitial_click";
    public static String _Interstitial_click_times ="_interstitial_click_";
    public static String _Interstitial_load ="_interstitial_load";
    public static String _Interstitial_place_enterapp ="_interstitial_place_enterapp";
    public static String _Interstitial_place_enterapp_click ="_interstitial_place_enterapp_click";
    public static String _Interstitial_place_gameend ="_interstitial_place_gameend";
    public static String _Interstitial_place_gameend_click ="_interstitial_place_gameend_click";
    public static String _Interstitial_place_homekey ="_interstitial_place_homekey";
    public static String _Interstitial_place_homekey_click ="_interstitial_place_homekey_click";
    public static String _Interstitial_place_unlock ="_interstitial_place_unlock";
    public static String _Interstitial_place_unlock_click ="_interstitial_place_unlock_click";
    public static String _Interstitial_request ="_interstitial_request";
    public static String _Video_click ="_video_click";
    public static String _Video_click_times ="_video_click_";
    public static String _Video_load ="_video_load";
    public static String _Video_request ="_video_request";
    public static String _Video_show ="_video_show";
    public static String _Video_show_times ="_video_show_";
    public static String _ad_trigger_show ="_ad_trigger_show";
    public static String _banner_trigger_show ="_banner_trigger_show";
    public static String _feed_trigger_show ="_feed_trigger_show";
    public static String _video_trigger_show ="_video_trigger_show";
    /**
     * These three suffixes follow a caller-supplied segment in get_type_dl, get_type_page and
     * get_type_other.
     */
    public static String _type_dl = "_type_dl";
    public static String _type_page = "_type_page";
    public static String _type_other = "_type_other";

    /*广告相关*/
    public class EventAdKey{
        /**
         * Compile-time constant keys. They can be read as EventName.EventAdKey._Ad_Id without any
         * EventName or EventAdKey instance, even though the nested class is not static.
         */
        public static final String _Ad_Source = "ad_source";
        public static final String _Ad_Id = "ad_id";
        public static final String _Ad_Cause = "ad_cause";
        public static final String _Ad_Entry = "entry";
    }
    /**
     * Maps an ad format to the word used in event names: rewarded video gives "video", full-screen
     * video gives "interstitial", and both native express types give "feed". UNKNOWN,
     * INTERSTITIALAD and NATIVEBANNER match no case, so the initial empty string is returned. A
     * null adType throws NullPointerException from the enum switch.
     */
    public static String getAdEventType(AdTypeEnum adType) {
        String strType = "";
        switch (adType) {
            case REWARDEDVIDIOAD:
                strType = "video";
                break;
            case FULLSCREENVIDEO:
                strType = "interstitial";
                break;
            case NATIVEEXPRESSAD:
            case NATIVEEXPRESSADVAD:
                strType = "feed";
                break;
        }
        return strType;
    }
    /**
     * With gameName "abc" this returns "abc_ad_click". The other no-argument getters below follow
     * the same pattern with their own suffix.
     */
    public static String get_Ad_Click() {
        return gameName+_Ad_Click;
    }

    public static String get_Ad_Show() {
        return gameName+_Ad_Show;
    }

    public static String get_Adv_init() {
        return gameName+_Adv_init;
    }

    public static String get_Adv_live_1hour() {
        return gameName+_Adv_live_1hour;
    }

    public static String get_Adv_live_1min() {
        return gameName+_Adv_live_1min;
    }

    public static String get_Adv_live_20min() {
        return gameName+_Adv_live_20min;
    }

    public static String get_Adv_live_24hour() {
        return gameName+_Adv_live_24hour;
    }

    public static String get_Adv_live_48hour() {
        return gameName+_Adv_live_48hour;
    }

    public static String get_Adv_live_5min() {
        return gameName+_Adv_live_5min;
    }

    public static String get_Adv_live_8hour() {
        return gameName+_Adv_live_8hour;
    }

    public static String get_Adv_trigger_home() {
        return gameName+_Adv_trigger_home;
    }

    public static String get_Adv_trigger_unlock() {
        return gameName+_Adv_trigger_unlock;
    }

    public static String get_App_Leave() {
        return gameName+_App_Leave;
    }

    public static String get_App_Resume() {
        return gameName+_App_Resume;
    }

    public static String get_App_Start() {
        return gameName+_App_Start;
    }

    public static String get_Banner_click() {
        return gameName+_Banner_click;
    }

    public static String get_Banner_show() {
        return gameName+_Banner_show;
    }

    public static String get_Feed_click() {
        return gameName+_Feed_click;
    }

    public static String get_Feed_load() {
        return gameName+_Feed_load;
    }

    public static String get_Feed_request() {
        return gameName+_Feed_request;
    }

    public static String get_Feed_show() {
        return gameName+_Feed_show;
    }

    public static String get_Interstitia_trigger_show() {
        return gameName+_Interstitia_trigger_show;
    }

    public static String get_Interstitial_Show() {
        return gameName+_Interstitial_Show;
    }

    /**
     * The count is appended as decimal text right after the suffix's trailing underscore: gameName
     * "abc" and times 3 give "abc_interstitial_show_3", and a negative count keeps its minus sign.
     */
    public static String get_Interstitial_Show_times(int times) {
        return gameName+_Interstitial_Show_times+times;
    }

    public static String get_Interstitial_click() {
        return gameName+_Interstitial_click;
    }

    /**
     * Same shape as the show counter: gameName "abc" and times 7 give "abc_interstitial_click_7".
     */
    public static String get_Interstitial_click_times(int times) {
        return gameName+_Interstitial_click_times+times;
    }

    public static String get_Interstitial_load() {
        return gameName+_Interstitial_load;
    }

    public static String get_Interstitial_place_enterapp() {
        return gameName+_Interstitial_place_enterapp;
    }

    public static String get_Interstitial_place_enterapp_click() {
        return gameName+_Interstitial_place_enterapp_click;
    }

    public static String get_Interstitial_place_gameend() {
        return gameName+_Interstitial_place_gameend;
    }

    public static String get_Interstitial_place_gameend_click() {
        return gameName+_Interstitial_place_gameend_click;
    }

    public static String get_Interstitial_place_homekey() {
        return gameName+_Interstitial_place_homekey;
    }

    public static String get_Interstitial_place_homekey_click() {
        return gameName+_Interstitial_place_homekey_click;
    }

    public static String get_Interstitial_place_unlock() {
        return gameName+_Interstitial_place_unlock;
    }

    public static String get_Interstitial_place_unlock_click() {
        return gameName+_Interstitial_place_unlock_click;
    }

    public static String get_Interstitial_request() {
        return gameName+_Interstitial_request;
    }

    public static String get_Video_click() {
        return gameName+_Video_click;
    }

    /**
     * Same shape as the interstitial counters: gameName "abc" and times 2 give
     * "abc_video_click_2".
     */
    public static String get_Video_click_times(int times) {
        return gameName+_Video_click_times+times;
    }

    public static String get_Video_load() {
        return gameName+_Video_load;
    }

    public static String get_Video_request() {
        return gameName+_Video_request;
    }

    public static String get_Video_show() {
        return gameName+_Video_show;
    }

    public static String get_Video_show_times(int times) {
        return gameName+_Video_show_times+times;
    }

    public static String get_ad_trigger_show() {
        return gameName+_ad_trigger_show;
    }

    public static String get_banner_trigger_show() {
        return gameName+_banner_trigger_show;
    }

    public static String get_feed_trigger_show() {
        return gameName+_feed_trigger_show;
    }

    public static String get_video_trigger_show() {
        return gameName+_video_trigger_show;
    }

    /**
     * Adds an underscore before the caller's segment, since the prefix has none of its own:
     * gameName "abc" and type "x" give "abc_x_type_dl". A null type becomes the text "null".
     */
    public static String get_type_dl(String type) {
        return gameName + "_" + type + _type_dl;
    }

    public static String get_type_page(String type) {
        return gameName + "_" + type + _type_page;
    }

    public static String get_type_other(String type) {
        return gameName + "_" + type + _type_other;
    }

    /**
     * Call this before requesting any event name. The value is stored unchecked, so whatever is
     * passed becomes the prefix of every later name.
     */
    public static void setGameName(String gameName) {
        EventName.gameName = gameName;
    }
}
