// Stand-in for Minecraft's Minecraft (the host is not available here): the single-player client: local player, client level, options, font, window, particles, camera; tick() runs the client tick, renderOverlay() draws the HUD events into an image.
package net.minecraft.client;

import java.awt.image.BufferedImage;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.CustomizeGuiOverlayEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft implements Executor {
    private static Minecraft instance;

    /** The local player: the logged-in ServerPlayer (single player). */
    public Player player;
    public ClientLevel level;
    public final Options options = new Options();
    public final Font font = new Font();
    public final GameRenderer gameRenderer = new GameRenderer();
    public final ParticleEngine particleEngine = new ParticleEngine(null);
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher(font);
    private final Window window = new Window(854, 480, 2);
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public static synchronized Minecraft getInstance() {
        // Created on first call here; the game makes its one instance at start-up.
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    public Window getWindow() { return window; }

    public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }

    /** Queues work for the next client tick. */
    @Override
    public void execute(Runnable task) { tasks.add(task); }

    /** Stand-in: makes the player the local player and views its level (done by PlayerList.placeNewPlayer on dist CLIENT). */
    public void setLocalPlayer(Player player) {
        this.player = player;
        setLevel(player == null ? null : new ClientLevel(player.level()));
    }

    private void setLevel(ClientLevel level) {
        this.level = level;
        particleEngine.setLevel(level);
    }

    /** One client tick: queued work, ClientTickEvent START, camera angles, particles, block animation, ClientTickEvent END. */
    public void tick() {
        runAllTasks();
        if (player != null && (level == null || level.getViewedLevel() != player.level())) setLevel(new ClientLevel(player.level()));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (level != null && player != null) {
            Camera camera = gameRenderer.getMainCamera();
            // Angles are computed once per tick with partial tick 0 here; the game does this every
            // rendered frame.
            ViewportEvent.ComputeCameraAngles angles = new ViewportEvent.ComputeCameraAngles(gameRenderer, camera, 0.0, player.getYRot(), player.getXRot(), 0.0F);
            MinecraftForge.EVENT_BUS.post(angles);
            camera.setAnglesInternal(angles.getYaw(), angles.getPitch());
            camera.setRoll(angles.getRoll());
            particleEngine.tick();
            level.animateTick(player.getBlockX(), player.getBlockY(), player.getBlockZ());
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** Runs the queued work (packets handled on the main thread), as each frame and tick do. */
    public void runAllTasks() {
        for (Runnable r; (r = tasks.poll()) != null; ) r.run();
    }

    /** Stand-in for a frame of the HUD: queued work runs, then (GUI shown) CustomizeGuiOverlayEvent.Chat is posted with a fresh GuiGraphics (GUI-scaled size); returns its picture. */
    public BufferedImage renderOverlay() {
        runAllTasks();
        GuiGraphics graphics = new GuiGraphics(this);
        // Only the Chat overlay event is posted here, with partial tick 0, unlike the game, which
        // posts others too.
        if (level != null && !options.hideGui) MinecraftForge.EVENT_BUS.post(new CustomizeGuiOverlayEvent.Chat(window, graphics, 0.0F));
        return graphics.getImage();
    }
}
