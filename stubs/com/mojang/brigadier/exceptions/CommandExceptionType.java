// Stand-in for Brigadier's CommandExceptionType (Brigadier is not available here): the kind of a command error.
package com.mojang.brigadier.exceptions;

public interface CommandExceptionType {
}
