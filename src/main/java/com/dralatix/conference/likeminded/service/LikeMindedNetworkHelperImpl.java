/*
 * Sends the like-minded JSON-RPC calls and turns their replies into local records. Each public
 * method builds a completion callback, an RPC URL and a request body whose first parameter is the
 * user's authentication token. It then hands these to the injected network manager together with a
 * context from getCurrentContext. The two fetch callbacks parse the reply with getJsonObject. When
 * the expected array key is present, they write one QMMyInterest or QMMyLikeMinded per element
 * through the component's LikeMindedDAO, and only then tell the caller whether parsing succeeded.
 */
package com.dralatix.conference.likeminded.service;

import android.text.TextUtils;

import com.dralatix.conference.core.user.QMUserManager;
import com.dralatix.conference.likeminded.QMLikeMindedComponent;
import com.dralatix.conference.likeminded.dao.LikeMindedDAO;
import com.dralatix.conference.likeminded.model.QMMyInterest;
import com.dralatix.conference.likeminded.model.QMMyLikeMinded;
import com.dralatix.core.networking.NetworkCompletionCallback;
import com.dralatix.core.networking.NetworkContext;
import com.dralatix.core.networking.NetworkManagerException;
import com.dralatix.core.networking.NetworkManagerInterface;
import com.dralatix.core.networking.retrofit.QPJsonRequestBody;
import com.dralatix.core.tools.log.QL;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LikeMindedNetworkHelperImpl implements LikeMindedNetworkHelper {

    /**
     * These are the top-level keys the fetch callbacks look for. A reply without its key is
     * reported as success, with nothing stored.
     */
    protected static final String JSONResponseInterestArrayName = "interests";
    protected  static final String JSONResponseLikeMindedArrayName = "likeminded";

    /**
     * This field is set by injection, not by the constructor, so it is null until the injector has
     * run on this instance.
     */
    @Inject
    NetworkManagerInterface networkManager;

    private QMQuickEvent mQMQuickEvent;
    /**
     * The user manager is taken once from the event in the constructor and reused for the token
     * and attendee id on every call.
     */
    private QMUserManager mUserManager;

    /**
     * Each constant's name() is both the key for getRPCUrl and the value of requestBody.method, so
     * renaming a constant changes the remote method that gets called.
     */
    protected enum LIKE_MINDED_RPC_METHOD_NAMES {
        saveInterests,
        getInterests,
        getLikeMinded
    }

    public LikeMindedNetworkHelperImpl(QMQuickEvent qmQuickEvent) {
        mQMQuickEvent = qmQuickEvent;
        mUserManager = qmQuickEvent.getQMUserManager();
    }

    @Override
    public void saveInterests(QMCallback<Boolean> callback, String likeMindedId, ArrayList<String> interests) {
       NetworkCompletionCallback networkCompletionCallback = getSaveInterestNetworkCallback(callback);

       final String url = mQMQuickEvent.getRPCUrl(LIKE_MINDED_RPC_METHOD_NAMES.saveInterests.name());
       QPJsonRequestBody requestBody = new QPJsonRequestBody();
       requestBody.method = LIKE_MINDED_RPC_METHOD_NAMES.saveInterests.name();
       requestBody.params = new ArrayList();
       // Params are positional: the token first, then likeMindedId, then the whole interests list
       // added as a single element.
       requestBody.params.add(mUserManager.getUserAuthenticationToken());
       requestBody.params.add(likeMindedId);
       requestBody.params.add(interests);

       networkManager.callRPCMethodName(
            url,
            getCurrentContext(),
            requestBody,
            null,
            networkCompletionCallback);
    }

    @Override
    public void getInterests(QMCallback<Boolean> callback) {
        // The reply to this call is parsed into MyInterest rows by getMyInterestsNetworkCallback
        // before the caller's callback runs.
        NetworkCompletionCallback networkCompletionCallback = getMyInterestsNetworkCallback(callback);

        final String url = mQMQuickEvent.getRPCUrl(LIKE_MINDED_RPC_METHOD_NAMES.getInterests.name());
        QPJsonRequestBody requestBody = new QPJsonRequestBody();
        requestBody.method = LIKE_MINDED_RPC_METHOD_NAMES.getInterests.name();
        requestBody.params = new ArrayList();
        requestBody.params.add(mUserManager.getUserAuthenticationToken());

        networkManager.callRPCMethodName(
        url,
        getCurrentContext(),
        requestBody,
        null,
        networkCompletionCallback);
    }

    @Override
    public void getMyLikeMinded(QMCallback<Boolean> callback) {
        NetworkCompletionCallback networkCompletionCallback = getMyLikeMindedNetworkCallback(callback);

        final String url = mQMQuickEvent.getRPCUrl(LIKE_MINDED_RPC_METHOD_NAMES.getLikeMinded.name());
        QPJsonRequestBody requestBody = new QPJsonRequestBody();
        requestBody.method = LIKE_MINDED_RPC_METHOD_NAMES.getLikeMinded.name();
        requestBody.params = new ArrayList();
        // The token is the only parameter; the matches in the reply are stored by
        // parseMyLikeMinded.
        requestBody.params.add(mUserManager.getUserAuthenticationToken());

        networkManager.callRPCMethodName(
        url,
        getCurrentContext(),
        requestBody,
        null,
        networkCompletionCallback);
    }

    /**
     * The context is built fresh for each call, so a change of app id or attendee between calls is
     * picked up. callbackKey is empty and cacheRequired is true.
     */
    protected NetworkContext getCurrentContext() {
        NetworkContext currentContext = new NetworkContext();
        currentContext.setAppId(mQMQuickEvent.getAppId());
        currentContext.attendeeId = mUserManager.getUserAttendeeId();
        currentContext.callbackKey = "";
        currentContext.cacheRequired = true;
        return currentContext;
    }

    /**
     * The result is true whenever no network exception arrived; the response body is ignored. A
     * null callback is allowed and simply gets no report.
     */
    protected NetworkCompletionCallback getSaveInterestNetworkCallback(final QMCallback<Boolean> callback) {
        return new NetworkCompletionCallback() {
            @Override
            public void done(String result, NetworkManagerException e) {
                if (e != null) {
                    if(callback !=null){
                        callback.done(false,e);
                    }
                }else{
                    if(callback !=null){
                        callback.done(true,null);
                    }
                }
            }
        };
    }

    protected NetworkCompletionCallback getMyInterestsNetworkCallback(final QMCallback<Boolean> callback) {
        return new NetworkCompletionCallback() {
            @Override
            public void done(String result, NetworkManagerException networkException) {
                if (networkException != null) {
                    if (callback != null) {
                        callback.done(false, networkException);
                    }
                } else {
                    // This holds a parse failure so the caller is told exactly once: false with
                    // the exception, or true with null.
                    Exception potentialJSONException = null;
                    try {
                        JSONObject response = getJsonObject(result);
                        // If the key is absent, nothing is parsed and the callback still receives
                        // true.
                        if (response.has(JSONResponseInterestArrayName)) {
                            parseMyInterests(response);
                        }
                    } catch (JSONException jsonException) {
                        potentialJSONException = jsonException;
                        QL.with(mQMQuickEvent.getQMContext(), this).e("Error parsing success response for Interests ", jsonException);
                    }
                    if (callback != null) {
                        callback.done(potentialJSONException == null, potentialJSONException);
                    }
                }
            }
        };
    }

    /**
     * Each element must carry attendeeId, interestId and qmActive. A missing key throws
     * JSONException, which stops the loop with earlier rows already saved and makes the callback
     * report false.
     */
    protected void parseMyInterests(JSONObject response) throws JSONException {
        QMLikeMindedComponent likeMindedComponent = (QMLikeMindedComponent) mQMQuickEvent.getQMComponentsByName().get(QMLikeMindedComponent.getComponentName());
        LikeMindedDAO likeMindedDAO = likeMindedComponent.getLikeMindedDAO();

        JSONArray interestsArray = response.getJSONArray(JSONResponseInterestArrayName);
        for (int i = 0; i < interestsArray.length(); i++) {
            JSONObject interestObject = interestsArray.getJSONObject(i);

            String attendeeId = interestObject.getString("attendeeId");
            String interestId = interestObject.getString("interestId");
            String qmActive = interestObject.getString("qmActive");
            // TextUtils.equals tolerates null, and only the exact string 1 counts as active: for
            // example, 1 gives true, while 0 or true give false.
            boolean isActive = TextUtils.equals("1", qmActive);
            QMMyInterest myInterest = likeMindedDAO.createMyLikeMindedInterest(interestId, attendeeId, isActive);

            // A failed save is logged and the loop goes on. One bad row neither stops the rest nor
            // changes the true result reported to the caller.
            try {
                myInterest.save();

            } catch (Exception e) {
                QL.with(mQMQuickEvent.getQMContext(), this).e("Error saving MyInterest " + myInterest.toString());
            }
            // This runs after every element, whether or not the save threw.
            myInterest.invalidate();
        }

    }

    protected NetworkCompletionCallback getMyLikeMindedNetworkCallback(final QMCallback<Boolean> callback) {
        return new NetworkCompletionCallback() {

            @Override
            public void done(String result, NetworkManagerException networkException) {

                if (networkException != null) {
                    if (callback != null) {
                        callback.done(false, networkException);
                    }
                } else {
                    Exception potentialJSONException = null;
                    try {
                        JSONObject response = getJsonObject(result);
                        if (response.has(JSONResponseLikeMindedArrayName)) {
                            parseMyLikeMinded(response);
                        }
                    } catch (JSONException jsonException) {
                        potentialJSONException = jsonException;
                        QL.with(mQMQuickEvent.getQMContext(), this).e("Error parsing success response for Like Minded attendees ", jsonException);
                    }
                    if (callback != null) {
                        callback.done(potentialJSONException == null, potentialJSONException);
                    }
                }
            }
        };
    }

    protected void parseMyLikeMinded(JSONObject response) throws JSONException {
        QMLikeMindedComponent likeMindedComponent = (QMLikeMindedComponent) mQMQuickEvent.getQMComponentsByName().get(QMLikeMindedComponent.getComponentName());
        LikeMindedDAO likeMindedDAO = likeMindedComponent.getLikeMindedDAO();

        // The array is read under the same key that the callback checked with has(), so this call
        // finds it.
        JSONArray likemindedArray = response.getJSONArray(JSONResponseLikeMindedArrayName);
        for (int i = 0; i < likemindedArray.length(); i++) {
            JSONObject likemindedObject = likemindedArray.getJSONObject(i);

            String attendeeId = likemindedObject.getString("attendeeId");
            String likeMindedAttendeeId = likemindedObject.getString("likeMindedAttendeeId");
            String myLikeMindedId = likemindedObject.getString("likeMindedResultId");
            // Unlike the string fields, the score is read with getDouble and copied onto the
            // record as-is.
            double likeMindedness = likemindedObject.getDouble("likeMindedness");
            // Active only for "1", as in parseMyInterests.
            boolean isActive = likemindedObject.getString("qmActive").equals("1");

            // The record is looked up by the pair of attendee ids. If none exists, a blank one
            // gets the server's likeMindedResultId plus both ids. Otherwise the found record keeps
            // its ids, and only its score and active flag are overwritten. For example, replies
            // scoring attendee A with B at 0.6 and later at 0.8 reuse the found record, which ends
            // at 0.8.
            QMMyLikeMinded myLikeMinded = likeMindedDAO.initMyLikeMinded(likeMindedAttendeeId, attendeeId);
            if (!myLikeMinded.exists()) {
                myLikeMinded = likeMindedDAO.initMyLikeMinded();
                myLikeMinded.setMyLikeMindedId(myLikeMindedId);
                myLikeMinded.setAttendeeId(attendeeId);
                myLikeMinded.setLikeMindedAttendeeId(likeMindedAttendeeId);
            }
            myLikeMinded.setLikeMindedness(likeMindedness);

            myLikeMinded.setIsActive(isActive);


            // As with interests, a save failure is logged, the loop continues, and the caller can
            // still be told true.
            try {
                myLikeMinded.save();
            } catch (Exception e) {
                QL.with(mQMQuickEvent.getQMContext(), this).e("Error saving MyLikeMinded " + myLikeMinded.toString());
            }
            myLikeMinded.invalidate();
        }
    }

    /**
     * Parsing is a protected method so subclasses can replace it. Malformed text throws
     * JSONException, which both fetch callbacks catch and report as false.
     */
    protected JSONObject getJsonObject(String result) throws JSONException {
        return new JSONObject(result);
    }
}
