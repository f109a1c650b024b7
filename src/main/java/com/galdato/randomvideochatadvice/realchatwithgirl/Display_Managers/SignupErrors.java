/*
 * Application subclass that stores itself in a static field in onCreate, so code without a
 * Context, such as ApiProvider and ToastHelper, can reach the app. getInstance stays null until
 * then.
 */
package com.galdato.randomvideochatadvice.realchatwithgirl.Display_Managers;

import android.app.Application;

public class SignupErrors extends Application {
    private static SignupErrors instance;
    public boolean IssoftInitykeys;
    public Customer_Databse customerDatabse;

    public static SignupErrors getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
