package com.doodlemobile.helper;

/** Stand-in for the ad network SDK (outside code, not rebuilt): one banner's configuration. */
public class BannerConfig {
    public final AdsType type;
    public final String id;
    public final boolean top;
    public final BannerSize size;

    public BannerConfig(AdsType type, String id, boolean top, BannerSize size) {
        this.type = type;
        this.id = id;
        this.top = top;
        this.size = size;
    }
}
