/*
 * Registers chat and action-bar scare events with ScaryEventRegistry: one anonymous ScaryEvent for
 * each line of the static text tables, plus a few one-off taunts. registerAll walks each table and
 * captures the text and its index in final locals, so each event's name, ambient flag and
 * maxTriggerSanity value can depend on where the text sits. Each execute sends its text through
 * one of EventUtil's whisper, chat, chatComp or actionBar helpers. Some messages are fixed when
 * the event is registered. Others are built when the event runs, from the player's profile name or
 * from EventUtil.RNG.
 */
package com.altevik.kitty.events.events;

import com.altevik.kitty.events.EventUtil;
import com.altevik.kitty.events.ScaryEvent;
import com.altevik.kitty.events.ScaryEventRegistry;
import com.altevik.kitty.sanity.SanityData;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * Holds only static tables and registerAll, and the private constructor stops it being
 * instantiated.
 */
public final class ChatEvents {

    private ChatEvents() {}

    /**
     * Order in this array matters: the first AMBIENT_WHISPER_LIMIT entries become ambient events,
     * so inserting a line near the top moves a later line out of the ambient set.
     */
    private static final String[] WHISPER_LINES = {
        "i can see you",
        "do not turn around",
        "the kitty is hungry",
        "behind you",
        "left the door open",
        "we have been waiting",
        "your eyes are not your eyes",
        "the cross is full",
        "your mother left a message",
        "the world is rotting",
        "do not sleep",
        "do not wake",
        "you should not have come back",
        "we are inside the walls",
        "we are inside your bed",
        "you have been counted",
        "your name is wrong",
        "we wrote your name in cobblestone",
        "do you remember the song",
        "the priest is at your bed",
        "the kitty is on your shoulder",
        "the world owes us your skin",
        "we made room for you",
        "the floor moved",
        "the moon is hollow",
        "the eye blinked",
        "the eye opened",
        "the eye is your eye",
        "we have your bones",
        "we replaced your bones",
        "your friend is not your friend",
        "we ate the last one",
        "you are still asleep",
        "you never woke up",
        "do not check the bed",
        "do not check the door",
        "we are in the corner",
        "the corner is in you",
        "we are still here",
        "we will always be here",
        "the kitty has names for you",
        "you are made of tape",
        "you are made of wax",
        "the priest folded your hands",
        "your hands are not yours",
        "stay in the light",
        "the light has gone out",
        "the air tastes like copper",
        "i remember you small",
        "you are not the first",
        "you are not the last",
        "we are inside your teeth",
        "the moon is breathing",
        "we will keep you",
        "we will not keep you",
        "the kitty is sorry",
        "your bed has guests tonight",
        "the song is almost over",
        "we ate the moon",
        "we replaced the sun",
        "we replaced the sky",
        "the kitty is at the door",
        "do not look at the floor",
        "the floor is full of mouths",
        "your shadow is the wrong shape",
        "your shadow has teeth",
        "your shadow has names",
        "we know what you stole",
        "we know what you did",
        "we know who watched",
        "the trees are listening",
        "the wind is listening",
        "the rain is listening",
        "the snow is listening",
        "the candles are listening",
        "we counted your fingers",
        "we are missing one finger",
        "do not check your hand"
    };

    /**
     * Each entry becomes its own event named by its index, so reordering the array renames the
     * events.
     */
    private static final String[] SCARY_LINES = {
        "...do not look up...",
        "...you blinked too long...",
        "...the kitty is sleeping under your bed...",
        "...someone is sitting in your chair...",
        "...the basement door is open again...",
        "...the lights flickered for you...",
        "...there are footsteps in the attic...",
        "...the curtains moved on their own...",
        "...the radio said your name...",
        "...the dog won't stop staring at the wall...",
        "...the cat is missing again...",
        "...the kitty came home...",
        "...check the closet...",
        "...do not check the closet...",
        "...the mirror is wet...",
        "...the photo on the wall changed...",
        "...your reflection lied...",
        "...your reflection is tired...",
        "...the window is open. it was not before...",
        "...someone left teeth in the sink...",
        "...there are wet footprints in the hallway...",
        "...you should sit down...",
        "...you should run...",
        "...you should pray...",
        "...you should not pray...",
        "...the sky is closer...",
        "...the ground is closer...",
        "...the walls leaned in...",
        "...we let her in...",
        "...we let him in..."
    };

