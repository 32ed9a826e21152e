// Stand-in for Minecraft's client (host program not available from a registry): only what the mod calls.
package net.minecraft.client;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.gameevent.InputEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.gui.achievement.GuiAchievement;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.ClassPathResourceManager;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.world.World;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.common.MinecraftForge;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

/**
 * The game client: display size, the open screen, the font, textures and resources (from the
 * class path), the player and world, and the toast window. No window: the stand-in methods at the
 * end run a game tick (input to the open screen, key bindings) and a frame (the open screen and
 * the toast drawn into the font renderer's record).
 */
public class Minecraft {
    /** theMinecraft */
    public static Minecraft field_71432_P;
    /** debugFPS: frames drawn in the last whole second */
    public static int field_71470_ab;

    /** thePlayer */
    public EntityClientPlayerMP field_71439_g;
    /** theWorld */
    public World field_71441_e;
    /** currentScreen */
    public GuiScreen field_71462_r;
    /** fontRendererObj */
    public FontRenderer field_71466_p;
    /** displayWidth */
    public int field_71443_c;
    /** displayHeight */
    public int field_71440_d;
    /** guiAchievement */
    public GuiAchievement field_71458_u;
    /** running */
    public volatile boolean field_71425_J = true;

    private final TextureManager textureManager = new TextureManager();
    private final IResourceManager resourceManager = new ClassPathResourceManager();
    private long fpsSecondStart = func_71386_F();
    private int framesThisSecond;

    /** Stand-in only: the game with a display of the given size in pixels; becomes theMinecraft. */
    public Minecraft(int displayWidth, int displayHeight) {
        this.field_71443_c = displayWidth;
        this.field_71440_d = displayHeight;
        this.field_71466_p = new FontRenderer();
        field_71432_P = this;
        this.field_71458_u = new GuiAchievement(this);
    }

    /** getMinecraft */
    public static Minecraft func_71410_x() {
        return field_71432_P;
    }

    /** getSystemTime: milliseconds. */
    public static long func_71386_F() {
        return System.nanoTime() / 1000000L;
    }

    /** getTextureManager */
    public TextureManager func_110434_K() {
        return textureManager;
    }

    /** getResourceManager */
    public IResourceManager func_110442_L() {
        return resourceManager;
    }

    /**
     * displayGuiScreen: posts GuiOpenEvent (a handler may put another screen in it), closes the
     * current screen, and opens the new one at the GUI size (setWorldAndResolution, which calls
     * initGui). null closes the screen.
     */
    public void func_147108_a(GuiScreen screen) {
        GuiOpenEvent event = new GuiOpenEvent(screen);
        MinecraftForge.EVENT_BUS.post(event);
        screen = event.gui;
        GuiScreen old = field_71462_r;
        if (old != null) {
            old.func_146281_b();
        }
        field_71462_r = screen;
        if (screen != null) {
            ScaledResolution resolution = new ScaledResolution(this, field_71443_c, field_71440_d);
            screen.func_146280_a(this, resolution.func_78326_a(), resolution.func_78328_b());
        }
    }

    // ---- stand-in only ----

    /**
     * One client tick: ClientTickEvent START; the queued mouse events, then key events, go to the
     * open screen (handleMouseInput / handleKeyboardInput); with no screen open, each key event
     * posts a KeyInputEvent; the open screen's updateScreen; ClientTickEvent END.
     */
    public void runTick() {
        FMLCommonHandler.instance().bus().post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        while (Mouse.next()) {
            if (field_71462_r != null) {
                field_71462_r.func_146274_d();
            }
        }
        while (Keyboard.next()) {
            if (field_71462_r != null) {
                field_71462_r.func_146282_l();
            } else {
                FMLCommonHandler.instance().bus().post(new InputEvent.KeyInputEvent());
            }
        }
        if (field_71462_r != null) {
            field_71462_r.func_73876_c();
        }
        FMLCommonHandler.instance().bus().post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /**
     * One frame: clears the font renderer's record and the GL matrix; RenderTickEvent START; the
     * open screen's drawScreen at the pointer's GUI position; RenderTickEvent END; the toast
     * window. What was drawn is then in field_71466_p.frameTexts().
     */
    public void renderFrame(float partialTicks) {
        field_71466_p.clearFrame();
        GL11.standInResetMatrix();
        FMLCommonHandler.instance().bus().post(new TickEvent.RenderTickEvent(TickEvent.Phase.START));
        if (field_71462_r != null) {
            GL11.standInResetMatrix();
            field_71462_r.func_73863_a(toGuiX(Mouse.getX()), toGuiY(Mouse.getY()), partialTicks);
        }
        FMLCommonHandler.instance().bus().post(new TickEvent.RenderTickEvent(TickEvent.Phase.END));
        if (field_71458_u != null) {
            GL11.standInResetMatrix();
            field_71458_u.func_146254_a();
        }
        countFrame();
    }

    private void countFrame() {
        framesThisSecond++;
        long now = func_71386_F();
        if (now - fpsSecondStart >= 1000L) {
            field_71470_ab = framesThisSecond;
            framesThisSecond = 0;
            fpsSecondStart = now;
        }
    }

    private ScaledResolution resolution() {
        return new ScaledResolution(this, field_71443_c, field_71440_d);
    }

    /** Display pixel x (as Mouse reports it) to GUI x, as GuiScreen.handleMouseInput converts it. */
    public int toGuiX(int displayX) {
        return displayX * resolution().func_78326_a() / field_71443_c;
    }

    /** Display pixel y (origin at the bottom) to GUI y (origin at the top). */
    public int toGuiY(int displayY) {
        int height = resolution().func_78328_b();
        return height - displayY * height / field_71440_d - 1;
    }

    /** GUI x to the smallest display pixel x that converts back to it (for Mouse events). */
    public int toDisplayX(int guiX) {
        int width = resolution().func_78326_a();
        return (int) -Math.floorDiv(-(long) guiX * field_71443_c, width);
    }

    /** GUI y to the smallest display pixel y (origin at the bottom) that converts back to it. */
    public int toDisplayY(int guiY) {
        int height = resolution().func_78328_b();
        long rows = height - 1 - guiY;
        return (int) -Math.floorDiv(-rows * field_71440_d, height);
    }
}
