/*
 * Keeps one player's quest progress: task progress keyed by category, quest and task ids, the ids
 * of rewards the player may claim, and an editor flag. On the server, records are cached by
 * lowercase name and loaded from and saved to compressed NBT files. On the client, getOrLoad
 * returns the single record held in SyncData. checkProgressions completes location tasks,
 * onTaskComplete opens a finished quest's rewards, and claimReward applies one and may reset a
 * repeatable quest. After changes, save writes the record to disk and sync sends it to the player.
 */
package pelsario.exquests.data.player

import com.google.common.collect.Sets
import cpw.mods.fml.common.FMLCommonHandler
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.nbt.CompressedStreamTools
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.nbt.NBTTagIntArray
import net.minecraft.nbt.NBTTagList
import net.minecraftforge.common.util.Constants
import java.nio.file.Path
import java.nio.file.Paths
import kotlin.math.floor
import pelsario.exquests.client.SyncData
import pelsario.exquests.data.player.progression.TaskProgression
import pelsario.exquests.data.quests.Category
import pelsario.exquests.data.quests.QuestsData
import pelsario.exquests.data.quests.entries.Quest
import pelsario.exquests.data.quests.entries.rewards.Reward
import pelsario.exquests.data.quests.entries.tasks.Task
import pelsario.exquests.data.quests.entries.tasks.TaskBiome
import pelsario.exquests.data.quests.entries.tasks.TaskDimension
import pelsario.exquests.data.quests.entries.tasks.TaskType
import pelsario.exquests.networking.PacketSystem
import pelsario.exquests.networking.packets.SPacketShowToast
import pelsario.exquests.networking.packets.SPacketSyncPlayerData
import pelsario.exquests.server.ServerUtils

class PlayerData(var owner: String = "") {
    var isEditor = false

    // Ключ: Категория>Квест>Задание
    private var taskData = HashMap<String, TaskProgression>()
    /**
     * Ids of rewards the player may claim; onTaskComplete fills it when a quest completes and
     * claimReward empties it.
     */
    var canGetReward = hashSetOf<Int>()

    /**
     * Example: category 2, quest 5, task 7 gives the key "T2>5>7".
     */
    fun genKeyTask(categoryId: Int, questId: Int, taskId: Int): String {
        return "T${categoryId}>$questId>$taskId"
    }

    /**
     * Returns the stored progression, or creates and stores a fresh one, so a lookup never yields
     * null; the cast trusts that the stored entry matches the task's type.
     */
    fun <T : TaskProgression> getTaskProgression(category: Category, quest: Quest, task: Task<T>): T {
        taskData[genKeyTask(category.id, quest.id, task.id)]?.let {
            return it as T
        } ?: return createTaskProgression(category, quest, task)
    }

    /**
     * Replaces any existing entry under the same key.
     */
    fun <T : TaskProgression> createTaskProgression(category: Category, quest: Quest, task: Task<T>, saveAndSync: Boolean = true): T {
        // The ids let clearData filters and TaskProgression.getTask() find the task again.
        val progression = task.type.createTaskProgression().apply { taskID = task.id; questID = quest.id; categoryID = category.id }
        taskData[genKeyTask(category.id, quest.id, task.id)] = progression
        return progression as T
    }

    /**
     * Returns a new set, so callers can iterate while clearData removes entries from the map.
     */
    fun getTaskProgressions(): Collection<TaskProgression> = Sets.newHashSet(taskData.values)

    /**
     * Completes the dimension and biome tasks of the player's started quests where the player is
     * now. Saves and syncs only when a task was completed.
     */
    fun checkProgressions(player: EntityPlayerMP, saveAndSync: Boolean = true) {
        // Floors both coordinates so negative values round down; for example, -0.5 becomes -1,
        // where toInt alone would give 0.
        val biome = player.field_70170_p.func_72807_a(floor(player.field_70165_t).toInt(), floor(player.field_70161_v).toInt())
        // Tracks whether any task was newly completed, so the save and sync below run only then.
        var changed = false
        QuestsData.INSTANCE.categories.values.forEach { cat ->
            cat.quests.values.filter { it.isStarted(player, cat) }.forEach { quest ->
                quest.tasks.values.filter {
                    (it is TaskDimension && it.isGoodDim(player.field_71093_bK)) || (it is TaskBiome && it.isGoodBiome(biome))
                }.forEach {
                    val progression = getTaskProgression(cat, quest, it)
                    // Tasks already complete are skipped, so onTaskComplete fires once per task
                    // until clearData resets it.
                    if (!progression.isComplete) {
                        progression.isComplete = true
                        changed = true
                        onTaskComplete(player, this, quest, cat, it)
                    }
                }
            }
        }
        if (changed && saveAndSync) {
            save(player, this)
            sync(player)
        }
    }

