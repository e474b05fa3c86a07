/*
 * A vertical LinearLayout adds a hidden ListView after its inflated children. Each showAddresses
 * call replaces the stored addresses and rebuilds the adapter from them. Clicks map the row
 * position back to the stored Address.
 */
package com.talvevo.recipes.old_ui;

import android.content.Context;
import android.location.Address;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The place search box of the location picker with the list of places found under it; a tap on a
 * place hands it to the listener and hides the list.
 */
public class LocationSearchViewWithListLayout extends LinearLayout {

    public interface AddressListener {
        void onAddressSelected(Address address);
    }

    private final ListView resultsList;
    private final List<Address> addresses = new ArrayList<>();

    public LocationSearchViewWithListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        resultsList = new ListView(context);
        // Starts hidden, so an empty list takes no space before the first search.
        resultsList.setVisibility(View.GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after inflation so the list lands below the children from the layout XML.
        addView(resultsList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void showAddresses(List<Address> found, final AddressListener listener) {
        addresses.clear();
        // Kept in step with the adapter rows: row position n is addresses.get(n).
        addresses.addAll(found);
        List<String> lines = new ArrayList<>();
        for (Address address : addresses) {
            // Each row shows only the first address line.
            lines.add(address.getAddressLine(0));
        }
        resultsList.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, lines));
        // Each call replaces the listener, so only the latest listener gets the tap.
        resultsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                resultsList.setVisibility(View.GONE);
                listener.onAddressSelected(addresses.get(position));
            }
        });
        // An empty result hides the list, including one shown by an earlier search.
        resultsList.setVisibility(lines.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
