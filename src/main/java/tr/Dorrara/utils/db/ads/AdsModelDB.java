/*
 * Read-only holder for an ads configuration: an overall status flag, per-page lists and a set of
 * named ad slots. No setters or constructors are declared, and the fields are private, so values
 * come in only by reflection or by code inside these classes. The nested classes are non-static
 * inner classes, so each instance is tied to an enclosing AdsModelDB. Every getter may return null
 * when the corresponding field was never filled.
 */
package tr.Dorrara.utils.db.ads;

import java.util.ArrayList;

public class AdsModelDB {


    private Boolean Status;
    private PagesDB Pages;
    private TypeListDB TypeList;


    public Boolean getStatus() {
        return Status;
    }

    public PagesDB getPages() {
        return Pages;
    }

    public TypeListDB getTypeList() {
        return TypeList;
    }


    /**
     * Seven named ad slots, all sharing the InterstitialDB shape; only the field name tells the
     * slots apart.
     */
    public class TypeListDB {

        private InterstitialDB Interstitial;
        private InterstitialDB HeaderBanner;
        private InterstitialDB PreRoll;
        private InterstitialDB TopOverlay;
        private InterstitialDB BottomOverlay;
        private InterstitialDB FeedRectangle;
        private InterstitialDB DetailPageRectangle;

        public InterstitialDB getInterstitial() {
            return Interstitial;
        }

        public InterstitialDB getHeaderBanner() {
            return HeaderBanner;
        }

        public InterstitialDB getFeedRectangle() {
            return FeedRectangle;
        }

        public InterstitialDB getDetailPageRectangle() {
            return DetailPageRectangle;
        }

        public InterstitialDB getPreRoll() {
            return PreRoll;
        }

        public InterstitialDB getTopOverlay() {
            return TopOverlay;
        }

        public InterstitialDB getBottomOverlay() {
            return BottomOverlay;
        }
    }


    /**
     * Settings for one ad slot: a source string, an enabled flag and a frequency, all boxed and
     * therefore nullable.
     */
    public class InterstitialDB {


        /**
         * Public field whose name matches the inner class TypeListDB; it is returned unchanged by
         * getTypeListDB.
         */
        public tr.Dorrara.utils.db.ads.AdsModelDB.TypeListDB TypeListDB;
        private String Source;
        private Boolean Status;
        private Integer Frequency;

        public tr.Dorrara.utils.db.ads.AdsModelDB.TypeListDB getTypeListDB() {
            return TypeListDB;
        }

        public String getSource() {
            return Source;
        }

        public Boolean getStatus() {
            return Status;
        }

        public Integer getFrequency() {
            return Frequency;
        }
    }


    /**
     * Per-page lists held as raw ArrayList, so element types are unchecked and callers must cast
     * what they take out.
     */
    public class PagesDB {


        private ArrayList HomePage;
        private ArrayList NewsList;
        private ArrayList NewsDetail;
        private ArrayList ProgramList;
        private ArrayList ProgramDetailList;
        private ArrayList GalleryList;
        private ArrayList VideoList;
        private ArrayList Video;

        public ArrayList getHomePage() {
            return HomePage;
        }

        public ArrayList getNewsList() {
            return NewsList;
        }

        public ArrayList getNewsDetail() {
            return NewsDetail;
        }

        public ArrayList getProgramList() {
            return ProgramList;
        }

        public ArrayList getProgramDetailList() {
            return ProgramDetailList;
        }

        public ArrayList getGalleryList() {
            return GalleryList;
        }

        public ArrayList getVideoList() {
            return VideoList;
        }

        public ArrayList getVideo() {
            return Video;
        }


    }


}
