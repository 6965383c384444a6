package com.synolix.fluttercore;

public final class BuildConfig {
}
