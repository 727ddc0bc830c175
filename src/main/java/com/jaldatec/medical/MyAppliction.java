/*
 * Application subclass that, on process start, stores itself as a static Context and opens one
 * greenDAO session over a writable database. Both are exposed through static getters, which return
 * null until onCreate has run.
 */
package com.jaldatec.medical;

import android.app.Application;
import android.content.Context;

import com.jaldatec.medical.bean.DaoMaster;
import com.jaldatec.medical.bean.DaoSession;

public class MyAppliction extends Application {
    private static Context context;
    private static DaoSession mDaoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // The logged-in user is kept in the local greenDAO database "shuangan.db".
        mDaoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "shuangan.db").getWritableDb()).newSession();
    }

    public static Context getContext() {
        return context;
    }

    public static DaoSession getmDaoSession() {
        return mDaoSession;
    }
}
