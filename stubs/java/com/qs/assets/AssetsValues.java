package com.qs.assets;

/**
 * Stand-in for the maker's device-rating library (outside code): it holds the device model and
 * rates every device 2, the highest level, so each branch for capable devices runs.
 */
public class AssetsValues {
    public static String model = "";
    public static int performance = 2;
}
