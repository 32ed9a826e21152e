/*
 * Holds the client's own player data and an optional watched player's data; data gives the watched
 * one whenever it is set.
 */
package pelsario.exquests.client

import pelsario.exquests.data.player.PlayerData

object SyncData {

    private var playerData: PlayerData? = null
    private var watchedData: PlayerData? = null

    val data get() = if(watchedData != null) watchedData else playerData

    fun setPlayerData(data: PlayerData?) {
        playerData = data
    }

    fun setWatchedData(data: PlayerData?) {
        watchedData = data
    }

}
