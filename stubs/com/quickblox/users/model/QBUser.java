// Stand-in for the video-chat service.
package com.quickblox.users.model;

import java.io.Serializable;

public class QBUser implements Serializable {
    private String login;
    private String fullName;

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }
}
