/*
 * Builds the account card's header view from the displayName and avatar fields, which createView
 * reads once, so they must be set before it runs.
 */
package com.wellaren.forum;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.online.clinic.R;

import it.gmariotti.cardslib.library.internal.CardHeader;

/**
 * The account card's header: the member's name and avatar, or a generic label.
 */
final class ProfileHeaderCard extends CardHeader {
    final ForumAccountCard card;
    private final Context context;
    String displayName;
    String avatar;

    ProfileHeaderCard(ForumAccountCard card, Context context) {
        this.card = card;
        this.context = context;
    }

    @Override
    public View createView(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.forum_account_header, parent, false);
        ((TextView) view.findViewById(R.id.name)).setText(displayName);
        SimpleDraweeView avatarView = (SimpleDraweeView) view.findViewById(R.id.avatar);
        // A null or empty avatar hides the image view, so the header shows the name alone.
        if (!TextUtils.isEmpty(avatar)) {
            avatarView.setImageURI(avatar);
        } else {
            avatarView.setVisibility(View.GONE);
        }
        return view;
    }
}
