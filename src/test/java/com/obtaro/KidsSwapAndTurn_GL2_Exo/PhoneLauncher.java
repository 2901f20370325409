/*
 * Command-line entry point that runs one Robolectric session under JUnit, since the shadows exist
 * only inside the test runner. main passes the camera flag through a system property, because the
 * runner, not main, creates the session. The session prints the screen after the splash and again
 * at the menu, then replays one stdin command per line, printing each command and the new screen.
 * It ends at end of input or when the activity finishes, and the exit code is 0 only if the run
 * had no failure.
 */
package com.obtaro.KidsSwapAndTurn_GL2_Exo;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command: MainActivity on a Robolectric phone, played from standard input, one
 * command a line (tap X Y, drag X1 Y1 X2 Y2, back, wait S, press TEXT, grid N, pick [FILE],
 * photo FILE). The argument --camera gives the phone a camera.
 */
public class PhoneLauncher {

	public static void main(String[] args) {
		for (String arg : args) {
			if (arg.equals("--camera")) {
				// Boolean.getBoolean in the session reads this property.
				System.setProperty("phone.camera", "true");
			}
		}
		Result result = new JUnitCore().run(Session.class);
		// A failure, such as a malformed number in a command, is printed as its stack trace and
		// makes the exit code 1.
		result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Session {
		@Test
		public void play() throws Exception {
			Phone phone = new Phone(Boolean.getBoolean("phone.camera"));
			System.out.print("== start (splash)\n" + phone.screen());
			phone.pass(2.5f);
			System.out.print("== menu\n" + phone.screen());
			System.out.flush();
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
			String line;
			while ((line = in.readLine()) != null) {
				// The command word is split from the rest; the rest is split again into numbers
				// for tap and drag.
				String[] word = line.trim().split("\\s+", 2);
				String rest = word.length > 1 ? word[1] : "";
				String[] number = rest.split("\\s+");
				// Answer commands set this to false when there was nothing to answer or press,
				// which shows as "(nothing to answer)".
				boolean done = true;
				switch (word[0]) {
				case "":
					// A blank line prints nothing.
					continue;
				case "tap":
					phone.tap(Float.parseFloat(number[0]), Float.parseFloat(number[1]));
					break;
				case "drag":
					phone.drag(Float.parseFloat(number[0]), Float.parseFloat(number[1]),
							Float.parseFloat(number[2]), Float.parseFloat(number[3]));
					break;
				case "back":
					phone.back();
					break;
				case "wait":
					phone.pass(Float.parseFloat(rest));
					break;
				case "press":
					done = phone.press(rest);
					break;
				case "grid":
					done = phone.grid(Integer.parseInt(rest));
					break;
				case "pick":
					// "pick" with no file cancels the gallery request.
					done = phone.pick(rest.isEmpty() ? null : rest);
					break;
				case "photo":
					done = phone.photo(rest);
					break;
				default:
					System.out.println("unknown command: " + line);
					// An unknown command is reported without printing a screen.
					continue;
				}
				System.out.print("== " + line.trim() + (done ? "" : " (nothing to answer)") + "\n"
						+ phone.screen());
				System.out.flush();
				// Reading stops once the activity finishes, for example after Yes on the exit
				// dialog.
				if (phone.activity.isFinishing()) {
					break;
				}
			}
		}
	}
}
