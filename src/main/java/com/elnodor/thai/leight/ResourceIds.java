package com.elnodor.thai.leight;

/**
 * The view ids that the Kotlin pages and LocalVideoActivity look up, under the same names as in R.id.
 */
public final class ResourceIds {
    public static final int topbar_classify = R.id.topbar_classify;
    public static final int tv_network_name = R.id.tv_network_name;
    public static final int iv_connect = R.id.iv_connect;
    public static final int btn_picture = R.id.btn_picture;
    public static final int btn_video = R.id.btn_video;
    public static final int btn_audio = R.id.btn_audio;
    public static final int btn_local_video = R.id.btn_local_video;
    public static final int device = R.id.device;
    public static final int pager = R.id.pager;
    public static final int btn_tv = R.id.btn_tv;
    public static final int btn_movie = R.id.btn_movie;
    public static final int iv_tv = R.id.iv_tv;
    public static final int iv_movie = R.id.iv_movie;
    public static final int vvp_main3 = R.id.vvp_main3;
    public static final int topbar_video = R.id.topbar_video;
    public static final int list = R.id.list;
    public static final int topbar = R.id.topbar;
    public static final int bannerView = R.id.bannerView;
    public static final int bannerView2 = R.id.bannerView2;

    private ResourceIds() {
    }
}
