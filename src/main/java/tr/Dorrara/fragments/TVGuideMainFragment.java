/*
 * Hosts a seven-page ViewPager for Monday to Sunday of the current week, where each page is a
 * TVGuideFragment given its day offset. getData first checks connectivity and offers a retry
 * dialog; otherwise it picks the start page from today or from saved state. The header date comes
 * from one shared Calendar. checkDate sets it from Monday plus the position on the first call,
 * then moves it one day per later page change. The left and right controls step the pager and are
 * hidden at the first and last pages.
 */
package tr.Dorrara.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.joanzapata.iconify.widget.IconTextView;

import java.util.Calendar;

import tr.Dorrara.R;
import tr.Dorrara.Utils;
import tr.Dorrara.utils.AlertUtil;

public class TVGuideMainFragment extends BaseFragment {

/**
 * 	saving view pager itemm
 */
	private final String VIEWPAGER_PAGE_KEY = "VIEWPAGER_PAGE_KEY";

	@Override
	protected int getFragmentLayout() {
		return R.layout.fragment_tvguide;
	}
	
	@Override
	public Utils.LeftMenuModelType getLeftMenuModelType() {
		return Utils.LeftMenuModelType.LeftMenuTypeTVGuideHybrid;
	}
	@Override
	public boolean isEventBusActive() {
		return false;
	}
	
	@BindView(R.id.viewpager) ViewPager viewPager;
	@BindView(R.id.text_day) TextView text_day;
	@BindView(R.id.button_left) Button button_left;
	@BindView(R.id.button_right) TextView button_right;
	@BindView(R.id.IconTextView_leftbutton) IconTextView IconTextView_leftbutton;
	@BindView(R.id.IconTextView_rightbutton) IconTextView IconTextView_rightbutton;

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
	
		// Reports a screen view to the analytics tracker each time the view is created.
		Utils.googleAnalyticsTracker.trackScreenView("YayınAkışı");

		if (savedInstanceState != null) {
	    	SAVED_POSITION = savedInstanceState.getInt(VIEWPAGER_PAGE_KEY);
		}
		
