/*
 * ActiveAndroid model for the "DeviceConfig" table, holding one device configuration: an app id
 * and version with a force flag, a stream URL and type, and per-section first-load and pagination
 * sizes. It has no query helpers of its own, so callers read and save rows through ActiveAndroid's
 * Select and save calls. Each getter returns the stored column as is, except the force flag, which
 * never comes back null.
 */
package tr.Dorrara.utils.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "DeviceConfig")
public class DeviceConfigDB extends Model {

    @Column(name = "AppID")
    private String AppID;

    @Column(name = "Version")
    private String Version;

    /**
     * Stored as a nullable Boolean, so a row saved without it reads back null here; getForce hides
     * that from callers.
     */
    @Column(name = "Force")
    private Boolean Force;

    @Column(name = "BrivotorRadyo")
    private String BrivotorRadyo;

    @Column(name = "Stream_Url")
    private String Stream_Url;

    /**
     * The column name is spelled "Strem_Type" while the field and accessors use Stream_Type; the
     * table schema follows the annotation, so renaming the annotation changes which column is
     * read.
     */
    @Column(name = "Strem_Type")
    private Integer Stream_Type;

    /**
     * All load and pagination sizes are kept as strings, so any caller needing a number must parse
     * them and handle null or non-numeric values itself.
     */
    @Column(name = "FirstLoadSize_Headline")
    private String FirstLoadSize_Headline;

    @Column(name = "FirstLoadSize_MainPage")
    private String FirstLoadSize_MainPage;

    @Column(name = "FirstLoadSize_Gallery")
    private String FirstLoadSize_Gallery;

    @Column(name = "FirstLoadSize_Video")
    private String FirstLoadSize_Video;

    @Column(name = "FirstLoadSize_Program")
    private String FirstLoadSize_Program;

    @Column(name = "FirstLoadSize_Columnist")
    private String FirstLoadSize_Columnist;

    /**
     * Pagination sizes cover the same sections as the first-load sizes except Headline, which has
     * only a first-load size.
     */
    @Column(name = "PaginationSize_MainPage")
    private String PaginationSize_MainPage;

    @Column(name = "PaginationSize_Gallery")
    private String PaginationSize_Gallery;

    @Column(name = "PaginationSize_Video")
    private String PaginationSize_Video;

    @Column(name = "PaginationSize_Program")
    private String PaginationSize_Program;

    @Column(name = "PaginationSize_Columnist")
    private String PaginationSize_Columnist;

    /**
     * ActiveAndroid instantiates rows through this no-argument constructor, and super() sets up
     * the Model base state.
     */
    public DeviceConfigDB() {
        super();
    }


    public String getAppID() {
        return AppID;
    }

    public void setAppID(String appID) {
        AppID = appID;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    /**
     * Maps a missing value to false, so a row saved without Force, or after setForce(null), reads
     * back false rather than null.
     */
    public Boolean getForce() {

        if (Force != null)
            return Force;
        else
            return false;
    }

    /**
     * Accepts null and stores it as is; only the getter turns null into false.
     */
    public void setForce(Boolean force) {
        Force = force;
    }

    public String getBrivotorRadyo() {
        return BrivotorRadyo;
    }

    public void setBrivotorRadyo(String brivotorRadyo) {
        BrivotorRadyo = brivotorRadyo;
    }

    public String getStream_Url() {
        return Stream_Url;
    }

    public void setStream_Url(String stream_Url) {
        Stream_Url = stream_Url;
    }

    /**
     * May return null when the column was never set, so unboxing the result into an int throws a
     * NullPointerException in that case.
     */
    public Integer getStream_Type() {
        return Stream_Type;
    }

    public void setStream_Type(Integer strem_Type) {
        Stream_Type = strem_Type;
    }

    public String getFirstLoadSize_Headline() {
        return FirstLoadSize_Headline;
    }

    public void setFirstLoadSize_Headline(String firstLoadSize_Headline) {
        FirstLoadSize_Headline = firstLoadSize_Headline;
    }

    public String getFirstLoadSize_MainPage() {
        return FirstLoadSize_MainPage;
    }

    public void setFirstLoadSize_MainPage(String firstLoadSize_MainPage) {
        FirstLoadSize_MainPage = firstLoadSize_MainPage;
    }

    public String getFirstLoadSize_Gallery() {
        return FirstLoadSize_Gallery;
    }

    public void setFirstLoadSize_Gallery(String firstLoadSize_Gallery) {
        FirstLoadSize_Gallery = firstLoadSize_Gallery;
    }

    public String getFirstLoadSize_Video() {
        return FirstLoadSize_Video;
    }

    public void setFirstLoadSize_Video(String firstLoadSize_Video) {
        FirstLoadSize_Video = firstLoadSize_Video;
    }

    public String getFirstLoadSize_Program() {
        return FirstLoadSize_Program;
    }

    public void setFirstLoadSize_Program(String firstLoadSize_Program) {
        FirstLoadSize_Program = firstLoadSize_Program;
    }

    public String getFirstLoadSize_Columnist() {
        return FirstLoadSize_Columnist;
    }

    public void setFirstLoadSize_Columnist(String firstLoadSize_Columnist) {
        FirstLoadSize_Columnist = firstLoadSize_Columnist;
    }

    public String getPaginationSize_MainPage() {
        return PaginationSize_MainPage;
    }

    public void setPaginationSize_MainPage(String paginationSize_MainPage) {
        PaginationSize_MainPage = paginationSize_MainPage;
    }

    public String getPaginationSize_Gallery() {
        return PaginationSize_Gallery;
    }

    public void setPaginationSize_Gallery(String paginationSize_Gallery) {
        PaginationSize_Gallery = paginationSize_Gallery;
    }

    public String getPaginationSize_Video() {
        return PaginationSize_Video;
    }

    public void setPaginationSize_Video(String paginationSize_Video) {
        PaginationSize_Video = paginationSize_Video;
    }

    public String getPaginationSize_Program() {
        return PaginationSize_Program;
    }

    public void setPaginationSize_Program(String paginationSize_Program) {
        PaginationSize_Program = paginationSize_Program;
    }

    public String getPaginationSize_Columnist() {
        return PaginationSize_Columnist;
    }

    public void setPaginationSize_Columnist(String paginationSize_Columnist) {
        PaginationSize_Columnist = paginationSize_Columnist;
    }


}
