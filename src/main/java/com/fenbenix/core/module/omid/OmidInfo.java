/*
 * Partner name and version that OmidProvider passes to Partner.createPartner.
 */
package com.fenbenix.core.module.omid;

public class OmidInfo {

    public static final String PARTNER_NAME = "Melrino";
    public static final String OMID_VERSION = "1.0";
}
