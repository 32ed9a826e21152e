/*
 * For editor players, moves the chosen categories up or down in QuestsData: the ids are ordered by
 * current position so the one nearest the target edge goes first, each pair that moveCategory
 * returns is broadcast as an SPacketSwapCategories, and one save follows.
 */
package pelsario.exquests.networking.packets.editor

import cpw.mods.fml.common.network.simpleimpl.MessageContext
import pelsario.exquests.data.player.PlayerData
import pelsario.exquests.data.quests.QuestsData
import pelsario.exquests.networking.PacketSystem
import pelsario.exquests.networking.packets.SPacketSwapCategories

class MoveCategoriesAction(private val packet: CPacketCategoryMove, private val ctx: MessageContext): () -> Unit {
    override fun invoke() {
        val player = ctx.serverHandler.field_147369_b
        if (PlayerData.getOrLoad(player).isEditor) {
            val cats = packet.categoriesID
            if (cats.isNotEmpty()) {
                val sorted: List<Int>

                // A category's position is its index in the iteration order of categories.values.
                fun catIdToIndex(catId: Int) = QuestsData.INSTANCE.categories.values.indexOf(QuestsData.INSTANCE.getCategory(catId))

                // For example, chosen categories at positions 4 and 2 are handled as 2 then 4 when
                // moving up, and as 4 then 2 when moving down.
                if (packet.up)
                    sorted = cats.sortedBy { catIdToIndex(it) }
                else
                    sorted = cats.sortedByDescending { catIdToIndex(it) }

                // Nothing moves when the leading category is already at the edge
                var canMove = true
                // Only the first sorted id is checked: moving up with positions 0 and 3 sets
                // canMove false, so the category at 3 stays as well.
                if (packet.up && catIdToIndex(sorted.first()) == 0)
                    canMove = false
                else if (!packet.up   && catIdToIndex(sorted.first()) == QuestsData.INSTANCE.categories.size - 1)
                    canMove = false


                if (canMove) {
                    sorted.mapNotNull { QuestsData.INSTANCE.getCategory(it) }.forEach {
                        val movePair = QuestsData.INSTANCE.moveCategory(it, packet.up, false)
                        if (movePair != null)
                            PacketSystem.sendAll(SPacketSwapCategories(movePair.first.id, movePair.second.id))
                    }
                    QuestsData.save()
                }
            }
        }
    }
}
