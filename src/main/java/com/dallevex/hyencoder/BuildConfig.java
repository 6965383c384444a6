package com.dallevex.hyencoder;

public final class BuildConfig {
}
