/*
 * Gson target for the backend's presence replies: a status flag and, on a match, an output holding
 * user_quick_block_id as a string. Absent JSON fields stay null.
 */
package com.galdato.randomvideochatadvice.realchatwithgirl.Livepojo.OnlineApp;

public class OnlineResponse {
    private Boolean status;
    private Output output;

    public Boolean getStatus() {
        return status;
    }

    public Output getOutput() {
        return output;
    }

    public static class Output {
        private String user_quick_block_id;

        public String getUser_quick_block_id() {
            return user_quick_block_id;
        }
    }
}
