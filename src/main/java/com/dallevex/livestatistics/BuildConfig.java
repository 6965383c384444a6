package com.dallevex.livestatistics;

public final class BuildConfig {
}
