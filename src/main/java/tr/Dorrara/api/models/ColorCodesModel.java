/*
 * A read-only pair of a name and its color code string; this class sets neither field.
 */
package tr.Dorrara.api.models;

public class ColorCodesModel {
    private String Name;
    private String ColorCode;

    public String getName() {
        return Name;
    }

    public String getColorCode() {
        return ColorCode;
    }
}
