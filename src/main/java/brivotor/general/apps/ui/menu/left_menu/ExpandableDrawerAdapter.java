/*
 * Supplies the rows of a two-level drawer menu: group rows come from a list of
 * ExpandableDrawerModel headers, and child rows are LeftMenu items found in a map keyed by those
 * same header objects. The expandable list asks for counts first, then calls getGroupView and
 * getChildView to build or recycle each row. Each row's layout depends on the flavor read once in
 * the constructor, its colors come from theme attributes, and its icon is loaded from a URL, a
 * drawable name or an asset file. Group views also re-read the flavor on every bind to apply the
 * ATV sizing and highlight.
 */
package brivotor.general.apps.ui.menu.left_menu;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import brivotor.general.apps.R;
import brivotor.general.apps.ui.enums.AllFlavors;
import brivotor.general.apps.ui.model.apimodel.ConfigBase.LeftMenu;
import brivotor.general.apps.util.GlobalMethods;

/**
 * Controller class of the drawer menu
 */

public class ExpandableDrawerAdapter extends BaseExpandableListAdapter {

    /**
     * Group headers in display order; a group position is an index into this list.
     */
    private List<ExpandableDrawerModel> mListDataHeader;
    /**
     * Children of each header, keyed by the header object itself, so lookups must use the same
     * instances stored in the header list. Values are cast to LeftMenu when rows are built.
     */
    private HashMap<ExpandableDrawerModel, List<Object>> mListDataChild;
    /**
     * Read once in the constructor; it picks the row layouts and turns on the SABAH/ANEWS logo
     * handling.
     */
    private AllFlavors mCurrentFlavor = null;
    private Context mContext;

    ExpandableListView expandList;
    boolean isHomeScreen;

    /**
     * Keeps the passed list and map by reference, so later changes to them are what the adapter
     * reports.
     */
    ExpandableDrawerAdapter(Context context, List<ExpandableDrawerModel> listDataHeader, HashMap<ExpandableDrawerModel, List<Object>> listDataChild, ExpandableListView expandList, boolean isHomeScreen) {
        mContext = context;
        mListDataHeader = listDataHeader;
        mListDataChild = listDataChild;
        this.expandList = expandList;
        this.isHomeScreen = isHomeScreen;
        mCurrentFlavor = GlobalMethods.getCurrentFlavor(mContext);
    }

