// Stand-in for Brigadier's command nodes: a literal (no type) or argument node with its children.
package com.mojang.brigadier.tree;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandNode<S> {
    private final String name;
    private final ArgumentType<?> type;
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    private Predicate<S> requirement;
    private Command<S> command;

    public CommandNode(String name, ArgumentType<?> type, Predicate<S> requirement, Command<S> command) {
        this.name = name;
        this.type = type;
        this.requirement = requirement;
        this.command = command;
    }

    public Command<S> getCommand() {
        return command;
    }

    // A node registered again under the same name merges into the first; a later command or
    // requirement replaces the earlier one when set.
    public void addChild(CommandNode<S> node) {
        CommandNode<S> old = children.get(node.name);
        if (old == null) {
            children.put(node.name, node);
            return;
        }
        if (node.command != null) {
            old.command = node.command;
        }
        if (node.requirement != null) {
            old.requirement = node.requirement;
        }
        node.children.values().forEach(old::addChild);
    }

    // The child the word leads to (a literal first, else the first argument that parses it),
    // recording parsed arguments in the context.
    public CommandNode<S> child(String word, CommandContext<S> context) throws CommandSyntaxException {
        CommandNode<S> literal = children.get(word);
        if (literal != null && literal.type == null && literal.canUse(context.getSource())) {
            return literal;
        }
        CommandSyntaxException error = null;
        for (CommandNode<S> child : children.values()) {
            if (child.type != null && child.canUse(context.getSource())) {
                try {
                    context.standInPut(child.name, child.type.parse(word));
                    return child;
                } catch (CommandSyntaxException e) {
                    error = e;
                }
            }
        }
        if (error != null) {
            throw error;
        }
        throw new CommandSyntaxException(name.isEmpty() ? "Unknown or incomplete command, see below for error" : "Incorrect argument for command");
    }

    private boolean canUse(S source) {
        return requirement == null || requirement.test(source);
    }
}
