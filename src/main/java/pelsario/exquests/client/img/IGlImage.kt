package pelsario.exquests.client.img

import pelsario.exquests.client.gui.lib.IGui

/**
 * An image that can be bound as the current texture and drawn; loaders hand these out.
 */
interface IGlImage : IGui {

    /**
     * The GL texture id, or -1 while none exists yet.
     */
    fun getRefImg(): Int

    fun bind()

    /**
     * Binds this image, then draws it like IGui.drawTexture with the same arguments.
     */
    fun draw(x: Number, y: Number, u: Number, v: Number, uW: Number, vH: Number, w: Number, h: Number, tW: Number, tH: Number)
}
