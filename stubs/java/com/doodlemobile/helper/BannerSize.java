package com.doodlemobile.helper;

/** Stand-in for the ad network SDK (outside code, not rebuilt): a banner's size in dp. */
public class BannerSize {
    public static final BannerSize BANNER = new BannerSize(320, 50);
    public final int width, height;

    public BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
