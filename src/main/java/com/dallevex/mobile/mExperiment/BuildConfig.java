package com.dallevex.mobile.mExperiment;

public final class BuildConfig {
}
