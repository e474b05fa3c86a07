package com.talvevo.recipes.old_data.old_viewmodels;

/**
 * A row of a list: its value and its kind, one of {@link ViewModelKind}.
 */
public class BaseViewModel<T> {

    public final T data;
    public final int kind;

    public BaseViewModel(T data, int kind) {
        this.data = data;
        this.kind = kind;
    }

    /**
     * The grocery editor's row kinds. The view models name them by their content and
     * GroceryListAdapter by their row, so each kind has two names. Values start at 1 and
     * values() lists them in order, so kind - 1 indexes values().
     */
    public static final class ViewModelKind {
        public static final int SPAN = 1;
        public static final int NAME = 2;
        public static final int ITEM = 3;
        public static final int ADD_ITEM = 4;
        public static final int CHECKED_SEPARATOR = 5;
        public static final int CHECKED_ITEM = 6;

        public static final int LOADING = SPAN;
        public static final int STRING = NAME;
        public static final int GROCERY_ITEM = ITEM;
        public static final int EMPTY = ADD_ITEM;
        public static final int ERROR = CHECKED_SEPARATOR;
        public static final int GROCERY_ITEM_DETAIL = CHECKED_ITEM;

        private ViewModelKind() {
        }

        public static int[] values() {
            return new int[]{SPAN, NAME, ITEM, ADD_ITEM, CHECKED_SEPARATOR, CHECKED_ITEM};
        }
    }
}
