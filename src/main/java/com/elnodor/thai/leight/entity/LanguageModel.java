package com.elnodor.thai.leight.entity;

/**
 * A language: the name shown and the code handed on.
 */
public class LanguageModel {
    private final String name;
    private final String code;

    public LanguageModel(String name, String code) {
        this.name = name;
        this.code = code;
    }
}
