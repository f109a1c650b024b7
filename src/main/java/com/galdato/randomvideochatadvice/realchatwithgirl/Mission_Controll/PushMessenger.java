/*
 * Sends "<callerName> is calling" to the given recipient ids through PushServer.
 */
package com.galdato.randomvideochatadvice.realchatwithgirl.Mission_Controll;

import java.util.List;

import unnamed.PushServer;

public class PushMessenger {
    public static void sendPushMessage(List<Integer> recipients, String callerName) {
        PushServer.send(recipients, callerName + " is calling");
    }
}
