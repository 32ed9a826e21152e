/*
 * Item whose use sends an SPacketOpenGui with argument 0 to the using player, then defers to the
 * superclass for the returned stack.
 */
package pelsario.exquests.item

import net.minecraft.entity.player.EntityPlayer
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.item.ItemStack
import net.minecraft.world.World
import pelsario.exquests.networking.PacketSystem
import pelsario.exquests.networking.packets.SPacketOpenGui

class ItemBook(name: String): ItemBase(name) {
    
    // ==================== CODE ====================
    
    override fun func_77659_a(itemStackIn: ItemStack, worldIn: World, player: EntityPlayer): ItemStack {
        
        // Only the server-side player gets the packet, so the client-side call of the same use
        // sends nothing.
        if(player is EntityPlayerMP) {
            
            PacketSystem.sendTo(player, SPacketOpenGui(0))
        }
        
        return super.func_77659_a(itemStackIn, worldIn, player)
    }
}
