/*
 * Connects the Surveys feature to the app shell and feeds its list screens. The constructor builds
 * the network helper and has the injector fill it, but every DAO and the SurveyInfoUtil are
 * created only in setup, so the list, click and DAO getter methods depend on setup having run
 * first. List data takes one path for surveys, quizzes and game quizzes: the survey DAO yields a
 * cursor, the score-survey-session DAO turns it into sessions, and SurveyInfoUtil turns those into
 * SurveyInfo rows for the current attendee. Intents and fragments all carry the component id and
 * the event app id, and a row click opens either survey details or a quiz score.
 */
package com.dralatix.conference.surveys;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.dralatix.adapter.QMArrayViewHolderAdapter2;
import com.dralatix.conference.events.QMEventsComponent;
import com.dralatix.conference.events.dao.EventDAO;
import com.dralatix.conference.events.dao.EventDAOImpl;
import com.dralatix.conference.polls.QMPollsComponent;
import com.dralatix.conference.polls.dao.CompletedPollDAO;
import com.dralatix.conference.polls.dao.CompletedPollDAOImpl;
import com.dralatix.conference.surveys.adapter.SurveyRowArrayAdapter;
import com.dralatix.conference.surveys.dao.CompletedSurveyDAO;
import com.dralatix.conference.surveys.dao.CompletedSurveyDAOImpl;
import com.dralatix.conference.surveys.dao.ScoreSurveySessionDAOImpl;
import com.dralatix.conference.surveys.dao.SurveyAnswerDAO;
import com.dralatix.conference.surveys.dao.SurveyAnswerDAOImpl;
import com.dralatix.conference.surveys.dao.SurveyAnswerQuestionDAO;
import com.dralatix.conference.surveys.dao.SurveyAnswerQuestionDAOImpl;
import com.dralatix.conference.surveys.dao.SurveyDAO;
import com.dralatix.conference.surveys.dao.SurveyDAOImpl;
import com.dralatix.conference.surveys.dao.SurveyQuestionDAO;
import com.dralatix.conference.surveys.dao.SurveyQuestionDAOImpl;
import com.dralatix.conference.surveys.dao.SurveyQuestionsSurveyDAO;
import com.dralatix.conference.surveys.dao.SurveyQuestionsSurveyDAOImpl;
import com.dralatix.conference.surveys.dao.SurveyResponseDAO;
import com.dralatix.conference.surveys.dao.SurveyResponseDAOImpl;
import com.dralatix.conference.surveys.dao.SurveyScoreDAO;
import com.dralatix.conference.surveys.dao.SurveyScoreDAOImpl;
import com.dralatix.conference.surveys.dao.SurveySessionDAO;
import com.dralatix.conference.surveys.dao.SurveySessionDAOImpl;
import com.dralatix.conference.surveys.model.QMScoreSurveySession;
import com.dralatix.conference.surveys.model.QMSurveySession;
import com.dralatix.conference.surveys.service.SurveysNetworkHelperImpl;
import com.dralatix.conference.surveys.view.SurveyInfo;
import com.dralatix.conference.surveys.view.SurveyInfoUtil;
import com.dralatix.conference.surveys.view.SurveyQuizPagerActivity;
import com.dralatix.conference.surveys.view.SurveyQuizPagerFragment;
import com.dralatix.conference.surveys.view.details.QuizScoreActivity;
import com.dralatix.conference.surveys.view.details.QuizScoreFragment;
import com.dralatix.conference.surveys.view.details.SurveyDetailsActivity;
import com.dralatix.conference13.R;
import com.dralatix.core.dagger.Injector;
import com.dralatix.core.database.QMObject;
import com.dralatix.core.loader.helper.ArrayViewHolderLoaderHelperImpl2;
import com.dralatix.core.loader.helper.LoaderAdapterHelper;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.QMStandardListProvider;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * The class is its own list provider, with an adapter over SurveyInfo and an ArrayList of
 * SurveyInfo as list data, so getListFragmentInterface returns this same instance.
 */
