package com.zenlafen.utilities.general;

import android.widget.ListView;

/**
 * Implemented by components that expose one main ListView.
 */
public interface IListViewHolder {
	/**
	 * @return list view
	 */
	ListView getListView();
	/**
	 * It is used to set the main list view that is held by the given Fragment.
	 * @param listView
	 */
	void setListView(ListView listView);
}
