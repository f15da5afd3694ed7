package com.ixrovio.universecard;

public final class BuildConfig {
}
