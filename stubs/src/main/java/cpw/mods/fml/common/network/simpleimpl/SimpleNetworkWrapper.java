// Stand-in for FML's simple network channel (host program not available from a registry): only what the mod calls.
package cpw.mods.fml.common.network.simpleimpl;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.relauncher.Side;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.MinecraftServer;

/**
 * One process, like single player with its integrated server: a message is written with toBytes into a
 * Netty buffer, read with fromBytes into a new instance and handed to a new handler instance, with the
 * effective side set to the receiving side during the call. Messages to a player other than the client's
 * own are dropped.
 */
public class SimpleNetworkWrapper {
    private static final class Registration {
        final Class<? extends IMessageHandler<?, ?>> handlerClass;
        final Side side;

        Registration(Class<? extends IMessageHandler<?, ?>> handlerClass, Side side) {
            this.handlerClass = handlerClass;
            this.side = side;
        }
    }

    private final String channel;
    /** By receiving side, then by message class. */
    private final Map<Side, Map<Class<?>, Registration>> registrations = new EnumMap<Side, Map<Class<?>, Registration>>(Side.class);

    public SimpleNetworkWrapper(String channel) {
        this.channel = channel;
        registrations.put(Side.CLIENT, new HashMap<Class<?>, Registration>());
        registrations.put(Side.SERVER, new HashMap<Class<?>, Registration>());
    }

    /** side: where the handler runs. */
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ, REPLY>> handlerClass, Class<REQ> messageClass, int discriminator, Side side) {
        registrations.get(side).put(messageClass, new Registration(handlerClass, side));
    }

    /** To the server, as the client's player. */
    public void sendToServer(IMessage message) {
        Registration reg = registration(message, Side.SERVER);
        EntityPlayerMP player = serverPlayerOfClient();
        if (player == null) return;
        NetHandlerPlayServer handler = player.field_71135_a != null ? player.field_71135_a : new NetHandlerPlayServer(player);
        IMessage reply = deliver(reg, message, new MessageContext(Side.SERVER, handler));
        if (reply != null) sendTo(reply, player);
    }

    /** To a player's client: delivered only when that player is the client's own player. */
    public void sendTo(IMessage message, EntityPlayerMP player) {
        Registration reg = registration(message, Side.CLIENT);
        String clientName = clientPlayerName();
        if (clientName == null || player == null || !clientName.equals(player.func_70005_c_())) return;
        IMessage reply = deliver(reg, message, new MessageContext(Side.CLIENT, null));
        if (reply != null) sendToServer(reply);
    }

    /** To every player: delivered once if the client's player is online. */
    public void sendToAll(IMessage message) {
        registration(message, Side.CLIENT);
        EntityPlayerMP player = serverPlayerOfClient();
        if (player != null) sendTo(message, player);
    }

    private Registration registration(IMessage message, Side side) {
        Registration reg = registrations.get(side).get(message.getClass());
        if (reg == null) {
            throw new IllegalArgumentException("channel " + channel + ": " + message.getClass().getName()
                    + " is not registered for the " + side + " side");
        }
        return reg;
    }

    private static String clientPlayerName() {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc == null || mc.field_71439_g == null) return null;
        return mc.field_71439_g.func_70005_c_();
    }

    private static EntityPlayerMP serverPlayerOfClient() {
        String name = clientPlayerName();
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        if (name == null || server == null) return null;
        List<?> players = server.func_71203_ab().field_72404_b;
        for (Object o : players) {
            if (o instanceof EntityPlayerMP && name.equals(((EntityPlayerMP) o).func_70005_c_())) {
                return (EntityPlayerMP) o;
            }
        }
        return null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static IMessage deliver(Registration reg, IMessage message, MessageContext ctx) {
        ByteBuf buf = Unpooled.buffer();
        message.toBytes(buf);
        IMessage received = newInstance(message.getClass());
        received.fromBytes(buf);
        IMessageHandler handler = newInstance(reg.handlerClass);
        Side previous = FMLCommonHandler.instance().setEffectiveSide(reg.side);
        try {
            return handler.onMessage(received, ctx);
        } finally {
            FMLCommonHandler.instance().setEffectiveSide(previous);
            buf.release();
        }
    }

    private static <T> T newInstance(Class<T> type) {
        try {
            Constructor<T> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(type.getName() + " needs a no-argument constructor", e);
        }
    }
}
