package com.dallevex.hive;

public final class BuildConfig {
}
