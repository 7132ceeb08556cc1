/*
 * Holds the progress bar of a loading row in a list. Construction binds the progressBar field from
 * the row's view by its id and does nothing more.
 */
package tr.Dorrara.homepage.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import tr.Dorrara.R;

public class LoadingViewHolder extends RecyclerView.ViewHolder {

	@BindView(R.id.progressBar)
	public ProgressBar progressBar;

	public LoadingViewHolder(View view) {
		super(view);
		ButterKnife.bind(this, view);
	}
}
