/*
 * Holds map coordinate-type string constants and a mutable, publicly writable array of five
 * ascending float weights; it has no behavior.
 */
package com.landevik.wenjin.listener;

/**
 * 百度地图相关常量
 */
public class BDAPI {
    public static final String CoorType_BD09LL = "bd09ll";//百度坐标系
    public final static String CoorType_GCJ02 = "gcj02";// 国测局坐标系
    public static final String CoorType_BD09MC = "bd09";

    public static float[] EARTH_WEIGHT = new float[]{0.1f, 0.2f, 0.4f, 0.6f, 0.8f};
}
