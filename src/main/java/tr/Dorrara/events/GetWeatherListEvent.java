/*
 * Carries one string ID, fixed at construction, for a weather list.
 */
package tr.Dorrara.events;

public class GetWeatherListEvent {

    private String ID;

    public GetWeatherListEvent(String ID) {
        this.ID = ID;
    }

    public String getID() {
        return ID;
    }
}
