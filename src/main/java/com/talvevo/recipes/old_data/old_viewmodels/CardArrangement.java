package com.talvevo.recipes.old_data.old_viewmodels;

/**
 * How the profile's favourites are shown. The preference PROFILE_CARDS_ARRANGEMENT holds the
 * value minus one, an index into values(). FIRST and SMALL are the adapter's names for the same
 * two values.
 */
public final class CardArrangement {
    public static final int BIG_CARDS = 1;
    public static final int SMALL_CARDS = 2;

    public static final int FIRST = BIG_CARDS;
    public static final int SMALL = SMALL_CARDS;

    private CardArrangement() {
    }

    public static int[] values() {
        return new int[]{BIG_CARDS, SMALL_CARDS};
    }
}
