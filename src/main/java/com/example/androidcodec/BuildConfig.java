package com.example.androidcodec;

public final class BuildConfig {
}
