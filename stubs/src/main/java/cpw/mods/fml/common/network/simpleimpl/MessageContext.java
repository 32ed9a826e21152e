// Stand-in for FML's network message context (host program not available from a registry): only what the mod calls.
package cpw.mods.fml.common.network.simpleimpl;

import cpw.mods.fml.relauncher.Side;
import net.minecraft.network.NetHandlerPlayServer;

public class MessageContext {
    /** The side that receives the message. */
    public final Side side;
    private final NetHandlerPlayServer serverHandler;

    public MessageContext(Side side, NetHandlerPlayServer serverHandler) {
        this.side = side;
        this.serverHandler = serverHandler;
    }

    /** The sending player's handler (on the server side; null on the client side). */
    public NetHandlerPlayServer getServerHandler() {
        return serverHandler;
    }
}
