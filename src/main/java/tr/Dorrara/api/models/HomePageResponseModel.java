package tr.Dorrara.api.models;

import java.util.ArrayList;

/**
 * Carries both a single Item and a List. Either may be null, and Status is a boxed Boolean that
 * may be null too.
 */
public class HomePageResponseModel {
    private NewsModelNew Item;
    private Boolean Status;
    private ArrayList<NewsModelNew> List;

    public NewsModelNew getItem() {
        return Item;
    }

    public Boolean getStatus() {
        return Status;
    }

    public ArrayList<NewsModelNew> getList() {
        return List;
    }
}