		getData();
	}
	
	private void getData() {

		// Without a connection, only the retry dialog is shown, and its button calls getData
		// again.
		if (!Utils.getConnected()) { 
			// Dialog with a retry option
			String[] buttonNames = new String[]{getString(R.string.try_again_button)};
			DialogInterface.OnClickListener yesbutton = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					getData();
				}
			};
			boolean showThirdButton = true;
			AlertUtil.confirmationAlert(mActivity, "", getString(R.string.connection_alert), yesbutton, showThirdButton , buttonNames);
		} else {
			int VIEWPAGER_POSITON; // Saved position

			// haftanin ilk gununu al
			calendar = Calendar.getInstance();
			// bugunku gunu al (pazartesi 0 ... pazar 6)
			VIEWPAGER_POSITON = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
	
			// şu anki kaldigimiz yer onemli
			if (SAVED_POSITION != null) {
				VIEWPAGER_POSITON = SAVED_POSITION; // get last state
				// Clearing oldPosition makes the next checkDate add the full offset from Monday
				// rather than step by one day.
				oldPosition = null;
			}
			// set the first day of the week
    		calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
    		
    		// Called directly because the page listener is attached after setCurrentItem, so it
    		// does not fire for the starting page.
    		checkDate(VIEWPAGER_POSITON);
    		checkButtonsVisibility(VIEWPAGER_POSITON);
    		
    		SmartFragmentStatePagerAdapter adapterViewPager = new SmartFragmentStatePagerAdapter(getChildFragmentManager()) {
    			@Override
    			public Fragment getItem(int position) {
    				Fragment re=null;
    				
    				// Positions 0–6 map to the same day offsets; any other position returns null.
    				switch (position) { 
    				case 0:
    					re = TVGuideFragment.newInstance(0);
    					break;
    				case 1:
    					re = TVGuideFragment.newInstance(1);
    					break;
    				case 2:
    					re = TVGuideFragment.newInstance(2);
    					break;
    				case 3:
    					re = TVGuideFragment.newInstance(3);
    					break;
    				case 4:
    					re = TVGuideFragment.newInstance(4);
    					break;
    				case 5:
    					re = TVGuideFragment.newInstance(5);
    					break;
    				case 6:
    					re = TVGuideFragment.newInstance(6);
    					break;
    				}
    				return re;
       			}
    			@Override
    			public int getCount() {
    				return 7;
    			}
    		};
    		
    		viewPager.setAdapter(adapterViewPager);
    		viewPager.setCurrentItem(VIEWPAGER_POSITON);
    		checkButtonsVisibility(VIEWPAGER_POSITON);
    		
    		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {    
        
                }
    
                @Override
                public void onPageSelected(int position) { 
    	           checkDate(position);
                   checkButtonsVisibility(position);
                }
    
                @Override
                public void onPageScrollStateChanged(int state) { }
            });
		}
	}
	
	private Calendar calendar;
	/**
	 * Last position passed to checkDate; null means the date has not yet been moved from Monday.
	 */
	private Integer oldPosition = null;
	/**
	 * Changes the shared calendar in place. For example, from Monday with position 2 it shows
	 * Wednesday; a later change to 3 adds one day (Thursday), and a change back to 1 subtracts
	 * one.
	 */
	private void checkDate(int position) {
    	Calendar calendarNow = calendar;
    	if (oldPosition != null){
    		if (oldPosition > position) { // eskiden buyukse geri cekiliyoruz
    			calendarNow.add(Calendar.DATE,-1);
    		} 
    		else if (oldPosition < position)
    			calendarNow.add(Calendar.DATE,1);
    	} else calendarNow.add(Calendar.DATE, position);
    	
    	String TODAYSTRING = Utils.DateToString("dd MMMM EEEE", calendarNow.getTime());
    	text_day.setText(TODAYSTRING);
    	oldPosition = position;
	}
	/**
	 * kaydedilen viewpager konumu
	 */
	private Integer SAVED_POSITION=null;

	/**
	 * At page 0 only the right controls show, at page 6 only the left ones, and both sides show in
	 * between, so the buttons cannot step outside the seven pages.
	 */
	private void checkButtonsVisibility(int position){
		if (position == 0) {
			button_left.setVisibility(View.GONE);
			IconTextView_leftbutton.setVisibility(View.GONE);
			button_right.setVisibility(View.VISIBLE);
			IconTextView_rightbutton.setVisibility(View.VISIBLE);
		} else if (position == 6) {
			button_left.setVisibility(View.VISIBLE);
			IconTextView_leftbutton.setVisibility(View.VISIBLE);
			button_right.setVisibility(View.GONE);
			IconTextView_rightbutton.setVisibility(View.GONE);
		} else {
			button_left.setVisibility(View.VISIBLE);
			IconTextView_leftbutton.setVisibility(View.VISIBLE);
			button_right.setVisibility(View.VISIBLE);
			IconTextView_rightbutton.setVisibility(View.VISIBLE);
		}
	}
	
	@OnClick(R.id.button_left)
	public void ButtonLeft(View view) {
		Utils.Log("button_left");
		viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
	}
	@OnClick(R.id.button_right)
	public void ButtonRight(View view) {
		Utils.Log("button_right");
		viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
	}
	
	@Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (viewPager != null){
			// Read back into SAVED_POSITION in onViewCreated so the pager reopens on the same day.
			outState.putInt(VIEWPAGER_PAGE_KEY, viewPager.getCurrentItem());
			Utils.Log("onSaveInstanceState");
        }
	}

    /**
     * Records each live page fragment by position, adding it on instantiateItem and removing it on
     * destroyItem. getRegisteredFragment therefore returns null for pages not currently
     * instantiated.
     */
    public abstract class SmartFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
        private SparseArray<Fragment> registeredFragments = new SparseArray<Fragment>();

        public SmartFragmentStatePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            registeredFragments.put(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            registeredFragments.remove(position);
            super.destroyItem(container, position, object);
        }

        public Fragment getRegisteredFragment(int position) {
            return registeredFragments.get(position);
        }
    }
}
