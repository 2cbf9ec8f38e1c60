// Stand-in for Minecraft's Scoreboard: only what the mod and the host call.
package net.minecraft.world.scores;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.scores.criteria.ObjectiveCriteria;

public class Scoreboard {
    private final Map<String, Objective> objectives = new HashMap<>();
    private final Map<Objective, Map<String, Integer>> scores = new HashMap<>();

    public Objective getObjective(String name) {
        return objectives.get(name);
    }

    // The last parameter stands for Minecraft's NumberFormat, which nothing here reads.
    public Objective addObjective(String name, ObjectiveCriteria criteria, Component displayName,
                                  ObjectiveCriteria.RenderType renderType, boolean displayAutoUpdate,
                                  Object numberFormat) {
        if (objectives.containsKey(name)) {
            throw new IllegalArgumentException("An objective with the name '" + name + "' already exists!");
        }
        // The criteria, render type, auto-update flag and number format are not passed on, and the
        // stub Objective keeps none of its arguments.
        Objective objective = new Objective(name, displayName);
        objectives.put(name, objective);
        return objective;
    }

    public ScoreAccess getOrCreatePlayerScore(ScoreHolder holder, Objective objective) {
        Map<String, Integer> byHolder = scores.computeIfAbsent(objective, o -> new HashMap<>());
        String name = holder.getScoreboardName();
        byHolder.putIfAbsent(name, 0);
        return new ScoreAccess() {
            @Override
            public int get() {
                return byHolder.get(name);
            }

            @Override
            public void set(int value) {
                byHolder.put(name, value);
            }
        };
    }
}
