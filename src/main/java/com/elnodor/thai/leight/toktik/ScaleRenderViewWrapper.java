/*
 * Decorates another render view and forwards every call to it except scale-type changes. It picks
 * the scale type itself from each reported video size: center crop for portrait, default
 * otherwise. Scale types set from outside are dropped, so this size-based choice cannot be
 * overridden.
 */
package com.elnodor.thai.leight.toktik;

import android.graphics.Bitmap;
import android.view.View;

import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.render.IRenderView;

/**
 * 包装RenderView，根据视频宽高选择缩放模式
 */
public class ScaleRenderViewWrapper implements IRenderView {

    /**
     * The wrapped view that does the actual rendering; every forwarded call goes here.
     */
    private IRenderView renderView;

    /**
     * Package-private, so instances are built inside this package, as the render view factory
     * does.
     */
    ScaleRenderViewWrapper(IRenderView renderView) {
        this.renderView = renderView;
    }

    @Override
    public void attachToPlayer(AbstractPlayer player) {
        renderView.attachToPlayer(player);
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        // Non-positive sizes are ignored, leaving size and scale type unchanged. Square videos get
        // the default mode, since only height > width counts as portrait.
        if (videoWidth > 0 && videoHeight > 0) {
            // For example, 720x1280 is portrait and gets center crop, while 1280x720 and 1080x1080
            // get the default mode.
            renderView.setVideoSize(videoWidth, videoHeight);
            // 竖屏视频裁剪铺满（5），横屏视频使用默认模式（0）
            renderView.setScaleType(videoHeight > videoWidth
                    ? VideoView.SCREEN_SCALE_CENTER_CROP
                    : VideoView.SCREEN_SCALE_DEFAULT);
        }
    }

    @Override
    public void setScaleType(int scaleType) {
        // 缩放模式由视频宽高决定，忽略外部设置
    }

    @Override
    public void setVideoRotation(int degree) {
        renderView.setVideoRotation(degree);
    }

    @Override
    public View getView() {
        return renderView.getView();
    }

    @Override
    public Bitmap doScreenShot() {
        return renderView.doScreenShot();
    }

    @Override
    public void release() {
        renderView.release();
    }
}