    fun onTaskComplete(player: EntityPlayerMP, data: PlayerData, quest: Quest, cat: Category, task: Task<*>) {
        // Does nothing unless quest.isComplete reports the whole quest as done.
        if (!quest.isComplete(player, cat)) return
        // Every reward becomes claimable; immediate ones are claimed at once.
        data.canGetReward.addAll(quest.rewards.keys)
        PacketSystem.sendTo(player, SPacketShowToast(quest.ico, "quest_complete.text", quest.title))
        // Immediate rewards are claimed right away, which can reset a repeatable quest through
        // claimReward before the save below.
        quest.rewards.values.filter { it.immediately }.forEach { data.claimReward(player, it, quest, cat) }
        save(player, data)
        data.sync(player)
    }

    /**
     * Works on a snapshot list so entries can be removed from the map during the loop; each
     * removed progression is also set incomplete.
     */
    fun clearData(filter: (TaskProgression) -> Boolean) {
        taskData.toList().filter { (_, value) -> filter(value) }.forEach { (k, v) ->
            v.isComplete = false
            taskData.remove(k, v)
        }
    }

    fun claimReward(player: EntityPlayerMP, reward: Reward, quest: Quest, category: Category) {
        reward.apply(player)
        canGetReward.remove(reward.id)
        // A repeatable quest is reset once none of its rewards is still claimable. For example,
        // with rewards 3 and 4 both claimable, claiming 3 leaves 4 pending and no reset happens.
        if (quest.rewards.values.none { canGetReward.contains(it.id) } && quest.repeatable)
            ServerUtils.resetProgress(player, "quest", category.id, quest.id)
    }

    fun sync(player: EntityPlayerMP) {
        PacketSystem.sendTo(player, SPacketSyncPlayerData(this))
    }

    /**
     * Writes each progression with its map key and TaskType ordinal, so fromNbt can rebuild the
     * right progression class.
     */
    fun toNbt(tag: NBTTagCompound) = tag.apply {
        func_74778_a("owner", owner)
        func_74757_a("isEditor", isEditor)
        func_74782_a("canGet", NBTTagIntArray(canGetReward.toIntArray()))

        func_74782_a("taskData", NBTTagList().apply {
            this@PlayerData.taskData.forEach { (k, v) ->
                func_74742_a(NBTTagCompound().apply {
                    func_74778_a("keyTask", k)
                    // The ordinal ties saved data to the order of TaskType's entries; reordering
                    // them would make fromNbt create the wrong progression type.
                    func_74768_a("typeTask", v.type.ordinal)

                    v.toNbt(this)
                })
            }
        })
    }

    fun fromNbt(tag: NBTTagCompound) {
        // Clears first, so loading replaces the current state instead of merging into it.
        taskData.clear()
        canGetReward.clear()

        owner = tag.func_74779_i("owner")
        isEditor = tag.func_74767_n("isEditor")

        val taskDataList = tag.func_150295_c("taskData", Constants.NBT.TAG_COMPOUND)
        for (i in 0 until taskDataList.func_74745_c()) {
            val subTag = taskDataList.func_150305_b(i)

            val k = subTag.func_74779_i("keyTask")
            val taskType = TaskType.values()[subTag.func_74762_e("typeTask")]
            val progression = taskType.createTaskProgression()

            progression.fromTag(subTag)

            taskData.put(k, progression)
        }

        val canGetIds = tag.func_74759_k("canGet")

        canGetReward.addAll(canGetIds.toList())
    }

    companion object {
        /**
         * Server-side records keyed by lowercase name; nothing in this class removes entries.
         */
        val cache = HashMap<String, PlayerData>()

        fun getOrLoad(player: EntityPlayerMP): PlayerData = getOrLoad(player.func_146103_bH().name)

        fun getOrLoad(name0: String): PlayerData {
            val name = name0.toLowerCase()
            // On the client the name is ignored and the one synced record is returned, created
            // empty if none was synced yet.
            if (FMLCommonHandler.instance().effectiveSide.isClient) {
                if (SyncData.data == null)
                    SyncData.setPlayerData(PlayerData(name))
                return SyncData.data!!
            }
            // A missing file yields a new empty record, which is cached but not written until save
            // is called.
            return cache.getOrPut(name) {
                val file = getPath(name).toFile()
                PlayerData(name).apply { if (file.exists()) file.inputStream().use { fromNbt(CompressedStreamTools.func_74796_a(it)) } }
            }
        }

        /**
         * The default argument loads or reuses the cached record, so save(player) writes its
         * current state.
         */
        fun save(player: EntityPlayerMP, data: PlayerData = getOrLoad(player)) {
            save(player.func_146103_bH().name, data)
        }

        fun save(name0: String, data: PlayerData = getOrLoad(name0)) {
            val name = name0.toLowerCase()
            val file = getPath(name).toFile()
            // Creates the directory tree before the first write.
            file.parentFile.mkdirs()
            file.outputStream().use { CompressedStreamTools.func_74799_a(data.toNbt(NBTTagCompound()), it) }
        }

        /**
         * The path is relative to the working directory; for example, the name "AbC" maps to
         * worldDB/exquests/data/abc.dat.
         */
        fun getPath(name: String): Path = Paths.get("worldDB/exquests/data/${name.toLowerCase()}.dat")
    }
}
