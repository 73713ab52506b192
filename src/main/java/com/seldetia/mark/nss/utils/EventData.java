package com.seldetia.mark.nss.utils;

/**
 * An event posted on the EventBus: its type and its text.
 */
public class EventData {
    public final int type;
    public final String data;

    public EventData(int type, String data) {
        this.type = type;
        this.data = data;
    }
}
