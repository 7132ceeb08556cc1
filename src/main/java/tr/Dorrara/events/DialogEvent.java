/*
 * Carries one boxed show flag, public and through getShow().
 */
package tr.Dorrara.events;

public class DialogEvent {
    public Boolean isShow;

    public DialogEvent(Boolean isShow) {
        this.isShow = isShow;
    }

    public Boolean getShow() {
        return isShow;
    }
}
