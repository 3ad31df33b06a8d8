package com.brabevel.upschool.utils;

/**
 * Settings of the upschool network calls.
 */
public class Constants {
    /** Seconds a request (and the login screen's progress bar) may take. */
    public static final int DEFAULT_TIMEOUT = 60;
}
