/*
 * Builds the /kitty command tree, which requires permission level 2 across the whole tree. It
 * covers sanity get, set and repair, event trigger, count and random, and a forced day-change
 * degradation. Handlers load per-player data from SanitySavedData for the player's level, keyed by
 * UUID. They then delegate to SanityHandler, ScaryEventRegistry or WorldDegradationHandler.
 * onRegister only takes effect once an instance is subscribed to the Forge event bus, and register
 * can also be called directly with a dispatcher.
 */
package com.altevik.kitty.command;

import com.altevik.kitty.events.ScaryEventRegistry;
import com.altevik.kitty.sanity.SanityHandler;
import com.altevik.kitty.sanity.SanitySavedData;
import com.altevik.kitty.world.WorldDegradationHandler;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.util.Random;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class KittyCommands {

    @SubscribeEvent
    public void onRegister(RegisterCommandsEvent event) {
        register(event.getDispatcher());
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
            Commands.literal("kitty")
                .requires(s -> s.hasPermission(2))
                // sanity subcommands
                .then(Commands.literal("sanity")
                    .then(Commands.literal("get")
                        .then(Commands.argument("target", EntityArgument.player())
                            .executes(ctx -> {
                                ServerPlayer p = EntityArgument.getPlayer(ctx, "target");
                                // getOrCreate means that querying a player with no stored record
                                // creates one.
                                var d = SanitySavedData.get(p.level()).getOrCreate(p.getUUID());
                                // The false flag keeps the reply from being broadcast to other
                                // operators.
                                ctx.getSource().sendSuccess(() -> Component.literal(p.getGameProfile().getName() +
                                        ": sanity=" + d.sanity() + " max=" + d.maxSanity() + " broken=" + d.broken() +
                                        " days=" + d.daysAlive()), false);
                                return 1;
                            })))
                    .then(Commands.literal("set")
                        .then(Commands.argument("target", EntityArgument.player())
                            .then(Commands.argument("value", IntegerArgumentType.integer(0, 100))
                                .executes(ctx -> {
                                    ServerPlayer p = EntityArgument.getPlayer(ctx, "target");
                                    // Brigadier rejects values outside 0 to 100 before this
                                    // handler runs.
                                    int v = IntegerArgumentType.getInteger(ctx, "value");
                                    var d = SanitySavedData.get(p.level()).getOrCreate(p.getUUID());
                                    // The target value is turned into a delta so the change goes
                                    // through modifySanity with the reason command_set; current 70
                                    // and target 40 give -30. This branch sends no reply.
                                    int delta = v - d.sanity();
                                    SanityHandler.modifySanity(p, delta, "command_set");
                                    return 1;
                                }))))
                    .then(Commands.literal("repair")
                        .then(Commands.argument("target", EntityArgument.player())
                            .executes(ctx -> {
                                ServerPlayer p = EntityArgument.getPlayer(ctx, "target");
                                // Repair delegates entirely to unbreakAndRestore.
                                SanityHandler.unbreakAndRestore(p);
                                return 1;
                            })))
                )
                // event subcommands
                .then(Commands.literal("event")
                    .then(Commands.literal("trigger")
                        .then(Commands.argument("target", EntityArgument.player())
                            .then(Commands.argument("eventIndex", IntegerArgumentType.integer(0))
                                .executes(ctx -> {
                                    ServerPlayer p = EntityArgument.getPlayer(ctx, "target");
                                    int idx = IntegerArgumentType.getInteger(ctx, "eventIndex");
                                    // The argument only enforces a minimum of 0, so the upper
                                    // bound is checked here against the main pool that all() lists.
                                    if (idx >= ScaryEventRegistry.mainSize()) {
                                        // The reported maximum is mainSize() - 1, the last index
                                        // that passes the check.
                                        ctx.getSource().sendFailure(Component.literal("Index out of range; max " + (ScaryEventRegistry.mainSize() - 1)));
                                        return 0;
                                    }
                                    var e = ScaryEventRegistry.all().get(idx);
                                    var d = SanitySavedData.get(p.level()).getOrCreate(p.getUUID());
                                    ScaryEventRegistry.run(e, p, d);
                                    ctx.getSource().sendSuccess(() -> Component.literal("Triggered: " + e.name()), false);
                                    return 1;
                                }))))
                    .then(Commands.literal("count")
                        .executes(ctx -> {
                            // Count reports size(), a separate call from the mainSize() bound that
                            // trigger checks against.
                            int c = ScaryEventRegistry.size();
                            ctx.getSource().sendSuccess(() -> Component.literal("Total scary events: " + c), false);
                            return 1;
                        }))
                    .then(Commands.literal("random")
                        .then(Commands.argument("target", EntityArgument.player())
                            .executes(ctx -> {
                                ServerPlayer p = EntityArgument.getPlayer(ctx, "target");
                                var d = SanitySavedData.get(p.level()).getOrCreate(p.getUUID());
                                // pickEventFor may return null, in which case nothing runs and no
                                // message is sent, yet the command still returns 1.
                                var e = ScaryEventRegistry.pickEventFor(d, new Random());
                                if (e != null) {
                                    ScaryEventRegistry.run(e, p, d);
                                    ctx.getSource().sendSuccess(() -> Component.literal("Triggered: " + e.name()), false);
                                }
                                return 1;
                            })))
                )
                .then(Commands.literal("degrade")
                    .executes(ctx -> {
                        CommandSourceStack src = ctx.getSource();
                        // The day index is the overworld's day time divided by 24000, and the
                        // current day and the next are passed as the change; day time 50000 gives
                        // 2 and 3.
                        WorldDegradationHandler.onDayChanged(src.getServer(), src.getServer().overworld().getDayTime() / 24000L, src.getServer().overworld().getDayTime() / 24000L + 1);
                        src.sendSuccess(() -> Component.literal("Forced a day-change degradation."), false);
                        return 1;
                    }))
        );
    }
}
