/*
 * Binds each message's author and subject into rows inflated from the layout the caller passes in.
 */
package com.wellaren.forum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.wellaren.data.forum.ForumMessage;
import com.online.clinic.R;

import java.util.List;

/**
 * A box's messages on the theme's card layout: author and subject.
 */
final class MessageListAdapter extends ArrayAdapter<ForumMessage> {
    final ForumMessagesFragment owner;
    private final int layout;

    MessageListAdapter(ForumMessagesFragment owner, Context context, List<ForumMessage> messages, int layout) {
        super(context, layout, messages);
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is refilled in place; a new row is inflated only when none is offered,
        // without attaching it, since the ListView adds it to the parent itself.
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layout, parent, false);
        ((TextView) view.findViewById(R.id.message_author)).setText(getItem(position).author);
        ((TextView) view.findViewById(R.id.message_subject)).setText(getItem(position).subject);
        return view;
    }
}
