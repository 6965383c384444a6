package com.dallevex.oss;

public final class BuildConfig {
}
