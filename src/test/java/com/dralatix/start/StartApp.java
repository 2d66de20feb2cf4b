/*
 * Runs the app end to end under Robolectric, starting with a Python RPC server process that is
 * destroyed in the finally block. It then optionally runs SQL statements from a file against the
 * database and writes a signed-in attendee into shared preferences before the launcher activity is
 * built. Optionally it taps a titled launcher item and then a row of the next screen's list. Each
 * screen reached goes through show, which idles the main looper, prints visible text through print
 * and renders a PNG; open builds each next screen from the intent the previous one started, and
 * findList finds the row list.
 */
package com.dralatix.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dralatix.application.LauncherActivity;
import com.dralatix.application.QMApplication;
import com.dralatix.core.data.DatabaseManagerAccessor;
import com.dralatix.core.data.QMDBContext;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in the Robolectric host as a user would (README): the stand-in RPC server, the
 * event content (-Dstart.content=FILE adds another SQL file), the signed-in attendee
 * (-Dstart.attendee, -Dstart.token), the launcher, then a tap on the component titled -Dstart.tap
 * and on its list's row -Dstart.row.
 * Each screen's visible text is printed and drawn to target/start/*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// The port defaults to 8765; merging stderr into stdout lets the single readLine below see
		// whatever the server prints first.
		Process server = new ProcessBuilder("python3", "stubs/rpc_server.py", "--port", System.getProperty("start.port", "8765"))
				.redirectErrorStream(true).start();
		try {
			// Blocks until the server writes its first line, so the app does not start before the
			// server has produced output.
			System.out.println(new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8)).readLine());
			String content = System.getProperty("start.content");
			if (content != null) {
				// Splits only where a semicolon is followed by optional whitespace and then a
				// newline or the end of input, so "a;\nb;" gives two statements while "a; b" on
				// one line stays one.
				for (String statement : new String(Files.readAllBytes(Paths.get(content)), StandardCharsets.UTF_8).split(";\\s*(\\n|$)")) {
					// Skips blank pieces, such as whitespace left after the last split.
					if (!statement.trim().isEmpty()) {
						new DatabaseManagerAccessor().getDBManager().getQPDatabase(new QMDBContext("conference13", "")).execSQL(statement);
					}
				}
			}
			// commit writes synchronously, so the values are stored before the launcher is built.
			QMApplication.context.getSharedPreferences("conference13", 0).edit()
					.putString("userAttendeeId", System.getProperty("start.attendee", "a1"))
					.putString("userAuthToken", System.getProperty("start.token", "token-a1"))
					.putBoolean("userLoggedIn", true).commit();

			Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
			show("launcher", launcher);
			String tap = System.getProperty("start.tap");
			if (tap != null) {
				// Takes the content view's first child to be the ListView of titles; adapter items
				// are matched to the tap value with equals.
				ListView titles = (ListView) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
				for (int i = 0; i < titles.getAdapter().getCount(); i++) {
					if (tap.equals(titles.getAdapter().getItem(i))) {
						// Every equal item is clicked; the child at i matches adapter position i
						// only while the list is unscrolled.
						titles.performItemClick(titles.getChildAt(i), i, i);
					}
				}
				// If no title matched, no activity was started, the intent is null and open throws
				// a NullPointerException.
				Activity screen = open(shadowOf(launcher).getNextStartedActivity(), tap);
				String row = System.getProperty("start.row");
				if (row != null) {
					ListView rows = findList(screen.getWindow().getDecorView());
					// A non-numeric row value throws NumberFormatException.
					int position = Integer.parseInt(row);
					rows.performItemClick(rows.getChildAt(position), position, rows.getItemIdAtPosition(position));
					// For tap "Agenda" and row "2" the screen is named "Agenda row 2", drawn to
					// Agenda_row_2.png.
					open(shadowOf(screen).getNextStartedActivity(), tap + " row " + row);
				}
			}
		} finally {
			server.destroy();
		}
	}

	private static Activity open(Intent intent, String name) throws Exception {
		// Passing the intent lets the new activity read its extras.
		Activity screen = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
		show(name, screen);
		return screen;
	}

	/**
	 * The first list shown on the screen (the current tab's).
	 */
	private static ListView findList(View view) {
		// Searches depth first, in child order; the isShown check passes over lists in hidden
		// tabs, and null comes back when none is visible.
		if (view instanceof ListView && view.isShown()) {
			return (ListView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			ListView list = findList(((ViewGroup) view).getChildAt(i));
			if (list != null) {
				return list;
			}
		}
		return null;
	}

	/**
	 * Lets loaders and the network finish, then prints the visible text and draws the screen.
	 */
	private static void show(String name, Activity activity) throws Exception {
		// Forty rounds of idle plus 50 ms sleep give about two seconds for background work to post
		// results to the main thread.
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		View root = activity.getWindow().getDecorView();
		System.out.println("== " + name + " (" + activity.getTitle() + ")");
		print(root);
		File out = new File("target/start/" + name.replace(' ', '_') + ".png");
		out.getParentFile().mkdirs();
		try (FileOutputStream png = new FileOutputStream(out)) {
			// Width and height are raised to at least 1 because a zero size cannot make a bitmap.
			Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
			System.out.println("drawn to " + out);
		} catch (RuntimeException e) {
			System.out.println("not drawn: " + e);
		}
	}

	private static void print(View view) {
		// A hidden view's whole subtree is skipped, and only non-empty texts are printed.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
