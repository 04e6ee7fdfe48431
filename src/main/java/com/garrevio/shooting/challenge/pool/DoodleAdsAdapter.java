/*
 * Supplies ad placements to the Doodle ads helper and reacts to its ad events for the held
 * activity. It returns banner, interstitial and rewarded-video configurations, and it logs an
 * analytics event through the game's platform helper when an interstitial closes. When a video ad
 * closes, it hands any pending action in DoodleHelperAndroid.toRun to the libGDX render thread.
 * Building the banner config also stores the screen height and a computed ad height in static
 * fields for other code to read.
 */
package com.garrevio.shooting.challenge.pool;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.badlogic.gdx.Gdx;
import com.doodlemobile.helper.AdsType;
import com.doodlemobile.helper.BannerConfig;
import com.doodlemobile.helper.BannerSize;
import com.doodlemobile.helper.DAdsConfig;
import com.doodlemobile.helper.DoodleAdsListener;
import com.qs.platform.android.DoodleHelperAndroid;

public class DoodleAdsAdapter implements DoodleAdsListener {
    Activity activity;
    public static final boolean PlanA=false;
    public static final boolean PlanB=true;

    public DoodleAdsAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    /**
     * Both fields are static and are rewritten each time getAdmobBannerConfigs runs. Until then
     * they hold 50.
     */
    public static int adheight=50;
    public static int screenHPix=50;
    /**
     * 获取banner广告配置
     */
    @Override
    public BannerConfig[] getAdmobBannerConfigs() {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int widthPixels = outMetrics.widthPixels;
        screenHPix= outMetrics.heightPixels;
        float scale=outMetrics.density;
        // The ad height in dp is the smaller of screen height × 5/72 × 8/5 and screen width ×
        // 5/128 × 8/5. For example, 1280×720 px at density 2 gives min(360 × 0.111, 640 × 0.0625),
        // which is min(40, 40) = 40.
        adheight=(int)Math.min(screenHPix/scale*(5f)/72f*(8/5f),widthPixels/scale*(5f)/128*(8/5f));
        // w and h only feed the log line below.
        int w=adheight*320/50;
        int h=adheight*480/32;
        System.out.println("doodleqs FF1 "+w+" "+adheight);
        if(PoolSetting.debug6){

        }
        // The computed height is not passed on: the banner is always requested at the standard
        // BANNER size.
        return new BannerConfig[]{new BannerConfig(AdsType.Admob, "ADMOB_BANNER_UNIT_ID", true, BannerSize.BANNER)};
    }

    /**
     * Maps a width in dp to a banner height. Wide widths scale from 728×90, middle ones from
     * 468×60 and narrow ones from 320×50, with fixed heights of 81 and 68 in the gaps between. For
     * example, width 700 gives round(700/728 × 90) = 87.
     */
    public BannerSize getSize(int width) {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int hmax=(int)(outMetrics.heightPixels/outMetrics.density);
        // The height is capped at 15% of the screen height in dp and never above 90. For example,
        // a 360 dp tall screen gives hlim = min(90, 54) = 54.
        int hlim=Math.min(90, Math.round(hmax*0.15f));
        int vh=50;
        if(width>655){
            vh=Math.round(width/728f*90);
        } else if(width>632){
            vh=81;
        } else if(width>526){
            vh=Math.round(width /  468f * 60);
        } else if(width>432){
            vh=68;
        } else {
            vh=Math.round(width/320f*50);
        }

        // The floor of 50 is applied last, so it wins even when hlim is smaller than 50.
        vh=Math.max(Math.min(vh,hlim),50);
        return new BannerSize(width,vh);
    }

    @Override
    public void onInterstitialAdLoaded() {

    }

    /**
     * 获取插屏广告配置
     */
    @Override
    public DAdsConfig[] getInterstitialConfigs() {
        return new DAdsConfig[]{
                new DAdsConfig(AdsType.Facebook, "FACEBOOK_INTERSTITIAL_PLACEMENT_ID_1"),
                new DAdsConfig(AdsType.Admob, "ADMOB_INTERSTITIAL_UNIT_ID_1"),
                new DAdsConfig(AdsType.Facebook, "FACEBOOK_INTERSTITIAL_PLACEMENT_ID_2"),
                new DAdsConfig(AdsType.Admob, "ADMOB_INTERSTITIAL_UNIT_ID_1"),
                new DAdsConfig(AdsType.Facebook, "FACEBOOK_INTERSTITIAL_PLACEMENT_ID_3"),
                new DAdsConfig(AdsType.Admob, "ADMOB_INTERSTITIAL_UNIT_ID_2")
        };
    }

    /**
     * 插屏广告关闭回调
     */
    @Override
    public void onInterstitialAdClosed() {
        // Records an "ads_close" event with value "1" through the platform's analytics helper.
        PoolGame app=PoolGame.getGame();
        app.platformAll.doodleHelper.flurry("Ads", "ads_close","1");
    }


    /**
     * 获取视频广告配置
     */
    @Override
    public DAdsConfig[] getVideoAdsConfigs() {
        // The Unity entry takes an extra placement name besides its id.
        return new DAdsConfig[]{
                new DAdsConfig(AdsType.Facebook, "FACEBOOK_VIDEO_PLACEMENT_ID"),
                new DAdsConfig(AdsType.Admob, "ADMOB_INTERSTITIAL_UNIT_ID_2"),
                new DAdsConfig(AdsType.UnityAds, "UNITY_GAME_ID", "rewardedVideo")
        };
    }

    @Override
    public void onVideoAdsReady(AdsType adsType) {

    }

    /**
     * 视频播放开始
     */
    @Override
    public void onVideoShowStart(AdsType adsType) {

    }

    /**
     * 视频播放关闭
     */
    @Override
    public void onVideoAdsClosed(AdsType adsType) {
        // postRunnable runs the stored action on the render thread at the next frame. Clearing
        // toRun here keeps one close from running it twice.
        if (DoodleHelperAndroid.toRun != null) {
            Gdx.app.postRunnable(DoodleHelperAndroid.toRun);
            DoodleHelperAndroid.toRun = null;
        }
    }

    @Override
    public void onVideoAdsSkipped(AdsType adsType) {

    }
}
