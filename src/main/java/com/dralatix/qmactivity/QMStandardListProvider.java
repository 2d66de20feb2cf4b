package com.dralatix.qmactivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.dralatix.core.loader.helper.LoaderAdapterHelper;

/**
 * What a component supplies for its standard list screen: data, adapter, texts, placeholder and
 * menu handling. A is the adapter type, D the list data type.
 */
public interface QMStandardListProvider<A, D> {

	LoaderAdapterHelper<A, D> getLoaderHelper();

	D getListData(Context ctx);

	A getListAdapter(Context ctx, D data);

	Intent getOnListItemClickedIntent(Context ctx, int position, long id, D data);

	int getListRowLayout();

	String getListHeaderMessage(Context ctx);

	String getListTitle(Context ctx);

	int getPlaceholderResourceId();

	Drawable getPlaceholderDrawable(Context ctx);

	boolean providesOptionsMenu();

	boolean getRegisterForContextMenu();

	boolean getOnContextItemSelected(Context ctx, MenuItem item, D data);

	void getOnCreateContextMenu(Context ctx, ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo, D data);

	void getOnCreateOptionsMenu(Menu menu, MenuInflater inflater, D data);

	boolean getOnOptionsItemSelected(Context ctx, MenuItem item, D data);
}
