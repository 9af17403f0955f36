package com.lorvenia.cardiographheartbeat;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
