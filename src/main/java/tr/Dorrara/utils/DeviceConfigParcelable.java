/*
 * Holds a read-only device configuration tree and carries it across Android Parcels.
 * DeviceConfigParcelable keeps one Common section and two Device sections, and getDevice picks the
 * tablet or phone section from Utils.isTablet() at each call. Each nested type writes its fields
 * in a fixed order in writeToParcel, and its protected Parcel constructor reads them back in that
 * same order, so the two methods of a type must always change together. Nested objects go through
 * writeValue/readValue, which tag each value so that a null section survives the round trip.
 * Nullable Integer and Boolean fields use an explicit flag byte instead, and some getters
 * substitute defaults or turn strings into booleans rather than returning the stored value.
 */
package tr.Dorrara.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import tr.Dorrara.Utils;

/**
 * Root of the configuration. Outside code reaches the data only through getCommon and getDevice,
 * since the fields have no setters and the constructor only reads a Parcel.
 */
public class DeviceConfigParcelable implements Parcelable {

    /**
     * Any of the three sections may be null after unparceling, because writeValue records a null
     * and readValue returns it as null.
     */
    private Common Common;
    private Device Phone;
    private Device Tablet;

    public Common getCommon() {
        return Common;
    }

    /**
     * Chooses the section on every call rather than caching it, so the answer follows whatever
     * Utils.isTablet() returns at that moment. The chosen section can be null even when the other
     * one is set.
     */
    public Device getDevice() {
        return (Utils.isTablet()) ? Tablet : Phone;
    }

