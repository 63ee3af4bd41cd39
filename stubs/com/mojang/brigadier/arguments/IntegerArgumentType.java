// Stand-in for Brigadier's IntegerArgumentType (Brigadier is not available here): an int argument with bounds that are checked.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

/**
 * Parses bounded ints with Brigadier's messages, but each failure uses a new exception type
 * instead of Brigadier's shared integerTooLow or integerTooHigh, and integer() without arguments
 * is absent.
 */
public class IntegerArgumentType implements ArgumentType<Integer> {
    private final int minimum;
    private final int maximum;

    private IntegerArgumentType(int minimum, int maximum) { this.minimum = minimum; this.maximum = maximum; }

    public static IntegerArgumentType integer(int min) { return integer(min, Integer.MAX_VALUE); }
    public static IntegerArgumentType integer(int min, int max) { return new IntegerArgumentType(min, max); }
    public static int getInteger(CommandContext<?> context, String name) { return context.getArgument(name, int.class); }


    @Override public Integer parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        int result = reader.readInt();
        String error = result < minimum ? "Integer must not be less than " + minimum + ", found " + result
                : result > maximum ? "Integer must not be more than " + maximum + ", found " + result : null;
        if (error != null) {
            reader.setCursor(start);
            throw new SimpleCommandExceptionType(new LiteralMessage(error)).createWithContext(reader);
        }
        return result;
    }
    @Override public String toString() {
        return minimum == Integer.MIN_VALUE && maximum == Integer.MAX_VALUE ? "integer()"
                : maximum == Integer.MAX_VALUE ? "integer(" + minimum + ")" : "integer(" + minimum + ", " + maximum + ")";
    }
}
