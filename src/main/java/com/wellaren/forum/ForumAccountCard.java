/*
 * Builds an account card whose header shows the signed-in forum user, or a generic account label,
 * and whose list rows offer sign-in, sign-up, messages, conversations, profile and sign-out
 * actions chosen from the fragment's forum session. initCard hands off to the base class init.
 * initChildren rebuilds the row list from the session as it is at that moment. setupChildView
 * binds each row into the layout that getChildLayoutId picks by theme. Each row carries a tag
 * string that names its action.
 */
package com.wellaren.forum;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.online.clinic.R;

import it.gmariotti.cardslib.library.internal.CardHeader;
import it.gmariotti.cardslib.library.prototypes.CardWithList;

import java.util.ArrayList;
import java.util.List;

public final class ForumAccountCard extends CardWithList {
	/**
	 * Supplies the forum session, app settings and localized strings used for the header, the rows
	 * and the layout choice.
	 */
	final ForumAccountFragment fragment;
	/**
	 * Replaced by a new list on every initChildren call, so rows never carry over from an earlier
	 * session state.
	 */
	private List<ListObject> cards;

	public ForumAccountCard(ForumAccountFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public View setupChildView(ListObject card, View convertView) {
		final TextView title = (TextView) convertView
				.findViewById(R.id.row_label);
		final TextView value = (TextView) convertView
				.findViewById(R.id.row_value);
		final ImageView icon = (ImageView) convertView.findViewById(R.id.icon);

		// The cast holds because initChildren() only ever builds AccountCard rows.
		final AccountCard row = (AccountCard) card;

		title.setText(row.title);
		value.setText(row.value);
		icon.setImageResource(row.iconRes);
		// Every icon gets the same fixed blue tint at alpha 200 of 255, so the grey drawables look
		// the same in both themes.
		icon.setColorFilter(Color.argb(200,60,178,239));

		return convertView;
	}

	@Override
	protected CardHeader initCardHeader() {
		ProfileHeaderCard profileCard = new ProfileHeaderCard(this, mContext);

		// The user's name and avatar are used only when signed in with a non-empty name; a
		// signed-in user with a blank name gets the generic account label and no avatar.
		if (fragment.account.isSignedIn() && !TextUtils.isEmpty(fragment.account.user.name)) {
			profileCard.displayName = fragment.account.user.name;
			profileCard.avatar = fragment.account.user.avatar;
		} else {
			profileCard.displayName = fragment.getString(R.string.account);
		}

		return profileCard;
	}

	@Override
	protected void initCard() {
		init();
	}

	@Override
	protected List<ListObject> initChildren() {
		this.cards = new ArrayList<ListObject>();

		// Signed-out rows (sign-in, maybe sign-up) and signed-in rows (messages, conversations,
		// profile, sign-out) exclude each other, and rows appear in the order of these checks.
		if (!fragment.account.isSignedIn()) {
			final AccountCard card = new AccountCard(this, this);
			card.title = fragment.getString(R.string.sign_in);
			card.tag = "SIGNIN";
			card.iconRes = R.drawable.ic_person_grey600_18dp;
			cards.add(card);
		}
		// sign-up is offered only when the forum configuration allows it
		if (!fragment.account.isSignedIn() && fragment.account.config != null
				&& fragment.account.config.signUpEnabled != null
				&& fragment.account.config.signUpEnabled.equals("1")) {
			// Reached only when config and its flag are non-null and the flag is exactly the
			// string "1"; a value such as "true" leaves sign-up out.
			final AccountCard card = new AccountCard(this, this);
			card.title = fragment.getString(R.string.sign_up);
			card.tag = "SIGNUP";
			card.iconRes = R.drawable.ic_person_grey600_18dp;
			cards.add(card);
		}

		// Messages and conversations each depend on their own permission check, so either, both or
		// neither may appear.
		if (fragment.account.isSignedIn() && fragment.account.canViewMessages()) {
			final AccountCard card = new AccountCard(this, this);
			card.title = fragment.getString(R.string.messages);
			card.tag = "MESSAGE";
			card.iconRes = R.drawable.ic_message_grey600_18dp;
			cards.add(card);
		}
		if (fragment.account.isSignedIn() && fragment.account.canViewConversations()) {
			final AccountCard card = new AccountCard(this, this);
			card.title = fragment.getString(R.string.conversations);
			card.tag = "CONVERSATION";
			card.iconRes = R.drawable.ic_message_grey600_18dp;
			cards.add(card);
		}

		if (fragment.account.isSignedIn()) {
			final AccountCard card = new AccountCard(this, this);
			card.title = fragment.getString(R.string.profile);
			card.tag = "PROFILE";
			card.iconRes = R.drawable.ic_account_circle_grey600_48dp;
			cards.add(card);
		}
		
		if (fragment.account.isSignedIn()) {
			final AccountCard card = new AccountCard(this, this);
			card.title = fragment.getString(R.string.sign_out);
			card.tag = "SIGNOUT";
			card.iconRes = R.drawable.ic_person_grey600_18dp;
			cards.add(card);
		}

		// Example: signed in, messages allowed, conversations not, gives MESSAGE, PROFILE, SIGNOUT
		// in that order.
		return cards;
	}

	@Override
	public int getChildLayoutId() {
		// Only the exact string "DARK" selects the dark row layout; any other theme value gets the
		// light one.
		if (fragment.app.settings.theme.PrimaryBgColor.equals("DARK")) {
			return R.layout.forum_account_cardwithlist_item_dark;
		} else {
			return R.layout.forum_account_cardwithlist_item_light;
		}
	}
}
