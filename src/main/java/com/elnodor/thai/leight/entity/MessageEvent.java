package com.elnodor.thai.leight.entity;

/**
 * Posted by MainActivity on every page change, with the new page's position.
 */
public class MessageEvent {

    private final int position;

    public MessageEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
