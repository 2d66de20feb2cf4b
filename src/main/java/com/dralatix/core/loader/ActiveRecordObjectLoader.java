package com.dralatix.core.loader;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.AsyncTaskLoader;

import com.dralatix.core.database.events.OnDBTableDataChangedEvent;

/**
 * Loads a list's data off the main thread and loads it again when a table write that its
 * LoaderContentObserver accepts is posted. It listens from its first start until it is reset, so
 * a write made while it is stopped reloads it on its next start.
 */
public class ActiveRecordObjectLoader<D> extends AsyncTaskLoader<D> {

	/**
	 * Decides whether a table write concerns the loaded data.
	 */
	public interface LoaderContentObserver {
		boolean hasContentBeenUpdated(OnDBTableDataChangedEvent event);
	}

	/**
	 * Reads the data; called on the loader's background thread.
	 */
	public interface LoaderContentSource<D> {
		D getLoaderContents();
	}

	private final LoaderContentSource<D> mSource;
	private final LoaderContentObserver mObserver;
	private D mData;
	private boolean mListening;

	private final OnDBTableDataChangedEvent.Listener mTableListener = new OnDBTableDataChangedEvent.Listener() {
		@Override
		public void onDBTableDataChanged(OnDBTableDataChangedEvent event) {
			if (mObserver.hasContentBeenUpdated(event)) {
				onContentChanged();
			}
		}
	};

	public ActiveRecordObjectLoader(Context context, LoaderContentSource<D> source, LoaderContentObserver observer) {
		super(context);
		mSource = source;
		mObserver = observer;
	}

	@Override
	public D loadInBackground() {
		return mSource.getLoaderContents();
	}

	/**
	 * The previous data is not released here: the adapter helper that shows the data swaps it
	 * out (a cursor helper closes the old cursor).
	 */
	@Override
	public void deliverResult(D data) {
		if (isReset()) {
			releaseData(data);
			return;
		}
		mData = data;
		if (isStarted()) {
			super.deliverResult(data);
		}
	}

	@Override
	protected void onStartLoading() {
		if (!mListening) {
			OnDBTableDataChangedEvent.register(mTableListener);
			mListening = true;
		}
		if (mData != null) {
			deliverResult(mData);
		}
		if (takeContentChanged() || mData == null) {
			forceLoad();
		}
	}

	@Override
	protected void onStopLoading() {
		cancelLoad();
	}

	@Override
	public void onCanceled(D data) {
		releaseData(data);
	}

	@Override
	protected void onReset() {
		onStopLoading();
		OnDBTableDataChangedEvent.unregister(mTableListener);
		mListening = false;
		releaseData(mData);
		mData = null;
	}

	/**
	 * Closes data that is a cursor; other data holds nothing to release.
	 */
	private void releaseData(D data) {
		if (data instanceof Cursor) {
			((Cursor) data).close();
		}
	}
}
