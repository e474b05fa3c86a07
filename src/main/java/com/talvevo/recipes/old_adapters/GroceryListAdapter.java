/*
 * Shows one grocery list for editing as a single flat row list: fixed top rows, unchecked item
 * rows, an add row, a separator and checked item rows, all held in items. Each GroceryListItem's
 * quantity field is overwritten with its current row index (by updatePositions, canSwap and
 * binding), and the row callbacks use it to find, insert or delete rows. Checking or unchecking
 * moves a row between the unchecked and checked blocks and adds or drops the separator. The
 * separator click moves checked rows into checkedItems and back. toGroceryList turns the rows back
 * into a model.
 */
package com.talvevo.recipes.old_adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvevo.recipes.R;
import com.talvevo.recipes.callbacks.IntPairPredicate;
import com.talvevo.recipes.callbacks.ViewHolderListener;
import com.talvevo.recipes.common.ui.adapter.viewholder.SpanItemViewHolder;
import com.talvevo.recipes.old_adapters.old_viewholders.ActionViewHolder;
import com.talvevo.recipes.old_adapters.old_viewholders.GroceryCheckedListItemViewHolder;
import com.talvevo.recipes.old_adapters.old_viewholders.GroceryListCheckedSeparatorViewHolder;
import com.talvevo.recipes.old_adapters.old_viewholders.GroceryListItemViewHolder;
import com.talvevo.recipes.old_adapters.old_viewholders.GroceryListNameViewHolder;
import com.talvevo.recipes.old_data.old_model.GroceryList;
import com.talvevo.recipes.old_data.old_model.GroceryListItem;
import com.talvevo.recipes.old_data.old_viewmodels.BaseViewModel;
import com.talvevo.recipes.old_data.old_viewmodels.BaseViewModel.ViewModelKind;
import com.talvevo.recipes.old_data.old_viewmodels.ErrorViewModel;
import com.talvevo.recipes.old_data.old_viewmodels.GroceryItemDetailViewModel;
import com.talvevo.recipes.old_data.old_viewmodels.GroceryItemViewModel;
import com.talvevo.recipes.old_utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Recycler view adapter used to render items and actions of a grocery list.
 */
public final class GroceryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IntPairPredicate {

    /**
     * Inflater taken from the constructor's context and used for every row layout.
     */
    private LayoutInflater inflater;
    private String listId;
    String listName;
    /**
     * The caller's list, stored without copying, so the caller sees every insert, remove and swap
     * made here.
     */
    List<BaseViewModel> items;
    /**
     * Holds the checked rows while checkedExpanded is true; toGroceryList appends them after the
     * rows still in items.
     */
    List<BaseViewModel> checkedItems;
    private final ViewHolderListener callback;
    final ItemListener listener;
    /**
     * Row index that takes keyboard focus the next time it is bound; the callbacks set it before
     * they insert, remove or swap rows.
     */
    int focusPosition;
    /**
     * True while checked rows are held in checkedItems instead of items; the separator click flips
     * it.
     */
    boolean checkedExpanded;
    /**
     * Action bar height in pixels from the theme, passed to the span row holder.
     */
    private int actionBarSize;

    private final ActionViewHolder.ActionListener addItemListener = () -> {
        // countFixedRows() + 2 is the row just after the last ITEM row; with 3 ITEM rows at 2..4,
        // the new row goes in at 5 and takes focus.
        focusPosition = countFixedRows() + 2;
        addNewItemAt(focusPosition);
    };

