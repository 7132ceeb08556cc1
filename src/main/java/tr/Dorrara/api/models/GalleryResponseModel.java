/*
 * A response wrapper holding a nullable Boolean status and a list of gallery items, both read-only
 * here.
 */
package tr.Dorrara.api.models;

import java.util.List;

public class GalleryResponseModel {
    private Boolean Status;
    private List<GalleryMainModel> List;

    public Boolean getStatus() {
        return Status;
    }

    public List<GalleryMainModel> getList() {
        return List;
    }
}