    @Override
    public int getGroupCount() {
        return mListDataHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A header with no entry in the map, or one mapped to null, reports zero children instead
        // of throwing.
        return mListDataChild.get(mListDataHeader.get(groupPosition)) == null
                ? 0 : mListDataChild.get(mListDataHeader.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mListDataHeader.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Valid only for positions below getChildrenCount; a header with no child list would throw
        // here.
        return mListDataChild.get(mListDataHeader.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in every group, so they repeat across groups and cannot serve as
        // stable ids.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ExpandableDrawerModel headerModel = (ExpandableDrawerModel) getGroup(groupPosition);

        // Recycled views skip inflation and keep whatever state the last bind left, so each
        // property set below must be set again on every bind. Inflating with a null parent drops
        // the root's XML layout params.
        if (convertView == null) {
            LayoutInflater infalInflater = LayoutInflater.from(mContext);
            convertView = infalInflater.inflate(getLayoutResource(true), null);
        }

        TextView textView = convertView.findViewById(R.id.tv_drawerSubMenu);
        ImageView ivArrowSubMenu = convertView.findViewById(R.id.img_drawerMenuIcon);
        ImageView ivMenuIcon = convertView.findViewById(R.id.img_menuIcon);
        RelativeLayout relLayBackLeftHeader = convertView.findViewById(R.id.relLayBackLeftHeader);
        ImageView logoImg = convertView.findViewById(R.id.imgLogo);

        textView.setText(headerModel.getMenuHeader());

        // Draw the divider always except for first item
        View divider = convertView.findViewById(R.id.itemDivider);
        // INVISIBLE rather than GONE keeps the divider's space, so the first row stays the same
        // height as the others.
        if (groupPosition == 0)
            divider.setVisibility(View.INVISIBLE);
        else
            divider.setVisibility(View.VISIBLE);

        // Reference to flavor colors
        TypedValue typedValueBack = new TypedValue();
        TypedValue typedValueTitle = new TypedValue();
        // Each attribute must resolve to a string resource holding a color such as "#FFFFFF";
        // Color.parseColor throws IllegalArgumentException on any other format.
        mContext.getTheme().resolveAttribute(R.attr.left_menu_back, typedValueBack, true);
        mContext.getTheme().resolveAttribute(R.attr.left_menu_item_title, typedValueTitle, true);

        textView.setBackgroundColor(Color.parseColor(mContext.getString(typedValueBack.resourceId)));
        textView.setTextColor(Color.parseColor(mContext.getString(typedValueTitle.resourceId)));
        relLayBackLeftHeader.setBackgroundColor(Color.parseColor(mContext.getString(typedValueBack.resourceId)));

        if (ivMenuIcon != null) {
            // Icon priority: imgPath if it is an http(s) URL; otherwise menuIconUrl as a URL, an
            // "svg_" drawable name or an asset path; with neither set, the icon is removed.
            if (headerModel.getImgPath() != null && !TextUtils.isEmpty(headerModel.getImgPath()) && headerModel.getImgPath().startsWith("http")) {
                Log.i("TAG_CHILD", "MenuIcon-URLx: " + headerModel.getImgPath());
                Glide.with(mContext).load(headerModel.getImgPath()).into(ivMenuIcon);
                ivMenuIcon.setVisibility(View.VISIBLE);
            } else if (headerModel.getMenuIconUrl() != null && !TextUtils.isEmpty(headerModel.getMenuIconUrl())) {
                if (headerModel.getMenuIconUrl().startsWith("http")) {
                    Log.i("TAG_GROUP", "MenuIcon-URL: " + headerModel.getMenuIconUrl());
                    Glide.with(mContext).load(headerModel.getMenuIconUrl()).into(ivMenuIcon);
                    ivMenuIcon.setVisibility(View.VISIBLE);
                } else if (headerModel.getMenuIconUrl().startsWith("svg_")) {
                    try {
                        // String.replace drops every "svg_", so "svg_ic_home" looks up the
                        // drawable named "ic_home".
                        ivMenuIcon.setImageResource(mContext.getResources().getIdentifier(headerModel.getMenuIconUrl().replace("svg_", ""), "drawable", mContext.getPackageName()));
                        ivMenuIcon.setVisibility(View.VISIBLE);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        ivMenuIcon.setVisibility(View.INVISIBLE);
                    }
                } else {
                    try {
                        // Any other value is a path inside the app assets. A missing file hides
                        // the icon but keeps its space. BitmapFactory returns null for data it
                        // cannot decode, which leaves the view visible but empty.
                        ivMenuIcon.setImageBitmap(getBitmapFromAsset(headerModel.getMenuIconUrl()));
                        ivMenuIcon.setVisibility(View.VISIBLE);
                    } catch (IOException ex) {
                        ivMenuIcon.setVisibility(View.INVISIBLE);
                    }
                }
            } else
                ivMenuIcon.setVisibility(View.GONE);
        }

        if (GlobalMethods.getCurrentFlavor(mContext) == AllFlavors.ATV) {

            // Converts 55 dp to pixels for the current screen density. The layout params are
            // changed in place, so a recycled view keeps this height.
            ivArrowSubMenu.getLayoutParams().height = GlobalMethods.dpToPx(mContext, 55.0f);
        }
        // Expandable groups show an up or down arrow tinted with the title color; single items
        // clear the image so a recycled view loses its arrow.
        if (!headerModel.getIsSingleItem()) {
            // If group is expanded then change the icon
            if (isExpanded) {
                ivArrowSubMenu.setImageResource(R.drawable.ic_up_arrow_drawer_black);
                if (GlobalMethods.getCurrentFlavor(mContext) == AllFlavors.ATV) {

                    // ATV highlight for an expanded group. The background color calls above run on
                    // every bind and replace this border, so the row returns to the default look
                    // once collapsed.
                    textView.setBackgroundColor(mContext.getResources().getColor(R.color.atv_background));
                    relLayBackLeftHeader.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.left_menu_item_border));
                }
            } else {
                ivArrowSubMenu.setImageResource(R.drawable.ic_down_arrow_drawer_black);
            }
            ivArrowSubMenu.getDrawable().setColorFilter(Color.parseColor(mContext.getString(typedValueTitle.resourceId)), PorterDuff.Mode.SRC_ATOP);
        } else
            ivArrowSubMenu.setImageBitmap(null);

        // Check for anews and sabah of current flavor and make necessary arrangements
        if ((mCurrentFlavor == AllFlavors.SABAH || mCurrentFlavor == AllFlavors.ANEWS) && logoImg != null) {
            // SABAH/ANEWS logo: only https URLs count here, and the literal text "null" is treated
            // as no image. When a logo shows, the title shows only if isTitleShow is set.
            if (headerModel.getImgPath() != null && !headerModel.getImgPath().equals("null") && headerModel.getImgPath().startsWith("https://")) {
                Glide.with(mContext).load(headerModel.getImgPath()).into(logoImg);
                logoImg.setVisibility(View.VISIBLE);
                if (headerModel.isTitleShow()) {
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.GONE);
                }
            } else if (headerModel.getImgPath() != null && headerModel.getImgPath().startsWith("svg_")) {
                try {
                    logoImg.setImageResource(mContext.getResources().getIdentifier(headerModel.getImgPath().replace("svg_", ""), "drawable", mContext.getPackageName()));
                    logoImg.setVisibility(View.VISIBLE);
                    if (headerModel.isTitleShow()) {
                        textView.setVisibility(View.VISIBLE);
                    } else {
                        textView.setVisibility(View.GONE);
                    }
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                    logoImg.setVisibility(View.GONE);
                }
            } else {
                // With no usable logo, the title is always shown so the row is never blank.
                logoImg.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Children must be LeftMenu objects; any other type throws ClassCastException here.
        String childText = ((LeftMenu) getChild(groupPosition, childPosition)).getTitle();

        LeftMenu leftMenu = (LeftMenu) getChild(groupPosition, childPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = LayoutInflater.from(mContext);
            convertView = infalInflater.inflate(getLayoutResource(false), null);
        }

        if (convertView == null)
            return null;

        FrameLayout imgFrame = convertView.findViewById(R.id.frame_menuIcon);

        ImageView iconImg = convertView.findViewById(R.id.img_menuIcon);
        TextView submenuTxt = convertView.findViewById(R.id.tv_drawerSubMenu);
        RelativeLayout relLayAllLayout = convertView.findViewById(R.id.relLayBackLeftDetail);
        submenuTxt.setText(childText);
        // Get divider item and hide or show if this is the first child
        View divider = convertView.findViewById(R.id.itemSubDivider);
        // Same rule as groups: no divider above the first child of each group.
        if (childPosition == 0) {
            divider.setVisibility(View.INVISIBLE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }

        // Reference to flavor colors
        TypedValue typedValueBack = new TypedValue();
        TypedValue typedValueTitle = new TypedValue();
        // Sub-item attributes, so child rows can be colored apart from group rows.
        mContext.getTheme().resolveAttribute(R.attr.left_menu_sub_item_back, typedValueBack, true);
        mContext.getTheme().resolveAttribute(R.attr.left_menu_sub_item_title, typedValueTitle, true);

        submenuTxt.setBackgroundColor(Color.parseColor(mContext.getString(typedValueBack.resourceId)));
        submenuTxt.setTextColor(Color.parseColor(mContext.getString(typedValueTitle.resourceId)));
        relLayAllLayout.setBackgroundColor(Color.parseColor(mContext.getString(typedValueBack.resourceId)));

        if (iconImg != null) {

            // Same source priority as group icons, but visibility is set on the frame around the
            // icon, and a failed asset load removes the frame instead of keeping its space.
            if (leftMenu.getImgPath() != null && !TextUtils.isEmpty(leftMenu.getImgPath()) && leftMenu.getImgPath().startsWith("http")) {
                Log.i("TAG_CHILD", "MenuIcon-URLchild: " + leftMenu.getImgPath());
                Glide.with(mContext).load(leftMenu.getImgPath()).into(iconImg);

                imgFrame.setVisibility(View.VISIBLE);
            } else if (leftMenu.getMenuIcon() != null && !TextUtils.isEmpty(leftMenu.getMenuIcon())) {
                if (leftMenu.getMenuIcon().startsWith("http")) {
                    Log.i("TAG_CHILD", "MenuIcon-URL: " + leftMenu.getMenuIcon());
                    Glide.with(mContext).load(leftMenu.getMenuIcon()).into(iconImg);
                    imgFrame.setVisibility(View.VISIBLE);
                } else if (leftMenu.getMenuIcon().startsWith("svg_")) {
                    try {
                        iconImg.setImageResource(mContext.getResources().getIdentifier(leftMenu.getMenuIcon().replace("svg_", ""), "drawable", mContext.getPackageName()));
                        imgFrame.setVisibility(View.VISIBLE);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        imgFrame.setVisibility(View.GONE);
                    }
                } else {
                    try {
                        iconImg.setImageBitmap(getBitmapFromAsset(leftMenu.getMenuIcon()));
                        imgFrame.setVisibility(View.VISIBLE);
                    } catch (IOException ex) {
                        imgFrame.setVisibility(View.GONE);
                    }
                }
            } else {
                imgFrame.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * strName is a path relative to the assets folder, and try-with-resources closes the stream.
     * IOException reaches the caller, which hides the icon, and a null bitmap is returned for
     * undecodable data.
     */
    private Bitmap getBitmapFromAsset(String strName) throws IOException {
        AssetManager assetManager = mContext.getAssets();
        try (InputStream istr = assetManager.open(strName)) {
            return BitmapFactory.decodeStream(istr);
        }
    }

    // Select the layout according to flavors
    private int getLayoutResource(boolean groupPosition) {
        int layoutId;

        if (mCurrentFlavor == AllFlavors.TAKVIM || mCurrentFlavor == AllFlavors.FIKRIYAT
                || mCurrentFlavor == AllFlavors.SABAH || mCurrentFlavor == AllFlavors.DORRARA
                || mCurrentFlavor == AllFlavors.ATV || mCurrentFlavor == AllFlavors.ANEWS
                || mCurrentFlavor == AllFlavors.YENIASIR || mCurrentFlavor == AllFlavors.KUCUK_ILANLAR
                || mCurrentFlavor == AllFlavors.DINLE) {
            layoutId = groupPosition ? R.layout.menu_header_item : R.layout.menu_sub_item;
        } else if (mCurrentFlavor == AllFlavors.ASPOR || mCurrentFlavor == AllFlavors.FOTOMAC) {
            layoutId = groupPosition ? R.layout.menu_header_item_with_icon : R.layout.menu_sub_item_with_icon;
        } else {
            layoutId = R.layout.menu_header_item;
        }

        return layoutId;
    }

    // Get image resource according to flavor and group expand state
    private int getImageResId(boolean isExpanded) {
        // Flavors outside both lists get 0. ASPOR and FOTOMAC get white arrows, while the listed
        // flavors get black ones.
        int imgResId = 0;

        if (mCurrentFlavor == AllFlavors.TAKVIM || mCurrentFlavor == AllFlavors.FIKRIYAT
                || mCurrentFlavor == AllFlavors.SABAH || mCurrentFlavor == AllFlavors.DORRARA
                || mCurrentFlavor == AllFlavors.ATV || mCurrentFlavor == AllFlavors.ANEWS
                || mCurrentFlavor == AllFlavors.YENIASIR || mCurrentFlavor == AllFlavors.KUCUK_ILANLAR || mCurrentFlavor == AllFlavors.DINLE) {
            imgResId = isExpanded ? R.drawable.ic_up_arrow_drawer_black : R.drawable.ic_down_arrow_drawer_black;
        } else if (mCurrentFlavor == AllFlavors.ASPOR || mCurrentFlavor == AllFlavors.FOTOMAC) {
            imgResId = isExpanded ? R.drawable.ic_up_arrow_drawer_white : R.drawable.ic_down_arrow_drawer_white;
        }

        return imgResId;
    }
}
