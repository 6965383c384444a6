package com.dallevex.npu;

public final class BuildConfig {
}
