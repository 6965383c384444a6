package com.dallevex.videoedit;

public final class BuildConfig {
}
