package com.elnodor.thai.leight.entity;

/**
 * One voice-translation row. The view type is the layout id of the row (left or right bubble),
 * which TranslateVoiceAdapter inflates directly.
 */
public class TranslateVoiceModel {
    private final int viewType;
    private String content;
    private String translation;

    public TranslateVoiceModel(int layoutResId) {
        this.viewType = layoutResId;
    }

    public int getViewType() {
        return viewType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }
}
