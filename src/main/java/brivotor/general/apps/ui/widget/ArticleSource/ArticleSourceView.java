/*
 * Shows an article's sources as rows from source_item, one per non-null entry, each with an
 * optional image and a source name. The list, the isSabah flag and the target FlowLayout are set
 * first; init then builds every row in one pass. When isSabah is false, rows go into the external
 * flowSourceRow with dividers between them. When it is true, rows are half the screen wide and
 * paired in horizontal LinearLayouts added to this view, with no dividers. The view stays hidden
 * for a null or empty list and is hidden again if any entry is null.
 */
package brivotor.general.apps.ui.widget.ArticleSource;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import java.util.List;

import brivotor.general.apps.R;
import brivotor.general.apps.ui.model.apimodel.FotoGallerySlider.ArticleSourceInfo;
import brivotor.general.apps.ui.view.textview.TTextView;
import brivotor.general.apps.ui.widget.Sources.FlowLayout;
import brivotor.general.apps.util.GlobalMethods;

public class ArticleSourceView extends LinearLayout {

    List<ArticleSourceInfo> mArticleSourceInfo = null;
    FlowLayout flowSourceRow;
    /**
     * One WRAP_CONTENT params object is shared by every row this view inflates.
     */
    RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    public ArticleSourceView(Context context) {
        super(context);
    }
    public ArticleSourceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public ArticleSourceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    /**
     * Read only inside init, so setSabah must be called before it.
     */
    boolean isSabah;
    public ArticleSourceView init(){
        setOrientation(LinearLayout.VERTICAL);
        // Starts hidden and becomes visible only when the list has entries.
        setVisibility(GONE);

        if (mArticleSourceInfo == null || mArticleSourceInfo.size() <= 0){
            setVisibility(GONE);
        }else{
            setVisibility(VISIBLE);
            LayoutInflater mInflater = LayoutInflater.from(getContext());
            // The current pair container in isSabah mode; it stays null until the first row needs
            // one.
            LinearLayout linLayProfil = null;
            for(int i = 0; i<mArticleSourceInfo.size(); i++){
                if (mArticleSourceInfo.get(i) != null) {
                    View rowView = mInflater.inflate(R.layout.source_item, null);
                    TTextView txtSource = rowView.findViewById(R.id.txtSource);
                    ImageView imgImage = rowView.findViewById(R.id.imgImage);
                    View vLine = rowView.findViewById(R.id.vLine);

                    // The divider is hidden after the last entry and on every row in isSabah mode.
                    if(i == mArticleSourceInfo.size()-1 || isSabah){
                        vLine.setVisibility(GONE);
                    }

                    if(isSabah){
                        LinearLayout linLayProfil2 = rowView.findViewById(R.id.linLayProfil);
                        ViewGroup.LayoutParams linParams = linLayProfil2.getLayoutParams();
                        // Half the screen width, so two rows fit side by side in one container.
                        linParams.width = GlobalMethods.getScreenWidth(getContext())/2;
                        // A new container opens when there is none or the current one holds two
                        // rows; five entries give containers of 2, 2 and 1.
                        if( linLayProfil == null || ( linLayProfil != null && linLayProfil.getChildCount() == 2) ){
                            linLayProfil = new LinearLayout(getContext());
                            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            linLayProfil.setOrientation(HORIZONTAL);
                            params3.setMargins(GlobalMethods.dpToPx(getContext(), 10), 0, 0, 0);
                            linLayProfil.setLayoutParams(params3);
                            addView(linLayProfil);
                        }

                    }

                    if (mArticleSourceInfo.get(i).getPrimaryImage() != null && !mArticleSourceInfo.get(i).getPrimaryImage().isEmpty()) {
                        Glide.with(getContext()).load(mArticleSourceInfo.get(i).getPrimaryImage()).into(imgImage);
                        imgImage.setVisibility(View.VISIBLE);

                        if(isSabah){
                            float density = getContext().getResources().getDisplayMetrics().density;
                            // 50dp rounded to pixels, e.g. 50 * 2.75 + 0.5 gives 138; it sets the
                            // pair container's height here, or the flow's minimum height in the
                            // other branch.
                            linLayProfil.getLayoutParams().height = (int) (50 * density + 0.5f);
                        }else {
                            float density = getContext().getResources().getDisplayMetrics().density;
                            flowSourceRow.setMinimumHeight((int) (50 * density + 0.5f));
                        }
                    } else {
                        imgImage.setVisibility(View.GONE);
                    }
                    if (mArticleSourceInfo.get(i).getSource() != null){
                        // Names of more than two words get a line break before the third word: "A
                        // B C D" builds " A B\nC D", which trims to "A B\nC D".
                        if(mArticleSourceInfo.get(i).getSource().split(" ").length > 2){
                            String[] words = mArticleSourceInfo.get(i).getSource().split(" ");
                            StringBuilder st = new StringBuilder();
                            for(int k=0; k<words.length; k++){
                                st.append(k == 2 ? "\n" : " ").append(words[k]);
                            }
                            txtSource.setText(st.toString().trim());
                        }else{
                            // Short names stay on one line in isSabah mode; otherwise each space
                            // becomes a break, so "A B" shows as "A\nB".
                            if(isSabah) {
                                txtSource.setText(mArticleSourceInfo.get(i).getSource());
                            }
                            else{
                                txtSource.setText(mArticleSourceInfo.get(i).getSource().replaceAll(" ", "\n"));
                            }
                        }
                    }

                    rowView.setLayoutParams(param);
                    // In isSabah mode linLayProfil is non-null here, because this entry already
                    // passed through the pairing block.
                    if(isSabah)
                        linLayProfil.addView(rowView);
                    else
                        flowSourceRow.addView(rowView);
                }else{
                    setVisibility(GONE);
                }

            }
        }
        return this;
    }
    public void setSabah(boolean sabah) {
        isSabah = sabah;
    }
    public void setFlowSourceRow(FlowLayout flowSourceRow) {
        this.flowSourceRow = flowSourceRow;
    }
    public void setArticleSourceInfo(List<ArticleSourceInfo> mArticleSourceInfo) {
        this.mArticleSourceInfo = mArticleSourceInfo;
    }
}
