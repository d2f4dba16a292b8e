/*
 * Supplies render views: each call returns a new TextureRenderView wrapped in
 * ScaleRenderViewWrapper, so the scale mode follows the video's orientation instead of outside
 * settings.
 */
package com.elnodor.thai.leight.toktik;

import android.content.Context;

import xyz.doikki.videoplayer.render.IRenderView;
import xyz.doikki.videoplayer.render.RenderViewFactory;
import xyz.doikki.videoplayer.render.TextureRenderView;

/**
 * 抖音风格RenderView对象工厂，用于构造出和抖音一样的视频画面的大小适应模式
 */
public class TikTokRenderViewFactory extends RenderViewFactory {

    public static TikTokRenderViewFactory create() {
        return new TikTokRenderViewFactory();
    }

    @Override
    public IRenderView createRenderView(Context context) {
        return new ScaleRenderViewWrapper(new TextureRenderView(context));
    }
}
