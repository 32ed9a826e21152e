/*
 * Handles CPacketTrySendFluid for a started, incomplete TaskFluid. It walks the inventory slots in
 * index order and draws matching fluid from filled buckets and fluid container items into
 * progression.alreadyAmount, stopping once the task amount is reached. Completion is recorded only
 * when alreadyAmount equals task.amount exactly. Otherwise, player data is saved and synced only
 * if some slot was drawn from.
 */
package pelsario.exquests.networking.packets

import cpw.mods.fml.common.network.simpleimpl.MessageContext

import net.minecraft.init.Items
import net.minecraft.item.ItemBucket
import net.minecraft.item.ItemStack
import net.minecraftforge.fluids.FluidContainerRegistry
import net.minecraftforge.fluids.IFluidContainerItem

import pelsario.exquests.data.player.PlayerData
import pelsario.exquests.data.quests.QuestsData
import pelsario.exquests.data.quests.entries.tasks.TaskFluid

internal class TrySendFluidAction(private val packet: CPacketTrySendFluid, private val ctx: MessageContext) : () -> Unit {
    override fun invoke() {
        val player = ctx.serverHandler.field_147369_b
        val cat = QuestsData.INSTANCE.getCategory(packet.categoryID)
        val quest = cat?.getQuest(packet.questID)
        val task = quest?.getTask(packet.taskID)
        if (cat == null || quest == null || task !is TaskFluid) return
        if (!quest.isStarted(player, cat)) return

        // Assigned only in whichever final branch writes data, so nothing is loaded when no fluid
        // was taken.
        val data: PlayerData
        val name = player.func_70005_c_()
        val progression = task.getProgression(name, cat, quest)
        if (progression.isComplete) return

        var needSave = false

        val inventory = player.field_71071_by
        val slotCount = inventory.func_70302_i_()
        loop@ for (slotToCheck in 0..slotCount - 1) {
            if (progression.alreadyAmount >= task.amount) break
            val slotStack = inventory.func_70301_a(slotToCheck) ?: continue
            val item = slotStack.func_77973_b()
            when (item) {
                is ItemBucket -> {
                    // make sure we can extract fluid from it
                    val fluidStack = FluidContainerRegistry.getFluidForFilledItem(slotStack) ?: continue@loop
                    if (task.isGoodFluid(fluidStack)) {
                        val max = task.amount - progression.alreadyAmount
                        // The draw is capped at what is still missing. With task.amount 3000 and
                        // alreadyAmount 2500, max is 500, so a filled bucket gives canSend 500,
                        // which is below a bucket volume, and the bucket is left untouched.
                        val canSend = Math.min(max, fluidStack.amount)
                        // only a whole bucket can be taken
                        if (canSend >= FluidContainerRegistry.BUCKET_VOLUME) {
                            // replace the filled bucket with an empty one
                            inventory.func_70299_a(slotToCheck, ItemStack(Items.field_151133_ar))

                            fluidStack.amount -= canSend
                            progression.alreadyAmount += canSend
                            needSave = true
                        }
                    }
                }
                is IFluidContainerItem -> {
                    val fluidStack = item.getFluid(slotStack) ?: continue@loop
                    if (task.isGoodFluid(fluidStack)) {
                        val max = task.amount - progression.alreadyAmount
                        val canSend = Math.min(max, fluidStack.amount)
                        if (canSend > 0) {
                            // The draw is performed for real, and only the amount actually
                            // returned is counted, or 0 when drain returns null; needSave is set
                            // even then.
                            progression.alreadyAmount += item.drain(slotStack, canSend, true)?.amount ?: 0
                            needSave = true
                        }
                    }
                }
            }
        }
        // A shortfall left by skipped buckets means this branch is not taken, and only the
        // needSave branch may run.
        if (progression.alreadyAmount == task.amount) {
            data = PlayerData.getOrLoad(player)
            progression.isComplete = true
            data.onTaskComplete(player, data, quest, cat, task)
            PlayerData.save(player, data)
            data.sync(player)
        } else if (needSave) {
            data = PlayerData.getOrLoad(player)
            PlayerData.save(player, data)
            data.sync(player)
        }
    }

}
