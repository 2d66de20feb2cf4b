package com.dralatix.quickstart.configuration;

/**
 * Outcome of re-sending a cached web-service request.
 */
public enum WEBSERVICE_CACHE_SEND_STATUS {
	successful,
	fail_but_will_retry_again,
	failed
}
