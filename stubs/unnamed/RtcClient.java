// Stand-in for the video-chat service.
package unnamed;

import android.content.Context;

import java.util.List;

public class RtcClient {
    private static RtcClient instance;
    private SessionListener listener;

    public interface SessionListener {
        void onReceiveNewSession(RtcSession session);
    }

    public static synchronized RtcClient getInstance(Context context) {
        if (instance == null) instance = new RtcClient();
        return instance;
    }

    public RtcSession createSession(List<Integer> opponents, RtcTypes.ConferenceType conferenceType) {
        return new RtcSession(opponents, conferenceType);
    }

    public void setSessionListener(SessionListener listener) {
        this.listener = listener;
    }

    public void receiveSession(RtcSession session) {
        if (listener != null) listener.onReceiveNewSession(session);
    }
}
