/*
 * Binds a list of LeftMenu entries into RecyclerView rows, using one row layout for the whole
 * adapter: icon-only tiles, section headers that expand their sub-links, or text-with-icon
 * entries. Expansion happens in place: a header click copies its sub-links onto the next
 * placeholder row titled SINGLE_ITEM. That row then shows them through a nested two-column
 * MenuAdapter of the text-with-icon kind. Two index fields record which header is open and which
 * placeholder is filled, and header clicks need the RecyclerView saved in
 * onAttachedToRecyclerView. Clicks leave the adapter through the one listener set with
 * setOnListener.
 */
package brivotor.general.apps.ui.menu.bottom_sheet_menu;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Objects;

import brivotor.general.apps.R;
import brivotor.general.apps.ui.interfaces.ICommon;
import brivotor.general.apps.ui.model.apimodel.ConfigBase.LeftMenu;

class MenuAdapter extends RecyclerView.Adapter {

    private final List<LeftMenu> list;
    /**
     * Index in list of the SINGLE_ITEM placeholder that was last filled with sub-links, or -1
     * before any header has been expanded.
     */
    private int visibleMenuIndex = -1;
    /**
     * Adapter position of the header whose arrow points up and whose sub-links are shown, or -1
     * when none is open.
     */
    private int selectedPos = -1;
    private final int layoutType;
    /**
     * The header click handler uses this to reach the previously open header's holder and to
     * scroll.
     */
    private RecyclerView recyclerView;
    private ICommon.OnLeftMenuItemListener onListener;

    protected static final byte TYPE_1 = 1;
    protected static final byte TYPE_2 = 2;
    protected static final byte TYPE_3 = 3;
    /**
     * Title value that marks placeholder rows: in the sub-link layout such a row hides its own
     * header and shows another header's sub-links across the full width.
     */
    protected static final String SINGLE_ITEM = "SINGLE_ITEM";

    static class ViewHolder1 extends RecyclerView.ViewHolder {
        ImageView ivMenuIcon;
        RelativeLayout rlMain;
        ViewHolder1(View itemView) {
            super(itemView);
            ivMenuIcon     = itemView.findViewById(R.id.ivMenuIcon);
            rlMain         = itemView.findViewById(R.id.rlMain);
        }
    }

    static class ViewHolder2 extends RecyclerView.ViewHolder {
        TextView tvMenuTitle;
        ImageView ivMenuArrow, ivMenuIcon, ivMenuIconBg;
        LinearLayout llMain;
        RecyclerView rvSubLinks;
        ViewHolder2(View itemView) {
            super(itemView);
            tvMenuTitle    = itemView.findViewById(R.id.tvMenuTitle);
            ivMenuArrow    = itemView.findViewById(R.id.ivMenuArrow);
            ivMenuIcon     = itemView.findViewById(R.id.ivMenuIcon);
            ivMenuIconBg   = itemView.findViewById(R.id.ivMenuIconBg);
            llMain         = itemView.findViewById(R.id.llMain);
            rvSubLinks     = itemView.findViewById(R.id.rvSubLinks);
        }
    }

    static class ViewHolder3 extends RecyclerView.ViewHolder {
        TextView tvMenuTitle;
        RelativeLayout rlMain;
        ImageView ivMenuIcon;
        View itemDivider;
        ViewHolder3(View itemView) {
            super(itemView);
            tvMenuTitle  = itemView.findViewById(R.id.tvMenuTitle);
            ivMenuIcon   = itemView.findViewById(R.id.ivMenuIcon);
            rlMain       = itemView.findViewById(R.id.rlMain);
            itemDivider  = itemView.findViewById(R.id.itemDivider);
        }
    }

