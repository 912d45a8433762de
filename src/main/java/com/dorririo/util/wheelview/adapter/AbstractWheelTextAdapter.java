/*
 * Base for wheel adapters that show one line of text per item. getItem inflates itemResource only
 * when no view is handed in for reuse, finds the TextView with id itemTextResource inside it, and
 * fills it with the subclass's getItemText(index). An empty slot reuses the given view or gets a
 * blank View. The observer methods keep nothing, so this class itself never reports data changes.
 */
package com.dorririo.util.wheelview.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel adapter whose items are inflated from itemResource, with the item text put into the
 * TextView itemTextResource.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    private Context context;
    private int itemResource;
    private int itemTextResource;

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
    }

    /**
     * Only later getItem calls use the new id, and any reused view must also contain a TextView
     * with that id.
     */
    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Inflation happens only when there is no view to reuse; attachToRoot false leaves adding
        // it to the wheel, and a reused view keeps its old text until the next line overwrites it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(itemResource, parent, false);
        }
        ((TextView) convertView.findViewById(itemTextResource)).setText(getItemText(index));
        return convertView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        // A blank View holds an empty position's place without any text.
        return convertView != null ? convertView : new View(context);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }
}
