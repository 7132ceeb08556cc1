/*
 * Carries one boxed flag; LiveTvAndRadioFragment posts it with true.
 */
package tr.Dorrara.events;

public class OpenLiveStreamEvent {

    private Boolean Open;

    public OpenLiveStreamEvent(Boolean open) {
        Open = open;
    }

    public Boolean getOpen() {
        return Open;
    }
}
