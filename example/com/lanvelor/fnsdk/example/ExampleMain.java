/*
 * Runs ExampleRun as a JUnit class so Robolectric can host the app, passing the command-line words
 * through the example.args property, then prints each failure's trace and exits with 0 on success
 * or 1 on any failure.
 */
package com.lanvelor.fnsdk.example;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start: runs the app under Robolectric, its Android host, and performs the host calls named
 * on the command line in order (see ExampleRun and the README).
 */
public class ExampleMain {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("example.args", String.join(" ", args));
        Result result = new JUnitCore().run(ExampleRun.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("example failed: " + failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
