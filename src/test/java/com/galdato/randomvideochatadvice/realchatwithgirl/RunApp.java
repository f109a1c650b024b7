/*
 * Scripted session with no assertions. It launches Head_Screens as the launcher would, runs three
 * simulated seconds, taps Find a partner and then runs a simulated minute, so the printed screens,
 * grants, toasts and backend log show the whole flow.
 */
package com.galdato.randomvideochatadvice.realchatwithgirl;

import android.content.Intent;

import com.galdato.randomvideochatadvice.realchatwithgirl.Display_Managers.Head_Screens;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void run() throws Exception {
        HttpServer backend = PhoneHost.backend("stubs/backend");
        PhoneHost phone = new PhoneHost();
        phone.open(new Intent(phone.app, Head_Screens.class).setAction(Intent.ACTION_MAIN));
        phone.run(3000);
        System.out.println("-- taps \"Find a partner\"");
        phone.current().findViewById(R.id.find_partner).performClick();
        phone.run(60000);
        if (backend != null) backend.stop(0);
    }
}
