package it.gmariotti.cardslib.library.prototypes;

/**
 * Stand-in for the card library's obfuscated list-card row; the card binds it with a(row, view).
 */
public abstract class g {
}
