package com.dorririo.util.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel adapter.
 */
public interface WheelViewAdapter {
    /**
     * Gets items count
     *
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * Get a View that displays an empty wheel item placed before the first or after
     * the last wheel item.
     *
     * @param convertView the old view to reuse if possible. Note: You should check that this view is non-null and of an
     *                    appropriate type before using. If it is not possible to convert this view to display the correct
     *                    data, this method can create a new view. Heterogeneous lists can specify their number of view
     *                    types, so that this View is always of the right type
     * @param parent      the parent that this view will eventually be attached to
     * @return the view for empty items
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * Get a View that displays the data at the specified position in the data set. You can either create a View manually
     * or inflate it from an XML layout file.
     *
     * @param index       the item index
     * @param convertView the old view to reuse if possible. Note: You should check that this view is non-null and of an
     *                    appropriate type before using. If it is not possible to convert this view to display the correct
     *                    data, this method can create a new view. Heterogeneous lists can specify their number of view
     *                    types, so that this View is always of the right type
     * @param parent      the parent that this view will eventually be attached to
     * @return the View corresponding to the data at the specified position.
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * Register an observer that is called when changes happen to the data used by this adapter.
     *
     * @param observer the object that gets notified when the data set changes.
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered with this adapter via
     * {@link #registerDataSetObserver(DataSetObserver)}.
     *
     * @param observer the object to unregister.
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