    /**
     * layoutType must be TYPE_1, TYPE_2 or TYPE_3, because getItemViewType returns it for every
     * row and onCreateViewHolder builds holders only for those values.
     */
    public MenuAdapter(List<LeftMenu> list, int layoutType) {
        this.list = list;
        this.layoutType = layoutType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Views are inflated with attachToRoot false because RecyclerView attaches each item view
        // itself.
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_1: {
                View view = layoutInflater.inflate(R.layout.menu_item_only_icon, parent, false);
                return new ViewHolder1(view);
            }
            case TYPE_2: {
                View view = layoutInflater.inflate(R.layout.menu_item_with_sublinks, parent, false);
                return new ViewHolder2(view);
            }
            case TYPE_3: {
                View view = layoutInflater.inflate(R.layout.menu_item_text_with_icon, parent, false);
                return new ViewHolder3(view);
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // An exception while binding a row is printed and swallowed, so that row keeps whatever
        // was bound before the failure.
        try {
            switch (getItemViewType(position)) {
                case TYPE_1:
                    bind1(((ViewHolder1) holder), list.get(position));
                    break;
                case TYPE_2:
                    bind2(((ViewHolder2) holder), list.get(position), position);
                    break;
                case TYPE_3:
                    bind3(((ViewHolder3) holder), list.get(position), position);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return layoutType;
    }

    /**
     * Icon-only tiles report a click with position 0 and the flag false, wherever they sit in the
     * list.
     */
    void bind1(@NonNull ViewHolder1 holder, @NonNull LeftMenu item) {
        Context ctx = holder.itemView.getContext();
        setImage(item, ctx, holder.ivMenuIcon);
        TypedValue typedValue1 = new TypedValue();
        ctx.getTheme().resolveAttribute(R.attr.left_menu_rectangle_icon_back, typedValue1, true);
        // The theme attribute resolves to a string resource holding color text for
        // Color.parseColor; rows whose menuPosition is "bottom" get a fully transparent tint
        // instead.
        DrawableCompat.setTint(holder.rlMain.getBackground(), Color.parseColor(item.getMenuPosition() != null && item.getMenuPosition().equals("bottom") ? "#00000000" : ctx.getResources().getString(typedValue1.resourceId)));
        holder.rlMain.setOnClickListener(v -> {
            if (onListener != null) {
                onListener.onclick(item, 0, false);
            }
        });
    }

    void bind2(@NonNull ViewHolder2 holder, @NonNull LeftMenu item, int pos) {
        Context ctx = holder.itemView.getContext();
        // The title must be non-null here and again at the SINGLE_ITEM check below.
        holder.tvMenuTitle.setText(item.getTitle().toUpperCase());
        holder.ivMenuArrow.setVisibility(item.getSubLinks() != null && item.getSubLinks().size() != 0 ? View.VISIBLE : View.GONE);
        setImage(item, holder.itemView.getContext(), holder.ivMenuIcon);
        TypedValue typedValue1 = new TypedValue();
        TypedValue typedValue2 = new TypedValue();
        ctx.getTheme().resolveAttribute(R.attr.left_menu_back, typedValue1, true);
        ctx.getTheme().resolveAttribute(R.attr.left_menu_circle_icon_back, typedValue2, true);
        // The icon and its circular backdrop are both recolored with SRC_IN, which keeps each
        // image's shape and paints it in the theme color.
        holder.ivMenuIcon.setColorFilter(Color.parseColor(ctx.getResources().getString(typedValue1.resourceId)), PorterDuff.Mode.SRC_IN);
        holder.ivMenuIconBg.setColorFilter(Color.parseColor(ctx.getResources().getString(typedValue2.resourceId)), PorterDuff.Mode.SRC_IN);
        // Rebinding sets the arrow from selectedPos, so a recycled header points up only when it
        // is the open one.
        holder.ivMenuArrow.setImageResource(selectedPos == pos ? R.drawable.arrow_up : R.drawable.arrow_down);
        holder.llMain.setOnClickListener(v -> {
            // Resets the previously open header's arrow only when that row is still laid out and
            // has a holder; an off-screen header gets the down arrow when it is next bound.
            if (selectedPos != -1) {
                if (recyclerView.getAdapter().getItemCount() > selectedPos && recyclerView.findViewHolderForLayoutPosition(selectedPos) != null) {
                    ((ViewHolder2) Objects.requireNonNull(recyclerView.findViewHolderForLayoutPosition(selectedPos))).ivMenuArrow.setImageResource(R.drawable.arrow_down);
                }
            }
            // An open placeholder is emptied first, so only one set of sub-links is shown at a
            // time; removing and re-adding the same item keeps the list order, and
            // notifyItemRangeChanged rebinds just that row.
            if (visibleMenuIndex != -1) {
                int selIndex = visibleMenuIndex;
                LeftMenu selItem = list.get(selIndex);
                selItem.setSubLinks(null);
                list.remove(selIndex);
                list.add(selIndex, selItem);
                notifyItemRangeChanged(selIndex, 1);
                recyclerView.scrollToPosition(pos);
            }

            if (item.getSubLinks() != null && item.getSubLinks().size() > 0) {
                holder.rvSubLinks.setVisibility(View.VISIBLE);
                int selIndex = getSelectedSubLinksPosition(pos);
                // Clicking the open header again only clears selectedPos, and its placeholder was
                // already emptied above, so the section closes. Otherwise the sub-links are copied
                // onto the placeholder and both indexes are recorded.
                if (selectedPos != pos) {
                    LeftMenu selItem = list.get(selIndex);
                    selItem.setSubLinks(item.getSubLinks());
                    list.remove(selIndex);
                    list.add(selIndex, selItem);
                    notifyItemRangeChanged(selIndex, 1);
                    visibleMenuIndex = selIndex;
                    selectedPos = pos;
                    holder.ivMenuArrow.setImageResource(R.drawable.arrow_up);
                    recyclerView.scrollToPosition(pos);
                } else {
                    selectedPos = -1;
                }
            } else {
                // A header without sub-links acts as a plain menu entry and reports its own
                // position with the flag false.
                selectedPos = -1;
                if (onListener != null) onListener.onclick(item, pos, false);
            }
        });

        // Placeholder rows span every column of the parent StaggeredGridLayoutManager, so their
        // layout params must be of that type; nested scrolling is off so the outer list does the
        // scrolling.
        if (item.getTitle().equals(SINGLE_ITEM)) {
            StaggeredGridLayoutManager.LayoutParams p = ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams());
            p.setFullSpan(true);

            holder.llMain.setVisibility(View.GONE);
            holder.rvSubLinks.setNestedScrollingEnabled(false);
            holder.rvSubLinks.setLayoutManager(new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL));
            holder.rvSubLinks.setAdapter(new MenuAdapter(item.getSubLinks(), TYPE_3).setOnListener((subLink, subLinkPosition, showAll) -> {
                // subLinkPosition indexes this row's sub-link list, so the child's item is looked up there
                // and forwarded with the flag true.
                if (onListener != null) onListener.onclick(item.getSubLinks().get(subLinkPosition), subLinkPosition, true);
            }));
        } else {
            holder.llMain.setVisibility(View.VISIBLE);
        }
    }

    void bind3(@NonNull ViewHolder3 holder, @NonNull LeftMenu item, int pos) {
        holder.tvMenuTitle.setText(item.getTitle());
        setImage(item, holder.itemView.getContext(), holder.ivMenuIcon);
        holder.rlMain.setOnClickListener(v -> {
            if (onListener != null) {
                onListener.onclick(item, pos, true);
            }
        });
        // Dividers are hidden on the last two positions, which form the bottom row of the
        // two-column grid. With five sub-links, positions 3 and 4 hide it; with one sub-link only
        // position 0 does.
        boolean isLast = pos == getItemCount() - 1;
        boolean isSingleAndIndex1 = getItemCount() > 1 && pos == getItemCount() - 2;
        holder.itemDivider.setVisibility(isLast || isSingleAndIndex1 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * Returns the index of the first SINGLE_ITEM row after pos, or the last index when none
     * follows. In [A, B, SINGLE_ITEM, C, D, SINGLE_ITEM], a click on B (1) gives 2 and a click on
     * D (4) gives 5.
     */
    private int getSelectedSubLinksPosition(int pos) {
        int visIndex = list.size() - 1;
        for (int i = 0; i < list.size(); i++) {
            if (i > pos) {
                if (list.get(i).getTitle().equals(SINGLE_ITEM)) {
                    visIndex = i;
                    break;
                }
            }
        }

        return visIndex;
    }

    /**
     * Returns this so the listener can be set while the adapter is built, as the nested sub-link
     * adapter does.
     */
    public MenuAdapter setOnListener(ICommon.OnLeftMenuItemListener onListener) {
        this.onListener = onListener;
        return this;
    }

    /**
     * An http imgPath wins. Otherwise menuIcon is loaded by URL, by drawable name when it starts
     * with svg_, or else as an asset file path. With neither set the view turns INVISIBLE and
     * keeps its space; a failure such as a missing asset is printed and the view stays visible.
     */
    private void setImage(@NonNull LeftMenu item, Context context, ImageView imageView) {
        if (imageView != null) {
            try {
                imageView.setVisibility(View.VISIBLE);
                if (item.getImgPath() != null && !TextUtils.isEmpty(item.getImgPath()) && item.getImgPath().startsWith("http")) {
                    Glide.with(context).load(item.getImgPath()).into(imageView);
                } else {
                    if (item.getMenuIcon() != null && !TextUtils.isEmpty(item.getMenuIcon())) {
                        if (item.getMenuIcon().startsWith("http")) {
                            Glide.with(context).load(item.getMenuIcon()).into(imageView);
                        } else if (item.getMenuIcon().startsWith("svg_")) {
                            imageView.setImageResource(context.getResources().getIdentifier(item.getMenuIcon(), "drawable", context.getPackageName()));
                        } else {
                            imageView.setImageBitmap(getBitmapFromAsset(context, item.getMenuIcon()));
                        }
                    } else {
                        imageView.setVisibility(View.INVISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * try-with-resources closes the stream; a missing asset throws IOException to the caller, and
     * data that cannot be decoded gives a null bitmap.
     */
    private Bitmap getBitmapFromAsset(Context context, String strName) throws IOException {
        AssetManager assetManager = context.getAssets();
        try (InputStream istr = assetManager.open(strName)) {
            return BitmapFactory.decodeStream(istr);
        }
    }

    /**
     * With isUp the view moves from one view height below back to its place; otherwise it moves
     * down from its place by its height, over five seconds.
     */
    private void slideView(View view, boolean isUp) {
        float _from = isUp ? view.getHeight() : 0;
        float _to = !isUp ? view.getHeight() : 0;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, _from, _to);
        animator.setDuration(5000);
        animator.start();
    }
}
