package com.dallevex.arkbean;

public final class BuildConfig {
}
