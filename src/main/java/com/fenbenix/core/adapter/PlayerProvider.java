/*
 * Gives access to the player and the view it draws into.
 */
package com.fenbenix.core.adapter;

import android.view.View;

import com.fenbenix.core.player.FenbenixPlayer;

public interface PlayerProvider {

    FenbenixPlayer getPlayer();

    View getPlayerView();

}
