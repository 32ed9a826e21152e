/*
 * Lists the reward kinds, each with a title key and an icon, and builds a fresh empty reward of a
 * kind through a factory map that is filled when the companion loads. createReward throws
 * IllegalArgumentException for any constant left out of that map.
 */
package pelsario.exquests.data.quests.entries.rewards

import net.minecraft.util.ResourceLocation

enum class RewardType(val title: String, val icoPath: ResourceLocation) {
    ITEM("title_item_reward.text", ResourceLocation("textures/items/diamond.png")),
    CMD("title_cmd_reward.text", ResourceLocation("textures/items/redstone_dust.png")),
    EXP_LEVEL("title_exp_level_reward.text", ResourceLocation("textures/items/experience_bottle.png")),
    EXP("title_exp_reward.text", ResourceLocation("textures/items/experience_bottle.png"));

    fun createReward() = rewards[this]?.invoke() ?: throw java.lang.IllegalArgumentException("No mapped reward type:$this")

    companion object {
        private val rewards = HashMap<RewardType, () -> Reward>()

        init {
            rewards[ITEM] = { RewardItem() }
            rewards[CMD] = { RewardCmd() }
            rewards[EXP_LEVEL] = { RewardExpLevel() }
            rewards[EXP] = { RewardExp() }
        }
    }
}
