/*
 * A horizontal strip of articles that fetches its data from an API path and shows a retry button
 * when loading fails. Callers set the listener, API path and data key before calling init(),
 * because init() hands the listener to the adapter and starts the first fetch, which reads the
 * path and key. A CustomObserver runs each fetch. It appends results to the list given to the
 * adapter and attaches the adapter when the fetch completes. Detaching cancels a running fetch,
 * and reattaching starts it again.
 */
package brivotor.general.apps.ui.widget.AuthorsSnap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import brivotor.general.apps.R;
import brivotor.general.apps.api.ApiClient;
import brivotor.general.apps.api.RestInterface;
import brivotor.general.apps.ui.interfaces.ICommon;
import brivotor.general.apps.ui.listener.CustomObserver;
import brivotor.general.apps.ui.model.apimodel.GlobalModels.Article;
import brivotor.general.apps.ui.model.apimodel.NewsList.Pagination;
import brivotor.general.apps.ui.model.generic.other.Params;
import brivotor.general.apps.ui.widget.AuthorsSnap.Adapter.AuthorsSnapAdapter;
import brivotor.general.apps.ui.widget.AuthorsSnap.Utils.MultiSnapRecyclerView;

public class AuthorsSnap extends FrameLayout {

    private MultiSnapRecyclerView mRec_authorList;
    private Button mBtn_tryAgain;

    /**
     * Passed to the adapter in init(). onNext appends each fetched batch here.
     */
    private ArrayList<Article> mResponse = new ArrayList<>();
    private AuthorsSnapAdapter mAdapter;
    private String mApiUrl;

    private RestInterface mRestInterface;
    private LinearLayoutManager mLayoutManager;

    private AuthorsSnapAdapter.onSelectedNewsListener onSelectedNewsListener;
    private String dataKey;
    private CustomObserver mObserver;
    /**
     * Set only when a detach cancels a fetch that is still running. onAttachedToWindow clears it
     * and restarts the fetch.
     */
    private boolean mFetchPending;

    public AuthorsSnap(@NonNull Context context) {
        super(context);
    }

    public AuthorsSnap(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AuthorsSnap(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AuthorsSnap(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setOnSelectedNewsListener(AuthorsSnapAdapter.onSelectedNewsListener onSelectedNewsListener) {
        this.onSelectedNewsListener = onSelectedNewsListener;
    }

    public void setApiUrl(String apiUrl) {
        this.mApiUrl = apiUrl;
    }

    /**
     * Inflates the layout into this view itself. It reads the setters' current values, so those
     * must be called first.
     */
    public void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.authors_snap_main, this, true);
        mRec_authorList = findViewById(R.id.rec_snapAuthorList);
        mBtn_tryAgain = findViewById(R.id.btn_snapAuthorTryAgain);

        mRestInterface = ApiClient.getClientApi(getContext()).create(RestInterface.class);
        mLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        mRec_authorList.setLayoutManager(mLayoutManager);
        mAdapter = new AuthorsSnapAdapter(mResponse, getContext());
        // Copies the listener's value at this moment, so a later setOnSelectedNewsListener call
        // does not reach this adapter.
        mAdapter.setSelectedListener(onSelectedNewsListener);

        // Retrying runs the same fetch again with the current mApiUrl.
        mBtn_tryAgain.setOnClickListener(view -> getAuthorsList(mApiUrl));
        getAuthorsList(mApiUrl);
    }

    private void getAuthorsList(String apiUrl) {
        Params params = new Params();
        params.setApiPath(apiUrl);

        // mObserver holds the running fetch so onDetachedFromWindow can dispose it. Each call
        // replaces the previous reference.
        mObserver = new CustomObserver(params, mRestInterface, dataKey, 1, ""
                , null)
                .setObserverListener(new ICommon.ObserverListener() {
            @Override
            public void onNext(List<Article> cloneData, Pagination paginationObj) {
                // Null data counts as a failure and shows the retry button. Non-null data hides
                // it.
                if (cloneData != null) {
                    mResponse.addAll(cloneData);
                    mBtn_tryAgain.setVisibility(View.GONE);
                } else {
                    mBtn_tryAgain.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Clearing the reference means a later detach neither disposes this finished fetch
                // nor marks a refetch.
                mObserver = null;
                mBtn_tryAgain.setVisibility(View.VISIBLE);
            }

            @Override
            public void onComplete() {
                // The list stays empty on screen until the fetch completes, because the adapter is
                // only attached here.
                mObserver = null;
                if (mAdapter != null && mRec_authorList != null) {
                    mRec_authorList.setAdapter(mAdapter);
                }
            }
        });
        mObserver.init();
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // For example, a detach during a fetch sets the flag, and the next attach clears it and
        // fetches once.
        if (mFetchPending) {
            mFetchPending = false;
            getAuthorsList(mApiUrl);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Skipped when mObserver is null, which is the case after a completed or failed fetch, so
        // detaching then triggers no refetch.
        if (mObserver != null) {
            mObserver.dispose();
            mObserver = null;
            mFetchPending = true;
        }
        super.onDetachedFromWindow();
    }
}
