// Stand-in for FML's network message handler interface (host program not available from a registry): only what the mod calls.
package cpw.mods.fml.common.network.simpleimpl;

public interface IMessageHandler<REQ extends IMessage, REPLY extends IMessage> {
    /** A non-null result is sent back to the sender. */
    REPLY onMessage(REQ message, MessageContext ctx);
}
