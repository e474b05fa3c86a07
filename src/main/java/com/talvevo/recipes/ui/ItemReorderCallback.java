/*
 * Answers fixed callback questions for a RecyclerView list: a() returns true and b() returns
 * false, and each row gets flag values based on its g() type. When a move between two items is
 * reported, it hides the soft keyboard and passes both items' e() values to a PairComparator,
 * ignoring the comparator's result.
 */
package com.talvevo.recipes.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.a.g;
import android.support.v7.widget.dn;
import com.talvevo.recipes.callbacks.PairComparator;
import com.talvevo.recipes.sdk.model.row.ListRowType;
import com.talvevo.recipes.ui2.KeyboardUtils;

public class ItemReorderCallback extends g {

    private PairComparator adapter;

    public ItemReorderCallback(PairComparator adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean a() {
        return true;
    }

    @Override
    public boolean b() {
        return false;
    }

    @Override
    public int a(RecyclerView recyclerView, dn dragItem) {
        int dragFlag = 0;
        // Only a row whose g() equals the GROCERY_LIST_ITEM ordinal gets the nonzero first flag;
        // every other row gets 0 there but still gets 48.
        if (dragItem.g() == ListRowType.GROCERY_LIST_ITEM.ordinal()) {
            // up | down
            dragFlag = 3;
        }
        // swipe flags: start | end
        return b(dragFlag, 48);
    }

    @Override
    public boolean b(RecyclerView recyclerView, dn firstItem, dn secondItem) {
        KeyboardUtils.hideKeyboard(recyclerView.getContext(), recyclerView);
        adapter.compare(firstItem.e(), secondItem.e());
        return true;
    }

    @Override
    public void a(dn viewHolder, int direction) {
        // no-op
    }
}
