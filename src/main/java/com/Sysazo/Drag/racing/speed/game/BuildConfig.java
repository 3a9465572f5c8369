package com.Sysazo.Drag.racing.speed.game;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
