/*
 * Declares the mod's sound events in the "kitty" namespace through one Forge DeferredRegister, and
 * keeps a parallel list of every handle in the order the handles are declared. Each constant is
 * created by reg, which both queues a registration and appends the handle to that list, so adding
 * a sound takes one more reg line. The grouping methods at the end return fixed subsets of the
 * same handles for callers that pick among related sounds.
 */
package com.altevik.kitty.registry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModSounds {

    /**
     * The suppliers passed to this register run only when Forge fires the sound registry event, so
     * each RegistryObject's get() is valid only after that point.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(Registries.SOUND_EVENT, "kitty");

    /**
     * Filled by reg as the static fields below initialize, so it ends up holding every sound in
     * declaration order. This field and SOUNDS must stay above the first reg call, because static
     * fields initialize in textual order and reg would otherwise touch a null field.
     */
    public static final List<RegistryObject<SoundEvent>> ALL_SOUNDS = new ArrayList<>();

    /**
     * Uses the same string for the registry name and the sound location path, so reg("whisper_1")
     * yields a sound event at kitty:whisper_1 registered under that same id. The event is
     * variable-range, so its hearing distance scales with the volume it is played at.
     */
    private static RegistryObject<SoundEvent> reg(String name) {
        ResourceLocation loc = ResourceLocation.fromNamespaceAndPath("kitty", name);
        // The lambda captures loc, so the SoundEvent itself is built when the registry asks for
        // it, not during class loading.
        RegistryObject<SoundEvent> ro = SOUNDS.register(name, () -> SoundEvent.createVariableRangeEvent(loc));
        ALL_SOUNDS.add(ro);
        return ro;
    }

    public static final RegistryObject<SoundEvent> WHISPER_1 = reg("whisper_1");
    public static final RegistryObject<SoundEvent> WHISPER_2 = reg("whisper_2");
    public static final RegistryObject<SoundEvent> WHISPER_3 = reg("whisper_3");
    public static final RegistryObject<SoundEvent> WHISPER_4 = reg("whisper_4");
    public static final RegistryObject<SoundEvent> WHISPER_5 = reg("whisper_5");

    public static final RegistryObject<SoundEvent> SCREAM_1 = reg("scream_1");
    public static final RegistryObject<SoundEvent> SCREAM_2 = reg("scream_2");
    public static final RegistryObject<SoundEvent> SCREAM_3 = reg("scream_3");
    public static final RegistryObject<SoundEvent> SCREAM_DISTANT = reg("scream_distant");

    public static final RegistryObject<SoundEvent> AMBIENT_DREAD_1 = reg("ambient_dread_1");
    public static final RegistryObject<SoundEvent> AMBIENT_DREAD_2 = reg("ambient_dread_2");
    public static final RegistryObject<SoundEvent> AMBIENT_DREAD_3 = reg("ambient_dread_3");
    public static final RegistryObject<SoundEvent> AMBIENT_HEARTBEAT = reg("ambient_heartbeat");
    public static final RegistryObject<SoundEvent> AMBIENT_BREATHING = reg("ambient_breathing");
    public static final RegistryObject<SoundEvent> AMBIENT_STATIC = reg("ambient_static");
    public static final RegistryObject<SoundEvent> AMBIENT_DRONE = reg("ambient_drone");

    public static final RegistryObject<SoundEvent> KITTY_PURR = reg("kitty_purr");
    public static final RegistryObject<SoundEvent> KITTY_HISS = reg("kitty_hiss");
    public static final RegistryObject<SoundEvent> KITTY_LAUGH = reg("kitty_laugh");
    public static final RegistryObject<SoundEvent> KITTY_CRY = reg("kitty_cry");
    public static final RegistryObject<SoundEvent> KITTY_DEATH = reg("kitty_death");
    public static final RegistryObject<SoundEvent> KITTY_TELEPORT = reg("kitty_teleport");

    public static final RegistryObject<SoundEvent> CROSS_HUM = reg("cross_hum");
    public static final RegistryObject<SoundEvent> CROSS_BREAK = reg("cross_break");
    public static final RegistryObject<SoundEvent> CROSS_PLACE = reg("cross_place");

    public static final RegistryObject<SoundEvent> BLOOD_DRIP = reg("blood_drip");
    public static final RegistryObject<SoundEvent> BLOOD_RAIN = reg("blood_rain");

    public static final RegistryObject<SoundEvent> CHILD_LAUGH = reg("child_laugh");
    public static final RegistryObject<SoundEvent> CHILD_CRY = reg("child_cry");
    public static final RegistryObject<SoundEvent> WOMAN_WEEPING = reg("woman_weeping");
    public static final RegistryObject<SoundEvent> MAN_BREATHING = reg("man_breathing");

    public static final RegistryObject<SoundEvent> DOOR_CREAK = reg("door_creak");
    public static final RegistryObject<SoundEvent> FOOTSTEPS_BEHIND = reg("footsteps_behind");
    public static final RegistryObject<SoundEvent> KNOCK_KNOCK = reg("knock_knock");
    public static final RegistryObject<SoundEvent> CHAIN_DRAG = reg("chain_drag");
    public static final RegistryObject<SoundEvent> RADIO_STATIC = reg("radio_static");
    public static final RegistryObject<SoundEvent> CLOCK_TICK = reg("clock_tick");
    public static final RegistryObject<SoundEvent> BELL_TOLL = reg("bell_toll");

    public static final RegistryObject<SoundEvent> BURST_DISTORTION = reg("burst_distortion");
    public static final RegistryObject<SoundEvent> JUMPSCARE = reg("jumpscare");
    public static final RegistryObject<SoundEvent> SANITY_BREAK = reg("sanity_break");
    public static final RegistryObject<SoundEvent> SANITY_LOW = reg("sanity_low");

    public static final RegistryObject<SoundEvent> DIM_CROSS_AMBIENT = reg("dim_cross_ambient");
    public static final RegistryObject<SoundEvent> DIM_VOID_AMBIENT = reg("dim_void_ambient");
    public static final RegistryObject<SoundEvent> DIM_BLOOD_AMBIENT = reg("dim_blood_ambient");
    public static final RegistryObject<SoundEvent> DIM_MEMORY_AMBIENT = reg("dim_memory_ambient");
    public static final RegistryObject<SoundEvent> DIM_INVERTED_AMBIENT = reg("dim_inverted_ambient");

    public static final RegistryObject<SoundEvent> PORTAL_OPEN = reg("portal_open");
    public static final RegistryObject<SoundEvent> PORTAL_CLOSE = reg("portal_close");
    public static final RegistryObject<SoundEvent> PORTAL_TRAVEL = reg("portal_travel");

    /**
     * Each grouping method builds a new immutable List.of on every call, so callers can't add to
     * it. Its entries are the same handles as the named constants, so the groups share
     * registrations rather than copying them.
     */
    public static List<RegistryObject<SoundEvent>> ambientSounds() {
        return List.of(AMBIENT_DREAD_1, AMBIENT_DREAD_2, AMBIENT_DREAD_3,
                AMBIENT_HEARTBEAT, AMBIENT_BREATHING, AMBIENT_STATIC, AMBIENT_DRONE);
    }

    public static List<RegistryObject<SoundEvent>> whisperSounds() {
        return List.of(WHISPER_1, WHISPER_2, WHISPER_3, WHISPER_4, WHISPER_5);
    }

    public static List<RegistryObject<SoundEvent>> screamSounds() {
        return List.of(SCREAM_1, SCREAM_2, SCREAM_3, SCREAM_DISTANT);
    }

    /**
     * Unlike the other groups, this one mixes sounds declared in separate sections above.
     */
    public static List<RegistryObject<SoundEvent>> jumpscareSounds() {
        // The order here is the order callers will index.
        return List.of(JUMPSCARE, BURST_DISTORTION, SANITY_BREAK);
    }

    private ModSounds() {
    }
}
