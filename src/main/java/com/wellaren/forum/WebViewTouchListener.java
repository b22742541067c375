package com.wellaren.forum;

import android.view.MotionEvent;
import android.view.View;

/**
 * Gives the WebView the focus on a touch, so that its page's fields take typing.
 */
final class WebViewTouchListener implements View.OnTouchListener {
    final ForumMessageFragment fragment;

    WebViewTouchListener(ForumMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && !v.hasFocus()) {
            v.requestFocus();
        }
        return false;
    }
}
