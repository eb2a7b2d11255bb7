/*
 * Keeps the application instance in a static field when the process starts, so code without a
 * Context of its own can reach one.
 */
package garvomex.batteryinfo;

import android.content.Context;

public class Application extends android.app.Application {

    public static Context appContext;
    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
    }
}