public class QMSurveysComponent extends QMComponentBase implements
        QMStandardListProvider<QMArrayViewHolderAdapter2<SurveyInfo>, ArrayList<SurveyInfo>> {

    public static final String CALLBACK_KEY = "com.dralatix.callback.SurveyCallbackReceiver";
    /**
     * Created in the constructor rather than in setup, so submitSurvey can reach it even before
     * setup has run.
     */
    private SurveysNetworkHelperImpl mNetworkHelper;
    private CompletedSurveyDAO mCompletedSurveysDAO;
    /**
     * These package-private fields can be read by other classes in this package; the score-session
     * DAO is used here only to turn listing cursors into session lists.
     */
    SurveySessionDAO mSurveySessionDAO;
    ScoreSurveySessionDAOImpl mScoreSurveySessionDAO;
    private SurveyDAO mSurveysDAO;
    SurveyInfoUtil mSurveyInfoUtil;
    private EventDAO mEventDAO;
    private CompletedPollDAO mCompletedPollsDAO;
    private SurveyQuestionsSurveyDAO mSurveyQuestionsSurveyDAO;
    private SurveyQuestionDAO mSurveyQuestionDAO;
    private SurveyAnswerDAO mSurveyAnswerDAO;
    private SurveyAnswerQuestionDAO mSurveyAnswerQuestionDAO;
    private SurveyResponseDAO mSurveyResponseDAO;
    private SurveyScoreDAO mSurveyScoreDAO;

    public QMSurveysComponent(Context context, QMQuickEvent qmSnapEvent,
            Injector injector) {
        // The super constructor must run first, because getQMQuickEvent and getInjector below read
        // what it stores.
        super(context, qmSnapEvent, injector);
        mNetworkHelper = new SurveysNetworkHelperImpl(getQMQuickEvent(), context);
        // The injector fills the helper's remaining dependencies after construction, so the helper
        // is not fully usable until this call returns.
        getInjector().inject(mNetworkHelper);
    }

    public static String getComponentName() {
        return "Surveys";
    }

    @Override
    public void setup(Context context) {
        // Every DAO is built on the same event context and locale manager. Calling setup again
        // replaces all of them, including any DAO set earlier through setSurveysDAO or
        // setCompletedSurveysDAO.
        mSurveysDAO = new SurveyDAOImpl(getQMQuickEvent().getQMContext(), getQMQuickEvent().getQMEventLocaleManager());
        mCompletedSurveysDAO = new CompletedSurveyDAOImpl(getQMQuickEvent().getQMContext(), getQMQuickEvent().getQMEventLocaleManager());
        mSurveySessionDAO = new SurveySessionDAOImpl(getQMQuickEvent().getQMContext(), getQMQuickEvent().getQMEventLocaleManager());
        mScoreSurveySessionDAO = new ScoreSurveySessionDAOImpl(getQMQuickEvent().getQMContext(), getQMQuickEvent().getQMEventLocaleManager());
        mEventDAO = new EventDAOImpl(getQMQuickEvent().getQMContext(), getQMQuickEvent().getQMEventLocaleManager());
        mCompletedPollsDAO = new CompletedPollDAOImpl(getQMQuickEvent().getQMContext(), getQMQuickEvent().getQMEventLocaleManager());
        mSurveyQuestionsSurveyDAO = new SurveyQuestionsSurveyDAOImpl(getQMQuickEvent().getQMContext(), getQMQuickEvent().getQMEventLocaleManager());
        mSurveyQuestionDAO = new SurveyQuestionDAOImpl(getQMQuickEvent().getQMContext(), getQMQuickEvent().getQMEventLocaleManager());
        mSurveyAnswerDAO = new SurveyAnswerDAOImpl(getQMQuickEvent().getQMContext(), getQMQuickEvent().getQMEventLocaleManager());
        mSurveyAnswerQuestionDAO = new SurveyAnswerQuestionDAOImpl(getQMQuickEvent().getQMContext(), getQMQuickEvent().getQMEventLocaleManager());
        mSurveyResponseDAO = new SurveyResponseDAOImpl(getQMQuickEvent().getQMContext(), getQMQuickEvent().getQMEventLocaleManager());
        mSurveyScoreDAO = new SurveyScoreDAOImpl(getQMQuickEvent().getQMContext(), getQMQuickEvent().getQMEventLocaleManager());
        // Combines listing sessions with completion, poll and score data into display rows; see
        // the three list-data methods.
        mSurveyInfoUtil = new SurveyInfoUtil();
    }

    @Override
    public void onPostSetup(Context context) {
        super.onPostSetup(context);
    }

    @Override
    protected Set<String> getDependentComponentNames() {
        // A new set is built on each call; it names the Polls and Events components, whose
        // completed-poll and event DAOs this component also reads.
        Set<String> dependentComponents = new HashSet<String>();

        dependentComponents.add(QMPollsComponent.getComponentName());
        dependentComponents.add(QMEventsComponent.getComponentName());

        return dependentComponents;
    }

    /**
     * Nothing is released here; the DAOs and the helper stay referenced by the fields.
     */
    @Override
    public void tearDown() {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void refresh(QMCallback callback) {

    }

    @Override
    public Intent getMainViewIntent(Context context) {
        // The extra keys match the bundle keys in getMainFragment, so the activity path and the
        // fragment path receive the same identifiers.
        Intent intent = new Intent(context, SurveyQuizPagerActivity.class);
        intent.putExtra("component_id", getComponentId());
        intent.putExtra("snapEventAppId", getQMQuickEvent().getAppId());
        return intent;
    }

    @Override
    public QMFragment getMainFragment(Bundle bundle) {
        // A caller's bundle is changed in place, and any existing component_id or snapEventAppId
        // values in it are overwritten.
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("component_id", getComponentId());
        bundle.putString("snapEventAppId", getQMQuickEvent().getAppId());
        return SurveyQuizPagerFragment.newInstance(bundle);
    }

    @Override
    public Intent getSearchIntent(Context context) {
        // Returning null means this component offers no search screen.
        return null;
    }

    @Override
    public Intent getDetailIntent(Context context, QMObject qmObject) {
        // The qmObject argument is not read; the item to show is supplied by the caller's extras,
        // as getOnListItemClickedIntent does with the "ID" long.
        Intent intent = new Intent(context, SurveyDetailsActivity.class);
        intent.putExtra("component_id", getComponentId());
        // The localized details label is used if one is set, with the packaged string resource as
        // the fallback.
        intent.putExtra("activity_title", getLocaler().getString(L.LABEL_DETAILS, context.getString(R.string.LABEL_DETAILS)));
        intent.putExtra("snapEventAppId", getQMQuickEvent().getAppId());
        return intent;
    }

    public Intent getQuizScoreIntent(Context context) {
        // Carries the same extras as getDetailIntent, including the details label as its title,
        // but opens the quiz score screen.
        Intent intent = new Intent(context, QuizScoreActivity.class);
        intent.putExtra("component_id", getComponentId());
        intent.putExtra("activity_title", getLocaler().getString(L.LABEL_DETAILS, context.getString(R.string.LABEL_DETAILS)));
        intent.putExtra("snapEventAppId", getQMQuickEvent().getAppId());
        return intent;
    }

    public QMFragment getQuizScoreFragment(Bundle bundle) {
        // Like getMainFragment, this fills a new or given bundle with the two identifiers, but it
        // returns the quiz score fragment.
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("component_id", getComponentId());
        bundle.putString("snapEventAppId", getQMQuickEvent().getAppId());
        return QuizScoreFragment.newInstance(bundle);
    }

    @Override
    public QMFragment getDetailFragment(Context context, QMObject qmObject) {
        // Returning null means there is no detail fragment; detail opens through getDetailIntent.
        return null;
    }

    public void submitSurvey(QMCallback<Boolean> callback, String surveySessionId, ArrayList<ArrayList<String>> responses, QMCallback<Integer> progressCallback) {
        // Each inner list holds the responses for one entry; the outcome arrives on callback and
        // progress arrives on progressCallback.
        mNetworkHelper.submitSurvey(callback, surveySessionId, responses, progressCallback);
    }

    @Override
    public LoaderAdapterHelper<QMArrayViewHolderAdapter2<SurveyInfo>, ArrayList<SurveyInfo>> getLoaderHelper() {
        // A new helper is created on each call.
        return new ArrayViewHolderLoaderHelperImpl2<>(true);
    }

    @Override
    public ArrayList<SurveyInfo> getListData(final Context ctx) {
        // The ctx parameter is not used. This method takes the general listing cursor, while the
        // quiz and game-quiz variants below query by attendee id.
        Cursor cursor = mSurveysDAO.getListingData();
        ArrayList<QMScoreSurveySession> sessions = mScoreSurveySessionDAO.convertCursorToList(cursor);
        ArrayList<SurveyInfo> infos = mSurveyInfoUtil.getSurveyInfo(sessions,
                mSurveysDAO, mCompletedSurveysDAO,
                mCompletedPollsDAO, mSurveyScoreDAO,
                getQMQuickEvent().getQMUserManager().getUserAttendeeId());
        return infos;
    }

    public ArrayList<SurveyInfo> getQuizListData(final Context ctx) {
        // Same pipeline as getListData; only the source query differs, being the quiz listing
        // filtered by the current attendee id.
        Cursor cursor = mSurveysDAO.getQuizListingData(getQMQuickEvent().getQMUserManager().getUserAttendeeId());
        ArrayList<QMScoreSurveySession> sessions = mScoreSurveySessionDAO.convertCursorToList(cursor);
        ArrayList<SurveyInfo> infos = mSurveyInfoUtil.getSurveyInfo(sessions,
                mSurveysDAO, mCompletedSurveysDAO,
                mCompletedPollsDAO, mSurveyScoreDAO,
                getQMQuickEvent().getQMUserManager().getUserAttendeeId());
        return infos;
    }

    public ArrayList<SurveyInfo> getGameQuizListData(final Context ctx) {
        // Same pipeline again, with the game-quiz listing filtered by the current attendee id.
        Cursor cursor = mSurveysDAO.getGameQuizListingData(getQMQuickEvent().getQMUserManager().getUserAttendeeId());
        ArrayList<QMScoreSurveySession> sessions = mScoreSurveySessionDAO.convertCursorToList(cursor);
        ArrayList<SurveyInfo> infos = mSurveyInfoUtil.getSurveyInfo(sessions,
                mSurveysDAO, mCompletedSurveysDAO,
                mCompletedPollsDAO, mSurveyScoreDAO,
                getQMQuickEvent().getQMUserManager().getUserAttendeeId());
        return infos;
    }

    @Override
    public QMArrayViewHolderAdapter2<SurveyInfo> getListAdapter(final Context ctx, final ArrayList<SurveyInfo> data) {
        // The adapter gets the event DAO and the attendee id as well as the rows, so each row can
        // read event data for the current user.
        return new SurveyRowArrayAdapter(ctx, getQMQuickEvent(), mEventDAO,
                data, getQMQuickEvent().getQMUserManager().getUserAttendeeId());
    }

    public void saveUserQuizScore(String surveySessionId, String attendeeId, double score) {
        // The score is stored per survey session and attendee through the score DAO that
        // SurveyInfoUtil also reads when building rows.
        mSurveyScoreDAO.saveUserScore(surveySessionId, attendeeId, score);
    }

    /**
     * Opens the details of a survey not yet completed, or the score of a completed quiz;
     * a completed survey that is not a quiz opens nothing.
     */
    @Override
    public Intent getOnListItemClickedIntent(Context context, int position,
                                             long id, ArrayList<SurveyInfo> data) {
        // position must be a valid index into data. Both branches attach this same bundle, with
        // the analytics name override and the session id under "ID".
        Bundle bundle = new Bundle();
        Intent intent = null;
        SurveyInfo info = data.get(position);
        QMSurveySession link = info.getSurveySession();
        bundle.putString("component_name_analytics_override", getName());
        bundle.putLong("ID", link.getId());
        // Completion is checked with the row's own survey DAO and this component's
        // completed-surveys DAO for the current attendee.
        if (!link.isCompleted("", info.getSurveyDAO(), mCompletedSurveysDAO,
                null, getQMQuickEvent().getQMUserManager().getUserAttendeeId())) {
            intent = getDetailIntent(context, null);
            intent.putExtras(bundle);
        } else if (mSurveysDAO.init(link.getSurveyId()).isQuiz()) {
            intent = getQuizScoreIntent(context);
            intent.putExtras(bundle);
        }
        return intent;
    }

    @Override
    public int getListRowLayout() {
        // Each list row is inflated from this layout by the list framework.
        return R.layout.survey_row;
    }

    // This is the message you see ABOVE list data
    @Override
    public String getListHeaderMessage(Context ctx) {
        return "";
    }

    @Override
    public String getListTitle(Context ctx) {
        // The localized empty-surveys title is used if one is set, otherwise the resource string,
        // with the component title passed as an extra argument.
        return getLocaler().getString(L.LABEL_EMPTY_SURVEYS_TITLE, ctx.getResources().getString(R.string.LABEL_EMPTY_SURVEYS_TITLE), getTitle());
    }

    @Override
    public int getPlaceholderResourceId() {
        // The packaged resource id is returned here, while getPlaceholderDrawable looks the same
        // image up by name.
        return R.drawable.bg_surveys;
    }

    @Override
    public Drawable getPlaceholderDrawable(Context ctx) {
        // The lookup goes through the graphics helper by name and the event, so the event can
        // supply its own image for "bg_surveys".
        return getGraphicsHelper().getDrawable(ctx,
                "bg_surveys", getQMQuickEvent());
    }

    @Override
    public boolean providesOptionsMenu() {
        // The options menu is requested, but getOnCreateOptionsMenu adds no items and
        // getOnOptionsItemSelected handles none.
        return true;
    }

    @Override
    public boolean getRegisterForContextMenu() {
        // No context menu is registered, which matches the empty context-menu creation and the
        // false result from item selection below.
        return false;
    }

    @Override
    public boolean getOnContextItemSelected(Context ctx, MenuItem item,
            ArrayList<SurveyInfo> data) {
        return false;
    }

    @Override
    public void getOnCreateContextMenu(Context ctx, ContextMenu menu, View v,
            ContextMenu.ContextMenuInfo menuInfo, ArrayList<SurveyInfo> data) {
    }

    @Override
    public void getOnCreateOptionsMenu(Menu menu, MenuInflater inflater,
            ArrayList<SurveyInfo> data) {
    }

    @Override
    public boolean getOnOptionsItemSelected(Context ctx, MenuItem item,
            ArrayList<SurveyInfo> data) {
        return false;
    }

    @Override
    public QMStandardListProvider getListFragmentInterface() {
        // Hands the list framework this component as the provider for data, adapter and clicks.
        return this;
    }

    /**
     * The DAO getters return null until setup has run.
     */
    public CompletedSurveyDAO getCompletedSurveysDAO() {
        return mCompletedSurveysDAO;
    }

    public void setCompletedSurveysDAO(CompletedSurveyDAO completedSurveysDAO) {
        // The replacement is used by row clicks from then on, and is overwritten again by the next
        // setup call.
        this.mCompletedSurveysDAO = completedSurveysDAO;
    }

    public SurveySessionDAO getSurveySessionDAO() {
        return mSurveySessionDAO;
    }

    public void setSurveysDAO(SurveyDAO surveyDAO) {
        // The replacement serves every listing query and the quiz check on row click, until setup
        // runs again.
        this.mSurveysDAO = surveyDAO;
    }

    public SurveyDAO getSurveyDAO() {
        return mSurveysDAO;
    }

    public SurveyQuestionDAO getSurveyQuestionDAO() {
        return mSurveyQuestionDAO;
    }

    public SurveyQuestionsSurveyDAO getSurveyQuestionsSurveyDAO() {
        return mSurveyQuestionsSurveyDAO;
    }

    public SurveyAnswerDAO getSurveyAnswerDAO() {
        return mSurveyAnswerDAO;
    }

    public SurveyAnswerQuestionDAO getSurveyAnswerQuestionDAO() {
        return mSurveyAnswerQuestionDAO;
    }

    public SurveyResponseDAO getSurveyResponseDAO() {
        return mSurveyResponseDAO;
    }

    public SurveyScoreDAO getSurveyScoreDAO() {
        return mSurveyScoreDAO;
    }

}
