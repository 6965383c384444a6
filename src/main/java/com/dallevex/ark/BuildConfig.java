package com.dallevex.ark;

public final class BuildConfig {
}
