package com.example.swipebutton;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
