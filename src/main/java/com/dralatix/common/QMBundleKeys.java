package com.dralatix.common;

/**
 * Keys of the extras that screens and the web-service cache pass on.
 */
public class QMBundleKeys {

	public static final String SEARCH_INDEX = "search_index";
	public static final String WEBSERVICE_REQUEST_BUNDLE_CACHED_PARAMS = "webservice_request_cached_params";
	public static final String WEBSERVICE_REQUEST_BUNDLE_ATTENDEE_ID = "webservice_request_attendee_id";
	public static final String WEBSERVICE_REQUEST_BUNDLE_APP_ID = "webservice_request_app_id";
	public static final String WEBSERVICE_REQUEST_BUNDLE_RETRY_STATUS = "webservice_request_retry_status";
}
