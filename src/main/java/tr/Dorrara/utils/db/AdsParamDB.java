/*
 * ActiveAndroid model for the "AdsParam" table, where each row pairs a name_for_url key with a
 * doubleclick parameter string, and getSingle reads one row back by that key.
 */
package tr.Dorrara.utils.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

@Table(name = "AdsParam")
public class AdsParamDB extends Model {

    @Column(name = "name_for_url")
    private String nameforurl;

    @Column(name = "doubleclick_parameter")
    private String doubleclickparameter;

    /**
     * ActiveAndroid builds rows through a no-argument constructor when loading query results, so
     * this one must stay.
     */
    public AdsParamDB() {
    }

    public String getNameforurl() {
        return nameforurl;
    }

    public void setNameforurl(String nameforurl) {
        this.nameforurl = nameforurl;
    }

    public String getDoubleclickparameter() {
        return doubleclickparameter;
    }

    public void setDoubleclickparameter(String doubleclickparameter) {
        this.doubleclickparameter = doubleclickparameter;
    }

    /**
     * The key is bound to the ? placeholder rather than concatenated, and executeSingle returns at
     * most one row even if several share the key.
     */
    public static AdsParamDB getSingle(String nameforurl) {
        return new Select().from(AdsParamDB.class).where("name_for_url = ?", nameforurl).executeSingle();
    }


}