    private final ItemActionListener itemActionListener = new ItemActionListener() {

        @Override
        public void onItemNameChanged(int position, String newName) {
            // position must be a current index in items; rows with no GroceryListItem data are
            // ignored.
            BaseViewModel baseViewModel = items.get(position);
            Object dataModel = baseViewModel.data;
            if (dataModel == null || !(dataModel instanceof GroceryListItem)) {
                return;
            }
            GroceryListItem item = (GroceryListItem) dataModel;
            item.note = newName;
        }

        @Override
        public void onItemCheckedChanged(int position, boolean isChecked) {
            BaseViewModel viewModel = items.get(position);
            Object dataModel = viewModel.data;
            if (!(dataModel instanceof GroceryListItem)) {
                return;
            }
            GroceryListItem item = (GroceryListItem) dataModel;
            // The row is removed first, so the fixedRows counts below no longer include it.
            item.checked = isChecked;

            // Remove this position so we can re-insert it at a fixed place.
            items.remove(position);
            notifyItemRemoved(position);

            if (isChecked) {
                // Example: three unchecked rows at 2..4, and the one at 3 is checked; after
                // removal fixedRows is 2, the new row goes in at 5 and the checked row at 6.
                int fixedRows = countFixedRows();
                // Add Done separator statically if we are going to insert the first item.
                if (!checkedExpanded && !hasCheckedItem()) {
                    // Plus 3 for the base items.
                    items.add(fixedRows + 3, new ErrorViewModel());
                    notifyItemInserted(fixedRows + 3);
                }
                // Plus 3 for the base items and 1 for the separator row.
                item.quantity = fixedRows + 3 + 1;
                // While checked rows are held in checkedItems the new row only goes to the front
                // of that list, with no notify, because it is not on screen.
                if (checkedExpanded) {
                    // Add the item at position 0 of the separate checked items list.
                    checkedItems.add(0, new GroceryItemDetailViewModel(item));
                } else {
                    items.add(item.quantity, new GroceryItemDetailViewModel(item));
                    notifyItemInserted(item.quantity);
                }
            } else {
                // hasCheckedItem runs after the row was removed, so it is false when the last
                // checked row in items has just left.
                int fixedRows = countFixedRows();
                // Remove Done separator statically if we are going to remove the last item.
                if (!hasCheckedItem()) {
                    // Plus 3 for the base items
                    items.remove(fixedRows + 3);
                    notifyItemRemoved(fixedRows + 3);
                }
                // Plus 2 for the base items.
                item.quantity = fixedRows + 2;
                // fixedRows + 2 places the unchecked row after the last ITEM row and before the
                // add row.
                items.add(item.quantity, new GroceryItemViewModel(item));
                notifyItemInserted(item.quantity);
            }
            // Renumbers quantity on every row after the inserts and removals above.
            updatePositions();
        }

        @Override
        public void onItemDeleted(GroceryListItem item) {
            // quantity holds the row index set at bind time or by updatePositions.
            int position = item.quantity;
            focusPosition = position - 1;
            removeItemAt(position);
            // The deleted item is passed to listener.onItemAdded.
            listener.onItemAdded(item);
            // After the item was removed from the items list, we need to remove
            // separator if there's no more checked items.
            int dozeItPositionOffset = countFixedRows();
            // The separator is removed only when it exists and no checked row is left in items or
            // checkedItems.
            if (!hasCheckedItem() && checkedItems.isEmpty() && hasDoneSeparator()) {
                // Plus 3 for the base items
                items.remove(dozeItPositionOffset + 3);
                notifyItemRemoved(dozeItPositionOffset + 3);
            }
        }
    };

    /**
     * Callback for interfaces inside {@link GroceryListItemViewHolder}
     */
    private GroceryListItemViewHolder.ItemActionListener itemRowListener = new GroceryListItemViewHolder.ItemActionListener() {
        @Override public void onItemSubmitted(GroceryListItem item) {
            // Pressing submit on a row inserts a new empty row right below it and focuses it.
            focusPosition = item.quantity + 1;
            addNewItemAt(focusPosition);
        }

        @Override public void onItemEmptied(GroceryListItem item) {
            // A row emptied of text is removed and focus moves to the row above.
            focusPosition = item.quantity - 1;
            removeItemAt(item.quantity);
        }
    };

