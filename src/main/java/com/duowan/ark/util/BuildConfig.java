package com.duowan.ark.util;

public final class BuildConfig {}