    /**
     * Reads the three sections in the order writeToParcel wrote them: Common, Phone, Tablet.
     * Swapping two lines here without doing the same there would hand tablet data to phones,
     * because both Device values carry the same type tag and would still cast without error.
     */
    protected DeviceConfigParcelable(Parcel in) {
        // Passing the nested class's loader lets readValue find the Parcelable class by the name
        // stored in the parcel.
        Common = (Common) in.readValue(Common.class.getClassLoader());
        Phone = (Device) in.readValue(Device.class.getClassLoader());
        Tablet = (Device) in.readValue(Device.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // No type here writes file descriptors, so every describeContents reports 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(Common);
        dest.writeValue(Phone);
        dest.writeValue(Tablet);
    }

    /**
     * The Android runtime looks up this static CREATOR field by name to rebuild the object, and it
     * simply delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<DeviceConfigParcelable> CREATOR = new Parcelable.Creator<DeviceConfigParcelable>() {
        @Override
        public DeviceConfigParcelable createFromParcel(Parcel in) {
            return new DeviceConfigParcelable(in);
        }

        @Override
        public DeviceConfigParcelable[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Parcelable contract expects
            // for typed arrays.
            return new DeviceConfigParcelable[size];
        }
    };

    /**
     * Four optional integers. Each is stored as a presence byte followed by the int, and the int
     * is written only when the value is present.
     */
    public static class Advertisement implements Parcelable {

        Integer List;
        Integer Banner;
        Integer Video;
        Integer Interstitial;

        public Integer getList() {
            return List;
        }

        public Integer getBanner() {
            return Banner;
        }

        public Integer getVideo() {
            return Video;
        }

        public Integer getInterstitial() {
            return Interstitial;
        }

        protected Advertisement(Parcel in) {
            // A 0x00 byte means null and nothing more is read for that field; any other byte means
            // an int follows. Example: List=3, Banner=null, Video=7, Interstitial=null is written
            // as 01, 3, 00, 01, 7, 00, and reading consumes exactly those items in the same order.
            List = in.readByte() == 0x00 ? null : in.readInt();
            Banner = in.readByte() == 0x00 ? null : in.readInt();
            Video = in.readByte() == 0x00 ? null : in.readInt();
            Interstitial = in.readByte() == 0x00 ? null : in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The null check has to come before writeInt, because unboxing a null Integer throws a
            // NullPointerException.
            if (List == null) {
                dest.writeByte((byte) (0x00));
            } else {
                dest.writeByte((byte) (0x01));
                dest.writeInt(List);
            }
            if (Banner == null) {
                dest.writeByte((byte) (0x00));
            } else {
                dest.writeByte((byte) (0x01));
                dest.writeInt(Banner);
            }
            if (Video == null) {
                dest.writeByte((byte) (0x00));
            } else {
                dest.writeByte((byte) (0x01));
                dest.writeInt(Video);
            }
            if (Interstitial == null) {
                dest.writeByte((byte) (0x00));
            } else {
                dest.writeByte((byte) (0x01));
                dest.writeInt(Interstitial);
            }
        }

        public static final Parcelable.Creator<Advertisement> CREATOR = new Parcelable.Creator<Advertisement>() {
            @Override
            public Advertisement createFromParcel(Parcel in) {
                return new Advertisement(in);
            }

            @Override
            public Advertisement[] newArray(int size) {
                return new Advertisement[size];
            }
        };
    }

    /**
     * Two strings and a nullable Boolean flag. The flag uses a three-state byte so that null stays
     * distinct from false.
     */
    public static class AppParameters implements Parcelable {

        String AppID;
        String Version;
        Boolean Force;

        public String getAppID() {
            return AppID;
        }

        public String getVersion() {
            return Version;
        }

        public Boolean getForce() {
            return Force;
        }

        protected AppParameters(Parcel in) {
            AppID = in.readString();
            Version = in.readString();
            // Decodes a three-state byte: 0x02 is null, 0x00 is false, and any other value is
            // true. Force=null writes 02 and reads back null; Force=true writes 01 and reads back
            // true.
            byte ForceVal = in.readByte();
            Force = ForceVal == 0x02 ? null : ForceVal != 0x00;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString handles null strings itself, so AppID and Version need no flag byte,
            // unlike Force.
            dest.writeString(AppID);
            dest.writeString(Version);
            if (Force == null) {
                dest.writeByte((byte) (0x02));
            } else {
                dest.writeByte((byte) (Force ? 0x01 : 0x00));
            }
        }

        public static final Parcelable.Creator<AppParameters> CREATOR = new Parcelable.Creator<AppParameters>() {
            @Override
            public AppParameters createFromParcel(Parcel in) {
                return new AppParameters(in);
            }

            @Override
            public AppParameters[] newArray(int size) {
                return new AppParameters[size];
            }
        };
    }

    /**
     * Holds a URL string plus an optional integer Type. The integer uses the same presence-byte
     * scheme as Advertisement.
     */
    public static class Stream implements Parcelable {

        String URL;
        Integer Type;

        public String getURL() {
            return URL;
        }

        public Integer getType() {
            return Type;
        }

        protected Stream(Parcel in) {
            URL = in.readString();
            Type = in.readByte() == 0x00 ? null : in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(URL);
            // Only Type gets a presence byte; URL does not need one because writeString can carry
            // null.
            if (Type == null) {
                dest.writeByte((byte) (0x00));
            } else {
                dest.writeByte((byte) (0x01));
                dest.writeInt(Type);
            }
        }

        public static final Parcelable.Creator<Stream> CREATOR = new Parcelable.Creator<Stream>() {
            @Override
            public Stream createFromParcel(Parcel in) {
                return new Stream(in);
            }

            @Override
            public Stream[] newArray(int size) {
                return new Stream[size];
            }
        };
    }

    /**
     * Stores sizes as strings. Four of the getters fill in a default when the value is missing,
     * but the stored field stays null, so writeToParcel still writes null and the default is
     * applied again after every round trip.
     */
    public static class FirstLoadSize implements Parcelable {

        String Headline;
        String MainPage;
        String Gallery;
        String Video;
        String Program;
        String Columnist;

        /**
         * Returns "20" when Headline is null. An empty string is not null and is returned as it
         * is.
         */
        public String getHeadline() {
            return (Headline != null) ? Headline : "20";
        }

        /**
         * MainPage, Gallery and Video fall back to "50" in the same way, each checked
         * independently.
         */
        public String getMainPage() {
            return (MainPage != null) ? MainPage : "50";
        }

        public String getGallery() {
            return (Gallery != null) ? Gallery : "50";
        }

        public String getVideo() {
            return (Video != null) ? Video : "50";
        }

        /**
         * Program and Columnist have no default and may return null, so callers must check them.
         */
        public String getProgram() {
            return Program;
        }

        public String getColumnist() {
            return Columnist;
        }

        /**
         * Reads six strings in the order writeToParcel writes them: Headline first, Columnist
         * last.
         */
        protected FirstLoadSize(Parcel in) {
            Headline = in.readString();
            MainPage = in.readString();
            Gallery = in.readString();
            Video = in.readString();
            Program = in.readString();
            Columnist = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(Headline);
            dest.writeString(MainPage);
            dest.writeString(Gallery);
            dest.writeString(Video);
            dest.writeString(Program);
            dest.writeString(Columnist);
        }

        public static final Parcelable.Creator<FirstLoadSize> CREATOR = new Parcelable.Creator<FirstLoadSize>() {
            @Override
            public FirstLoadSize createFromParcel(Parcel in) {
                return new FirstLoadSize(in);
            }

            @Override
            public FirstLoadSize[] newArray(int size) {
                return new FirstLoadSize[size];
            }
        };
    }

    /**
     * Has the same string fields as FirstLoadSize minus Headline, but every getter returns the raw
     * value, so any of them may be null.
     */
    public static class PaginationSize implements Parcelable {

        String MainPage;
        String Gallery;
        String Video;
        String Program;
        String Columnist;

        public String getMainPage() {
            return MainPage;
        }

        public String getGallery() {
            return Gallery;
        }

        public String getVideo() {
            return Video;
        }

        public String getProgram() {
            return Program;
        }

        public String getColumnist() {
            return Columnist;
        }

        protected PaginationSize(Parcel in) {
            MainPage = in.readString();
            Gallery = in.readString();
            Video = in.readString();
            Program = in.readString();
            Columnist = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(MainPage);
            dest.writeString(Gallery);
            dest.writeString(Video);
            dest.writeString(Program);
            dest.writeString(Columnist);
        }

        public static final Parcelable.Creator<PaginationSize> CREATOR = new Parcelable.Creator<PaginationSize>() {
            @Override
            public PaginationSize createFromParcel(Parcel in) {
                return new PaginationSize(in);
            }

            @Override
            public PaginationSize[] newArray(int size) {
                return new PaginationSize[size];
            }
        };
    }

    /**
     * Shared by five Device slots. Status uses the three-state byte also used by AppParameters and
     * comes first in the parcel, before the four strings.
     */
    public static class Ads implements Parcelable {

        Boolean Status;
        String Domain;
        String Alias;
        String NetworkID;
        String SubNetworkID;

        public Boolean getStatus() {
            return Status;
        }

        public String getDomain() {
            return Domain;
        }

        public String getAlias() {
            return Alias;
        }

        public String getNetworkID() {
            return NetworkID;
        }

        public String getSubNetworkID() {
            return SubNetworkID;
        }

        protected Ads(Parcel in) {
            // Status must be read first because writeToParcel writes it before Domain. Reading the
            // strings first would misalign every field that follows.
            byte StatusVal = in.readByte();
            Status = StatusVal == 0x02 ? null : StatusVal != 0x00;
            Domain = in.readString();
            Alias = in.readString();
            NetworkID = in.readString();
            SubNetworkID = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (Status == null) {
                dest.writeByte((byte) (0x02));
            } else {
                dest.writeByte((byte) (Status ? 0x01 : 0x00));
            }
            dest.writeString(Domain);
            dest.writeString(Alias);
            dest.writeString(NetworkID);
            dest.writeString(SubNetworkID);
        }

        public static final Parcelable.Creator<Ads> CREATOR = new Parcelable.Creator<Ads>() {
            @Override
            public Ads createFromParcel(Parcel in) {
                return new Ads(in);
            }

            @Override
            public Ads[] newArray(int size) {
                return new Ads[size];
            }
        };
    }

    /**
     * All five values travel as plain strings. Two getters turn their string into a Boolean on
     * read, and the other three return the raw string.
     */
    public static class MobilikeAppParams implements Parcelable {

        String CollectionStatus;
        String AppToken;
        String FooterStatus;
        String InterstitialStatus;
        String VideoStatus;

        public String getCollectionStatus() {
            return CollectionStatus;
        }

        public String getAppToken() {
            return AppToken;
        }

        /**
         * True only for the exact, case-sensitive string "YES". Null, "yes" or "NO" all give
         * false, and the result is never null.
         */
        public Boolean getFooterStatus() {
            return (FooterStatus != null && FooterStatus.equals("YES"));
        }

        public Boolean getInterstitialStatus() {
            return (InterstitialStatus != null && InterstitialStatus.equals("YES"));
        }

        /**
         * CollectionStatus and VideoStatus are returned unconverted, unlike FooterStatus and
         * InterstitialStatus, so a caller must compare these strings itself.
         */
        public String getVideoStatus() {
            return VideoStatus;
        }

        protected MobilikeAppParams(Parcel in) {
            CollectionStatus = in.readString();
            AppToken = in.readString();
            FooterStatus = in.readString();
            InterstitialStatus = in.readString();
            VideoStatus = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(CollectionStatus);
            dest.writeString(AppToken);
            dest.writeString(FooterStatus);
            dest.writeString(InterstitialStatus);
            dest.writeString(VideoStatus);
        }

        public static final Parcelable.Creator<MobilikeAppParams> CREATOR = new Parcelable.Creator<MobilikeAppParams>() {
            @Override
            public MobilikeAppParams createFromParcel(Parcel in) {
                return new MobilikeAppParams(in);
            }

            @Override
            public MobilikeAppParams[] newArray(int size) {
                return new MobilikeAppParams[size];
            }
        };
    }

    /**
     * Used by both overlay slots of Device. It holds a Boolean Status followed by three optional
     * integers.
     */
    public static class AdTechTopOverlayANDAdTechBottomOverlay implements Parcelable {

        Boolean Status;
        Integer SecondsUntilDismissable;
        Integer StartTime;
        Integer Duration;

        public Boolean getStatus() {
            return Status;
        }

        public Integer getSecondsUntilDismissable() {
            return SecondsUntilDismissable;
        }

        public Integer getStartTime() {
            return StartTime;
        }

        public Integer getDuration() {
            return Duration;
        }

        /**
         * Status uses the three-state byte, where 0x02 means null, while the integers use the
         * two-state presence byte, where 0x00 means null. The meaning of a 0x00 byte therefore
         * depends on its position: false for Status, missing for the integers.
         */
        protected AdTechTopOverlayANDAdTechBottomOverlay(Parcel in) {
            byte StatusVal = in.readByte();
            Status = StatusVal == 0x02 ? null : StatusVal != 0x00;
            SecondsUntilDismissable = in.readByte() == 0x00 ? null : in.readInt();
            StartTime = in.readByte() == 0x00 ? null : in.readInt();
            Duration = in.readByte() == 0x00 ? null : in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Keeps the same field order as the constructor: Status, then SecondsUntilDismissable,
            // StartTime and Duration, each integer preceded by its own flag byte.
            if (Status == null) {
                dest.writeByte((byte) (0x02));
            } else {
                dest.writeByte((byte) (Status ? 0x01 : 0x00));
            }
            if (SecondsUntilDismissable == null) {
                dest.writeByte((byte) (0x00));
            } else {
                dest.writeByte((byte) (0x01));
                dest.writeInt(SecondsUntilDismissable);
            }
            if (StartTime == null) {
                dest.writeByte((byte) (0x00));
            } else {
                dest.writeByte((byte) (0x01));
                dest.writeInt(StartTime);
            }
            if (Duration == null) {
                dest.writeByte((byte) (0x00));
            } else {
                dest.writeByte((byte) (0x01));
                dest.writeInt(Duration);
            }
        }

        public static final Parcelable.Creator<AdTechTopOverlayANDAdTechBottomOverlay> CREATOR = new Parcelable.Creator<AdTechTopOverlayANDAdTechBottomOverlay>() {
            @Override
            public AdTechTopOverlayANDAdTechBottomOverlay createFromParcel(Parcel in) {
                return new AdTechTopOverlayANDAdTechBottomOverlay(in);
            }

            @Override
            public AdTechTopOverlayANDAdTechBottomOverlay[] newArray(int size) {
                return new AdTechTopOverlayANDAdTechBottomOverlay[size];
            }
        };
    }

    /**
     * One instance exists per form factor, and getDevice picks between the phone and tablet
     * instance. All eleven members are nested parcelables written with writeValue, so any of them
     * may be null.
     */
    public static class Device implements Parcelable {

        private Stream Stream;
        private FirstLoadSize FirstLoadSize;
        private PaginationSize PaginationSize;
        private Ads AdTechInterstitial;
        private Ads AdTechFooterAd;
        private Ads AdTechLive;
        private Ads AdTechWebTV;
        private Ads AdTechPrograms;
        private AdTechTopOverlayANDAdTechBottomOverlay AdTechTopOverlay;
        private AdTechTopOverlayANDAdTechBottomOverlay AdTechBottomOverlay;
        private MobilikeAppParams MobilikeAppParams;

        public Stream getStream() {
            return Stream;
        }

        public FirstLoadSize getFirstLoadSize() {
            return FirstLoadSize;
        }

        public PaginationSize getPaginationSize() {
            return PaginationSize;
        }

        public Ads getAdTechInterstitial() {
            return AdTechInterstitial;
        }

        public Ads getAdTechFooterAd() {
            return AdTechFooterAd;
        }

        public Ads getAdTechLive() {
            return AdTechLive;
        }

        public Ads getAdTechWebTV() {
            return AdTechWebTV;
        }

        public Ads getAdTechPrograms() {
            return AdTechPrograms;
        }

        public AdTechTopOverlayANDAdTechBottomOverlay getAdTechTopOverlay() {
            return AdTechTopOverlay;
        }

        public AdTechTopOverlayANDAdTechBottomOverlay getAdTechBottomOverlay() {
            return AdTechBottomOverlay;
        }

        public MobilikeAppParams getMobilikeAppParams() {
            return MobilikeAppParams;
        }

        /**
         * Reads the eleven values in exactly the order of writeToParcel. Several slots share a
         * type, so a reordering would not fail a cast; it would silently swap, for example,
         * AdTechLive with AdTechWebTV.
         */
        protected Device(Parcel in) {
            Stream = (Stream) in.readValue(Stream.class.getClassLoader());
            FirstLoadSize = (FirstLoadSize) in.readValue(FirstLoadSize.class.getClassLoader());
            PaginationSize = (PaginationSize) in.readValue(PaginationSize.class.getClassLoader());
            AdTechInterstitial = (Ads) in.readValue(Ads.class.getClassLoader());
            AdTechFooterAd = (Ads) in.readValue(Ads.class.getClassLoader());
            AdTechLive = (Ads) in.readValue(Ads.class.getClassLoader());
            AdTechWebTV = (Ads) in.readValue(Ads.class.getClassLoader());
            AdTechPrograms = (Ads) in.readValue(Ads.class.getClassLoader());
            AdTechTopOverlay = (AdTechTopOverlayANDAdTechBottomOverlay) in.readValue(AdTechTopOverlayANDAdTechBottomOverlay.class.getClassLoader());
            AdTechBottomOverlay = (AdTechTopOverlayANDAdTechBottomOverlay) in.readValue(AdTechTopOverlayANDAdTechBottomOverlay.class.getClassLoader());
            MobilikeAppParams = (MobilikeAppParams) in.readValue(MobilikeAppParams.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(Stream);
            dest.writeValue(FirstLoadSize);
            dest.writeValue(PaginationSize);
            dest.writeValue(AdTechInterstitial);
            dest.writeValue(AdTechFooterAd);
            dest.writeValue(AdTechLive);
            dest.writeValue(AdTechWebTV);
            dest.writeValue(AdTechPrograms);
            dest.writeValue(AdTechTopOverlay);
            dest.writeValue(AdTechBottomOverlay);
            dest.writeValue(MobilikeAppParams);
        }

        public static final Parcelable.Creator<Device> CREATOR = new Parcelable.Creator<Device>() {
            @Override
            public Device createFromParcel(Parcel in) {
                return new Device(in);
            }

            @Override
            public Device[] newArray(int size) {
                return new Device[size];
            }
        };
    }

    /**
     * Holds the settings kept outside the phone and tablet sections: app parameters, advertisement
     * numbers, the navigation button list and one string value.
     */
    public static class Common implements Parcelable {

        AppParameters AppParameters;
        Advertisement Advertisement;
        List<JokerButtonsForNavigationBar> JokerButtonsForNavigationBar;
        String BrivotorRadyo;

        public AppParameters getAppParameters() {
            return AppParameters;
        }

        public Advertisement getAdvertisement() {
            return Advertisement;
        }

        public List<JokerButtonsForNavigationBar> getJokerButtonsForNavigationBar() {
            return JokerButtonsForNavigationBar;
        }

        /**
         * Reports 0 for both a missing and an empty list, so callers cannot tell the two apart
         * from this value alone. It never returns null.
         */
        public Integer getJokerButtonsForNavigationBarSize() {
            return (JokerButtonsForNavigationBar != null) ? JokerButtonsForNavigationBar.size() : 0;
        }

        public String getBrivotorRadyo() {
            return BrivotorRadyo;
        }

        protected Common(Parcel in) {
            AppParameters = (AppParameters) in.readValue(AppParameters.class.getClassLoader());
            Advertisement = (Advertisement) in.readValue(Advertisement.class.getClassLoader());
            // Only a byte of exactly 0x01 restores a list; the writer uses 0x00 for null. When the
            // list is present, readList appends into a fresh ArrayList, so a written empty list
            // comes back empty rather than null.
            if (in.readByte() == 0x01) {
                JokerButtonsForNavigationBar = new ArrayList<>();
                in.readList(JokerButtonsForNavigationBar, JokerButtonsForNavigationBar.class.getClassLoader());
            } else {
                JokerButtonsForNavigationBar = null;
            }
            BrivotorRadyo = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(AppParameters);
            dest.writeValue(Advertisement);
            // Writes the flag byte before the list so the constructor knows whether to create a
            // list at all. BrivotorRadyo always comes last, after the list or after the lone 0x00
            // byte.
            if (JokerButtonsForNavigationBar == null) {
                dest.writeByte((byte) (0x00));
            } else {
                dest.writeByte((byte) (0x01));
                dest.writeList(JokerButtonsForNavigationBar);
            }
            dest.writeString(BrivotorRadyo);
        }

        public static final Parcelable.Creator<Common> CREATOR = new Parcelable.Creator<Common>() {
            @Override
            public Common createFromParcel(Parcel in) {
                return new Common(in);
            }

            @Override
            public Common[] newArray(int size) {
                return new Common[size];
            }
        };
    }

    /**
     * Represents one navigation bar entry: two optional integers, then the image, URL and Status
     * strings.
     */
    public static class JokerButtonsForNavigationBar implements Parcelable {

        Integer type;
        Integer order;
        String image;
        String URL;
        String Status;

        public Integer getType() {
            return type;
        }

        public Integer getOrder() {
            return order;
        }

        public String getImage() {
            return image;
        }

        public String getURL() {
            return URL;
        }

        public Boolean getStatus() {
            // Follows the same "YES" rule as MobilikeAppParams: true only for the exact string
            // "YES", and false for null or anything else.
            return (Status != null) ? Status.equals("YES") : false;
        }

        protected JokerButtonsForNavigationBar(Parcel in) {
            // type and order use the presence byte, so an order of 0 stays distinct from a missing
            // order.
            type = in.readByte() == 0x00 ? null : in.readInt();
            order = in.readByte() == 0x00 ? null : in.readInt();
            image = in.readString();
            URL = in.readString();
            Status = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here (type, order, image, URL, Status) must match the reads in the
            // constructor, byte for byte.
            if (type == null) {
                dest.writeByte((byte) (0x00));
            } else {
                dest.writeByte((byte) (0x01));
                dest.writeInt(type);
            }
            if (order == null) {
                dest.writeByte((byte) (0x00));
            } else {
                dest.writeByte((byte) (0x01));
                dest.writeInt(order);
            }
            dest.writeString(image);
            dest.writeString(URL);
            dest.writeString(Status);
        }

        public static final Parcelable.Creator<JokerButtonsForNavigationBar> CREATOR = new Parcelable.Creator<JokerButtonsForNavigationBar>() {
            @Override
            public JokerButtonsForNavigationBar createFromParcel(Parcel in) {
                return new JokerButtonsForNavigationBar(in);
            }

            @Override
            public JokerButtonsForNavigationBar[] newArray(int size) {
                return new JokerButtonsForNavigationBar[size];
            }
        };
    }

}
