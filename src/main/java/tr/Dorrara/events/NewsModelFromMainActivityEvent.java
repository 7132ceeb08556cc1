/*
 * Wraps a list of news models for whoever receives it.
 */
package tr.Dorrara.events;

import java.util.ArrayList;

import tr.Dorrara.api.models.NewsModelNew;

public class NewsModelFromMainActivityEvent {

    public ArrayList<NewsModelNew> NewsModel;

    public NewsModelFromMainActivityEvent(ArrayList<NewsModelNew> NewsModel) {
        this.NewsModel = NewsModel;
    }

    public ArrayList<NewsModelNew> getModel() {
        // A null list yields a fresh empty list on each call, so anything added to that list is
        // not kept.
        return NewsModel != null ? NewsModel : new ArrayList<NewsModelNew>();
    }
}
