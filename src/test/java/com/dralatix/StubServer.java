package com.dralatix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dralatix.application.QMApplication;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.Callable;

/**
 * Test support: the stand-in RPC server of stubs/ on the port the event's configuration names,
 * the signed-in attendee, and waiting for work on other threads.
 */
public class StubServer {

	private final Process mProcess;

	public StubServer() throws Exception {
		mProcess = new ProcessBuilder("python3", "stubs/rpc_server.py", "--port", "8765").redirectErrorStream(true).start();
		String line = new BufferedReader(new InputStreamReader(mProcess.getInputStream())).readLine();
		if (line == null || !line.startsWith("listening")) {
			throw new IllegalStateException("The stand-in server did not start: " + line);
		}
	}

	public void stop() throws InterruptedException {
		mProcess.destroy();
		mProcess.waitFor();
	}

	public static void signIn(String attendeeId) {
		QMApplication.context.getSharedPreferences("conference13", 0).edit().putString("userAttendeeId", attendeeId)
				.putString("userAuthToken", "token-" + attendeeId).putBoolean("userLoggedIn", true).commit();
	}

	/**
	 * Runs the main looper until the condition holds (10 s at most).
	 */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200 && !condition.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
