/*
 * Holds the display data for one drawer group header: its title, whether it expands, two icon
 * sources and whether the title shows beside a logo. The adapter uses each instance both as a list
 * entry and as a key into the children map. equals and hashCode are not overridden, so keys match
 * only the same instance.
 */
package brivotor.general.apps.ui.menu.left_menu;

public class ExpandableDrawerModel {

    private String menuHeader;

    private boolean isSingleItem;

    private String menuIconUrl = null;

    private String imgPath;

    private boolean isTitleShow;




    public ExpandableDrawerModel(String menuHeader, boolean isSingleItem, String menuIconUrl, String imgPath, boolean isTitleShow) {
        this.menuHeader = menuHeader;
        this.isSingleItem = isSingleItem;
        this.menuIconUrl = menuIconUrl;
        this.imgPath = imgPath;
        this.isTitleShow = isTitleShow;
    }

    public String getMenuHeader() {
        return menuHeader;
    }

    public void setMenuHeader(String menuHeader) {
        this.menuHeader = menuHeader;
    }

    /**
     * True means the group shows no expand arrow in the drawer.
     */
    public boolean getIsSingleItem() {
        return isSingleItem;
    }

    public void setIsSingleItem(boolean isSingleItem) {
        this.isSingleItem = isSingleItem;
    }

    public String getMenuIconUrl() {
        return menuIconUrl;
    }

    public void setMenuIconUrl(String menuIconUrl) {
        this.menuIconUrl = menuIconUrl;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public boolean isTitleShow() {
        return isTitleShow;
    }

    public void setTitleShow(boolean titleShow) {
        isTitleShow = titleShow;
    }
}
