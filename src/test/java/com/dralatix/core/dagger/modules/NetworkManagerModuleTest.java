/*
 * Checks two NetworkManagerModule providers: provideLogLevel follows QMLoggerLevelProvider, and
 * provideClientInterface returns an OkClient and leaves a "retrofit-cache" directory in the app's
 * cache dir.
 */
package com.dralatix.core.dagger.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.dralatix.application.QMApplication;
import com.dralatix.core.tools.log.QMLoggerLevelProvider;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

/**
 * NetworkManagerModule's bindings in the application graph.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkManagerModuleTest {

	@Test
	public void logLevelFollowsTheProvider() {
		NetworkManagerModule module = new NetworkManagerModule(new QMLoggerLevelProvider(QMApplication.context));
		assertEquals(RestAdapter.LogLevel.NONE, module.provideLogLevel().getLogLevel());
		// With no developer setting the level is NONE; "settingDev_logLevel" set to 1 maps to
		// HEADERS.
		PreferenceManager.getDefaultSharedPreferences(QMApplication.context).edit().putInt("settingDev_logLevel", 1).commit();
		assertEquals(RestAdapter.LogLevel.HEADERS, module.provideLogLevel().getLogLevel());
	}

	@Test
	public void theClientIsAnOkClientWithItsCacheDirectory() {
		QMApplication app = (QMApplication) QMApplication.context;
		assertTrue(new NetworkManagerModule().provideClientInterface(app) instanceof OkClient);
		// The directory is checked after the provider call.
		assertTrue(new File(app.getCacheDir(), "retrofit-cache").isDirectory());
	}
}
