/*
 * Holds OmidProvider's settings: content URL, access-mode name and player source.
 */
package com.fenbenix.core.module.omid;

import com.fenbenix.core.adapter.PlayerProvider;

public class OmidConfig {

    public String descriptionUrl;
    public String accessMode;
    public PlayerProvider playerProvider;

}
