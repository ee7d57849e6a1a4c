// Stands in for ActiveAndroid's Application: opens the models' database when the app starts.
package com.activeandroid.app;

import com.activeandroid.Cache;

public class Application extends android.app.Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Cache.initialize(this);
    }
}
