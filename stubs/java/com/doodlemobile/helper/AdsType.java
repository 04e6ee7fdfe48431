package com.doodlemobile.helper;

/** Stand-in for the ad network SDK (outside code, not rebuilt): the ad networks. */
public enum AdsType {
    Admob, Facebook, UnityAds
}
