/*
 * Shows the app menu as a bottom sheet that opens fully expanded and cannot be dragged. The menu
 * JSON saved in preferences is parsed into LeftMenu items. Active items are split into a
 * horizontal top row, a three-column middle grid and a horizontal bottom row, and each row gets
 * its own MenuAdapter. In dark mode (the default when the preference is unset), top and bottom
 * icon paths are rewritten to their "_dark" files. A tap on an item dismisses the sheet and passes
 * the item to the host CoreBaseActivity. A static color set through changeMenuColor tints the exit
 * button background.
 */
package brivotor.general.apps.ui.menu.bottom_sheet_menu;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import java.util.ArrayList;

import brivotor.general.apps.R;
import brivotor.general.apps.ui.activity.core.CoreBaseActivity;
import brivotor.general.apps.ui.enums.ApiListEnums;
import brivotor.general.apps.ui.interfaces.ICommon;
import brivotor.general.apps.ui.model.apimodel.ConfigBase.LeftMenu;
import brivotor.general.apps.ui.widget.SocialBar.SocialBar;
import brivotor.general.apps.util.GlobalIntent;
import brivotor.general.apps.util.GlobalMethods;
import brivotor.general.apps.util.Preferences;

public class BottomSheetMenu extends BottomSheetDialogFragment implements ICommon.OnLeftMenuItemListener {

    public View view;
    /**
     * Static, so it is shared by every instance; it is read only in onCreateView, so
     * changeMenuColor must run before the sheet's view is built to take effect. An empty string
     * keeps the drawable's own color.
     */
    public static String exitBtnColor = "";

    public static BottomSheetMenu newInstance() {
        return new BottomSheetMenu();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view = layoutInflater.inflate(R.layout.bottom_sheet_menu, container, false);

        if (!exitBtnColor.equals("")) {
            Drawable drawable = AppCompatResources.getDrawable(view.getContext(), R.drawable.ic_circle_bg2);
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a
            // bad stored color breaks view creation.
            drawable.setColorFilter(Color.parseColor(exitBtnColor), PorterDuff.Mode.SRC_ATOP);
            view.findViewById(R.id.viewBg2).setBackground(drawable);
        }

        // viewBg1 acts as the close control and only dismisses the sheet.
        view.findViewById(R.id.viewBg1).setOnClickListener(view -> dismiss());

        view.findViewById(R.id.llSettings).setOnClickListener(view -> {
            dismiss();
            GlobalIntent.openCustomActivity(getContext(), "settings");
        });

        SocialBar socialBar = view.findViewById(R.id.socialBar);
        ((CoreBaseActivity) getActivity()).setSocialMediaView(socialBar);

        setLeftMenu(view);

        return view;
    }

