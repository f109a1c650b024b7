// Stand-in for the video-chat service.
package unnamed;

import com.quickblox.users.model.QBUser;

public class ChatConnection {
    private static final ChatConnection instance = new ChatConnection();
    private QBUser user;

    public static ChatConnection getInstance() {
        return instance;
    }

    public void login(QBUser user) {
        this.user = user;
    }

    public void logout() {
        user = null;
    }

    public boolean isLoggedIn() {
        return user != null;
    }
}
