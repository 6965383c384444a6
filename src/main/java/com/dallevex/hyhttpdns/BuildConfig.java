package com.dallevex.hyhttpdns;

public final class BuildConfig {
}
