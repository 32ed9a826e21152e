/*
 * Tracks the quest IDs whose rewards were already received, written to a ByteBuf as an int count
 * followed by each ID.
 */
package pelsario.exquests.data.player

import io.netty.buffer.ByteBuf

import pelsario.exquests.data.quests.entries.Quest

class RewardsData {
    var alreadyGotRewardsID = ArrayList<Int>()
    fun toBytes(buf: ByteBuf) {
        buf.writeInt(alreadyGotRewardsID.size)
        alreadyGotRewardsID.forEach {
            buf.writeInt(it)
        }
    }

    fun fromBytes(buf: ByteBuf) {
        // Cleared first, so reading count 2 then 5, 9 yields exactly [5, 9].
        alreadyGotRewardsID.clear()
        val size = buf.readInt()
        repeat(size) {
            alreadyGotRewardsID.add(buf.readInt())
        }
    }

    fun alreadyGotReward(quest: Quest): Boolean {
        return alreadyGotRewardsID.contains(quest.id)
    }
}