    private void setLeftMenu(View view) {
        String jsonMenus = Preferences.getString(getContext(), ApiListEnums.LEFT_MENU_JSON.getType(), "");
        try {

            ArrayList<LeftMenu> topMenuList = new ArrayList<>();
            ArrayList<LeftMenu> menuList = new ArrayList<>();
            ArrayList<LeftMenu> bottomMenuList = new ArrayList<>();

            Gson gson = new Gson();

            // Gson returns null for an empty string, so a missing preference leaves all three
            // lists empty and skips the padding below.
            ArrayList<LeftMenu> tempArrayList = gson.fromJson(jsonMenus, GlobalMethods.getTypeLeftMenu());
            int countSingleItem = 0;
            if (tempArrayList != null) {
                for (int i = 0; i < tempArrayList.size(); i++) {
                    LeftMenu leftMenu = tempArrayList.get(i);
                    if (leftMenu.getIsActive()) {
                        // Bottom items get the dark icon when dark mode is on; isDarkMode defaults
                        // to true when never saved.
                        if (leftMenu.getMenuPosition() != null && leftMenu.getMenuPosition().equals("bottom"))
                            if (Preferences.getBoolean(view.getContext(), "isDarkMode", true) && leftMenu.getImgPath() != null) {
                                String _imgPath = leftMenu.getImgPath();
                                // String.replace changes every occurrence, so "home.png" becomes
                                // "home_dark.png", and a path without these extensions stays
                                // unchanged.
                                _imgPath = _imgPath.replace(".png", "_dark.png");
                                _imgPath = _imgPath.replace(".jpg", "_dark.jpg");
                                _imgPath = _imgPath.replace(".svg", "_dark.svg");
                                leftMenu.setImgPath(_imgPath);
                            }
                        if (leftMenu.getMenuPosition() != null && leftMenu.getMenuPosition().equals("bottom")) {
                            bottomMenuList.add(leftMenu);
                        } else {
                            // Any item that is not at the bottom but has an image goes to the top
                            // row, whatever its menuPosition says.
                            if (leftMenu.getImgPath() != null) {
                                if (Preferences.getBoolean(view.getContext(), "isDarkMode", true)) {
                                    String _imgPath = leftMenu.getImgPath();
                                    _imgPath = _imgPath.replace(".png", "_dark.png");
                                    _imgPath = _imgPath.replace(".jpg", "_dark.jpg");
                                    _imgPath = _imgPath.replace(".svg", "_dark.svg");
                                    leftMenu.setImgPath(_imgPath);
                                }
                                topMenuList.add(leftMenu);
                            } else {
                                // Items with no image go to the grid only when their position is
                                // "middle"; all others are dropped.
                                if (leftMenu.getMenuPosition() != null && leftMenu.getMenuPosition().equals("middle")) {
                                    menuList.add(leftMenu);
                                    // after every three real items, insert a placeholder item
                                    if ((menuList.size() - countSingleItem) % 3 == 0) {
                                        LeftMenu items = new LeftMenu();
                                        items.setTitle(MenuAdapter.SINGLE_ITEM);
                                        menuList.add(items);
                                        countSingleItem++;
                                    }
                                }
                            }
                        }
                    }
                }

                // A grid with fewer than three entries gets one trailing placeholder, for example
                // one real item becomes two entries.
                if (menuList.size() < 3) {
                    LeftMenu items = new LeftMenu();
                    items.setTitle(MenuAdapter.SINGLE_ITEM);
                    menuList.add(items);
                }
            }

            // If parsing or sorting throws, the catch below skips this setup and no adapter is
            // attached to any of the three lists.
            RecyclerView topRecyclerView = view.findViewById(R.id.rvTopList);
            topRecyclerView.setHasFixedSize(true);
            topRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
            MenuAdapter topMenuAdapter = new MenuAdapter(topMenuList, MenuAdapter.TYPE_1).setOnListener(this);
            topRecyclerView.setAdapter(topMenuAdapter);

            RecyclerView recyclerView = view.findViewById(R.id.rvMidList);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
            MenuAdapter menuAdapter = new MenuAdapter(menuList, MenuAdapter.TYPE_2).setOnListener(this);
            recyclerView.setAdapter(menuAdapter);

            RecyclerView bottomRecyclerView = view.findViewById(R.id.rvBottomList);
            bottomRecyclerView.setHasFixedSize(true);
            bottomRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
            MenuAdapter bottomMenuAdapter = new MenuAdapter(bottomMenuList, MenuAdapter.TYPE_1).setOnListener(this);
            bottomRecyclerView.setAdapter(bottomMenuAdapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener((dialogInterface) -> {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
            FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            // Runs on each show: it forces the sheet fully open and disables dragging, so the
            // sheet closes only through dismiss or the dialog's own cancel handling.
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            BottomSheetBehavior.from(bottomSheet).setDraggable(false);
        });
        return dialog;
    }

    @Override
    public void onclick(LeftMenu leftMenu, int menuAdapterType, boolean hasChild) {
        // The sheet is dismissed first, then the item is routed: items with children go to
        // childMenuActions, and the rest go to singleMenuActions.
        dismiss();
        if (hasChild)
            ((CoreBaseActivity) getActivity()).childMenuActions(leftMenu, menuAdapterType, leftMenu);
        else
            ((CoreBaseActivity) getActivity()).singleMenuActions(leftMenu);
    }

    /**
     * Affects only sheets whose view is created after this call, because the color is read in
     * onCreateView.
     */
    public static void changeMenuColor(String exitBtnColor) {
        BottomSheetMenu.exitBtnColor = exitBtnColor;
    }

}
