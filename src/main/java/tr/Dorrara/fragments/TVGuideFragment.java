/*
 * Shows the TV schedule for one day of the current week, chosen by an offset from Monday passed in
 * the arguments. onViewCreated reads that offset, builds the shared failure callback and creates
 * the adapter over genericObjects, and only then starts the request, because setItems refreshes
 * that adapter. The Rx response becomes one type-30 row per programme followed by one type-9 row.
 * When the day is today, only the first programme not yet finished is flagged. The rows and scroll
 * position are kept in the saved-state bundle, so a recreated fragment can skip the request.
 */
package tr.Dorrara.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

import tr.Dorrara.App;
import tr.Dorrara.R;
import tr.Dorrara.Utils;
import tr.Dorrara.api.models.TVGuideModel;
import tr.Dorrara.homepage.HomePageAdapter;
import tr.Dorrara.utils.DorraRaDateUnit;
import tr.Dorrara.utils.GenericObject;
import tr.Dorrara.utils.OnLoadMoreListener;
import tr.Dorrara.utils.RxUtils;

public class TVGuideFragment extends BaseFragment {

	/**
	 * Bundle keys used by onSaveInstanceState and read back in onViewCreated.
	 */
	final String GENERICOBJECT_STATE_KEY = "GENERICOBJECT_STATE_KEY";
	final String RECYCLERVIEW_STATE_KEY = "RECYCLERVIEW_STATE_KEY";
	/**
	 * Days added to this week's Monday (0 = Monday … 6 = Sunday), read from the "plus" argument.
	 */
	private int PLUS;
	
	/**
	 * Kept so onDestroy can unsubscribe from a request still in flight.
	 */
	private Subscription getTvGuideRequest;
	private Action1<Throwable> failureCallback;
	/**
	 * The same list instance is handed to HomePageAdapter, so rows appended here appear after
	 * notifyDataChanged.
	 */
	private ArrayList<GenericObject> genericObjects;
	private Parcelable mListState;

	
	/**
	 * Packs the day offset into the arguments bundle, so it survives when the system recreates the
	 * fragment and is read back in onViewCreated.
	 */
	public static TVGuideFragment newInstance(int plus){
		TVGuideFragment fragmentFirst = new TVGuideFragment();
        Bundle args = new Bundle();
        args.putInt("plus", plus);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
	}

    /**
     * init fields
     */
    public TVGuideFragment(){
		super();
		genericObjects = new ArrayList<GenericObject>();
	}

    /* (non-Javadoc)
	 * @see tr.Dorrara.fragments.BaseFragment#getFragmentLayout()
	 */
	@Override
	protected int getFragmentLayout() {
		return R.layout.fragment_guide;
	}
	/* (non-Javadoc)
	 * @see tr.Dorrara.fragments.BaseFragment#isEventBusActive()
	 */
	@Override
	public boolean isEventBusActive() {
		return false;
	}

	@Override
	public Utils.LeftMenuModelType getLeftMenuModelType() {
		return null;
	}

	/**
	 * Set by getTvGuideData before the request is sent, and read by setItems to decide whether
	 * rows may be flagged as now airing.
	 */
	private boolean isToday;
	private StaggeredGridLayoutManager _sGridLayoutManager;
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// On recreation the rows and scroll state come from the bundle, so no request is made unless
		// no rows were restored (see the check before getTvGuideData).
		if (savedInstanceState != null) {
	    	// Replaces the empty list from the constructor, before initRecyclerview builds the
	    	// adapter, so the adapter is bound to the restored rows.
	    	genericObjects = savedInstanceState.getParcelableArrayList(GENERICOBJECT_STATE_KEY);
			mListState = savedInstanceState.getParcelable(RECYCLERVIEW_STATE_KEY);
			progressBar.hide();
		}
		
		// get data
		Bundle bundle = this.getArguments();
		// Without arguments PLUS stays 0, which selects Monday.
		if (bundle != null)
			PLUS = bundle.getInt("plus", 0);
		
