/* Stand-in for the host game client, which no registry serves: only the members this plugin calls, on a plain in-memory game state. */
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.Entity;
import net.runelite.api.coords.WorldPoint;

/** The queries that the entity helpers share: by id, by name, by predicate, nearest first. */
final class Entities {
    private Entities() {
    }

    static <T extends Entity> Predicate<T> ids(int... ids) {
        return entity -> Arrays.stream(ids).anyMatch(id -> id == entity.getId());
    }

    static <T extends Entity> Predicate<T> names(String... names) {
        return entity -> entity.nameIs(names);
    }

    /** The matching entity nearest to the local player; the first listed wins a tie. */
    static <T extends Entity> T nearest(List<T> entities, Predicate<? super T> filter) {
        WorldPoint from = Players.getLocal().getWorldLocation();
        return entities.stream().filter(filter)
                .min(Comparator.comparingInt(entity -> from.distanceTo(entity.getWorldLocation())))
                .orElse(null);
    }

    static <T extends Entity> List<T> all(List<T> entities, Predicate<? super T> filter) {
        return entities.stream().filter(filter).collect(Collectors.toList());
    }
}
