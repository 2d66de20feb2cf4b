package com.dralatix.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of the list adapters over a List of T; a row's id is its position.
 */
public abstract class QMArrayViewHolderAdapter2<T> extends BaseAdapter {

	protected Context mContext;
	protected List<T> mList;

	public QMArrayViewHolderAdapter2(Context context, List<T> list) {
		mContext = context;
		mList = list;
	}

	public List<T> getList() {
		return mList;
	}

	/**
	 * Replaces the rows and redraws the list.
	 */
	public void setList(List<T> list) {
		mList = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public T getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
