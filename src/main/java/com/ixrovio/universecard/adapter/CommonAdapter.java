/*
 * Abstract generic base for BaseAdapter subclasses; it adds no members.
 */
package com.ixrovio.universecard.adapter;

import android.widget.BaseAdapter;

public abstract class CommonAdapter<T> extends BaseAdapter {
}
