package pelsario.exquests.server

import cpw.mods.fml.common.eventhandler.SubscribeEvent
import cpw.mods.fml.common.gameevent.PlayerEvent
import kotlin.math.min
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraftforge.event.entity.living.LivingDeathEvent
import pelsario.exquests.data.player.PlayerData
import pelsario.exquests.data.quests.Category
import pelsario.exquests.data.quests.QuestsData
import pelsario.exquests.data.quests.entries.Quest
import pelsario.exquests.data.quests.entries.tasks.Task
import pelsario.exquests.data.quests.entries.tasks.TaskItem
import pelsario.exquests.data.quests.entries.tasks.TaskKills

/**
 * Server-side game events of the mod, registered on both buses by CommonProxy.
 */
object ServerEvents {

    /**
     * A player who logs in gets every category and their own progress.
     */
    @SubscribeEvent
    fun onLogin(event: PlayerEvent.PlayerLoggedInEvent) {
        val player = event.player as EntityPlayerMP
        ServerUtils.syncCategories(listOf(player), QuestsData.INSTANCE.categories.values)
        PlayerData.getOrLoad(player).sync(player)
    }

    /**
     * A kill by a player counts for the matching kill tasks of that player's started quests.
     */
    @SubscribeEvent
    fun onLivingDeath(event: LivingDeathEvent) {
        val player = event.source.func_76346_g() as? EntityPlayerMP ?: return
        countOpenTasks<TaskKills>(player) { data, cat, quest, task ->
            if (!task.isGoodEntity(event.entityLiving)) return@countOpenTasks false
            val progression = data.getTaskProgression(cat, quest, task)
            progression.kills++
            if (progression.kills >= task.amount) {
                progression.isComplete = true
                data.onTaskComplete(player, data, quest, cat, task)
            }
            true
        }
    }

    /**
     * A crafted stack counts, up to the amount, for the matching crafting-only item tasks.
     */
    @SubscribeEvent
    fun onItemCrafted(event: PlayerEvent.ItemCraftedEvent) {
        val player = event.player as? EntityPlayerMP ?: return
        val stack = event.crafting ?: return
        countOpenTasks<TaskItem>(player) { data, cat, quest, task ->
            if (!task.onlyFromCrafting || !task.isGoodStack(stack)) return@countOpenTasks false
            val progression = data.getTaskProgression(cat, quest, task)
            progression.amount = min(task.amount, progression.amount + stack.field_77994_a)
            if (progression.amount >= task.amount) {
                progression.isComplete = true
                data.onTaskComplete(player, data, quest, cat, task)
            }
            true
        }
    }

    @SubscribeEvent
    fun onChangedDimension(event: PlayerEvent.PlayerChangedDimensionEvent) {
        val player = event.player as? EntityPlayerMP ?: return
        PlayerData.getOrLoad(player).checkProgressions(player)
    }

    /**
     * Hands each unfinished task of type T in the player's started quests to count, which tells
     * whether it changed the progress; if any did, the player's data is saved and synced.
     */
    private inline fun <reified T : Task<*>> countOpenTasks(player: EntityPlayerMP, count: (PlayerData, Category, Quest, T) -> Boolean) {
        val data = PlayerData.getOrLoad(player)
        var changed = false
        QuestsData.INSTANCE.categories.values.forEach { cat ->
            cat.quests.values.filter { it.isStarted(player, cat) }.forEach { quest ->
                quest.tasks.values.filterIsInstance<T>()
                    .filter { !it.isComplete(player.func_70005_c_(), cat, quest) }
                    .forEach { if (count(data, cat, quest, it)) changed = true }
            }
        }
        if (changed) {
            PlayerData.save(player, data)
            data.sync(player)
        }
    }

}
