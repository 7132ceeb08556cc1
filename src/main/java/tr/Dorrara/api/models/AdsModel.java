/*
 * Holds one AdsModelDB each for iPhone and iPad, reachable as public fields or through getters.
 */
package tr.Dorrara.api.models;

import tr.Dorrara.utils.db.ads.AdsModelDB;

/**
 * Reklam modeli
 */

public class AdsModel {

    public AdsModelDB iPhone;
    public AdsModelDB iPad;


    public AdsModelDB getiPhone() {
        return iPhone;
    }

    public AdsModelDB getiPad() {
        return iPad;
    }

}
