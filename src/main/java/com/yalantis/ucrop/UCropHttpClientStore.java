package com.yalantis.ucrop;

import okhttp3.OkHttpClient;

public final class UCropHttpClientStore {

    /**
     * Single shared instance; client stays null until something assigns it.
     */
    public static final UCropHttpClientStore INSTANCE = new UCropHttpClientStore();
    public OkHttpClient client;
}
