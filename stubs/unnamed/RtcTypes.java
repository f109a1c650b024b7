// Stand-in for the video-chat service.
package unnamed;

public class RtcTypes {
    public enum ConferenceType {
        QB_CONFERENCE_TYPE_VIDEO, QB_CONFERENCE_TYPE_AUDIO
    }
}
