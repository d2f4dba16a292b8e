package com.elnodor.thai.leight.entity;

/**
 * Posted on EventBus after a local video's play time was saved.
 */
public class DbUpdate {
}
