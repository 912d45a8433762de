package com.dorririo.usedcar;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.dorririo.usedcar.activity.mine.Activity_Login;

import com.dorririo.usedcar.db.DatabaseHelper;
import com.dorririo.usedcar.helper.AppInitializer;
import com.dorririo.usedcar.helper.FinalBitmapHelper;
import com.dorririo.usedcar.utils.UserUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.StandInServer;

/** Each test is a fresh start of the app's process against a freshly seeded stand-in server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected StandInServer server;

	@Before
	public void freshProcess() {
		server = StandInServer.start();
		server.reset();
		ReflectionHelpers.setStaticField(AppInitializer.class, "instance", null);
		ReflectionHelpers.setStaticField(DatabaseHelper.class, "instance", null);
		ReflectionHelpers.setStaticField(FinalBitmapHelper.class, "instance", null);
		ReflectionHelpers.setStaticField(UserUtil.class, "isLogin", false);
		ReflectionHelpers.setStaticField(UserUtil.class, "member", null);
		ReflectionHelpers.setStaticField(UserUtil.class, "tokens", null);
		App.finalBitmapHelper = FinalBitmapHelper.getInstance(RuntimeEnvironment.getApplication());
	}

	/** Runs the main looper (where server answers arrive) until the condition holds. */
	public static void until(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 30000;
		try {
			while (System.currentTimeMillis() < end) {
				shadowOf(Looper.getMainLooper()).idle();
				if (Boolean.TRUE.equals(condition.call())) return;
				Thread.sleep(10);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		fail("condition not met in time");
	}

	/** Moves the clock on by millis, letting the main looper and the network run meanwhile. */
	public static void run(long millis) {
		for (long i = 0; i < millis; i += 10) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Clicks the view on full storage: for the next ten seconds, the file that the app names with this
	 * prefix, the clock's millisecond and this suffix is a link to /dev/full, which takes no byte.
	 */
	public static void clickOnFullStorage(View view, String prefix, String suffix) throws IOException {
		List<Path> links = new ArrayList<>();
		try {
			for (long t = System.currentTimeMillis(), end = t + 10000; t < end; t++)
				links.add(Files.createSymbolicLink(Paths.get(prefix + t + suffix), Paths.get("/dev/full")));
			click(view);
		} finally {
			for (Path link : links) Files.delete(link);
		}
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	public static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	public static <T extends Activity> T start(Class<T> type) {
		return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
	}

	/** Starts the activity that the given one asked for, as Android would. */
	@SuppressWarnings("unchecked")
	public static Activity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) fail("no activity started");
		try {
			return start((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Logs in through the login screen, as a member would; returns the finished login screen. */
	public static Activity_Login login(String phone, String password) {
		final Activity_Login login = start(Activity_Login.class);
		((EditText) login.findViewById(R.id.account)).setText(phone);
		((EditText) login.findViewById(R.id.userpass)).setText(password);
		ShadowToast.reset();
		click(login.findViewById(R.id.btn_login));
		until(() -> login.isFinishing() || toast() != null);
		return login;
	}

	public static void click(View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
