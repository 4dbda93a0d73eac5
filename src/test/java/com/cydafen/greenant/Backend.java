package com.cydafen.greenant;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.Socket;
import java.util.concurrent.Callable;

/** Starts stubs/server.py once for the tests, and waits for the app's replies from it. */
public class Backend {

	public static void start() throws Exception {
		for (int i = 0; i < 100; i++) {
			try (Socket socket = new Socket("localhost", 8377)) {
				return;
			} catch (Exception e) {
				if (i == 0) {
					Process server = new ProcessBuilder("python3", "stubs/server.py").inheritIO().start();
					Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
				}
				Thread.sleep(50);
			}
		}
	}

	/** Runs the main looper until done holds, for five seconds at most. */
	public static void await(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 100 && !done.call(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.call());
	}
}