		/* *
		 * EXCEPTIONS
		 * */
		failureCallback =  new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				Utils.Log("onFailure");
				progressBar.hide();
			}
		};

		// Must run before getTvGuideData, because the success callback reaches mAdapter through
		// setItems.
		initRecyclerview();
		
		// Requests again after a restore that produced an empty list, for example when the earlier
		// request had not finished before the state was saved.
		if (savedInstanceState == null || (genericObjects != null && genericObjects.isEmpty()))
			getTvGuideData();
	}

	@BindView(R.id.recycler_view)
	RecyclerView mRecyclerView;
	@BindView(R.id.progressBar)
	ContentLoadingProgressBar progressBar;

	/**
	 * secilen gune ait yayin akisi verilerini cekme islemi
	 */
	private void getTvGuideData() {
		// Only the success callback and failureCallback hide the bar again.
		progressBar.show();
		// haftanin ilk gununu al
		Calendar calendar = Calendar.getInstance();
		// toady
		int TODAY = calendar.get(Calendar.DAY_OF_MONTH);

		// calcuate days
		calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		// From Monday, adds PLUS days. For example, Monday the 13th with PLUS 2 gives Wednesday
		// the 15th.
		calendar.add(Calendar.DATE, PLUS);

		// lets go
		int goYEAR = calendar.get(Calendar.YEAR);
		int goMONTH = calendar.get(Calendar.MONTH);
		int goTODAY = calendar.get(Calendar.DAY_OF_MONTH);

		// calculate
		if (TODAY == goTODAY)
			isToday = true;
		else isToday = false;

		// Calendar.MONTH is zero-based, hence the +1. A date in March is sent as "3".
		Observable<ArrayList<TVGuideModel>> request = App.mServiceManager.getService().getTVGuide(String.valueOf(goYEAR),  String.valueOf(goMONTH+1),  String.valueOf(goTODAY));
		getTvGuideRequest = request.compose(RxUtils.<ArrayList<TVGuideModel>>applySchedulers())
				.subscribe(new Action1<ArrayList<TVGuideModel>>() {
					@Override
					public void call(ArrayList<TVGuideModel> response) {
						progressBar.hide();
						// A null or empty response only hides the progress bar and adds no rows.
						if (response != null && response.size()>0)
							setItems(response);
					}
				}, failureCallback);
	}
	
	

	/**
	 * Converts each model into a row holding its start hour, its title and the now-airing flag
	 * from compareTime on the finish hour, then adds a closing row.
	 */
	private void setItems(ArrayList<TVGuideModel> model) {
		// Clears the flag compareTime uses, so each new batch can mark one programme again.
		oneTime=false;
		if (model!= null && model.size()>0){
			for (int i = 0; i < model.size(); i++) {
				TVGuideModel current = model.get(i);
				String HOUR = new DorraRaDateUnit(current.getStartDateTime()).getChannelHourString();
				String HOURFINISH = new DorraRaDateUnit(current.getFinishDateTime()).getChannelHourString();
				// bugun ise ve saat akisinda isek işaretlemek için (30: yayin akisi satiri)
				if (isToday)
					genericObjects.add(new GenericObject(30, HOUR, current.getTitle(), compareTime(HOURFINISH)));				
				else genericObjects.add(new GenericObject(30, HOUR, current.getTitle(), false));
			}
			// 9: listenin son satiri
			genericObjects.add(new GenericObject(9));
			mAdapter.notifyDataChanged();
		} else Utils.displayToast(getContext(), "Belirtilen tarihe ait yayın akışı yoktur.");
	}

	/**
	 *  adapter
	 */
	private HomePageAdapter mAdapter = null;
	/**
	 * initialize RecyclerView
	 */
	private void initRecyclerview(){
		mRecyclerView.setHasFixedSize(false);
		if (Utils.isTablet()) {
			// The span count is 1 in both landscape and portrait.
			int _spanCount=0;
			int screenOrientation = Utils.getScreenOrientation(mActivity);
			if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE)
				_spanCount =1;
			else if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) 
				_spanCount =1;
			_sGridLayoutManager = new StaggeredGridLayoutManager(_spanCount, StaggeredGridLayoutManager.VERTICAL);
			// mListState is null on first creation, and otherwise holds the scroll position
			// restored from the bundle.
			_sGridLayoutManager.onRestoreInstanceState(mListState);
			mRecyclerView.setLayoutManager(_sGridLayoutManager);
		} else {
			// use a linear layout manager
			LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mActivity);
			mLinearLayoutManager.onRestoreInstanceState(mListState);
			mRecyclerView.setLayoutManager(mLinearLayoutManager);
		}
		
		mAdapter = new HomePageAdapter(mActivity, genericObjects);
		mRecyclerView.setAdapter(mAdapter);
		
		// set listener for load more implementation
		mAdapter.setLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				mRecyclerView.post(new Runnable() {
					@Override
					public void run() {
					}
				});
			}
		});
	}

	private boolean oneTime = false;

	/**
	 * simdiki saat ile karsilastirip hangi saat aralığında oludugunu
	 * cuurent timea icinde ext boolean olarak doner
	 * @param time
	 * @return
	 */
	private boolean compareTime(String time) {
		boolean ext = false;
		if (!oneTime) {
			// simlendiki zamani al
			SimpleDateFormat df = new SimpleDateFormat("HH:mm");
			Date EndTime = null;
			try {
				EndTime = df.parse(time);
			
				Date CurrentTime = df.parse(df.format(new Date()));
							
				if (CurrentTime.after(EndTime)) { ext = false; } else { ext=true; oneTime = true;}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return ext;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Rows and scroll state are saved together, and only once the RecyclerView has a layout
        // manager.
        if (mRecyclerView != null && mRecyclerView.getLayoutManager() != null){
			outState.putParcelable(RECYCLERVIEW_STATE_KEY, mRecyclerView.getLayoutManager().onSaveInstanceState());
			outState.putParcelableArrayList(GENERICOBJECT_STATE_KEY, genericObjects);
			Utils.Log("onSaveInstanceState");
        }
	}

	/* (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onDestroy()
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unsubscribing stops the callbacks from touching the progress bar or adapter after the
		// fragment is destroyed.
		unsubscribeRequests();
	}
	
	private void unsubscribeRequests() {
		if (getTvGuideRequest != null){
			getTvGuideRequest.unsubscribe();
		}
	}
}
