package com.wellaren.forum;

import it.gmariotti.cardslib.library.prototypes.CardWithList;

/**
 * One row of the account card; its tag names the action.
 */
final class AccountCard implements CardWithList.ListObject {
    final ForumAccountCard card;
    String title;
    String value;
    int iconRes;
    String tag;

    AccountCard(ForumAccountCard card, CardWithList parent) {
        this.card = card;
    }
}
