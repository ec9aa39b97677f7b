package com.talvitra.client.run;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command: runs {@link StartScreen} (the app under Robolectric, its host here) outside
 * of `mvn test`. Usage: mvn -q test-compile exec:exec@run-app
 */
public class StartApp {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartScreen.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
