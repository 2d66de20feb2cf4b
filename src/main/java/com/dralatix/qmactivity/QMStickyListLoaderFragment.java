package com.dralatix.qmactivity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dralatix.conference13.R;
import com.dralatix.core.loader.ActiveRecordObjectLoader;
import com.dralatix.core.loader.helper.LoaderAdapterHelper;

/**
 * A list screen fed by an ActiveRecordObjectLoader: rows under an optional header, or a
 * placeholder (image, title, header) when there are none. A is the adapter type (a ListAdapter),
 * D the loaded data type.
 */
public abstract class QMStickyListLoaderFragment<A, D> extends QMFragment {

	private static final int LOADER_ID = 0;

	protected LoaderAdapterHelper<A, D> mLoaderHelper;
	protected ListView mListView;
	private TextView mListHeaderView;
	private View mPlaceholderView;
	private ImageView mPlaceholderImageView;
	private TextView mPlaceholderTitleView;
	private TextView mPlaceholderHeaderView;

	private final LoaderManager.LoaderCallbacks<D> mLoaderCallbacks = new LoaderManager.LoaderCallbacks<D>() {

		@Override
		public Loader<D> onCreateLoader(int id, Bundle args) {
			return new ActiveRecordObjectLoader<D>(mContext, new ActiveRecordObjectLoader.LoaderContentSource<D>() {
				@Override
				public D getLoaderContents() {
					return QMStickyListLoaderFragment.this.getLoaderContents();
				}
			}, getLoaderContentObserver());
		}

		@Override
		public void onLoadFinished(Loader<D> loader, D data) {
			mLoaderHelper.onLoadFinished(data, new LoaderAdapterHelper.AdapterFactory<A, D>() {
				@Override
				public A createListAdapter(D loaded) {
					return QMStickyListLoaderFragment.this.createListAdapter(loaded);
				}
			});
			onLoaderFinish(data);
		}

		@Override
		public void onLoaderReset(Loader<D> loader) {
			mLoaderHelper.onLoaderReset();
		}
	};

	@Override
	protected int getLayoutResourceId() {
		return R.layout.qm_sticky_list;
	}

	@Override
	protected void initUI() {
		super.initUI();
		mListView = (ListView) mView.findViewById(R.id.qm_list);
		mListHeaderView = (TextView) mView.findViewById(R.id.qm_list_header);
		mPlaceholderView = mView.findViewById(R.id.qm_placeholder);
		mPlaceholderImageView = (ImageView) mView.findViewById(R.id.qm_placeholder_image);
		mPlaceholderTitleView = (TextView) mView.findViewById(R.id.qm_placeholder_title);
		mPlaceholderHeaderView = (TextView) mView.findViewById(R.id.qm_placeholder_header);
		styleViews();
	}

	/**
	 * Once the view exists: initData, then the loader helper, then the loader starts.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initData();
		mLoaderHelper = getLoaderHelper();
		LoaderManager.getInstance(this).initLoader(LOADER_ID, null, mLoaderCallbacks);
	}

	/**
	 * Runs once the view exists, before the loader starts.
	 */
	protected void initData() {
	}

	/**
	 * Loads the data again (a new loader replaces the current one).
	 */
	public void refresh() {
		LoaderManager.getInstance(this).restartLoader(LOADER_ID, null, mLoaderCallbacks);
	}

	/**
	 * Shows the adapter's rows, with header above them when it is not empty; with no rows, shows
	 * the placeholder: placeholderDrawable (else placeholderResId), title and header.
	 */
	protected void setListAdapter(A adapter, int placeholderResId, Drawable placeholderDrawable, String title, String header) {
		ListAdapter listAdapter = (ListAdapter) adapter;
		if (mListView.getAdapter() != listAdapter) {
			mListView.setAdapter(listAdapter);
		}
		if (listAdapter != null && listAdapter.getCount() > 0) {
			mPlaceholderView.setVisibility(View.GONE);
			mListView.setVisibility(View.VISIBLE);
			showText(mListHeaderView, header);
		} else {
			mListView.setVisibility(View.GONE);
			mListHeaderView.setVisibility(View.GONE);
			if (placeholderDrawable != null) {
				mPlaceholderImageView.setImageDrawable(placeholderDrawable);
			} else {
				mPlaceholderImageView.setImageResource(placeholderResId);
			}
			showText(mPlaceholderTitleView, title);
			showText(mPlaceholderHeaderView, header);
			mPlaceholderView.setVisibility(View.VISIBLE);
		}
	}

	private void showText(TextView view, String text) {
		view.setText(text);
		view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
	}

	protected abstract LoaderAdapterHelper<A, D> getLoaderHelper();

	/**
	 * Called on the main thread after the helper has made or updated its adapter from data.
	 */
	protected abstract void onLoaderFinish(D data);

	protected abstract A createListAdapter(D data);

	protected abstract AdapterView.OnItemClickListener getOnItemClickListener();

	/**
	 * Reads the list data; runs off the main thread.
	 */
	public abstract D getLoaderContents();

	protected abstract ActiveRecordObjectLoader.LoaderContentObserver getLoaderContentObserver();
}
