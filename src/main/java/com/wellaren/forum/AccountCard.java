package com.wellaren.forum;

import it.gmariotti.cardslib.library.prototypes.a_2;
import it.gmariotti.cardslib.library.prototypes.g;

/**
 * One row of the account card; its tag names the action.
 */
final class AccountCard extends g {
    final ForumAccountCard card;
    String title;
    String value;
    int iconRes;
    String tag;

    AccountCard(ForumAccountCard card, a_2 parent) {
        this.card = card;
    }
}