    /**
     * Sent in plain gray with no prefix, so these look like server status lines rather than chat.
     */
    private static final String[] FAKE_SYSTEM = {
        "Saving world...",
        "Reloading data packs...",
        "Recovering chunks...",
        "Synchronizing time of day...",
        "Block update detected",
        "[Server]: count complete: 1 player remaining"
    };

    /**
     * Unlike the other tables, these lines are not tied to one event each; the fake_player_chat
     * events pick one at random each time they run.
     */
    private static final String[] FAKE_PLAYER_LINES = {
        "are you there?",
        "i can see you",
        "the kitty is here",
        "is anyone alive",
        "stop following me",
        "stop watching me",
        "you have been here too long",
        "they took mine too",
        "do not log out",
        "log out, log out, log out",
        "..."
    };

    /**
     * Serves two uses: a random sender for fake chat, and one pair of join and leave events per
     * entry, keyed by the entry's hashCode. A duplicate entry here would therefore produce two
     * events with the same name.
     */
    private static final String[] FAKE_USERNAMES = {
        "Steve", "Alex", "Notch", "Herobrine", "guest_007", "MissingNo",
        "Player_404", "??????", "_______", "the_kitty", "the_priest",
        "the_child", "the_mother", "The Watcher", "Old Friend"
    };

    /**
     * Whisper indices 0 to 15 are ambient: "i can see you" through "you have been counted". Index
     * 16, "your name is wrong", is the first non-ambient whisper.
     */
    private static final int AMBIENT_WHISPER_LIMIT = 16;
    /**
     * Action-bar indices 0 to 3 are ambient, from "i a m i n s i d e y o u" to "do not look
     * behind".
     */
    private static final int AMBIENT_ACTION_BAR_LIMIT = 4;

