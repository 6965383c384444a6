package com.synolix.furion;

public final class BuildConfig {
}
