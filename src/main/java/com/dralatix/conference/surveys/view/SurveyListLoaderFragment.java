/*
 * Shows the event's surveys as a list whose data, adapter, texts and click intents all come from
 * the event's surveys component. A broadcast receiver registered between onStart and onStop
 * refreshes the current adapter half a second after each cache callback, and a content observer
 * reloads the list when the event's CompletedSurveys table changes. When the fragment is
 * destroyed, every SurveyInfo still held by the adapter is invalidated.
 */
package com.dralatix.conference.surveys.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.dralatix.adapter.QMArrayViewHolderAdapter2;
import com.dralatix.conference.surveys.QMSurveysComponent;
import com.dralatix.core.database.events.OnDBTableDataChangedEvent;
import com.dralatix.core.loader.ActiveRecordObjectLoader;
import com.dralatix.core.loader.helper.ArrayViewHolderLoaderHelperImpl2;
import com.dralatix.core.loader.helper.LoaderAdapterHelper;
import com.dralatix.qmactivity.QMStickyListLoaderFragment;

import java.util.ArrayList;

/**
 * Asynchronously loads a List of Surveys and manages UI state.
 */
public class SurveyListLoaderFragment
        extends QMStickyListLoaderFragment<QMArrayViewHolderAdapter2<SurveyInfo>, ArrayList<SurveyInfo>> {

    private BroadcastReceiver mSurveyCacheCallbackReceiver;
    protected QMSurveysComponent qpSurveysComponent;

    public static SurveyListLoaderFragment newInstance(Bundle bundle) {
        SurveyListLoaderFragment f = new SurveyListLoaderFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onStart() {
        super.onStart();
        registerBroadcastReceivers();
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterBroadcastReceivers();
    }

    @Override
    protected void initData() {
        super.initData();
        // The component is looked up by name here; every later method that dereferences it relies
        // on initData having run first.
        qpSurveysComponent = (QMSurveysComponent)qmQuickEvent.getQMComponentsByName().get(QMSurveysComponent.getComponentName());
    }

    @Override
    protected LoaderAdapterHelper<QMArrayViewHolderAdapter2<SurveyInfo>, ArrayList<SurveyInfo>> getLoaderHelper() {
        return new ArrayViewHolderLoaderHelperImpl2<SurveyInfo>(true);
    }

    @Override
    protected void onLoaderFinish(ArrayList<SurveyInfo> data) {
        // The adapter comes from the loader helper, and the placeholder, title and header texts
        // come from the component.
        setListAdapter(
                mLoaderHelper.getAdapter(),
                qpSurveysComponent.getPlaceholderResourceId(),
                qpSurveysComponent.getPlaceholderDrawable(mContext),
                qpSurveysComponent.getListTitle(mContext),
                qpSurveysComponent.getListHeaderMessage(mContext));

        mListView.setOnItemClickListener(getOnItemClickListener());
    }

    @Override
    protected QMArrayViewHolderAdapter2<SurveyInfo> createListAdapter(ArrayList<SurveyInfo> data) {
        // The adapter is built from a fresh list obtained from the component, not from the data
        // argument.
        return qpSurveysComponent.getListAdapter(mContext, qpSurveysComponent.getListData(mContext));
    }


    @Override
    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        return new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos,
                                    long id) {

                // The component decides the destination from the position, row id and a fresh copy
                // of the list data; a null intent leaves the click without effect.
                Intent intent = qpSurveysComponent.getOnListItemClickedIntent(mContext,
                                                                              pos,
                                                                              id,
                                                                              qpSurveysComponent.getListData(mContext));
                if (intent != null) {
                    startActivity(intent);
                }
            }

        };
    }

    @Override
    public ArrayList<SurveyInfo> getLoaderContents() {
        return qpSurveysComponent.getListData(mContext);
    }

    @Override
    protected void styleViews() {
    }

    /**
     * Paired with onStart and onStop so broadcasts arrive only while the fragment is started.
     */
    protected void registerBroadcastReceivers() {
        IntentFilter filter = new IntentFilter(QMSurveysComponent.CALLBACK_KEY);
        mContext.registerReceiver(getSurveyCacheCallbackBroadcastReceiver(), filter);
    }

    protected void unregisterBroadcastReceivers() {
        // Must receive the same instance that was registered; Android throws
        // IllegalArgumentException when unregistering a receiver that is not registered.
        mContext.unregisterReceiver(getSurveyCacheCallbackBroadcastReceiver());
    }

    protected BroadcastReceiver getSurveyCacheCallbackBroadcastReceiver() {
        // Created once and cached, so register and unregister always refer to the same object.
        if (mSurveyCacheCallbackReceiver == null) {
            mSurveyCacheCallbackReceiver = new BroadcastReceiver() {
                public void onReceive(Context context, Intent intent) {
                    // A receiver registered without a handler runs on the main thread, so this
                    // Handler posts to the main looper, where adapter changes are allowed.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            BaseAdapter adapter = mLoaderHelper.getAdapter();
                            // The adapter may not exist yet if the callback arrives before the
                            // first load has finished.
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }, 500);
                }
            };
        }

        return mSurveyCacheCallbackReceiver;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Invalidation happens after super.onDestroy and only when an adapter was ever created.
        if (mLoaderHelper != null &&
            mLoaderHelper.getAdapter() != null) {
            for (SurveyInfo surveyInfo : mLoaderHelper.getAdapter().getList()) {
                surveyInfo.invalidate();
            }
        }
    }

    @Override
    protected ActiveRecordObjectLoader.LoaderContentObserver getLoaderContentObserver() {
        return new ActiveRecordObjectLoader.LoaderContentObserver() {
            @Override
            public boolean hasContentBeenUpdated(OnDBTableDataChangedEvent event) {
                // Example: a change to CompletedSurveys in another event's database, or to any
                // other table of this event, returns false and triggers no reload.
                return qmQuickEvent.getAppId().equals(event.dbContext.getAppId()) &&
                       event.tableName.equals("CompletedSurveys");
            }
        };
    }

}
