package com.pr.itsolutions.geoaid.app;

import android.app.Application;
import android.content.Context;

public class AppController extends Application {

    // Read by code that has no Context of its own (AppUtils, RoomDBInstance, NewProjectActivity).
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }
}
