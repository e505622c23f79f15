/*
 * Runs one JUnit test that starts the app, prints the activity's class name and every text on
 * screen, then saves a screenshot; main runs that test through JUnitCore so it can be launched as
 * a plain program.
 */
package com.zoho.barcodemanager;

import java.io.File;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app under Robolectric (the host), prints the texts of the first screen and writes a
 * picture of it to target/start-screen.png. Run: see README.md.
 */
public class StartApp extends AppTestBase {
    @Test
    public void start() throws Exception {
        startApp();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        for (String text : shownTexts()) {
            System.out.println("  " + text);
        }
        // When the system property start.png is set, its path replaces the default output file.
        File png = screenshot(new File(System.getProperty("start.png", "target/start-screen.png")));
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Each failure's trace is printed first, then the process exits with 0 on success and 1
        // otherwise.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
