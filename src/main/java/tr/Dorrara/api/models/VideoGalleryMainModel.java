/*
 * Holds a status flag and a list of video records, exposed only through getters. Nothing here
 * assigns the fields, so they read as null unless code outside this class fills them. Each
 * VideoModel is an inner record of strings and two Integer counts, returned without any null
 * handling.
 */
package tr.Dorrara.api.models;

import java.util.List;

public class VideoGalleryMainModel {
    /**
     * Boxed Boolean, so getStatus can return null; a test such as if (getStatus()) would throw
     * when it is unset.
     */
    private Boolean Status;
    /**
     * The field is named List, like the java.util.List type; Java keeps type names and variable
     * names apart, so List<VideoModel> still names the interface here and in getList.
     */
    private List<VideoModel> List;

    public Boolean getStatus() {
        return Status;
    }

    /**
     * Returns the stored list itself, which may be null, unlike SliderBottomMenuModel.getRows,
     * which substitutes an empty list.
     */
    public List<VideoModel> getList() {
        return List;
    }

    /**
     * Non-static inner class, so every instance belongs to an enclosing VideoGalleryMainModel
     * instance.
     */
    public class VideoModel {
        private String CategoryId;
        private String CategoryName;
        /**
         * CommentCount and LikeCount are Integers here, while VideoClipModel stores its counts as
         * strings; unboxing a null value from these getters throws.
         */
        private Integer CommentCount;
        private String CreatedDateReal;
        private String Description;
        private String ExternalUrl;
        private String Id;
        private Integer LikeCount;
        private String MediaAssets;
        private String ModifiedDate;
        private String DetailImage;
        private String DetailImageVertical;
        private String ListImage;
        private String ListImageVertical;
        private String SliderImage;
        private String SliderImageVertical;
        private String Spot;
        private String SpotShort;
        private String Title;
        private String TitleShort;
        private String Url;
        private String VideoSmilUrl;
        private String VideoMobileUrl;
        private String VideoUrl;
        private String WebSiteId;

        public String getCategoryId() {
            return CategoryId;
        }

        public String getCategoryName() {
            return CategoryName;
        }

        public Integer getCommentCount() {
            return CommentCount;
        }

        public String getCreatedDateReal() {
            return CreatedDateReal;
        }

        public String getDescription() {
            return Description;
        }

        public String getExternalUrl() {
            return ExternalUrl;
        }

        public String getId() {
            return Id;
        }

        public Integer getLikeCount() {
            return LikeCount;
        }

        public String getMediaAssets() {
            return MediaAssets;
        }

        public String getModifiedDate() {
            return ModifiedDate;
        }

        public String getDetailImage() {
            return DetailImage;
        }

        public String getDetailImageVertical() {
            return DetailImageVertical;
        }

        public String getListImage() {
            return ListImage;
        }

        public String getListImageVertical() {
            return ListImageVertical;
        }

        public String getSliderImage() {
            return SliderImage;
        }

        public String getSliderImageVertical() {
            return SliderImageVertical;
        }

        public String getSpot() {
            return Spot;
        }

        public String getSpotShort() {
            return SpotShort;
        }

        public String getTitle() {
            return Title;
        }

        public String getTitleShort() {
            return TitleShort;
        }

        public String getUrl() {
            return Url;
        }

        public String getVideoSmilUrl() {
            return VideoSmilUrl;
        }

        public String getVideoMobileUrl() {
            return VideoMobileUrl;
        }

        public String getVideoUrl() {
            return VideoUrl;
        }

        public String getWebSiteId() {
            return WebSiteId;
        }
    }
}
