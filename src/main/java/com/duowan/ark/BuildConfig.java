package com.duowan.ark;

public final class BuildConfig {
}
