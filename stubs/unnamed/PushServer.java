// Stand-in for the video-chat service's push server.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class PushServer {
    public static final List<String> SENT = new ArrayList<>();

    public static void send(List<Integer> recipients, String message) {
        SENT.add(recipients + ": " + message);
    }
}
