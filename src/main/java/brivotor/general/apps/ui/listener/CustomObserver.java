/*
 * Loads one page of articles from the REST interface and hands the article list and pagination to
 * an ObserverListener on the Android main thread. init picks the request from the fields in a
 * fixed priority: a non-empty query map, then an author ID, then the category ID from params, then
 * the bare API path. Page 1 uses the overloads without a page index. An empty dataKey selects a
 * raw JsonObject response that JSONObjectToModel converts; otherwise the response is parsed as
 * NewsListData. The subscription's Disposable is kept so dispose() can cancel it.
 */
package brivotor.general.apps.ui.listener;

import android.util.Log;

import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import brivotor.general.apps.api.RestInterface;
import brivotor.general.apps.ui.constants.ConstantsCommon;
import brivotor.general.apps.ui.interfaces.ICommon;
import brivotor.general.apps.ui.model.apimodel.GlobalModels.Article;
import brivotor.general.apps.ui.model.apimodel.NewsList.NewsListData;
import brivotor.general.apps.ui.model.apimodel.NewsList.Pagination;
import brivotor.general.apps.ui.model.generic.other.Params;
import brivotor.general.apps.util.JSONObjectToModel;

public final class CustomObserver {
    Params params;
    RestInterface rest;
    String dataKey;
    int pageIndex;
    String authorID;
    Map<String, String> queryMap;
    /**
     * Every callback checks this for null, so setObserverListener must be called before init or
     * results, errors and completion are dropped without notice.
     */
    ICommon.ObserverListener listener;
    /**
     * Set in onSubscribe of whichever branch init takes, so it stays null until the request
     * subscribes and dispose() does nothing before then; calling init again overwrites it with the
     * newer subscription.
     */
    Disposable disposable;

    public CustomObserver(Params params, RestInterface rest, String dataKey, int pageIndex, String authorID, Map<String, String> queryMap) {
        this.params = params;
        this.rest = rest;
        this.dataKey = dataKey;
        this.pageIndex = pageIndex;
        this.authorID = authorID;
        this.queryMap = queryMap;
    }

    public CustomObserver setObserverListener(ICommon.ObserverListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Cancels the running request, if any, so no further callbacks reach the listener.
     */
    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
    }

    public void init() {
        // A null or empty dataKey picks the raw-JSON path; any other value picks the typed
        // NewsListData path below.
        if (this.dataKey == null || this.dataKey.isEmpty()) {
            Observable<JsonObject> observable;
            // The query map takes priority over the author and category, and the page index is not
            // sent on this route at all.
            if (queryMap != null && !queryMap.isEmpty()) {
                observable = rest.getJsonObject(params.getApiPath(), queryMap);
            } else if (authorID != null && !authorID.isEmpty()) {
                // Page 1 calls the overload without a page number; for example, pageIndex 3 with
                // an author sends the author ID and 3.
                if (pageIndex == 1) {
                    observable = rest.getJsonObjectWithId(params.getApiPath(), authorID);
                } else {
                    observable = rest.getJsonObjectWithId(params.getApiPath(), authorID, pageIndex);
                }
            } else if (params.getCategoryID() != null && !params.getCategoryID().isEmpty()) {
                if (pageIndex == 1) {
                    observable = rest.getJsonObject(params.getApiPath(), params.getCategoryID());
                } else {
                    observable = rest.getJsonObject(params.getApiPath(), params.getCategoryID(), pageIndex);
                }
            } else {
                if (pageIndex == 1) {
                    observable = rest.getJsonObject(params.getApiPath());
                } else {
                    observable = rest.getJsonObject(params.getApiPath(), pageIndex);
                }
            }
            // Guards against the rest interface returning no Observable, in which case no callback
            // ever fires.
            if (observable != null)
                observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        try {
                            // Reads the key from params.getDataKey(), not from the dataKey field,
                            // which is empty on this path.
                            List<Article> articleList = JSONObjectToModel.getArticleList(jsonObject, params.getDataKey());
                            Pagination pagination = JSONObjectToModel.getPagination(jsonObject);
                            if (listener != null) listener.onNext(articleList, pagination);
                        } catch (Exception e) {
                            Log.i("TAG", "onNext: " + e.getMessage());
                            // Parse failures go to the status listener in params as ERROR_TYPE_1,
                            // not to listener.onError, and only when a listener is set.
                            if (listener != null)
                                params.getStatusListener().onError(ConstantsCommon.ERROR_TYPE_1);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) listener.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        if (listener != null) listener.onComplete();
                    }
                });
        } else {
            Observable<NewsListData> observable;
            if (queryMap != null && !queryMap.isEmpty())
                observable = rest.getNewsListData(params.getApiPath(), queryMap);
            else {
                if (authorID != null && !authorID.isEmpty()) {
                    if (pageIndex == 1) {
                        observable = rest.getNewsListDataWithId(params.getApiPath(), authorID);
                    } else {
                        observable = rest.getNewsListDataWithId(params.getApiPath(), authorID, pageIndex);
                    }
                } else if (params.getCategoryID() != null && !params.getCategoryID().isEmpty()) {
                    if (pageIndex == 1)
                        observable = rest.getNewsListData(params.getApiPath(), params.getCategoryID());
                    else
                        observable = rest.getNewsListData(params.getApiPath(), params.getCategoryID(), pageIndex);
                } else if (pageIndex == 1) observable = rest.getNewsListData(params.getApiPath());
                else observable = rest.getNewsListData(params.getApiPath(), pageIndex);
            }

            // Unlike the raw-JSON branch, there is no null check before subscribing here.
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NewsListData>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposable = d;
                }

                @Override
                public void onNext(NewsListData newsList) {
                    try {
                        // If the response lacks data or articles, onNext passes nothing to the
                        // listener, but onComplete still follows.
                        if (newsList.getData() != null && newsList.getData().getArticles() != null) {
                            ArrayList<Article> articleList = newsList.getData().getArticles().getResponse();
                            Pagination pagination = newsList.getPagination();
                            if (listener != null) listener.onNext(articleList, pagination);
                        }
                    } catch (Exception e) {
                        // This catch reports to the status listener whether or not a listener is
                        // set.
                        params.getStatusListener().onError(ConstantsCommon.ERROR_TYPE_1);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (listener != null) listener.onError(e);
                }

                @Override
                public void onComplete() {
                    if (listener != null) listener.onComplete();
                }
            });
        }
    }
}
