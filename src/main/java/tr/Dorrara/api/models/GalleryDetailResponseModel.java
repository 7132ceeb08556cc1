/*
 * A response wrapper holding a Boolean status, which may be null, and one gallery item.
 */
package tr.Dorrara.api.models;

public class GalleryDetailResponseModel {
    private Boolean Status;
    private GalleryMainModel Item;

    public Boolean getStatus() {
        return Status;
    }

    public GalleryMainModel getItem() {
        return Item;
    }
}
