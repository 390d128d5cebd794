/*
 * The application: hands its context to the app's singletons.
 */
package yo.host;

import android.app.Application;

import util.AppContext;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.setContext(this);
    }
}
