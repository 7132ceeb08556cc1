/*
 * Holds the TV banner row that shows a program and its start hour. On phones, callers fill it
 * through setHourAndProgram. On tablets the row spans the full grid width, and setTablet puts the
 * first guide entry in the two text views and the remaining entries in a horizontal list run by a
 * HomePageAdapter. The hour text uses a bold face for its first two characters and a regular face
 * for the rest.
 */
package tr.Dorrara.homepage.viewholders;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import tr.Dorrara.R;
import tr.Dorrara.Utils;
import tr.Dorrara.activity.BaseActivity;
import tr.Dorrara.api.models.TVGuideModel;
import tr.Dorrara.homepage.HomePageAdapter;
import tr.Dorrara.utils.DorraRaDateUnit;
import tr.Dorrara.utils.CustomTypeFaceSpan;
import tr.Dorrara.utils.GenericObject;

public class TVBannerViewHolder extends RecyclerView.ViewHolder {
	@BindView(R.id.text_program)
	public TextView text_program;

	@BindView(R.id.text_hour)
	public TextView	text_hour;

	@BindView(R.id.click)
	public RelativeLayout click_layout;


	/**
	 * These two are looked up only on tablets, so they stay null on phones and setTablet must not
	 * be called there.
	 */
	public RelativeLayout button_gotvguide;
	public RecyclerView recyclerview;


	public TVBannerViewHolder(View itemView) {
		super(itemView);
		ButterKnife.bind(this, itemView);

		if (Utils.isTablet()){
			recyclerview = (RecyclerView) itemView.findViewById(R.id.recyclerview);
			button_gotvguide = (RelativeLayout) itemView.findViewById(R.id.button_gotvguide);
			StaggeredGridLayoutManager.LayoutParams lParams = (StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams();
			lParams.setFullSpan(true);
		}

		text_program.setTypeface(Utils.RobotoCondensed_Bold);

	}

	public void setHourAndProgram(String hour,String program){
		if (program != null){
			text_program.setText(program);
			text_program.setSelected(true);
		}

		if (hour != null){
			SpannableStringBuilder SS = new SpannableStringBuilder(hour);
			// The first span ends at index 2, so hour needs at least two characters. For example,
			// with "21:30", "21" is bold and ":30" is regular.
			SS.setSpan(new CustomTypeFaceSpan("",Utils.RobotoCondensed_Bold),0,2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			SS.setSpan(new CustomTypeFaceSpan("",Utils.Roboto_Condensed_Regular),2,hour.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			text_hour.setText(SS);

		}



	}

	public void setTablet(List<TVGuideModel> tvGuideModels, BaseActivity activity){

		ArrayList<GenericObject> itemList = new ArrayList<>();

		// Entry 0 fills the banner texts, and entries 1 onward are wrapped as GenericObject with
		// the value 29 and listed. With three models, one goes to the texts and two go to the
		// list. An empty list leaves the texts as they were and gives the adapter no items.
		for (int i=0 ; i < tvGuideModels.size() ; i++ ){
			if (i == 0){
				if (tvGuideModels.get(i).getTitle() != null){
					text_program.setText(tvGuideModels.get(i).getTitle());
				}

				// The same two-character span rule as in setHourAndProgram applies to this string.
				String HOUR = new DorraRaDateUnit(tvGuideModels.get(i).getStartDateTime()).getChannelHourString();
				if (HOUR != null){
					SpannableStringBuilder SS = new SpannableStringBuilder(HOUR);
					SS.setSpan(new CustomTypeFaceSpan("",Utils.RobotoCondensed_Bold),0,2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
					SS.setSpan(new CustomTypeFaceSpan("",Utils.Roboto_Condensed_Regular),2,HOUR.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
					text_hour.setText(SS);
				}
			}
			else
				itemList.add(new GenericObject(29 ,tvGuideModels.get(i)));

		}

		// The layout manager and adapter are rebuilt on every call, so each call replaces the list
		// contents outright.
		recyclerview.setHasFixedSize(false);
		LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(activity);
		mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerview.setLayoutManager(mLinearLayoutManager);
		HomePageAdapter mHomepageAdapter = new HomePageAdapter(activity,itemList);
		recyclerview.setAdapter(mHomepageAdapter);

	}



}