    /**
     * Callback for interfaces inside {@link GroceryListItemViewHolder} and {@link GroceryCheckedListItemViewHolder}
     */
    private ItemPositionListener checkedItemListener = new ItemPositionListener() {
        @Override
        public void onFocusPositionChanged(GroceryListItem item) {
            // Records the row that took focus, so a later rebind puts the focus back there.
            focusPosition = item.quantity;
        }
    };

    /**
     * Callback for interface inside {@link GroceryListNameViewHolder}
     */
    private GroceryListNameViewHolder.NameChangeListener nameListener = new GroceryListNameViewHolder.NameChangeListener() {
        @Override public void onNameChanged(String listName) {
            // Keeps listName current for toGroceryList and for name holders created later.
            GroceryListAdapter.this.listName = listName;
        }
    };

    /**
     * Callback for interface inside {@link GroceryListCheckedSeparatorViewHolder}
     */
    private View.OnClickListener separatorClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            // The keyboard is hidden first because the full rebind below replaces the rows that
            // may hold focus.
            KeyboardUtils.hideKeyboard(v.getContext(), v);
            if (checkedExpanded) {
                // Checked rows go back in order right after the separator, at countFixedRows() +
                // 4.
                int position = countFixedRows() + 3 + 1;
                for (BaseViewModel checkedItem : checkedItems) {
                    items.add(position, checkedItem);
                    position++;
                }
                checkedItems.clear();
                checkedExpanded = false;
                updatePositions();
                // A full rebind is used because many rows changed positions at once.
                notifyDataSetChanged();
            } else {
                // The iterator's remove is used because the list is changed while it is walked;
                // CHECKED_ITEM rows keep their order in checkedItems.
                for (Iterator<BaseViewModel> it = items.iterator(); it.hasNext(); ) {
                    BaseViewModel checkedItem = it.next();
                    if (checkedItem != null && checkedItem.kind == ViewModelKind.CHECKED_ITEM) {
                        it.remove();
                        checkedItems.add(checkedItem);
                    }
                }
                checkedExpanded = true;
                updatePositions();
                notifyDataSetChanged();
            }
        }
    };

    public interface ItemListener {
        void onItemAdded(GroceryListItem item);
    }

    public interface ItemPositionListener {
        void onFocusPositionChanged(GroceryListItem item);
    }

    public interface ItemActionListener {
        void onItemNameChanged(int position, String newName);
        void onItemCheckedChanged(int position, boolean isChecked);
        void onItemDeleted(GroceryListItem item);
    }

    /**
     * Reads the actionBarSize theme attribute in pixels, with 0 when it is missing, and recycles
     * the TypedArray afterwards.
     */
    public GroceryListAdapter(Context context, String listId, String listName, List<BaseViewModel> items,
                              ItemListener listener, ViewHolderListener callback) {
        inflater = LayoutInflater.from(context);
        this.listId = listId;
        this.listName = listName;
        this.items = items;
        this.checkedItems = new ArrayList<>();
        this.listener = listener;
        this.callback = callback;
        TypedArray actionBarTypedArray = context.getTheme().obtainStyledAttributes(new int[] {
                android.R.attr.actionBarSize
        });
        actionBarSize = (int) actionBarTypedArray.getDimension(0, 0);
        actionBarTypedArray.recycle();

        // The default position is the first one after the utility items.
        focusPosition = 2;
    }

    /**
     * Builds a new GroceryList from listName, listId and the data of every ITEM and CHECKED_ITEM
     * row, in row order; other kinds go to default and are skipped.
     */
    public GroceryList toGroceryList() {
        GroceryList list = new GroceryList();
        list.name = listName;
        list.id = listId;
        List<GroceryListItem> resultItems = new ArrayList<>();
        // Transform item view models back to items.
        for (BaseViewModel baseViewModel : items) {
            switch (baseViewModel.kind) {
                case ViewModelKind.ITEM:
                case ViewModelKind.CHECKED_ITEM:
                    resultItems.add((GroceryListItem) baseViewModel.data);
                default:
                    continue;
            }
        }
        // Checked rows held aside are appended after the rows still on screen.
        if (checkedExpanded) {
            for (BaseViewModel baseViewModel : checkedItems) {
                resultItems.add((GroceryListItem) baseViewModel.data);
            }
        }
        list.items = resultItems;
        return list;
    }

    @Override
    public int getItemViewType(int position) {
        // View types are the zero based index of the view model kind.
        return items.get(position).kind - 1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Indexes ViewModelKind.values() with the zero-based view type; this relies on index kind
        // - 1 holding that kind.
        int kind = ViewModelKind.values()[viewType];
        RecyclerView.ViewHolder holder;
        switch (kind) {
            case ViewModelKind.SPAN:
                holder = new SpanItemViewHolder(inflater.inflate(R.layout.listitem_span, parent, false), actionBarSize);
                break;
            case ViewModelKind.NAME:
                holder = new GroceryListNameViewHolder(inflater.inflate(R.layout.listitem_grocery_list_name, parent, false),
                        nameListener, listName);
                break;
            case ViewModelKind.ITEM:
                holder = new GroceryListItemViewHolder(inflater.inflate(R.layout.listitem_grocery_list_item, parent, false),
                        callback, itemActionListener, itemRowListener, checkedItemListener);
                break;
            case ViewModelKind.ADD_ITEM:
                holder = new ActionViewHolder(inflater.inflate(R.layout.listitem_add_item, parent, false), addItemListener);
                break;
            case ViewModelKind.CHECKED_SEPARATOR:
                holder = new GroceryListCheckedSeparatorViewHolder(
                        inflater.inflate(R.layout.listitem_grocery_list_checked_separator, parent, false),
                        separatorClickListener);
                break;
            // Any kind not listed above gets the checked item holder.
            default:
                holder = new GroceryCheckedListItemViewHolder(
                        inflater.inflate(R.layout.listitem_grocery_list_item, parent, false),
                        itemActionListener, checkedItemListener);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder w, int position) {
        // Kinds that have a case return inside the switch; every other kind, such as checked rows,
        // falls through to the checked-row binding after it.
        BaseViewModel baseViewModel = items.get(position);
        int kind = baseViewModel.kind;
        switch (kind) {
            case ViewModelKind.SPAN:
                return;
            case ViewModelKind.NAME:
                boolean focused = position == focusPosition;
                GroceryListNameViewHolder nameVh = (GroceryListNameViewHolder) w;
                if (focused) {
                    String name = nameVh.nameEditText.getText().toString().trim();
                    nameVh.nameEditText.requestFocus();
                    // The cursor goes to the end of the trimmed text, which is never longer than
                    // the text, so the index stays in range.
                    nameVh.nameEditText.setSelection(name.length());
                }
                return;
            case ViewModelKind.ITEM:
                focused = position == focusPosition;
                GroceryListItem item = (GroceryListItem) baseViewModel.data;
                GroceryListItemViewHolder groceryListItemViewHolder = (GroceryListItemViewHolder) w;
                // Binding writes the row index into quantity, so the holder's callbacks report the
                // right row.
                item.quantity = position;
                groceryListItemViewHolder.item = item;
                // The check listener is cleared before setChecked so that restoring the state on a
                // reused holder does not trigger onItemCheckedChanged.
                groceryListItemViewHolder.cbIsChecked.setOnCheckedChangeListener(null);
                groceryListItemViewHolder.cbIsChecked.setChecked(item.checked);
                groceryListItemViewHolder.etName.setText(item.note);
                if (focused) {
                    String name = groceryListItemViewHolder.etName.getText().toString().trim();
                    groceryListItemViewHolder.etName.requestFocus();
                    groceryListItemViewHolder.etName.setSelection(name.length());
                } else {
                    // Hide any other delete icon.
                    groceryListItemViewHolder.ivDelete.setVisibility(View.INVISIBLE);
                }
                groceryListItemViewHolder.cbIsChecked.setOnCheckedChangeListener(groceryListItemViewHolder.checkChangeListener);
                groceryListItemViewHolder.ivDelete.setOnClickListener(groceryListItemViewHolder.deleteListener);
                groceryListItemViewHolder.etName.setOnFocusChangeListener(groceryListItemViewHolder.focusChangeListener);
                // The watcher is added on every bind; onViewRecycled removes it so reused views do
                // not collect duplicate watchers.
                groceryListItemViewHolder.etName.addTextChangedListener(groceryListItemViewHolder.nameWatcher);
                // Attach touch listener to the handle.
                groceryListItemViewHolder.ivHandle.setOnTouchListener(groceryListItemViewHolder.touchListener);
                return;
            case ViewModelKind.CHECKED_SEPARATOR:
                GroceryListCheckedSeparatorViewHolder vh = (GroceryListCheckedSeparatorViewHolder) w;
                // The arrow points up while checked rows are held in checkedItems and down
                // otherwise.
                vh.ivArrow.setImageResource(checkedExpanded ?
                        R.drawable.ic_vector_keyboard_arrow_up_white :
                        R.drawable.ic_vector_keyboard_arrow_down_white);
                return;
            case ViewModelKind.ADD_ITEM:
                return;
        }
        boolean focused = position == focusPosition;
        GroceryListItem groceryItem = (GroceryListItem) baseViewModel.data;
        GroceryCheckedListItemViewHolder groceryCheckedListItemViewHolder = (GroceryCheckedListItemViewHolder) w;
        groceryItem.quantity = position;
        groceryCheckedListItemViewHolder.item = groceryItem;
        groceryCheckedListItemViewHolder.cbIsChecked.setOnCheckedChangeListener(null);
        // Checked rows always show a ticked box, whatever is stored in item.checked.
        groceryCheckedListItemViewHolder.cbIsChecked.setChecked(true);
        groceryCheckedListItemViewHolder.etName.setText(groceryItem.note);
        if (focused) {
            String name = groceryCheckedListItemViewHolder.etName.getText().toString().trim();
            groceryCheckedListItemViewHolder.etName.requestFocus();
            groceryCheckedListItemViewHolder.etName.setSelection(name.length());
        } else {
            // Hide any other delete icon.
            groceryCheckedListItemViewHolder.ivDelete.setVisibility(View.INVISIBLE);
        }
        groceryCheckedListItemViewHolder.cbIsChecked.setOnCheckedChangeListener(groceryCheckedListItemViewHolder.checkChangeListener);
        groceryCheckedListItemViewHolder.ivDelete.setOnClickListener(groceryCheckedListItemViewHolder.deleteListener);
        groceryCheckedListItemViewHolder.etName.setOnFocusChangeListener(groceryCheckedListItemViewHolder.focusChangeListener);
        groceryCheckedListItemViewHolder.etName.addTextChangedListener(groceryCheckedListItemViewHolder.nameWatcher);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder w) {
        // Takes off the name watcher that onBindViewHolder added, before the holder is reused.
        if (w instanceof GroceryListItemViewHolder) {
            GroceryListItemViewHolder vh = (GroceryListItemViewHolder) w;
            vh.etName.removeTextChangedListener(vh.nameWatcher);
        } else if (w instanceof GroceryCheckedListItemViewHolder) {
            GroceryCheckedListItemViewHolder vh = (GroceryCheckedListItemViewHolder) w;
            vh.etName.removeTextChangedListener(vh.nameWatcher);
        }
        super.onViewRecycled(w);
    }

    @Override
    public boolean canSwap(int s, int d) {
        // Only rows 2 to countFixedRows() + 1 are unchecked items; e.g. with 3 ITEM rows, rows
        // 2..4 can move and a request touching 0, 1 or 5 returns false with nothing changed.
        int maxFixedPos = countFixedRows() + 1;
        // Don't allow utility items moving.
        // Prevent dragging to positions above and below that aren't items.
        if (s <= 1 || s > maxFixedPos || d <= 1 || d > maxFixedPos) {
            return false;
        }
        // Bubble swap between this position and the destination.
        if (s < d) {
            for (int i = s; i < d; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            for (int i = s; i > d; i--) {
                Collections.swap(items, i, i - 1);
            }
        }
        // After modifying the list of items, all item positions have to be updated.
        int size = items.size();
        for (int i = 0; i < size; i++) {
            BaseViewModel item = items.get(i);
            Object dataModel = item.data;
            if (dataModel != null && dataModel instanceof GroceryListItem) {
                ((GroceryListItem) dataModel).quantity = i;
            }
        }
        notifyItemMoved(s, d);
        // Focus follows the moved row.
        focusPosition = d;

        return true;
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, so it changes whenever rows move.
        return position;
    }

    /**
     * Returns the number of ITEM rows only; the other methods add 2, 3 or 4 to it to find the add
     * row, separator and first checked row.
     */
    int countFixedRows() {
        int count = 0;
        for (BaseViewModel item : items) {
            if (item.kind == ViewModelKind.ITEM) {
                count++;
            }
        }
        return count;
    }

    boolean hasDoneSeparator() {
        for (BaseViewModel item : items) {
            if (item.kind == ViewModelKind.CHECKED_SEPARATOR) {
                return true;
            }
        }
        return false;
    }

    /**
     * item.quantity must already be the insertion index. An unchecked item becomes an ITEM row; a
     * checked item first gets the ErrorViewModel row at countFixedRows() + 3 if there is no
     * CHECKED_SEPARATOR row yet.
     */
    public void addItem(GroceryListItem item) {
        int position = item.quantity;
        int dozeItPositionOffset = countFixedRows();
        if (!item.checked) {
            items.add(position, new GroceryItemViewModel(item));
        } else {
            if (!hasDoneSeparator()) {
                // Plus 3 for the three base items.
                items.add(dozeItPositionOffset + 3, new ErrorViewModel());
            }
            items.add(position, new GroceryItemDetailViewModel(item));
        }
        updatePositions();

        // Rows after the new one are rebound; e.g. 10 rows after the insert at 5 gives a count of
        // 4.
        int dozeItCount = items.size() - 1 - position;
        notifyItemInserted(position);
        notifyItemRangeChanged(position, dozeItCount);
    }

    /**
     * Sets each GroceryListItem's quantity to its current index in items; rows with other data are
     * skipped.
     */
    final void updatePositions() {
        // Update all positions in array.
        for (int i = 0, size = items.size(); i < size; i++) {
            BaseViewModel item = items.get(i);
            Object dataModel = item.data;
            if (dataModel != null && dataModel instanceof GroceryListItem) {
                ((GroceryListItem) dataModel).quantity = i;
            }
        }
    }

    private void addNewItemAt(int position) {
        GroceryListItem groceryItem = new GroceryListItem();
        // The new item's name is set to listId, and its quantity to the row index addItem inserts
        // at.
        groceryItem.name = listId;
        groceryItem.quantity = position;
        addItem(groceryItem);
    }

    /**
     * Looks only at items, so checked rows held in checkedItems are not seen.
     */
    private boolean hasCheckedItem() {
        for (BaseViewModel item : items) {
            if (item.kind == ViewModelKind.CHECKED_ITEM) {
                return true;
            }
        }
        return false;
    }

    private void removeItemAt(int position) {
        items.remove(position);
        updatePositions();
        // Notify a single change if the removed item was the last one.
        notifyItemRemoved(position);
        // Rebinding starts at the row above, which is where focusPosition points after a delete or
        // an emptied row, so that row takes focus.
        int dozeItCount = items.size() - (position - 1);
        // When the removed row was the last one, the count is 1, so only the row above is rebound
        // to take focus.
        notifyItemRangeChanged(position - 1, dozeItCount);
    }
}