    /**
     * Registers every chat event in one pass; the only state it reads is the static arrays above
     * and the local arrays declared inside it.
     */
    public static void registerAll() {
        for (int i = 0; i < WHISPER_LINES.length; i++) {
            final String line = WHISPER_LINES[i];
            // The loop variable i changes, so the anonymous class needs this effectively final
            // copy to capture the index.
            final int idx = i;
            ScaryEventRegistry.register(new ScaryEvent() {
                @Override public String name() { return "whisper_chat_" + idx; }
                // Ambient status and the sanity value both depend on the same index test, so an
                // ambient whisper always returns 100 and a non-ambient one always returns 65.
                @Override public boolean ambient() { return idx < AMBIENT_WHISPER_LIMIT; }
                @Override public int maxTriggerSanity() { return idx < AMBIENT_WHISPER_LIMIT ? 100 : 65; }
                @Override public void execute(ServerPlayer p, SanityData d) { EventUtil.whisper(p, line); }
            });
        }

        for (int i = 0; i < SCARY_LINES.length; i++) {
            final String line = SCARY_LINES[i];
            final int idx = i;
            ScaryEventRegistry.register(new ScaryEvent() {
                @Override public String name() { return "scary_line_" + idx; }
                @Override public int maxTriggerSanity() { return 70; }
                @Override public void execute(ServerPlayer p, SanityData d) {
                    // Dark gray italic styling, with the ellipses already in the text, sets these
                    // apart from the whispers sent via EventUtil.whisper.
                    EventUtil.chatComp(p, Component.literal(line).withStyle(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));
                }
            });
        }

        for (int i = 0; i < FAKE_SYSTEM.length; i++) {
            final String line = FAKE_SYSTEM[i];
            final int idx = i;
            ScaryEventRegistry.register(new ScaryEvent() {
                @Override public String name() { return "fake_system_" + idx; }
                @Override public int maxTriggerSanity() { return 55; }
                @Override public void execute(ServerPlayer p, SanityData d) {
                    EventUtil.chatComp(p, Component.literal(line).withStyle(ChatFormatting.GRAY));
                }
            });
        }

        // All 20 registrations behave identically and differ only in their name suffix 0 to 19, so
        // the count only sets how many registry entries this one kind of message gets.
        for (int i = 0; i < 20; i++) {
            final int idx = i;
            ScaryEventRegistry.register(new ScaryEvent() {
                @Override public String name() { return "fake_player_chat_" + idx; }
                @Override public int maxTriggerSanity() { return 55; }
                @Override public void execute(ServerPlayer p, SanityData d) {
                    // The sender and the text are drawn at execution time, so the same event can
                    // produce a different pairing each time: 15 names times 11 lines gives 165
                    // combinations.
                    String name = FAKE_USERNAMES[EventUtil.RNG.nextInt(FAKE_USERNAMES.length)];
                    String line = FAKE_PLAYER_LINES[EventUtil.RNG.nextInt(FAKE_PLAYER_LINES.length)];
                    // The "<name> text" layout imitates a normal player chat line, and the plain
                    // white style avoids the colours used for the other fake messages.
                    EventUtil.chatComp(p, Component.literal("<" + name + "> " + line).withStyle(ChatFormatting.WHITE));
                }
            });
        }

        for (String name : FAKE_USERNAMES) {
            ScaryEventRegistry.register(new ScaryEvent() {
                // The name depends on the string's hashCode, so editing a username changes the
                // event's registered name.
                @Override public String name() { return "fake_joined_" + name.hashCode(); }
                @Override public int maxTriggerSanity() { return 45; }
                @Override public void execute(ServerPlayer p, SanityData d) {
                    // Yellow styling imitates the server's join notice; no player actually joins.
                    EventUtil.chatComp(p, Component.literal(name + " joined the game").withStyle(ChatFormatting.YELLOW));
                }
            });
            ScaryEventRegistry.register(new ScaryEvent() {
                @Override public String name() { return "fake_left_" + name.hashCode(); }
                @Override public int maxTriggerSanity() { return 45; }
                @Override public void execute(ServerPlayer p, SanityData d) {
                    EventUtil.chatComp(p, Component.literal(name + " left the game").withStyle(ChatFormatting.YELLOW));
                }
            });
        }

        // These taunts override neither ambient nor maxTriggerSanity, so they use whatever the
        // ScaryEvent interface defines by default.
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "personal_taunt_name"; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                // The profile name is lowercased to match the all-lowercase whisper style, so
                // "Alex" becomes "alex, come closer".
                EventUtil.whisper(p, p.getGameProfile().getName().toLowerCase() + ", come closer");
            }
        });

        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "personal_taunt_face"; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                EventUtil.whisper(p, "i remember your face, " + p.getGameProfile().getName().toLowerCase());
            }
        });

        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "personal_taunt_alone"; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                EventUtil.whisper(p, "you are alone, " + p.getGameProfile().getName().toLowerCase());
            }
        });

        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "personal_chat_called_you"; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                // Builds the message from two components, so the "<the kitty>" prefix stays dark
                // red while the player's lowercased name and the full stop are gray.
                EventUtil.chatComp(p, Component.literal("<the kitty> ").withStyle(ChatFormatting.DARK_RED)
                    .append(Component.literal(p.getGameProfile().getName().toLowerCase() + ".").withStyle(ChatFormatting.GRAY)));
            }
        });

        // Each suffix is appended to the player's own name, unlowercased, to mimic a death
        // message: "Alex" becomes "Alex was eaten by the kitty".
        String[] fakeDeaths = {
            " was eaten by the kitty",
            " was crushed by a falling cross",
            " bled out on the floor",
            " stopped existing",
            " was hugged too tightly",
            " heard the song",
            " could not wake up",
            " was found in the basement",
            " has been counted",
            " was claimed by the priest"
        };
        for (String suffix : fakeDeaths) {
            ScaryEventRegistry.register(new ScaryEvent() {
                // Named by the suffix's hashCode, so rewording a suffix renames its event.
                @Override public String name() { return "fake_death_" + suffix.hashCode(); }
                @Override public int maxTriggerSanity() { return 80; }
                @Override public void execute(ServerPlayer p, SanityData d) {
                    EventUtil.chatComp(p, Component.literal(p.getGameProfile().getName() + suffix).withStyle(ChatFormatting.WHITE));
                }
            });
        }

        String[] advancements = {
            "Stop existing", "Acquire the kitty", "Become the meal",
            "Open every door", "Look at the wrong wall", "Sleep one last time"
        };
        for (String adv : advancements) {
            ScaryEventRegistry.register(new ScaryEvent() {
                @Override public String name() { return "fake_advancement_" + adv.hashCode(); }
                @Override public void execute(ServerPlayer p, SanityData d) {
                    // Uses the advancement translation key, so the client formats the line in its
                    // own language, with the player's name and the dark red title filled in as the
                    // two arguments.
                    EventUtil.chatComp(p, Component.translatable("chat.type.advancement.task",
                        Component.literal(p.getGameProfile().getName()),
                        Component.literal(adv).withStyle(ChatFormatting.DARK_RED)));
                }
            });
        }

        // Order matters for the same reason as the whispers: only the first
        // AMBIENT_ACTION_BAR_LIMIT entries are ambient.
        String[] bars = {
            "i a m i n s i d e y o u",
            "you should not be here",
            "you cannot leave",
            "do not look behind",
            "blink. blink. blink.",
            "stay where you are",
            "we know your name",
            "do not check the bed",
            "the kitty is on you",
            "the kitty is in you",
            "we counted six rooms in this house. you have five.",
            "your back is exposed",
            "the priest opened your door",
            "we wrote you back",
            "...",
            "remember the song",
            "stop blinking"
        };
        for (int i = 0; i < bars.length; i++) {
            final String b = bars[i];
            final int idx = i;
            ScaryEventRegistry.register(new ScaryEvent() {
                @Override public String name() { return "action_bar_" + b.hashCode(); }
                @Override public boolean ambient() { return idx < AMBIENT_ACTION_BAR_LIMIT; }
                // Ambient bars return 100 and the rest return 60, following the same index test as
                // ambient().
                @Override public int maxTriggerSanity() { return idx < AMBIENT_ACTION_BAR_LIMIT ? 100 : 60; }
                @Override public void execute(ServerPlayer p, SanityData d) { EventUtil.actionBar(p, b); }
            });
        }

        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "countdown_mock"; }
            @Override public int maxTriggerSanity() { return 60; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                // nextInt(7) yields 0 to 6, so the shown count runs from 3 to 9 days and is
                // redrawn on every execution.
                EventUtil.actionBar(p, "...the world ends in " + (3 + EventUtil.RNG.nextInt(7)) + " days...");
            }
        });

        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "your_name_misspelled"; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                String name = p.getGameProfile().getName();
                // Names of length 0 or 1 are skipped, so the event then sends nothing at all.
                if (name.length() > 1) {
                    char[] chars = name.toCharArray();
                    // Overwrites one random position with a random letter from a to z. With
                    // "Alex", index 2 and 'q', this gives "Alqx". If the drawn letter equals the
                    // original character, the name comes out unchanged.
                    int i = EventUtil.RNG.nextInt(chars.length);
                    chars[i] = (char) ('a' + EventUtil.RNG.nextInt(26));
                    // Goes through EventUtil.chat with a plain string, unlike the styled chatComp
                    // calls around it.
                    EventUtil.chat(p, "<" + new String(chars) + "> ...");
                }
            }
        });

        // Each prefix is sent with the player's name appended, as gray text, so it looks like a
        // command aimed at them; nothing is executed.
        String[] fakeCommands = { "/msg ", "/tell " };
        for (String cmd : fakeCommands) {
            ScaryEventRegistry.register(new ScaryEvent() {
                @Override public String name() { return "fake_command_" + cmd.hashCode(); }
                @Override public int maxTriggerSanity() { return 60; }
                @Override public void execute(ServerPlayer p, SanityData d) {
                    EventUtil.chatComp(p, Component.literal(cmd + p.getGameProfile().getName()).withStyle(ChatFormatting.GRAY));
                }
            });
        }

        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "multiline_panic"; }
            @Override public int maxTriggerSanity() { return 25; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                // The last line is repeated three times on purpose; all five are sent in order
                // within a single execute call.
                String[] lines = { "no no no no no", "stop. stop. stop. stop.",
                    "i can hear you in here", "i can hear you in here", "i can hear you in here" };
                for (String l : lines) {
                    EventUtil.chatComp(p, Component.literal(l).withStyle(ChatFormatting.DARK_RED));
                }
            }
        });

        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "letter_rain"; }
            @Override public int maxTriggerSanity() { return 30; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                String letters = "kitty";
                StringBuilder sb = new StringBuilder();
                // Draws 24 letters from "kitty", where 't' is two of the five characters and so
                // appears about twice as often as 'k', 'i' or 'y'.
                for (int i = 0; i < 24; i++) sb.append(letters.charAt(EventUtil.RNG.nextInt(letters.length())));
                EventUtil.chatComp(p, Component.literal(sb.toString()).withStyle(ChatFormatting.DARK_RED, ChatFormatting.OBFUSCATED));
            }
        });
    }
}
