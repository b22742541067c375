package com.wellaren.activity.auth;

public interface AuthLoadingListener {
    void onLoadingStart();

    void onLoadingFinish();
}
