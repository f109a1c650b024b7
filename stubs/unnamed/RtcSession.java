// Stand-in for the video-chat service.
package unnamed;

import java.util.List;

public class RtcSession {
    private final List<Integer> opponents;
    private final RtcTypes.ConferenceType conferenceType;

    public RtcSession(List<Integer> opponents, RtcTypes.ConferenceType conferenceType) {
        this.opponents = opponents;
        this.conferenceType = conferenceType;
    }

    public List<Integer> getOpponents() {
        return opponents;
    }

    public RtcTypes.ConferenceType getConferenceType() {
        return conferenceType;
    }

    public void startCall() {
    }

    public void acceptCall() {
    }
}
