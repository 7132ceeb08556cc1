/*
 * Holds a list of menu rows; each row is a read-only record of strings and an Integer type, and
 * there are no setters, so the values come from outside this class.
 */
package tr.Dorrara.api.models;

import java.util.ArrayList;
import java.util.List;

public class SliderBottomMenuModel {

    private List<Rows> rows;

    /**
     * Returns a new empty list when rows is null, so callers can iterate without a null check;
     * anything added to that empty list is not kept.
     */
    public List<Rows> getRows() {
        return rows != null ? rows : new ArrayList<>();
    }

    /**
     * Rows is an inner, non-static class, so each instance is tied to an enclosing
     * SliderBottomMenuModel instance.
     */
    public class Rows {
        String title;
        Integer type;
        String url;
        String adcat;
        String image;
        String cat;

        public Integer getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getCat() {
            return cat;
        }

        public String getUrl() {
            return url;
        }

        public String getAdcat() {
            return adcat;
        }

        public String getImage() {
            return image;
        }
    }
}
