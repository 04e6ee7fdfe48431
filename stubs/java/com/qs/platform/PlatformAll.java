package com.qs.platform;

/**
 * Stand-in for the maker's platform library (outside code): what the game asks of its platform.
 */
public class PlatformAll {
    public DoodleHelper doodleHelper;
    public Doodle doodle;

    public interface DoodleHelper {
        void flurry(String category, String event, String value);

        void showBanner(boolean show);

        void showInterstitial();

        boolean isVideoAdsReady(String placement);

        void showVideoAds(String placement, Runnable onRewarded);
    }

    public interface Doodle {
        void rate();
    }
}
